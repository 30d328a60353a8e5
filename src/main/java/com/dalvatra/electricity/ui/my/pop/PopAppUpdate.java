/*
 * Shows an update prompt built from an AppInfoBean passed in the fragment arguments, and on
 * confirm asks for storage permissions, downloads the APK behind a progress dialog, checks that
 * its package name and signing certificates match the running app, then passes it to
 * PackageUtils.installApk. A mandatory update shows only one start button, turns off cancel and
 * outside touches, swallows back presses, keeps the progress dialog from being cancelled and calls
 * ActivityStack.finishAll once the download path ends, whether it succeeded or failed. Failure
 * paths show a toast and open a browser page. The request code set by the clicked button is kept
 * in a field, so the permission request and the unknown-sources result both reuse it.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.bean.BaseBean;
import com.obvinix.library.FileIo;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.util.CameraUtil;
import com.obvinix.library.util.PackageUtils;
import com.obvinix.library.util.PermissionUtil;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.song.http.HttpRequest;
import org.song.http.framework.HttpException;
import org.song.http.framework.HttpResult;
import org.song.http.framework.ProgressCallback;

/**
 * app更新pop
 */
public class PopAppUpdate extends BaseDialogFragment<Object> implements PermissionUtil.PermissionCallback {

    /**
     * Bundle key that initData reads the AppInfoBean from; callers must store the bean under this
     * key or the dialog dismisses itself.
     */
    public static String appInfoKey = "AppInfoBeanKey";
    //app下载页
    public static final String downloadPageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.dalvatra.electricity";
    /**
     * These views are set by PopAppUpdate_ViewBinding and are null before binding and after
     * unbind.
     */
    @BindView(R.id.pop_update_title)
    TextView popUpdateTitle;
    @BindView(R.id.pop_update_content)
    TextView popUpdateContent;
    /**
     * popUpdateStart1 is the only control shown for a mandatory update; popUpdateStart2 and
     * popUpdateCancel are the pair shown for an optional one.
     */
    @BindView(R.id.pop_update_start1)
    Button popUpdateStart1;
    @BindView(R.id.pop_update_cancel)
    TextView popUpdateCancel;
    @BindView(R.id.pop_update_start2)
    Button popUpdateStart2;

    @Override
    protected Object getLayout() {
        return R.layout.pop_app_update;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.Anim_Fade);
        popUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // appInfo is filled in initData; if no bean was found there is nothing to show, so the
        // dialog is dismissed at once.
        if (appInfo != null) {
            // With no title the new version is formatted into find_newv, so a null title and
            // newVersion "2.1" produce that string with "2.1" filled in.
            popUpdateTitle.setText(appInfo.getTitle() != null ? appInfo.getTitle() : String.format(getString(R.string.find_newv), appInfo.getNewVersion()));
            popUpdateContent.setText(appInfo.getUpdateContent() != null ? appInfo.getUpdateContent() : "");
            // Mandatory mode: cancel is hidden, back and outside touches cannot close the dialog,
            // and the key listener also consumes the back key.
            if (appInfo.isMustUpdate()) {
                popUpdateStart1.setVisibility(View.VISIBLE);
                popUpdateCancel.setVisibility(View.GONE);
                popUpdateStart2.setVisibility(View.GONE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setOnKeyListener(blockBackKeyListener);
            } else {
                popUpdateStart1.setVisibility(View.GONE);
                popUpdateCancel.setVisibility(View.VISIBLE);
                popUpdateStart2.setVisibility(View.VISIBLE);
                dialog.setCancelable(true);
            }
        }else {
            dialog.dismiss();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // appInfo is passed as the default, and it is still null at this point, so a missing
        // argument leaves it null.
        appInfo = getArgument(appInfoKey, appInfo);
    }

    @OnClick({ R.id.pop_update_cancel, R.id.pop_update_start1, R.id.pop_update_start2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The listener is told before the dialog closes; only this control fires onCancel.
            case R.id.pop_update_cancel:
                if (listener != null) listener.onCancel();
                dialog.dismiss();
                break;
            // Both start buttons notify the listener and ask for the same permissions; they differ
            // only in the request code, 121 or 122.
            case R.id.pop_update_start1:
                if (listener != null) listener.onConfirm();
                // The code must be stored before requestPermissions runs, because that method
                // reads the field rather than taking a parameter.
                permissionRequestCode = 121;
                requestPermissions(storagePermissions);
                break;
            case R.id.pop_update_start2:
                if (listener != null) listener.onConfirm();
                permissionRequestCode = 122;
                requestPermissions(storagePermissions);

                break;
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true, which consumes the event, for any back key event whose repeat count is 0; that
     * covers both the press and the release. Held-key repeats and all other keys return false and
     * get default handling.
     */
    DialogInterface.OnKeyListener blockBackKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if(keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0){
                return true;
            }else {
                return false;
            }

        }
    };

    /**
     * The URL must be non-empty and start with "http", which also lets "https" through. Otherwise
     * no download starts: the user sees a toast, the download page opens, and a mandatory update
     * ends all activities.
     */
    public void downloadApk(final String downUrl, final boolean isMustUpdate) {
        if(TextUtils.isEmpty(downUrl)||!downUrl.startsWith("http")){
            ToastUtils.showShort("下载地址无效,请到应用市场更新");
            CameraUtil.openBrowser(getContext(),downloadPageUrl);
            if (isMustUpdate)ActivityStack.finishAll();
            return;
        }
        // The progress dialog is shown before the request starts. The context is captured now so
        // the success callback can use it for the signature check.
        final ProgressDialog progressDialog = createProgressDialog(isMustUpdate);
        final Context context = getContext();
        String dirPath = FileIo.getDiskCacheDir(getContext());
        // The file name is "kcyz" plus the current time in milliseconds, so each download writes a
        // new file in the disk cache directory.
        String fileName = "kcyz" + System.currentTimeMillis() + ".apk";
        HttpRequest.getWithParam(downUrl, dirPath + File.separator + fileName)
                .setCallback(new ProgressCallback() {
                    @Override
                    public void onLoading(long len, long total, String url) {
                        // The product is computed in long before the cast, so large sizes don't
                        // overflow int; 5 MB of 20 MB gives 25, against the dialog's maximum of
                        // 100.
                        progressDialog.setProgress((int) (len * 100 / total));
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        progressDialog.dismiss();
                        String apkPath = result.getFilePath();
                        // An APK that fails the signature check is deleted and the user is sent to
                        // the download page. One that passes but fails to install opens downUrl
                        // itself in the browser.
                        if (!isSignedAsThisApp(context, apkPath)) {
                            if (!TextUtils.isEmpty(apkPath)) new File(apkPath).delete();
                            ToastUtils.showLong(R.string.update_fail);
                            CameraUtil.openBrowser(getContext(), downloadPageUrl);
                        } else if (!PackageUtils.installApk(apkPath)) {
                            ToastUtils.showLong(R.string.update_fail);
                            CameraUtil.openBrowser(getContext(), downUrl);
                        }
                        // Runs after both branches, and also after a successful install call, so a
                        // mandatory update always closes the app here.
                        if(isMustUpdate)ActivityStack.finishAll();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        progressDialog.dismiss();
                        ToastUtils.showLong(R.string.update_fail);
                        CameraUtil.openBrowser(getContext(), downloadPageUrl);
                        if(isMustUpdate)ActivityStack.finishAll();
                    }

                });
    }

    /**
     * Reads the archive with GET_SIGNATURES and returns false when there is no context or path,
     * the archive can't be parsed, it has no signatures, or its package name differs from this
     * app's. Otherwise it compares the installed app's signatures with the archive's as sets, so
     * order and duplicates are ignored; an installed package that can't be found also gives false.
     */
    private boolean isSignedAsThisApp(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) return false;
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) return false;
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 创建下载进度条
     */
    private ProgressDialog createProgressDialog(boolean isMustUpdate) {
        // Horizontal bar from 0 to 100. Outside touches never cancel it; back cancels it only for
        // an optional update. It is shown before it is returned.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(!isMustUpdate);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(getString(R.string.tips));
        progressDialog.setMax(100);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.show();
        return progressDialog;
    }


    /**
     * Update data the dialog reads. The fields are public and also have getters and setters; the
     * Builder constructor copies every builder value, including select, into the inherited
     * isSelect.
     */
    public static class AppInfoBean extends BaseBean {
        /** 下载链接 */
        public String downloadURL;
        /** 是否必须更新 */
        public boolean isMustUpdate;
        /** 新版本号 */
        public String newVersion;
        /** 更新记录 */
        public String updateContent;
        /** 标题 */
        public String title;

        public AppInfoBean(String downloadURL, boolean isMustUpdate, String newVersion, String updateContent, String title) {
            this.downloadURL = downloadURL;
            this.isMustUpdate = isMustUpdate;
            this.newVersion = newVersion;
            this.updateContent = updateContent;
            this.title = title;
        }
        private AppInfoBean(Builder builder) {
            isSelect=builder.select;
            setDownloadURL(builder.downloadURL);
            setMustUpdate(builder.mustUpdate);
            setNewVersion(builder.newVersion);
            setUpdateContent(builder.updateContent);
            setTitle(builder.title);
        }

        public String getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isMustUpdate() {
            return isMustUpdate;
        }

        public void setMustUpdate(boolean isMustUpdate) {
            this.isMustUpdate = isMustUpdate;
        }

        public AppInfoBean() {
        }

        public String getDownloadURL() {
            return downloadURL;
        }

        public void setDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
        }

        /**
         * Each setter returns this for chaining, and build hands the builder to the private
         * constructor; values never set stay null or false.
         */
        public static final class Builder {
            private String downloadURL;
            private boolean mustUpdate;
            private String newVersion;
            private String updateContent;
            private String title;
            private boolean select;

            public Builder() {
            }

            public Builder setSelect(boolean val) {
                select = val;
                return this;
            }

            public Builder setDownloadURL(String val) {
                downloadURL = val;
                return this;
            }

            public Builder setMustUpdate(boolean val) {
                mustUpdate = val;
                return this;
            }

            public Builder setNewVersion(String val) {
                newVersion = val;
                return this;
            }

            public Builder setUpdateContent(String val) {
                updateContent = val;
                return this;
            }

            public Builder setTitle(String val) {
                title = val;
                return this;
            }

            public AppInfoBean build() {
                return new AppInfoBean(this);
            }
        }
    }

    /**
     * onConfirm fires before the permission request, whichever start button was pressed; onCancel
     * fires before the dismiss.
     */
    public interface UpdateListener {
        void onCancel();
        void onConfirm();
    }

    /**
     * Read by initDialog and by onPermissionSucceed, which starts the download from its URL and
     * mandatory flag.
     */
    private AppInfoBean appInfo;
    private UpdateListener listener;
    /**
     * Needs API 26; returns false when there is no context.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean canRequestInstallPackages(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Opens the unknown-sources settings screen for result with unknownSourcesRequestCode. The
     * context is cast to Activity, so callers must pass one.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) context).startActivityForResult(intent, unknownSourcesRequestCode);
    }

    private int unknownSourcesRequestCode = 123;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When that settings screen returns OK, the storage permissions are requested again with
        // the stored code, which leads back to onPermissionSucceed and the download.
        if (resultCode == Activity.RESULT_OK && unknownSourcesRequestCode == requestCode) {
            PermissionUtil.requestPermissions(getActivity(), permissionRequestCode, this, storagePermissions);
        }
    }

    private int permissionRequestCode;
    /**
     * The length of this array, 2, is the grant count onPermissionSucceed requires.
     */
    private String[] storagePermissions = new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Uses the permissionRequestCode field, so set it before calling.
     */
    protected void requestPermissions(String...permissions) {
        PermissionUtil.requestPermissions(getActivity(), permissionRequestCode, this, permissions);
    }

    @Override
    public void onPermissionSucceed(int requestCode, List<String> permissions) {
        // The download starts only when at least as many permissions were granted as were asked
        // for; if only READ is granted, 1 < 2 and nothing happens.
        if (permissions.size() >= storagePermissions.length)
            downloadApk(appInfo.getDownloadURL(), appInfo.isMustUpdate);
    }

    @Override
    public void onPermissionFailed(int requestCode, List<String> permissions) {
        // Only a permanent denial leads to the app settings screen; otherwise nothing happens and
        // the user can tap start again.
        if (PermissionUtil.isPermanentlyDenied(getActivity(), permissions)) {
            PermissionUtil.openAppSettings(getActivity());
        }
    }
}
