/*
 * Checks the server's app-init reply and drives the in-app update flow. checkUpdate sends a mobile
 * request and stores the reply in the static latestInit. It warns when the service flag is 0, logs
 * a logged-in user out when the session flag is 0, and shows a PopAppUpdate popup when
 * compareVersions finds the installed version name older than new_version. showUpdateDialog is a
 * separate AlertDialog route into downloadUpdate, which fetches the APK into the disk cache behind
 * a progress dialog and then installs it. On that route, version_valid_flag == 0 marks a forced
 * update: its dialogs cannot be cancelled, and ActivityStack.finishAll runs once the download
 * succeeds or fails.
 */
package com.dalvatra.electricity.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.FileIo;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.CameraUtil;
import com.obvinix.library.util.PackageUtils;
import com.obvinix.library.util.TimeUtil;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.AppInitModel;
import com.dalvatra.electricity.ui.my.pop.PopAppUpdate;

import org.song.http.HttpRequest;
import org.song.http.framework.HttpException;
import org.song.http.framework.HttpResult;
import org.song.http.framework.ProgressCallback;

public class AppUpdater {
    /**
     * Host activity used to show dialogs and popups, resolve strings, start the login screen and
     * locate the cache directory.
     */
    private BaseActivity activity;
    /**
     * Static, so it holds the most recent checkUpdate reply for every instance; it is an empty
     * AppInitModel until the first reply arrives.
     */
    public static AppInitModel latestInit = new AppInitModel();
    public AppUpdater(BaseActivity activity){this.activity = activity;}

    public void checkUpdate(){
        HttpRequests.mobileRequest("0001")
                .withEmptyParams(new KCallback<AppInitModel>(activity, false) {
                    @Override
                    public void onComplete(AppInitModel result) {
                        // Stored before the checks below, which read latestInit and result
                        // interchangeably from here on.
                        latestInit = result;
                        if(result.server_valid_flag == 0){
                            ToastUtils.showLong("服务失效");
                        }
                        // An expired session affects only a logged-in user: the stored user is
                        // cleared, logout runs and LoginActivity is started.
                        if (UserManager.isLoggedIn() && result.session_valid_flag == 0) {
                            UserManager.clearCurrentUser();
                            UserManager.logout();
                            AppUpdater.this.activity.startActivity(LoginActivity.class);
                        }
                        // A negative result means the installed name is older; for example,
                        // installed 1.5.4 against new 1.10.0 ties on 1, then compares 5 with 10
                        // and returns -1.
                        if(compareVersions(PackageUtils.getVersionName(), result.new_version) < 0){
                            boolean isForce = latestInit.version_valid_flag == 0;
                            String popTime = TimeUtil.getTodayDate();
                            String spTime = SpManager.get("update_pop_time", "");
                            // A forced update pops every time; otherwise the popup shows only when
                            // the stored update_pop_time differs from TimeUtil.getTodayDate(), and
                            // storing that value next limits it to once per value.
                            if(isForce || !TextUtils.equals(popTime, spTime)){
                                SpManager.put("update_pop_time", popTime);

                                // The popup receives all update data as one AppInfoBean, passed in
                                // the fragment arguments under PopAppUpdate.appInfoKey.
                                PopAppUpdate.AppInfoBean.Builder builder = new PopAppUpdate.AppInfoBean.Builder();
                                builder.setDownloadURL(latestInit.app_path);
                                builder.setMustUpdate(latestInit.version_valid_flag == 0);
                                builder.setNewVersion(latestInit.new_version);
                                builder.setUpdateContent(latestInit.version_content);
                                // find_newv is used as a format string, with the new version as
                                // its argument.
                                builder.setTitle(String.format(AppUpdater.this.activity.getResString(R.string.find_newv), latestInit.new_version));


                                PopAppUpdate.createFragment(PopAppUpdate.class,
                                        BundleBuilder.create(PopAppUpdate.appInfoKey, builder.build()))
                                        .showFragment(AppUpdater.this.activity);
                            }
                        }
                    }
                });
    }

    public void showUpdateDialog(final AppInitModel updateInfo)
    {
        // A forced update removes the ways out: Back and outside dismissal are disabled, and the
        // negative button becomes exit, which calls ActivityStack.finishAll().
        final boolean isForce = updateInfo.version_valid_flag == 0;
        new AlertDialog.Builder(activity)
                .setTitle(updateInfo.new_version)
                .setMessage(updateInfo.version_content)
                .setCancelable(!isForce)
                .setNegativeButton(isForce ? R.string.exit : R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isForce) {
                                    ActivityStack.finishAll();
                                }
                            }
                        })
                .setPositiveButton(R.string.update,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downloadUpdate(updateInfo);
                            }
                        })
                .show();
    }

    private void downloadUpdate(final AppInitModel model)
    {
        final boolean isForce = model.version_valid_flag == 0;
        // The progress dialog is already showing when the request starts, and both completion
        // callbacks dismiss it.
        final ProgressDialog dialog = createProgressDialog(isForce);

        final String downloadUrl = model.app_path;
        //update path
        final String downloadDir = FileIo.getDiskCacheDir(activity);
        // The millisecond timestamp in the name gives each download its own file, such as
        // kcyz<millis>.apk, in the cache directory.
        final String downloadPath = downloadDir + "/" + "kcyz" + System.currentTimeMillis() + ".apk";

        HttpRequest.getWithParam(downloadUrl, downloadPath)
                .setCallback(new ProgressCallback() {
                    @Override
                    public void onLoading(long current, long total, String url) {
                        // Converts bytes to a percent on the 0–100 scale set in
                        // createProgressDialog; multiplying before dividing keeps precision, e.g.
                        // 512 of 2048 gives 51200 / 2048 = 25.
                        dialog.setProgress((int) (current * 100 / total));
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        dialog.dismiss();
                        // If installApk reports failure, the user is told and the download URL is
                        // opened in a browser as a fallback.
                        if (!PackageUtils.installApk(result.getFilePath())) {
                            ToastUtils.showLong(R.string.update_fail);
                            CameraUtil.openBrowser(activity, downloadUrl);
                        }
                        // This exit runs after the install attempt, whatever its result.
                        if (isForce) {//如果是强制升级，更新完应用会直接退出
                            ActivityStack.finishAll();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // A failed download uses the same toast and browser fallback as a failed
                        // install.
                        dialog.dismiss();
                        ToastUtils.showLong(R.string.update_fail);
                        CameraUtil.openBrowser(activity, downloadUrl);
                        if (isForce) {//如果是强制升级，更新失败时也会退出应用
                            ActivityStack.finishAll();
                        }
                    }
                });
    }

    /**
     * Compares two version names by their numeric parts, so that 1.10.0 is newer than 1.5.4;
     * a missing part counts as 0.
     */
    public static int compareVersions(String a, String b) {
        // Splits on literal dots; the loop runs to the longer array's length, so extra parts are
        // compared against 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Returns Long.compare's sign at the first differing part; for example, "2.0" against
            // "2.0.0" pads the missing third part with 0 and returns 0.
            int diff = Long.compare(versionPart(x, i), versionPart(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // Non-digit characters are stripped before parsing, so "3-beta" yields 3, while a part
        // with no digits, or an index past the end, yields 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * 创建下载进度对话框
     */
    private ProgressDialog createProgressDialog(final boolean isForce) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back can cancel the dialog only for an optional update; touching outside never cancels
        // it.
        dialog.setCancelable(!isForce);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(activity.getString(R.string.tips));
        // A max of 100 matches the percentage computed in onLoading.
        dialog.setMax(100);
        dialog.setMessage(activity.getString(R.string.downloading));
        // Shown here, so the caller always receives a dialog that is already visible.
        dialog.show();
        return dialog;
    }
}
