/*
 * Supplies a common base for the app's screens: onCreate runs a fixed setup sequence and then
 * hands off to the subclass hooks getLayout, initData, initViews and initEvent, in that order.
 * Screens annotated with LoginRequired are redirected to a login activity when no user is logged
 * in. Each created screen is pushed onto ActivityStack, and finish removes it again. The class
 * also wraps a lazily created loading dialog, class-based navigation, bundle helpers, a
 * click-debounce timer, status bar styling and the permission callbacks.
 */
package com.obvinix.library.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obvinix.library.AppContext;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.pop.LoadingDialog;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.PermissionUtil;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.KeyboardUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements PermissionUtil.PermissionCallback {
    /**
     * A single static handler on the main looper is shared by every activity, so runUIDelayed
     * tasks are not tied to any one instance and can still run after it is destroyed.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    protected AppContext appContext;
    protected LayoutInflater layoutInflater;
    protected LoadingDialog progressDialog = null;
    /**
     * Set only in onDestroy, after super.onDestroy, so it reads true only once teardown has begun.
     */
    protected boolean destroyed;

    // 当前ContentView的childView
    protected View contentChildView;

    // 跟节点父布局
    protected ViewGroup decorView;

    // 内容父布局
    protected ViewGroup contentParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 the platform rejects a fixed orientation for translucent or floating
        // activities, so the orientation is cleared before super.onCreate applies the window.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            unlockScreenOrientation();
        }
        super.onCreate(savedInstanceState);
        //判断是否登录
        if (getClass().getAnnotation(LoginRequired.class) != null && !UserManager.isLoggedIn()) {
            // The login screen is loaded by class name, so a failed lookup is only printed and the
            // screen still finishes below.
            try {
                startActivity((Class<Activity>) Class.forName("com.dalvatra.electricity.ui.LoginActivity"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here skips ActivityStack.push, layout and every subclass hook, so none of
            // them run for a redirected screen.
            finish();
            return;
        }
        ActivityStack.push(this);

        appContext = AppContext.getInstance();
        layoutInflater = LayoutInflater.from(this);
        // Any value other than an Integer or a View sets no content, and contentChildView then
        // becomes whatever android.R.id.content already holds, possibly null.
        Object layout = getLayout();
        // 加载页面
        if (layout instanceof Integer) {
            setContentView((int) layout);
        } else if (layout instanceof View) {
            setContentView((View) layout);
        }
        decorView = (ViewGroup) getWindow().getDecorView();
        contentParent = (ViewGroup) findViewById(android.R.id.content);
        // Child 0 of the content container is the root of the layout that setContentView just
        // added.
        contentChildView = contentParent.getChildAt(0);
        // Binding must come after setContentView so that the annotated views exist; the hooks that
        // follow can rely on bound fields.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
        initEvent();
    }

    /**
     * The dialog is created once and reused, so a later call only updates the message and
     * cancelable flag. A call made while it is already showing does not restart the delay, and a
     * finishing activity never shows it.
     */
    public void showProdialog(String message, boolean cancelable, int delayMillis) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            if (!isFinishing())
                progressDialog.showDelayed(delayMillis);
        }
    }

    /**
     * The shorter overloads fill in defaults and end in the three-argument form: not cancelable,
     * no delay, and a built-in message.
     */
    public void showProdialog(String message, boolean cancelable) {
        showProdialog(message, cancelable, 0);
    }

    public void showProdialog(String message, int delayMillis) {
        showProdialog(message, false, delayMillis);
    }

    public void showProdialog() {
        showProdialog(0);
    }

    public void showProdialog(int delayMillis) {
        showProdialog("加载中", delayMillis);
    }

    public void showProdialog(String message) {
        showProdialog(message, false);
    }

    /**
     * While the activity is finishing, the dialog is left as is; onDestroy dismisses it.
     */
    public void hideProdialog() {
        if (progressDialog != null) {
            if (!isFinishing())
                progressDialog.dismiss();
        }
    }

    /**
     * 返回当前activity
     */
    protected Activity getActivity() {
        return this;
    }

    /**
     * 加载布局文件，返回布局id或View
     */
    protected abstract Object getLayout();

    /**
     * 加载数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 实例化view与简单设置
     */
    protected abstract void initViews();

    /**
     * 加载事件
     */
    protected abstract void initEvent();

    public void startActivityForResult(Class<? extends Activity> aClass, int requestCode) {
        startActivityForResult(aClass, requestCode, null);
    }

    public void startActivityForResult(Class<? extends Activity> aClass, int requestCode,
                                       Bundle bundle) {
        Intent intent = new Intent(this, aClass);
        if (bundle != null) intent.putExtras(bundle);

        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<? extends Activity> aClass) {
        startActivity(aClass, null);
    }

    public void startActivity(Class<? extends Activity> aClass, Bundle bundle) {
        Intent intent = new Intent(this, aClass);
        if (bundle != null) intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Arguments are passed straight to BundleBuilder; their pairing into keys and values follows
     * that helper.
     */
    public Bundle buildBundle(Object... args) {
        return BundleBuilder.build(args);
    }

    /**
     * 获取Intent中的参数，带默认值
     */
    public <T> T getBundle(String key, T defaultValue) {
        // Reads the extras of the intent that started this activity and falls back to defaultValue
        // as BundleBuilder decides.
        return BundleBuilder.getExtra(getIntent(), key, defaultValue);
    }

    /**
     * 获取String资源
     */
    public String getResString(int resId, Object... args) {
        return StringUtils.fillPlaceholders(getResources().getString(resId), args);
    }

    /**
     * Holds the time of the last accepted click, not the last attempt.
     */
    private long lastClickTime = 0;

    /**
     * 判断是否为重复操作
     *
     * @param intervalMillis 重复点击间隔
     */
    protected boolean isRepeatClick(int intervalMillis) {
        // With a 500 ms interval and lastClickTime 1000, a call at 1300 gives 300 < 500, which
        // returns true and leaves lastClickTime at 1000. A call at 1600 gives 600, which returns
        // false and stores 1600. On the first call lastClickTime is 0, so it passes.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < intervalMillis) return true;
        lastClickTime = time;
        return false;
    }

    /**
     * Posts to the shared static handler; callers should pass the same Runnable to removeCallbacks
     * when they need to cancel it.
     */
    public void runUIDelayed(Runnable r, int delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The dialog is dismissed here unconditionally because hideProdialog skips dismissal while
        // the activity is finishing.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void finish() {
        // The keyboard is hidden and the stack entry removed before super.finish, so both happen
        // even when finish is called from onCreate during the login redirect.
        KeyboardUtils.hideSoftInput(this);
        ActivityStack.remove(this);
        super.finish();
    }
    //-----------------------状态栏与权限相关-------------------------------------

    /**
     * White status bar with dark icons; nothing changes where dark icons are not available.
     */
    protected void setLightStatusBar() {
        // The white bar is set only when the dark icons could be set.
        if (StatusBarUtil.setStatusBarDarkTheme(this, true)) setStatusBarColor(Color.WHITE, true);
    }

    protected int getStatusBarHeight() {
        return StatusBarUtil.getStatusBarHeight(this);
    }

    /**
     * 透明状态栏，内容绘制到状态栏下
     */
    protected boolean setTranslucentStatus() {
        return StatusBarUtil.setTranslucentStatus(this, true);
    }

    /**
     * 设置状态栏颜色
     *
     * @param darkIcons 是否同时使用深色图标
     */
    protected boolean setStatusBarColor(int color, boolean darkIcons) {
        return StatusBarUtil.setStatusBarColor(this, color, darkIcons);
    }

    /**
     * 设置状态栏图标深色或浅色
     */
    protected boolean setStatusBarDarkTheme(boolean dark) {
        return StatusBarUtil.setStatusBarDarkTheme(this, dark);
    }

    /**
     * Empty by default; subclasses override it to react to granted permissions.
     */
    @Override
    public void onPermissionSucceed(int requestCode, List<String> permissions) {
        // 默认不处理
    }

    /**
     * This overload requests nothing directly; it registers the listener with NoticeCenter under
     * the given permission names.
     */
    protected void requestPermissions(NoticeCenter.OnNoticeListener listener, String... permissions) {
        NoticeCenter.addListener(listener, permissions);
    }

    protected void requestPermissions(int requestCode, String... permissions) {
        PermissionUtil.requestPermissions(this, requestCode, this, permissions);
    }

    @Override
    public void onPermissionFailed(int requestCode, List<String> permissions) {
        // Falls through to the shared denied-permission handling only when PermissionUtil reports
        // a denied permission among those requested.
        if (PermissionUtil.hasDeniedPermission(this, permissions))
            PermissionUtil.handlePermissionDenied(this);
    }

    //-----------------------com 横竖屏 相关  start-------------------------------------
    private boolean unlockScreenOrientation() {
        boolean success = false;

        try {
            // Writes the hidden field Activity.mActivityInfo through reflection; if the field is
            // absent, the exception is printed and false is returned.
            Field declaredField = Activity.class.getDeclaredField("mActivityInfo");
            declaredField.setAccessible(true);
            ((ActivityInfo) declaredField.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            declaredField.setAccessible(false);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    private boolean isTranslucentOrFloating() {
        boolean result = false;

        try {
            // Reads the hidden Window styleable array and asks ActivityInfo's hidden static method
            // whether the current theme is translucent or floating. Any reflection failure yields
            // false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            // The TypedArray is recycled only when invoke succeeds; an exception skips this line.
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    //-----------------------com 横竖屏 相关  end-------------------------------------

    public int _getColor(int resId) {
        // Uses the theme-less Resources.getColor, which is deprecated from API 23.
        return getResources().getColor(resId);
    }

    public String _getString(int resId,Object... msg) {
        return getResources().getString(resId,msg);
    }
}
