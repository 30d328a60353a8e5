/*
 * Fetches the app's startup configuration and acts on it. The response is kept in the static
 * appInitModel. A server flag of 0 only raises a toast, while a session flag of 0 logs a signed-in
 * user out and opens the login screen. A newer version opens the PopAppUpdate dialog.
 * showUpdateDialog is a separate AlertDialog path whose update button leads to downloadApk, which
 * uses createProgressDialog and then installs the file. In every path, version_valid_flag equal to
 * 0 marks the update as forced.
 */
package com.dalvatra.electricity.ui;

import network.http.core.HttpClient;
import network.http.core.download.DownloadCallback;
import network.http.core.download.DownloadResponse;

import common.api.core.request.ApiClient;
import common.lib.core.app.AppManager;
import common.lib.core.app.SpUtil;
import common.lib.core.app.UserManager;
import common.lib.core.storage.StorageUtil;
import common.lib.core.util.AppUtil;
import common.lib.core.util.BundleUtil;
import common.lib.core.util.FileUtil;
import common.lib.core.util.ToastUtil;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.util.TimeUtil;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.AppInitModel;
import com.dalvatra.electricity.ui.my.pop.PopAppUpdate;

import org.song.http.framework.HttpException;

public class AppInit {

    /**
     * Host screen, used as the context for dialogs, navigation, string resources and the download
     * folder.
     */
    public BaseActivity activity;

    /**
     * Static, so other code can read the latest response; it starts as an empty model so that
     * readers before the first response get an object.
     */
    public static AppInitModel appInitModel = new AppInitModel();

    public AppInit(BaseActivity activity) {
        this.activity = activity;
    }

    public void requestAppInit() {
        ApiClient.post("0001").execute(new KCallback<AppInitModel>(activity, false) {
            @Override
            public void onComplete(final AppInitModel m) {
                // Replaced on each successful response, before any of the flag checks run.
                appInitModel = m;
                // Only a notice: processing continues, so the session and version checks still
                // run.
                if (m.server_valid_flag == 0) {
                    ToastUtil.show("服务失效");
                }
                // The session flag is ignored for signed-out users; for a signed-in user, the
                // state is logged out and cleared before the login screen is opened.
                if (UserManager.isLogin() && m.session_valid_flag == 0) {
                    UserManager.logout();
                    UserManager.clear();
                    activity.startActivity(LoginActivity.class);
                }

                // A negative comparison means the installed version orders before new_version, and
                // only then is an update offered.
                if (AppUtil.getVersionCode().compareTo(m.new_version) < 0) {
                    boolean isForce = appInitModel.version_valid_flag == 0;
                    String today = TimeUtil.getToday();
                    // Date of the last update prompt, compared with today so a non-forced prompt
                    // appears at most once per calendar day.
                    String date = (String) SpUtil.get("update_pop_time", "");
                    //非强制更新每天只弹一次
                    if (isForce || !TextUtils.equals(today, date)) {
                        // Today is stored before the dialog is shown, so a second call on the same
                        // day skips a non-forced prompt; a forced prompt ignores the stored date.
                        SpUtil.put("update_pop_time", today);
                        PopAppUpdate.AppInfoBean.Builder infoBuilder = new PopAppUpdate.AppInfoBean.Builder();
                        infoBuilder.setUrl(appInitModel.app_path);
                        infoBuilder.setForced(appInitModel.version_valid_flag == 0);
                        infoBuilder.setVersion(appInitModel.new_version);
                        infoBuilder.setContent(appInitModel.version_content);
                        infoBuilder.setTitle(String.format(activity.getResString(R.string.find_newv), appInitModel.new_version));
                        // The built AppInfoBean is passed to the dialog under PopAppUpdate.KEY.
                        BaseDialogFragment.newInstance(PopAppUpdate.class, BundleUtil.build(PopAppUpdate.KEY, infoBuilder.build())).show(activity);
                    }
                }
            }
        });
    }

    /**
     * 显示升级弹框
     *
     * @param model
     */
    public void showUpdateDialog(final AppInitModel model) {
        // When forced, the dialog cannot be cancelled and the negative button becomes exit, so the
        // user must either update or quit.
        boolean isForce = model.version_valid_flag == 0;
        new AlertDialog.Builder(activity).setTitle(model.new_version)
            .setMessage(model.version_content)
            .setCancelable(!isForce)
            .setNegativeButton(isForce ? R.string.exit : R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // In the non-forced case the button only closes the dialog.
                    if (isForce) {
                        AppManager.exitApp();
                    }
                }
            })
            .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadApk(model);
                }
            })
            .show();
    }

    private void downloadApk(final AppInitModel model) {
        boolean isForce = model.version_valid_flag == 0;
        final ProgressDialog progressDialog = createProgressDialog(isForce);
        final String appPath = model.app_path;
        // The current time in the file name gives each attempt its own file, so an earlier
        // download is never overwritten.
        String fileAbsPath = StorageUtil.getDir(activity) + "/" + ("kcyz" + System.currentTimeMillis() + ".apk");
        HttpClient.download(appPath, fileAbsPath)
            .execute(new DownloadCallback() {
                @Override
                public void onProgress(long currentSize, long totalSize, String filePath) {
                    // Converts bytes to a percent against the max of 100; for example, 512 of 2048
                    // bytes gives 512*100/2048 = 25.
                    progressDialog.setProgress((int) (currentSize * 100 / totalSize));
                }

                @Override
                public void onFailure(HttpException e) {
                    progressDialog.dismiss();
                    ToastUtil.show(R.string.update_fail);
                    // Fallback after a failed download: the remote app_path is handed to
                    // FileUtil.openFile.
                    FileUtil.openFile(activity, appPath);
                    // A forced update ends the app whether the download failed or succeeded, so
                    // the old version does not keep running.
                    if (isForce) {
                        AppManager.exitApp();
                    }
                }

                @Override
                public void onSuccess(DownloadResponse response) {
                    progressDialog.dismiss();
                    // An install that reports false gets the same toast and fallback as a failed
                    // download.
                    if (!AppUtil.installApk(response.getData())) {
                        ToastUtil.show(R.string.update_fail);
                        FileUtil.openFile(activity, appPath);
                    }
                    if (isForce) {
                        AppManager.exitApp();
                    }
                }
            });
    }

    /**
     * Forced downloads cannot be dismissed with Back, and touching outside never dismisses. The
     * dialog is shown here and returned for the download callbacks to update and dismiss.
     */
    private ProgressDialog createProgressDialog(boolean isForce) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(!isForce);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(activity.getString(R.string.tips));
        progressDialog.setMax(100);
        progressDialog.setMessage(activity.getString(R.string.downloading));
        progressDialog.show();
        return progressDialog;
    }
}
