/*
 * Hosts a web page in a fragment: initData picks the start URL from the arguments, initView sets
 * up the WebView and its two clients, and initEvent loads the page. The inner chrome and view
 * clients pass each WebView event to a hook method on the fragment, so subclasses change behaviour
 * by overriding those hooks rather than the clients. A file request from the page is held in one
 * of two callback fields, together with the requestCode field. It then goes through a photo/video
 * picker dialog with permission requests, or through a system chooser, and is answered in
 * onActivityResult or when the dialog is cancelled.
 */
package com.obvinix.library.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.R;
import com.obvinix.library.util.ClipboardUtil;
import com.obvinix.library.util.CameraUtil;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;

import java.util.List;

public class H5Fragment extends BaseFragment {

    /**
     * Request code for results that answer the array-based callback from onShowFileChooser;
     * onActivityResult tells the two upload paths apart by this value and 5173.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER_LOLLIPOP = 5174;

    public static final int REQUEST_CODE_FILE_CHOOSER = 5173;

    /**
     * Request code that the next camera, video or gallery activity is started with. chooseFile and
     * onShowFileChooser set it before showPickerDialog can run, so the picker result comes back
     * under the code of whichever upload callback is pending.
     */
    private int requestCode;
    /**
     * Start URL and the target of the open and copy menu actions; initData replaces it only when
     * the 'url' argument passes StringUtils.isUrl.
     */
    protected String defaultUrl = "https://home.example";
    protected String currentUrl;

    /**
     * Pending single-Uri upload; onActivityResult, a failed chooser launch or a cancelled picker
     * dialog answers it once and then sets it to null.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending Uri-array upload from onShowFileChooser, answered and cleared the same way as
     * uploadCallback.
     */
    private ValueCallback<Uri[]> uploadCallbackLollipop;
    /**
     * Set by setTitle so that titles reported later by the page no longer overwrite the explicit
     * one.
     */
    private boolean titleLocked;

    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.pb_downloading)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView titleview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.webview)
    public WebView webView;

    @Override
    protected Object getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Bundle args = getArguments();
        // Both fields take the argument only when it is a URL by StringUtils.isUrl; otherwise
        // defaultUrl keeps its initial value and currentUrl stays null.
        if(args != null && StringUtils.isUrl(args.getString("url"))) {
            currentUrl = defaultUrl = args.getString("url");
        }
    }

    @Override
    protected void initView() {

        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        webView.setWebChromeClient(new H5WebChromeClient());
        webView.setWebViewClient(new H5WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBredge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setDomStorageEnabled(true);
        // Cached resources are used whenever present, even if expired, and the network only when
        // nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Mixed-content mode exists from API 21; there an HTTPS page is set never to load HTTP
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    protected void initEvent() {
        // Loads defaultUrl, which initData may have replaced with the 'url' argument.
        webView.loadUrl(defaultUrl);
    }

    protected void showStatusBarSpace() {
        vBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a fixed title and locks it, so updateTitle ignores page titles from then on; nothing
     * in this class unlocks it.
     */
    protected void setTitle(String title) {
        titleview.setText(title);
        titleLocked = true;
    }

    /**
     * Runs a script in the page. From API 19 it goes through evaluateJavascript, and the result is
     * passed with the script to onLoadJsResult. Below API 19 the script is handed to loadUrl and
     * no result is reported. Each script is logged at error level.
     */
    protected void loadJs(String js) {
        Log.e("WebView.loadJs", js);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(js, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    // evaluateJavascript delivers the result as a JSON-encoded string, for example
                    // a script returning 1 + 1 yields "2"; the cast relies on that.
                    handleResult((String) value);
                }
                public void handleResult(String value) {
                    onLoadJsResult(js, value);
                }
            });
        } else {
            webView.loadUrl(js);
        }
    }

    /**
     * Builds the popup from getMenuResId on every click of the more button; attaching the listener
     * after show() still works because item clicks can only arrive after this method returns.
     */
    @OnClick(R.id.iv_more)
    public void moreClick(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(getMenuResId(), menu);
        //显示菜单,菜单会作为一个悬浮窗口出现.
        popupMenu.show();
        //点击菜单某个条目时的回调
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Subclass items are checked first: when onExtraMenuItem returns true, the
                // built-in open, copy and refresh handling is skipped.
                if(onExtraMenuItem(item.getItemId())) {
                    return true;
                }

                if (item.getItemId() == R.id.open) {

                    // All built-in actions work on defaultUrl, the start URL, not on the page
                    // currently shown; a value that is not a URL only shows a toast.
                    if(!StringUtils.isUrl(defaultUrl)) {
                        ToastUtils.showLong("不是一个网址");
                        return true;
                    }

                    Intent intent = new  Intent();
                    // A VIEW intent on the URL lets the system choose an app to open it.
                    intent.setAction( "android.intent.action.VIEW" );
                    Uri uri = Uri.parse(defaultUrl);
                    intent.setData(uri);
                    startActivity(intent);
                }
                if(item.getItemId() == R.id.copy) {
                    ClipboardUtil.copy(defaultUrl);
                    ToastUtils.showLong("已复制");
                }
                if(item.getItemId() == R.id.refresh) {
                    webView.reload();
                }
                // Every item is reported as handled, including ids that match none of the
                // branches.
                return true;
            }
        });
    }

    /**
     * Subclasses can supply another menu; items with the ids open, copy and refresh keep their
     * built-in meaning.
     */
    protected int getMenuResId() {
        return R.menu.h5menu;
    }

    /**
     * Return true to consume an item before the built-in handling; the default consumes none.
     */
    protected boolean onExtraMenuItem(int id) {
        return false;
    }

    /**
     * Answers the upload callback that matches the request code and then clears it, so a second
     * result for the same request is ignored. The single-Uri path takes intent.getData() only for
     * RESULT_OK with a non-null intent. The array path lets FileChooserParams.parseResult decode
     * the result, which needs API 21.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For example, a cancelled picker returns RESULT_CANCELED, so result is null and the page
        // receives no file.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                : intent.getData();

        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (null == uploadCallback) return;
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER_LOLLIPOP) {
            if (null == uploadCallbackLollipop) return;
            uploadCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadCallbackLollipop = null;
        }
    }

    private boolean handleMimeType(String mimeType) {
        if(mimeType == null)  {
            return false;
        }
        if(mimeType.startsWith("image")) {
            showPickerDialog(0);
            return true;
        }
        if(mimeType.startsWith("video")) {
            showPickerDialog(1);
            return true;
        }
        return false;
    }

    /**
     * Permission request codes that onPermissionSucceed uses to pick the capture to start: 5201
     * for camera only, 5202 for camera with audio.
     */
    private final int cameraPermissionRequest = 5201;
    private final int cameraAudioPermissionRequest = 5202;
    /**
     * Offers capture or gallery for the media type, 0 for photo and 1 for video. Capture first
     * calls requestPermission and goes on in onPermissionSucceed. The gallery choice starts a PICK
     * intent under the requestCode field, so its result reaches onActivityResult with the code of
     * the pending callback.
     */
    private void showPickerDialog(final int mediaType){

        String[] stringItems = mediaType == 0 ? new String[]{"拍照", "从相册中选择"} : new String[]{"录像", "从相册中选择"};
        new AlertDialog.Builder(getActivity())
                .setItems(stringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {

                        // Index 0 is the capture item and 1 the gallery item, in the order of
                        // stringItems.
                        if(index == 0) {
                            if(mediaType == 0) {
                                requestPermission(cameraPermissionRequest, new String[]{"android.permission.CAMERA"});
                            }
                            else {
                                requestPermission(cameraAudioPermissionRequest, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                            }
                        }
                        else {
                            Intent intent = new Intent("android.intent.action.PICK", null);
                            intent.setDataAndType(mediaType == 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaType == 0 ? "image/*" : "video/*");
                            startActivityForResult(intent, requestCode);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog answers any pending callback with null and clears
                        // it, so the page learns that no file was chosen.
                        if (uploadCallback != null) {
                            uploadCallback.onReceiveValue(null);
                            uploadCallback = null;
                        }
                        if (uploadCallbackLollipop != null) {
                            uploadCallbackLollipop.onReceiveValue(null);
                            uploadCallbackLollipop = null;
                        }
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Starts the capture once permission is granted. The capture is passed this.requestCode, the
     * code of the pending upload, not the permission code in the parameter of the same name.
     */
    @Override
    public void onPermissionSucceed(int requestCode, List<String> permissionName) {
        if(requestCode == cameraPermissionRequest) {

            CameraUtil.takePhoto(getActivity(), null, this.requestCode);
        }
        if(requestCode == cameraAudioPermissionRequest) {
            CameraUtil.recordVideo(getActivity(), null, this.requestCode);
        }
    }

    /**
     * Passes each chrome event to the matching fragment hook and handles file selection itself.
     */
    class H5WebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            updateProgress(webView, progress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            updateTitle(webView, title);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap icon) {
            onReceivedIcon2(webView, icon);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            return onJsAlert2(webView, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
            return onJsConfirm2(webView, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
            return onJsPrompt2(webView, url, message, defaultValue, result);
        }

        // 选择文件；图片或视频类型时弹出拍摄/相册选择
        public void chooseFile(ValueCallback<Uri> callBack) {
            // Defaults to any type, which goes to the generic chooser because it starts with
            // neither 'image' nor 'video'.
            chooseFile(callBack, "*/*");
        }

        public void chooseFile(ValueCallback<Uri> callBack, String acceptType) {
            chooseFile(callBack, acceptType, null);
        }

        public void chooseFile(ValueCallback<Uri> callBack, String acceptType, String capture) {
            // The callback and its request code are stored before branching, because both the
            // picker dialog and the chooser result read them.
            uploadCallback = callBack;
            requestCode = REQUEST_CODE_FILE_CHOOSER;
            try {
                if(handleMimeType(acceptType)) {
                    return;
                }

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(acceptType);
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CODE_FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // When no activity can handle the chooser, the callback is answered with null at
                // once and cleared.
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }

        }

        // Android 5.0以后自己重写这个，然单独一个弹出层让用户选择吧
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            requestCode = REQUEST_CODE_FILE_CHOOSER_LOLLIPOP;
            uploadCallbackLollipop = callback;

            try {
                Intent intent = fileChooserParams.createIntent();

                String[] accepts = intent == null ? fileChooserParams.getAcceptTypes() : new String[]{intent.getType()};
                if(handleMimeType(accepts[0])) {
                    return true;
                }
                if(intent != null) {
                    startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER_LOLLIPOP);
                }
                else {
                    return false;
                }
            }
            catch (ActivityNotFoundException e) {

                e.printStackTrace();
                uploadCallbackLollipop.onReceiveValue(null);
                uploadCallbackLollipop = null;
                return false;
            }
            return true;
        }
    }

    /**
     * Passes navigation and page events to the fragment hooks; the request-based onReceivedError
     * overload does nothing.
     */
    class H5WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return shouldOverrideUrl(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            onPageStarted2(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            onPageFinished2(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            onReceivedError2(webView, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {

        }
    }

    /**
     * Shows the bar while loading and hides it with a fade-out at 100; for example 40 shows the
     * bar at 40 percent, while 100 hides it.
     */
    public void updateProgress(WebView webView, int progress) {
        progressBar.setProgress(progress);
        if(progress == 100) {
            progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the title from the fragment's own WebView rather than the title parameter, and does
     * nothing once setTitle has locked the title.
     */
    public void updateTitle(WebView webView, String title) {
        if(!titleLocked) {
            titleview.setText(this.webView.getTitle());
        }
    }

    public void onReceivedIcon2(WebView webView, Bitmap icon) {

    }

    /**
     * Shows the page's alert in a dialog that cannot be cancelled, and confirms the JsResult only
     * from the OK button, so the script waits until OK is pressed. Returning true tells WebView
     * that the alert is handled here.
     */
    public boolean onJsAlert2(WebView webView, String url, String message, final JsResult result) {
        // 构建一个Builder来显示网页中的对话框
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }

    /**
     * Returning false leaves confirm dialogs to WebView's default handling; subclasses can
     * override this.
     */
    public boolean onJsConfirm2(WebView webView, String url, String message, JsResult result) {
        return false;
    }

    /**
     * Returning false leaves prompt dialogs to WebView's default handling; subclasses can override
     * this.
     */
    public boolean onJsPrompt2(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    /**
     * http and https links stay in the WebView and are recorded in currentUrl. Any other scheme,
     * for example 'tel:', goes to another app as a browsable VIEW intent and is consumed.
     * Component and selector are cleared, so resolution goes only by action, category and data. A
     * null URL, or any exception such as no app for the scheme, returns false, so the WebView
     * tries the load itself.
     */
    public boolean shouldOverrideUrl(WebView webView, String url) {
        Log.e("WebView.Loading", url);
        if (url == null) return false;
        try {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                currentUrl = url;
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void onPageStarted2(WebView webView, String url, Bitmap favicon) {

    }

    /**
     * Removes the named interface again each time a page finishes, as initView does once at setup.
     */
    public void onPageFinished2(WebView webView, String url) {
        this.webView.removeJavascriptInterface("searchBoxJavaBredge_");
    }

    public void onReceivedError2(WebView webView, int errorCode, String description, String failingUrl) {

    }


    /**
     * Hook that receives each script run through loadJs with its result; it is called only on the
     * evaluateJavascript path.
     */
    public void onLoadJsResult(String js, String result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView when the fragment is destroyed; it must not be used after this.
        webView.destroy();
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
    }
}
