package com.dalvatra.electricity.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obvinix.library.base.H5Activity;
import com.dalvatra.electricity.http.HeaderInterceptor;
import com.dalvatra.electricity.util.UriHandler;

public class KcyzH5Activity extends H5Activity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, KcyzH5Activity.class);
        // Uses "&" if the URL already has a query and "?" otherwise, so "a?x=1" becomes
        // "a?x=1&kcyz=…". Uri.encode keeps the header string a single query value.
        intent.putExtra("url", url + (url.contains("?") ? "&" : "?") + "kcyz=" + Uri.encode(HeaderInterceptor.buildCommonHeaders("0000")));
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        super.initViews();
        webView.addJavascriptInterface(this, "kcyzkit");

        String userAgent = webView.getSettings().getUserAgentString();

        webView.getSettings().setUserAgentString(userAgent + "; kcyz_android");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("kcyz://")) {
            // UriHandler gets the first try, and the local handler runs only when it returns
            // false.
            return UriHandler.handleUri(this, url) || handleUri(url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    // Every kcyz:// link is consumed; only the exit link navigates back or closes the page.
    private boolean handleUri(String uri) {
        switch (uri) {
            case "kcyz://vendor.example/exit":
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            default:
                return true;
        }
    }

    @JavascriptInterface
    public void sendMessage(final String message) {
        // Script calls arrive off the UI thread, so handling is posted to it. Any failure is only
        // printed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UriHandler.handleUri(KcyzH5Activity.this, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
