package com.obvinix.library;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvatra.electricity.TestSupport;
import com.dalvatra.electricity.ui.LoginActivity;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.base.H5Activity;
import com.obvinix.library.base.LoginRequired;
import com.obvinix.library.bean.User;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.pop.PopAlert;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.CacheUtils;
import com.obvinix.library.util.PermissionUtil;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.TimeUtil;
import com.obvinix.library.widget.bar.StatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    public static class Plain extends BaseActivity {
        protected Object getLayout() { return new FrameLayout(this); }
        protected void initData(Bundle b) { }
        protected void initViews() { }
        protected void initEvent() { }
    }

    @LoginRequired
    public static class Gated extends Plain {
    }

    /** A new process: SpManager opens the preferences again and UserManager reads its user back. */
    private static void restart() throws Exception {
        Field sp = SpManager.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
        SpManager.init(RuntimeEnvironment.getApplication());
        Field cu = UserManager.class.getDeclaredField("currentUser");
        cu.setAccessible(true);
        cu.set(null, null);
        Method load = UserManager.class.getDeclaredMethod("loadSavedUser");
        load.setAccessible(true);
        cu.set(null, load.invoke(null));
    }

    private static Plain plain(Class<? extends Plain> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void userAndSessionSurviveRestartUntilLogout() throws Exception {
        restart();
        assertFalse(UserManager.isLoggedIn());
        User u = TestSupport.login("13920020001");
        assertNotNull(u.getSession_id());
        restart();
        assertTrue(UserManager.isLoggedIn());
        assertEquals(u.getSession_id(), UserManager.getCurrentUser().getSession_id());
        assertEquals("13920020001", UserManager.getCurrentUser().getUser().getPhone());
        UserManager.logout();
        ShadowLooper.idleMainLooper();
        restart();
        assertFalse(UserManager.isLoggedIn());
        assertNull(UserManager.getCurrentUser().getSession_id());
    }

    @Test
    public void loginAndLogoutReachNoticeListeners() throws Exception {
        restart();
        List<Object> got = new ArrayList<>();
        NoticeCenter.OnNoticeListener l = (k, o) -> got.add(o);
        UserManager.addLogoutListener(l);
        User u = new User();
        u.setSession_id("s-1");
        UserManager.login(u);
        assertTrue(got.isEmpty());
        ShadowLooper.idleMainLooper();
        assertSame(u, got.get(0));
        UserManager.logout();
        assertFalse(UserManager.isLoggedIn());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(u, null), got);
        NoticeCenter.removeListener(l, UserManager.LOGOUT_NOTICE_KEY);
    }

    @Test
    public void noticeCenterAddRemoveAndSendRules() {
        List<String> got = new ArrayList<>();
        NoticeCenter.OnNoticeListener a = (k, o) -> got.add("a" + k + o);
        NoticeCenter.OnNoticeListener b = (k, o) -> got.add("b" + k + o);
        NoticeCenter.addListener(a, "j2k1", "j2k2");
        NoticeCenter.addListener(a, "j2k1");
        NoticeCenter.addListener(b, "j2k1");
        NoticeCenter.sendNotice("j2k1", 1);
        NoticeCenter.sendNotice("j2none", 0);
        assertEquals(Arrays.asList("aj2k11", "aj2k11", "bj2k11"), got);
        got.clear();
        NoticeCenter.removeListener(a, "j2k1");
        NoticeCenter.sendNotice("j2k1", 2);
        NoticeCenter.postNotice("j2k2", 3);
        assertEquals(Arrays.asList("bj2k12"), got);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("bj2k12", "aj2k23"), got);
        NoticeCenter.removeListener(a, "j2k2");
        NoticeCenter.removeListener(b, "j2k1");
    }

    @Test
    public void loginGateSendsLoggedOutUserToLogin() throws Exception {
        restart();
        Plain gated = plain(Gated.class, null);
        assertTrue(gated.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(gated).getNextStartedActivity().getComponent().getClassName());
        Plain p = plain(Plain.class, null);
        assertTrue(UserManager.redirectIfNotLoggedIn(p, LoginActivity.class));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        UserManager.setCurrentUser(new User());
        gated = plain(Gated.class, null);
        assertFalse(gated.isFinishing());
        assertNull(shadowOf(gated).getNextStartedActivity());
        assertFalse(UserManager.redirectIfNotLoggedIn(gated, LoginActivity.class));
        assertNull(shadowOf(gated).getNextStartedActivity());
        UserManager.clearCurrentUser();
    }

    @Test
    public void bundleReadersGiveTheDefaultForMissingNullOrWrongType() {
        Bundle b = BundleBuilder.build("id", 7, "name", "x", "price", 2.5, "none", null, "odd");
        assertFalse(b.containsKey("odd"));
        Plain p = plain(Plain.class, new Intent().putExtras(b));
        assertEquals(7, (int) p.getBundle("id", 0));
        assertEquals("x", p.getBundle("name", ""));
        assertEquals(2.5, p.getBundle("price", 0d), 0);
        assertEquals("d", p.getBundle("id", "d"));
        assertEquals(0L, (long) p.getBundle("id", 0L));
        assertEquals("d", p.getBundle("none", "d"));
        assertEquals("d", p.getBundle("missing", "d"));
        assertEquals("d", BundleBuilder.getExtra(null, "name", "d"));
        assertEquals(5, (int) BundleBuilder.getArgument(b, "name", 5));
    }

    static class Adapter extends BaseRecyAdapter<String> {
        Adapter(android.content.Context c) {
            super(c, new ArrayList<>());
        }

        public ViewHolder onCreateItemViewHolder(ViewGroup p, LayoutInflater i, int t) {
            return new ViewHolder<String>(new TextView(p.getContext())) {
                public void bindData(int pos, String s) {
                    ((TextView) itemView).setText(s);
                }
            };
        }
    }

    @Test
    public void listFooterShowsPagingEmptyAndErrorStates() throws Exception {
        Plain p = plain(Plain.class, null);
        RecyclerView rv = new RecyclerView(p);
        rv.setLayoutManager(new LinearLayoutManager(p));
        Adapter a = new Adapter(p);
        rv.setAdapter(a);
        int[] loads = {0};
        a.enableLoadMore(rv, () -> loads[0]++);
        View foot = a.getFooterView();
        TextView text = foot.findViewById(R.id.tv_foot);
        a.resetEmptyText();
        assertEquals("暂无数据", text.getText().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, foot.getLayoutParams().height);

        a.setData(Arrays.asList("a", "b"));
        a.showLoading();
        assertTrue(a.hasMore());
        assertEquals("正在加载...", text.getText().toString());
        foot.performClick();
        assertEquals(0, loads[0]);
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 1000);
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        a.showError();
        assertFalse(a.hasMore());
        assertEquals("加载出错,请点击重试", text.getText().toString());
        foot.performClick();
        assertEquals(2, loads[0]);
        a.resetEmptyText();
        assertEquals("没有更多数据啦", text.getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, foot.getLayoutParams().height);
        a.showNoMore();
        assertEquals(View.INVISIBLE, foot.getVisibility());
        assertEquals(3, a.getItemCount());
    }

    static class Reloader {
        Boolean reloaded;

        private void requestData(boolean reset) {
            reloaded = reset;
        }
    }

    @Test
    public void statusViewCoversContentAndRetries() {
        Plain p = plain(Plain.class, null);
        StatusView sv = new StatusView(p);
        View content = new View(p);
        sv.addView(content);
        TextView text = sv.findViewById(R.id.tv_status);
        View reload = sv.findViewById(R.id.btn_reload);
        sv.showEmpty();
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals("这里什么都没有！", text.getText().toString());
        assertEquals(View.GONE, reload.getVisibility());
        Reloader r = new Reloader();
        sv.showRetryErrorWithArgs("网络错误", r, "requestData", true);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals("网络错误", text.getText().toString());
        reload.performClick();
        assertEquals(Boolean.TRUE, r.reloaded);
        sv.hide();
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void permissionRequestReportsGrantedOrDenied() {
        Plain p = plain(Plain.class, null);
        List<String> res = new ArrayList<>();
        PermissionUtil.PermissionCallback cb = new PermissionUtil.PermissionCallback() {
            public void onPermissionSucceed(int c, List<String> perms) { res.add("ok" + c + perms); }
            public void onPermissionFailed(int c, List<String> perms) { res.add("no" + c + perms); }
        };
        String cam = Manifest.permission.CAMERA;
        for (int code = 5; code <= 6; code++) {
            PermissionUtil.requestPermissions(p, code, cb, cam, Manifest.permission.RECORD_AUDIO);
            ShadowLooper.idleMainLooper();
            ShadowActivity.PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
            assertEquals(2, r.requestedPermissions.length);
            if (code == 6) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(cam);
            p.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                    new int[]{code == 6 ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED,
                            PackageManager.PERMISSION_DENIED});
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("no5[" + cam + ", android.permission.RECORD_AUDIO]",
                "no6[android.permission.RECORD_AUDIO]"), res);
        p.onPermissionFailed(6, Arrays.asList(Manifest.permission.RECORD_AUDIO));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(p).getNextStartedActivity().getAction());
        res.clear();
        PermissionUtil.requestPermissions(p, 7, cb, cam);
        assertEquals(Arrays.asList("ok7[" + cam + "]"), res);
        assertTrue(PermissionUtil.hasPermissions(p, cam));
        assertFalse(PermissionUtil.hasPermission(p, cam, Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void moneyPhoneAndDurationFormats() {
        assertEquals("13.5", StringUtils.formatAmount(13.50));
        assertEquals("100", StringUtils.formatAmount(100.0));
        assertEquals("0", StringUtils.formatAmount(0));
        assertEquals("0.01", StringUtils.formatAmount(0.005));
        assertEquals("1234.57", StringUtils.formatAmount(1234.567));
        assertEquals("13.50", StringUtils.formatFixed2(13.5));
        assertEquals("1.01", StringUtils.formatFixed2(1.005));
        assertEquals("0.00", StringUtils.formatFixed2(0));
        assertEquals("138****5678", StringUtils.maskMiddle("13812345678"));
        assertEquals("12345", StringUtils.maskMiddle("12345"));
        assertEquals("", StringUtils.maskMiddle(null));
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        for (String bad : new String[]{"12812345678", "1381234567", "138123456789", "1381234567a", null}) {
            assertFalse(bad, StringUtils.isPhoneNumber(bad));
        }
        assertEquals("01:02:05", TimeUtil.formatDuration(3725, TimeUtil.TimeType.TYPE_HHMMSS, null));
        assertEquals("25:00:00", TimeUtil.formatDuration(90000, TimeUtil.TimeType.TYPE_HHMMSS, null));
        assertEquals("00:00:00", TimeUtil.formatDuration(-5, TimeUtil.TimeType.TYPE_HHMMSS, null));
    }

    @Test
    public void cacheSizeAndClear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File sub = new File(app.getCacheDir(), "img");
        assertTrue(sub.mkdirs());
        try (FileOutputStream a = new FileOutputStream(new File(app.getCacheDir(), "a"));
             FileOutputStream b = new FileOutputStream(new File(sub, "b"))) {
            a.write(new byte[1024]);
            b.write(new byte[512]);
        }
        assertEquals("1.50K", CacheUtils.getCacheSize(app));
        assertTrue(CacheUtils.clearCache(app));
        assertEquals("0KB", CacheUtils.getCacheSize(app));
        assertTrue(app.getCacheDir().isDirectory());
    }

    @Test
    public void h5PageLoadsItsUrlAndHandsOtherSchemesOn() {
        Application app = RuntimeEnvironment.getApplication();
        H5Activity.start(app, "http://help.example/a.html");
        Intent i = shadowOf(app).getNextStartedActivity();
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, i).setup().get();
        WebView web = h5.findViewById(R.id.webview);
        assertEquals("http://help.example/a.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(h5.shouldOverrideUrlLoading(web, "https://help.example/b"));
        assertTrue(h5.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals("tel:10086", shadowOf(h5).getNextStartedActivity().getDataString());
        H5Activity empty = Robolectric.buildActivity(H5Activity.class).setup().get();
        assertNull(shadowOf((WebView) empty.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void popAlertReportsConfirmOrCancel() {
        Plain p = plain(Plain.class, null);
        List<Boolean> res = new ArrayList<>();
        for (int id : new int[]{R.id.btn_ok, R.id.btn_cancel, 0}) {
            PopAlert alert = PopAlert.show(BundleBuilder.build("title", "安全提示", "text", "t",
                    "cancel", "修改", "ok", "确认"), res::add);
            alert.show(p.getSupportFragmentManager(), "a");
            ShadowLooper.idleMainLooper();
            TextView ok = alert.getDialog().findViewById(R.id.btn_ok);
            assertEquals("确认", ok.getText().toString());
            assertEquals(View.VISIBLE, alert.getDialog().findViewById(R.id.btn_cancel).getVisibility());
            if (id == 0) alert.dismiss();
            else alert.getDialog().findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList(true, false, false), res);
        PopAlert single = PopAlert.show("只有标题");
        single.show(p.getSupportFragmentManager(), "b");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, single.getDialog().findViewById(R.id.btn_cancel).getVisibility());
        assertEquals("我知道了", ((TextView) single.getDialog().findViewById(R.id.btn_ok)).getText().toString());
    }
}
