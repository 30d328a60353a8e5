/*
 * Reads the url extra in initData, sets up the WebView, back button, progress bar and title in
 * initViews, and loads the page in initEvent, so the load only works if those hooks have run in
 * that order. Each link the page follows passes through the public shouldOverrideUrlLoading, which
 * keeps http and https in the WebView and hands other schemes to an app. The back key walks the
 * WebView history before the activity handles it, and onDestroy destroys the WebView before the
 * base class tears down.
 */
package com.obvinix.library.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvinix.library.R;

/**
 * Full-screen WebView page (layout activity_h5) that loads the Intent extra "url". The activity
 * counterpart of H5Fragment; subclasses extend initViews and shouldOverrideUrlLoading.
 */
public class H5Activity extends BaseActivity {

    public static final String KEY_URL = "url";

    protected WebView webView;
    protected ProgressBar progressBar;
    protected TextView titleView;
    protected String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(KEY_URL, url);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task; without this flag the platform throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_h5;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null when the activity was started without the extra; initEvent then loads nothing.
        url = getIntent().getStringExtra(KEY_URL);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.pb_downloading);
        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout is shared with H5Fragment, whose menu button this page does not offer.
        findViewById(R.id.iv_more).setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for script-driven pages; from API 21 mixed content is
        // blocked, so an https page cannot pull in http resources.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routes through the activity method so a subclass can change link handling
                // without replacing the client.
                return H5Activity.this.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progressBar == null) return;
                progressBar.setProgress(progress);
                // The bar hides once progress reaches 100 and shows again for any later load below
                // that.
                progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) titleView.setText(title);
            }
        });
    }

    @Override
    protected void initEvent() {
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    /**
     * http and https links stay in the WebView; other schemes go to an app that handles them.
     * False lets the WebView load the link itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) return false;
        if (url.startsWith("http:") || url.startsWith("https:")) return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only once there is no page history left does the back key reach the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before initViews assigned the WebView.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
