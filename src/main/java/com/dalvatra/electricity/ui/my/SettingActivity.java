/*
 * Settings screen that shows the cache size and app version, and lets the user clear the cache,
 * check for updates, open the agreement page or the three screen, and log in or out. The cache
 * size is read and the cache cleared through ThreadManager tasks: the value returned by compute is
 * handed to onResult, which writes it into tvCache. updateLoginButton derives the login button's
 * label and background, and the visibility of tvLogout2, from UserManager.isLoggedIn. It runs at
 * start-up and again whenever NoticeCenter delivers a notice to this listener. Logout and the
 * update check are server requests whose results are acted on in KCallback.onComplete.
 */
package com.dalvatra.electricity.ui.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.base.H5Activity;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.manage.ThreadManager;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.CacheUtils;
import com.obvinix.library.util.PackageUtils;
import com.obvinix.library.util.TimeUtil;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.AppInitModel;
import com.dalvatra.electricity.ui.LoginActivity;
import com.dalvatra.electricity.ui.AppUpdater;
import com.dalvatra.electricity.ui.my.pop.PopAppUpdate;
import com.dalvatra.electricity.ui.my.pop.PopClean;

/**
 * Registered as a NoticeCenter listener so that login-state changes made elsewhere re-run
 * updateLoginButton.
 */
public class SettingActivity extends BaseActivity implements NoticeCenter.OnNoticeListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.cbPush)
    CheckBox cbPush;
    @BindView(R.id.llThree)
    LinearLayout llThree;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.llVer)
    LinearLayout llVer;
    @BindView(R.id.llCache)
    LinearLayout llCache;
    @BindView(R.id.tvCache)
    TextView tvCache;
    /**
     * Serves as both the login and the logout button; updateLoginButton swaps its label and
     * background.
     */
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    /**
     * Has its own click handler, logout2, rather than going through onViewClicked.
     */
    @BindView(R.id.tvLogout2)
    TextView tvLogout2;

    @Override
    protected Object getLayout() {
        // The status-bar style is set here, before the layout id is returned to BaseActivity.
        setLightStatusBar();
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        // The cache-size lookup is the compute step of a ThreadManager task, and onResult puts the
        // returned String into tvCache. Until the task finishes, tvCache keeps the text from the
        // layout.
        ThreadManager.executeTask(new ThreadManager.BackgroundTask() {
            @Override
            public Object compute() {
                return getCacheSize();
            }

            @Override
            public void onResult(Object data) {
                // The cast holds because compute returns the String produced by getCacheSize.
                setCacheText((String) data);
            }

            public String getCacheSize() {
                return CacheUtils.getCacheSize(getApplication());
            }

            public void setCacheText(String cacheSize) {
                tvCache.setText(cacheSize);
            }
        });

        // Prefixes the version name with v, so 1.2.0 is shown as v1.2.0.
        tvVer.setText(String.format("v%s", PackageUtils.getVersionName()));
        // Sets the initial login button state; later changes arrive through onNotice.
        updateLoginButton();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titlebar.setTitle(R.string.setting);
    }

    @Override
    protected void initEvent() {
        NoticeCenter.addListener(this, "KEY_NOTICE_LOGIN_OUT");

        cbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    /**
     * Clears the cache through the same ThreadManager path as the size lookup, then resets tvCache
     * to the zeroKB string and shows a toast.
     */
    private void clearCache() {
        ThreadManager.executeTask(new ThreadManager.BackgroundTask() {
            @Override
            public Object compute() {
                return clearCacheData();
            }

            @Override
            public void onResult(Object data) {
                onCacheCleared((Boolean) data);
            }

            public Boolean clearCacheData() {
                return CacheUtils.clearCache(getApplicationContext());
            }

            public void onCacheCleared(Boolean ok) {
                tvCache.setText(getString(R.string.zeroKB));
                ToastUtils.showLong(R.string.tpis_clean_cache);
            }
        });
    }

    /**
     * One handler for five clickable views, dispatched by view id; tvLogout2 is handled separately
     * by logout2.
     */
    @OnClick({R.id.llAgreement, R.id.llThree, R.id.llCache, R.id.tvLogout, R.id.llVer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAgreement:
                H5Activity.start(this, "http://privacy.example/privacyClause.html");
                break;

            case R.id.llVer:
                checkForUpdate();
                break;

            case R.id.llThree:
                startActivity(ThreeActivity.class);
                break;

            case R.id.llCache:
                // PopClean asks for confirmation. clearCache runs only from its click listener,
                // and the Integer passed to onClearConfirmed is not examined.
                PopClean pop = new PopClean();
                pop.setClickListener(new BaseDialogFragment.ClickListener() {
                    @Override
                    public void onClick(Object item) {
                        onClearConfirmed((Integer) item);
                    }

                    public void onClearConfirmed(Integer info) {
                        clearCache();
                    }
                });
                pop.showFragment(this);
                break;

            case R.id.tvLogout:
                // When redirectIfNotLoggedIn returns true the handler stops here, so the logout
                // confirmation only appears when it returns false.
                if (UserManager.redirectIfNotLoggedIn(this, LoginActivity.class))
                    return;

                // Logout needs a confirming press; the cancel button has a null listener, so it
                // only dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.tpis_logout)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Fetches the app init data from the server and offers an update when the installed version
     * is older than new_version.
     */
    private void checkForUpdate() {
        HttpRequests.mobileRequest("0001").enqueue(new KCallback<AppInitModel>() {
            @Override
            public void onComplete(AppInitModel result) {
                // The result is kept in AppUpdater.latestInit, and the fields below are read
                // back from there.
                AppUpdater.latestInit = result;

                // Version names are compared by their numeric parts. The update dialog appears
                // only when the installed version is older; otherwise a "latest version" toast is
                // shown.
                if (AppUpdater.compareVersions(PackageUtils.getVersionName(), result.new_version) < 0) {
                    PopAppUpdate.AppInfoBean.Builder builder = new PopAppUpdate.AppInfoBean.Builder();
                    builder.setDownloadURL(AppUpdater.latestInit.app_path);
                    // mustUpdate is true only when version_valid_flag equals 0: a flag of 0 gives
                    // true, and 1 or any other value makes the update optional.
                    builder.setMustUpdate(AppUpdater.latestInit.version_valid_flag == 0);
                    builder.setNewVersion(AppUpdater.latestInit.new_version);
                    builder.setUpdateContent(AppUpdater.latestInit.version_content);
                    // find_newv is used as a format string, with the new version as its argument.
                    builder.setTitle(String.format(getResString(R.string.find_newv), AppUpdater.latestInit.new_version));
                    // The built bean reaches the dialog in a Bundle under PopAppUpdate.appInfoKey.
                    // SettingActivity.this is needed because inside the callback, this refers to
                    // the callback object.
                    PopAppUpdate.createFragment(PopAppUpdate.class,
                            buildBundle(PopAppUpdate.appInfoKey, builder.build())).showFragment(SettingActivity.this);
                } else
                    ToastUtils.showLong(R.string.tpis_lastver);
            }
        });
    }

    /**
     * Both logout buttons call this. Clearing the session, sending a MSG_NUMBER notice with value
     * 0 and closing the screen all happen inside onComplete, so nothing changes on the device
     * until the request reports completion.
     */
    private void logout() {
        HttpRequests.mobileRequest("0102").enqueue(new KCallback<String>() {
            @Override
            public void onComplete(String result) {
                UserManager.logout();
                NoticeCenter.sendNotice("MSG_NUMBER", 0);
                finish();
            }
        });
    }

    @Override
    public void onNotice(String key, Object o) {
        // The key and payload are ignored; every notice delivered here just re-reads the login
        // state.
        updateLoginButton();
    }

    /**
     * Logged in gives the logout label on btn_red; logged out gives the login label on btn_main.
     * tvLogout2 is re-evaluated on every call.
     */
    private void updateLoginButton() {
        if (UserManager.isLoggedIn()) {
            tvLogout.setText(R.string.logout);
            tvLogout.setBackgroundResource(R.drawable.btn_red);
        } else {
            tvLogout.setText(R.string.login);
            tvLogout.setBackgroundResource(R.drawable.btn_main);
        }

        updateLogout2Visibility();
    }

    private void updateLogout2Visibility() {
        // The visibility of tvLogout2 is changed only while logged in; when logged out this method
        // leaves it as it is.
        if (UserManager.isLoggedIn()) {
            // 只在截止时间之前显示注销账号按钮
            long ts = TimeUtil.parseTime("2020-02-21 18:00:00", "yyyy-MM-dd HH:mm:ss");
            // The difference is negative while the current time is before the parsed instant. For
            // example, one hour before it, the difference is -3,600,000 ms, so b is true and the
            // button shows; at or after that instant the button is hidden.
            boolean b = System.currentTimeMillis() - ts < 0;
            if (b)
                tvLogout2.setVisibility(View.VISIBLE);
            else
                tvLogout2.setVisibility(View.GONE);
        }
    }

    /**
     * Bound directly to tvLogout2 by the binding class. Confirming runs the same logout request as
     * tvLogout, without the redirectIfNotLoggedIn check.
     */
    @OnClick(R.id.tvLogout2)
    public void logout2(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage("确定注销账号吗?")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .show();
    }
}
