/*
 * Drives an app update from a VersionBean. showUpdateDialog stores the version and shows a dialog
 * whose upgrade button sets the installed flag. installUpdate then tries to open the package
 * installer on the APK at the version's path. If starting the installer throws, the code opens the
 * version's download link when install permission is present; without it, it either shows a toast
 * or opens the unknown-sources setting. installUpdate relies on showUpdateDialog having set
 * version first.
 */
package com.obvinix.library.manage;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.webkit.MimeTypeMap;

import com.obvinix.library.bean.VersionBean;
import com.obvinix.library.util.CameraUtil;
import com.obvinix.library.util.ToastUtils;

import java.io.File;

/**
 * 版本更新管理
 */

public class UpdateManager {

    /**
     * Application context used to start the installer and the download page; the stored activity
     * is used only for the permission request, so its result comes back to that activity.
     */
    private Application application;
    private Activity activity;


    public boolean isInstalled() {
        return installed;
    }

    private boolean installed;

    public UpdateManager(Activity activity) {
        this.activity = activity;
        application = activity.getApplication();
    }

    public void checkVersionOncePerDay(boolean must) {
        // 以天为单位记录上次检查的时间
        int lastCheckDay = SpManager.get("zdd_ver_check_time", 0);
        // Whole days since the epoch in UTC; for example, 172,800,000 ms gives day 2.
        int today = (int) (System.currentTimeMillis() / 1000L / 3600L / 24L);
        // Today's day index is stored on every call, before it is compared with the previous
        // value.
        SpManager.put("zdd_ver_check_time", today);
        if (lastCheckDay >= today && must) {
            return;
        }
    }

    private VersionBean version;

    public void showUpdateDialog(Activity activity, final VersionBean version) {
        // Kept for openApkInstaller and openDownloadPage, which read its path and its download
        // link.
        this.version = version;
        new AlertDialog.Builder(activity)
                .setTitle("检测到新版本 " + version.getVersion())
                .setMessage(version.getMessage())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // 马上升级
                        markInstalled(version);
                    }
                })
                .show();
    }

    private void markInstalled(VersionBean version) {

        installed = true;
    }

    public void installUpdate(boolean canRequestPermission) {
        try {
            openApkInstaller();
        } catch (Exception e) {
            e.printStackTrace();
            if (hasInstallPermission()) { // 有安装权限
                openDownloadPage();
            } else {
                if (!canRequestPermission) {  // 不再向用户请求权限
                    ToastUtils.showLong("没有安装权限,升级失败");
                } else { // 向用户请求权限
                    ToastUtils.showLong("请开启安装权限");
                    Intent permIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    // 10086 is the request code the activity receives in onActivityResult when the
                    // user comes back from the settings screen.
                    activity.startActivityForResult(permIntent, 10086);
                }
            }
        }
    }

    private boolean hasInstallPermission() {
        // Before Android O there is no per-app permission to install unknown apps, so permission
        // is assumed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }

        return application.getPackageManager().canRequestPackageInstalls();
    }


    private void openApkInstaller() {
        File apkFile = new File(version.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the intent is started from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String mimetype;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mimetype = "application/vnd.android.package-archive";
        } else {
            mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
            // From Android M on, the type comes from MimeTypeMap for the apk extension, and the
            // installer is granted read access to the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(CameraUtil.getUri(application, apkFile), mimetype);
        application.startActivity(intent);
    }

    private void openDownloadPage() {
        ToastUtils.showLong("安装出现未知错误,请到官网下载");
        Uri uri = Uri.parse(version.getDownload());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        application.startActivity(intent);
    }
}
