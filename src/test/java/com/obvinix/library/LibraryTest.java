/*
 * Robolectric tests of the shared library, run under the app's test runner. They cover user and
 * session persistence, notice delivery, the login gate, bundle readers, list and status views,
 * permissions, formatters, the cache, web pages, dialogs and preferences. Most tests build the
 * minimal Plain activity, so what they see comes from the base classes alone. Each test starts
 * from TestSupport.freshStart, and a later freshStart call stands in for a process restart, so
 * persistence is checked by reading back from preferences.
 */
package com.obvinix.library;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvatra.electricity.AppTestRunner;
import com.dalvatra.electricity.TestSupport;
import com.dalvatra.electricity.ui.LoginActivity;
import com.obvinix.library.base.*;
import com.obvinix.library.bean.SearchBean;
import com.obvinix.library.bean.User;
import com.obvinix.library.manage.*;
import com.obvinix.library.pop.ListDialogFragment;
import com.obvinix.library.pop.LoadingDialog;
import com.obvinix.library.pop.PopAlert;
import com.obvinix.library.util.*;
import com.obvinix.library.widget.bar.StatusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.obvinix.library.util.StringUtils.*;
import static com.obvinix.library.util.TimeUtil.TimeType.TYPE_HHMMSS;
import static com.obvinix.library.util.TimeUtil.formatDuration;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LibraryTest {

    @Before
    public void setUp() {
        // Library statics would otherwise carry a user, preferences or notice listeners over from
        // an earlier test in the same JVM.
        TestSupport.freshStart();
    }

    /**
     * The smallest concrete BaseActivity: a bare FrameLayout as its layout and empty hooks, so
     * only base-class behaviour is exercised.
     */
    public static class Plain extends BaseActivity {
        protected Object getLayout() { return new FrameLayout(this); }
        protected void initData(Bundle b) { }
        protected void initViews() { }
        protected void initEvent() { }
    }

    /**
     * Identical to Plain apart from the annotation, so any difference between the two in a test
     * comes from LoginRequired handling.
     */
    @LoginRequired
    public static class Gated extends Plain {
    }

    /** A new process: SpManager opens the preferences anew, UserManager drops its user and reads it back. */
    private static String text(View root, int id) {
        // Reads the text of a TextView found by id under root; it fails with a cast or null error
        // if the id is missing.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Plain plain(Class<? extends Plain> c, Intent i) {
        // setup drives create, start and resume, so the base class has finished its start-up
        // before the test looks at it.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String started(Activity a) {
        // Reads the next intent the shadow recorded; it throws if nothing was started, so it is
        // used only where a start is expected.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void userAndSessionSurviveRestartUntilLogout() throws Exception {
        TestSupport.freshStart();
        // Freshly opened preferences hold no saved user.
        assertFalse(UserManager.isLoggedIn());
        User u = TestSupport.login("13920020001");
        assertNotNull(u.getSession_id());
        // Simulated restart: the user is read back from preferences, so the session id must match
        // the one login stored.
        TestSupport.freshStart();
        assertEquals(u.getSession_id(), UserManager.getCurrentUser().getSession_id());
        assertEquals("13920020001", UserManager.getCurrentUser().getUser().getPhone());
        UserManager.logout();
        // After logout, another restart must find no user; getCurrentUser still returns an object,
        // but its session id is null.
        TestSupport.freshStart();
        assertFalse(UserManager.isLoggedIn());
        assertNull(UserManager.getCurrentUser().getSession_id());
    }

    @Test
    public void loginAndLogoutReachNoticeListeners() {
        List<Object> got = new ArrayList<>();
        NoticeCenter.OnNoticeListener l = (k, o) -> got.add(o);
        // The listener registered through addLogoutListener receives both events: the User on
        // login and null on logout.
        UserManager.addLogoutListener(l);
        User u = new User();
        UserManager.login(u);
        // Nothing arrives synchronously; each notice is delivered only when the main looper runs.
        assertTrue(got.isEmpty());
        ShadowLooper.idleMainLooper();
        UserManager.logout();
        assertFalse(UserManager.isLoggedIn());
        ShadowLooper.idleMainLooper();
        assertEquals(asList(u, null), got);
        // The listener was registered under LOGOUT_NOTICE_KEY, so that is the key it is removed
        // from.
        NoticeCenter.removeListener(l, UserManager.LOGOUT_NOTICE_KEY);
    }

    @Test
    public void noticeCenterAddRemoveAndSendRules() {
        List<String> got = new ArrayList<>();
        NoticeCenter.OnNoticeListener a = (k, o) -> got.add("a" + k + o), b = (k, o) -> got.add("b" + k + o);
        // Listener a is registered twice for j2k1, once through the two-key call and once alone;
        // the first send delivers to it twice, so duplicates are kept.
        NoticeCenter.addListener(a, "j2k1", "j2k2");
        NoticeCenter.addListener(a, "j2k1");
        NoticeCenter.addListener(b, "j2k1");
        NoticeCenter.sendNotice("j2k1", 1);
        // A key with no listeners adds nothing to got.
        NoticeCenter.sendNotice("j2none", 0);
        assertEquals(asList("aj2k11", "aj2k11", "bj2k11"), got);
        // One removal drops both registrations of a for j2k1: the next send reaches only b.
        NoticeCenter.removeListener(a, "j2k1");
        NoticeCenter.sendNotice("j2k1", 2);
        NoticeCenter.postNotice("j2k2", 3);
        // sendNotice delivers at once (4 entries), but postNotice waits for the main looper, so
        // "aj2k23" is missing until the idle.
        assertEquals(4, got.size());
        ShadowLooper.idleMainLooper();
        assertEquals(asList("bj2k12", "aj2k23"), got.subList(3, 5));
        NoticeCenter.removeListener(a, "j2k2");
        NoticeCenter.removeListener(b, "j2k1");
    }

    @Test
    public void loginGateSendsLoggedOutUserToLogin() {
        UserManager.clearCurrentUser();
        Plain gated = plain(Gated.class, null), p = plain(Plain.class, null);
        // With no current user, the gated activity finishes itself and starts LoginActivity.
        assertTrue(gated.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(gated));
        // Plain carries no annotation, but the explicit check still redirects and reports true.
        assertTrue(UserManager.redirectIfNotLoggedIn(p, LoginActivity.class));
        assertEquals(LoginActivity.class.getName(), started(p));

        // An empty User is enough to pass the gate here; the gate does not require a session id.
        UserManager.setCurrentUser(new User());
        gated = plain(Gated.class, null);
        assertFalse(gated.isFinishing());
        assertFalse(UserManager.redirectIfNotLoggedIn(gated, LoginActivity.class));
        assertNull(shadowOf(gated).getNextStartedActivity());
        UserManager.clearCurrentUser();
    }

    @Test
    public void bundleReadersGiveTheDefaultForMissingNullOrWrongType() {
        // The trailing "odd" key has no value and is dropped; "none" is given a null value.
        Bundle b = BundleBuilder.build("id", 7, "name", "x", "none", null, "odd");
        assertFalse(b.containsKey("odd"));
        Plain p = plain(Plain.class, new Intent().putExtras(b));
        assertEquals(7, (int) p.getBundle("id", 0));
        assertEquals("x", p.getBundle("name", ""));
        // "id" holds an int, so reading it as a String or a long gives the default back instead of
        // converting it.
        assertEquals("d", p.getBundle("id", "d"));
        assertEquals(0L, (long) p.getBundle("id", 0L));
        assertEquals("d", p.getBundle("none", "d"));
        // A null intent or bundle also yields the default.
        assertEquals("d", BundleBuilder.getExtra(null, "name", "d"));
        assertEquals(5, (int) BundleBuilder.getArgument(b, "name", 5));
    }

    @Test
    public void listFooterShowsPagingEmptyAndErrorStates() throws Exception {
        Plain p = plain(Plain.class, null);
        RecyclerView rv = new RecyclerView(p);
        rv.setLayoutManager(new LinearLayoutManager(p));
        BaseRecyAdapter<String> a = new BaseRecyAdapter<String>(p, new ArrayList<>()) {
            public ViewHolder onCreateItemViewHolder(ViewGroup g, LayoutInflater i, int t) {
                return new ViewHolder<String>(new TextView(p)) {
                    public void bindData(int pos, String s) { }
                };
            }
        };
        rv.setAdapter(a);
        int[] loads = {0};
        a.enableLoadMore(rv, () -> loads[0]++);
        View foot = a.getFooterView();
        a.resetEmptyText();
        // With no data, the footer shows the empty text and fills the list's height.
        assertEquals("暂无数据", text(foot, R.id.tv_foot));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, foot.getLayoutParams().height);

        a.setData(asList("a", "b"));
        a.showLoading();
        assertTrue(a.hasMore());
        assertEquals("正在加载...", text(foot, R.id.tv_foot));
        foot.performClick();
        // While loading, clicking the footer must not start another load.
        assertEquals(0, loads[0]);
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        // Measuring and laying out gives the RecyclerView children, so the scroll listener added
        // by enableLoadMore has something to check.
        rv.measure(spec, spec);
        rv.layout(0, 0, 1000, 1000);
        // setScrollState is private, so reflection simulates a drag followed by idle; that single
        // scroll cycle triggers exactly one load.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        a.showError();
        // The error state clears hasMore, and a click on the footer now retries, which raises
        // loads to 2.
        assertFalse(a.hasMore());
        assertEquals("加载出错,请点击重试", text(foot, R.id.tv_foot));
        foot.performClick();
        assertEquals(2, loads[0]);
        a.resetEmptyText();
        // With data present, resetEmptyText shows the no-more text and shrinks the footer to wrap
        // its content.
        assertEquals("没有更多数据啦", text(foot, R.id.tv_foot));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, foot.getLayoutParams().height);
        a.showNoMore();
        // showNoMore hides the footer but keeps its space (INVISIBLE, not GONE).
        assertEquals(INVISIBLE, foot.getVisibility());
    }

    /**
     * StatusView calls a retry method by name, so this class keeps a private requestData that
     * records the argument it receives.
     */
    static class Reloader {
        Boolean reloaded;

        private void requestData(boolean reset) { reloaded = reset; }
    }

    @Test
    public void statusViewCoversContentAndRetries() {
        StatusView sv = new StatusView(plain(Plain.class, null));
        // btn_reload comes from StatusView's own layout; the content view is added afterwards.
        View content = new View(sv.getContext()), reload = sv.findViewById(R.id.btn_reload);
        sv.addView(content);
        sv.showEmpty();
        // The empty state hides the content without removing its space, and a plain empty state
        // offers no reload button.
        assertEquals(INVISIBLE, content.getVisibility());
        assertEquals("这里什么都没有！", text(sv, R.id.tv_status));
        assertEquals(GONE, reload.getVisibility());
        sv.showLoadingText("稍候");
        assertEquals(VISIBLE, sv.findViewById(R.id.tv_status).getVisibility());
        assertEquals("稍候", text(sv, R.id.tv_status));
        Reloader r = new Reloader();
        // The method name and the argument true are stored, so the reload click calls
        // r.requestData(true).
        sv.showRetryErrorWithArgs("网络错误", r, "requestData", true);
        assertEquals("网络错误", text(sv, R.id.tv_status));
        reload.performClick();
        assertEquals(Boolean.TRUE, r.reloaded);
        sv.hide();
        assertEquals(VISIBLE, content.getVisibility());
    }

    @Test
    public void permissionRequestReportsGrantedOrDenied() {
        Plain p = plain(Plain.class, null);
        List<String> res = new ArrayList<>();
        PermissionUtil.PermissionCallback cb = new PermissionUtil.PermissionCallback() {
            public void onPermissionSucceed(int c, List<String> perms) { res.add("ok" + c + perms); }
            public void onPermissionFailed(int c, List<String> perms) { res.add("no" + c + perms); }
        };
        String cam = Manifest.permission.CAMERA, mic = Manifest.permission.RECORD_AUDIO;
        // Code 5 answers -1 for both permissions (both denied); code 6 answers 0 for the camera
        // (granted) and also grants it in the app shadow.
        for (int code = 5; code <= 6; code++) {
            PermissionUtil.requestPermissions(p, code, cb, cam, mic);
            ShadowLooper.idleMainLooper();
            // The request goes out as an activity started for result, and the test answers it with
            // the platform's request-permissions extras.
            Intent req = shadowOf(p).getNextStartedActivityForResult().intent;
            if (code == 6) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(cam);
            shadowOf(p).receiveResult(req, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{cam, mic})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{code - 6, -1}));
            ShadowLooper.idleMainLooper();
        }
        // Only denials are reported: both permissions for code 5, and just the microphone for code
        // 6.
        assertEquals(asList("no5[" + cam + ", " + mic + "]", "no6[" + mic + "]"), res);
        p.onPermissionFailed(6, asList(mic));
        // The activity's failure handler sends the user to this app's details page in Settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(p).getNextStartedActivity().getAction());
        PermissionUtil.requestPermissions(p, 7, cb, cam);
        // The camera is already granted, so success is reported without another request and
        // without idling.
        assertEquals("ok7[" + cam + "]", res.get(2));
    }

    @Test
    public void moneyPhoneAndDurationFormats() {
        // formatAmount drops trailing zeros and rounds 0.005 up to 0.01; formatFixed2 always keeps
        // two decimals and rounds 1.005 up to 1.01.
        assertEquals("13.5", formatAmount(13.50));
        assertEquals("100", formatAmount(100.0));
        assertEquals("0", formatAmount(0));
        assertEquals("0.01", formatAmount(0.005));
        assertEquals("13.50", formatFixed2(13.5));
        assertEquals("1.01", formatFixed2(1.005));
        // An 11-digit number keeps its first 3 and last 4 digits; a shorter string is returned
        // unchanged, and null becomes "".
        assertEquals("138****5678", maskMiddle("13812345678"));
        assertEquals("12345", maskMiddle("12345"));
        assertEquals("", maskMiddle(null));
        assertTrue(isPhoneNumber("13812345678"));
        // The rejected inputs are a number starting 12, 10 and 12 digits, a letter, and null.
        for (String bad : new String[]{"12812345678", "1381234567", "138123456789", "1381234567a", null}) {
            assertFalse(bad, isPhoneNumber(bad));
        }
        // 3725 s is 1 h 2 min 5 s; 90000 s shows 25 hours because hours do not wrap at 24; a
        // negative duration is clamped to zero.
        assertEquals("01:02:05", formatDuration(3725, TYPE_HHMMSS, null));
        assertEquals("25:00:00", formatDuration(90000, TYPE_HHMMSS, null));
        assertEquals("00:00:00", formatDuration(-5, TYPE_HHMMSS, null));
    }

    @Test
    public void cacheSizeAndClear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File sub = new File(app.getCacheDir(), "img");
        assertTrue(sub.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(sub, "b"))) {
            // 1536 bytes is 1.5 × 1024, which is reported as "1.50K".
            out.write(new byte[1536]);
        }
        assertEquals("1.50K", CacheUtils.getCacheSize(app));
        assertTrue(CacheUtils.clearCache(app));
        assertEquals("0KB", CacheUtils.getCacheSize(app));
        // Clearing the cache empties the cache directory but leaves the directory itself in place.
        assertTrue(app.getCacheDir().isDirectory());
    }

    @Test
    public void h5PageLoadsItsUrlAndHandsOtherSchemesOn() {
        Application app = RuntimeEnvironment.getApplication();
        H5Activity.start(app, "http://help.example/a.html");
        Intent i = shadowOf(app).getNextStartedActivity();
        // Started from an Application context, H5Activity.start has to add NEW_TASK.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, i).setup().get();
        WebView web = h5.findViewById(R.id.webview);
        assertEquals("http://help.example/a.html", shadowOf(web).getLastLoadedUrl());
        // http and https links stay in the WebView (false); a tel: link is handed to another
        // activity with the same URI.
        assertFalse(h5.shouldOverrideUrlLoading(web, "https://help.example/b"));
        assertTrue(h5.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals("tel:10086", shadowOf(h5).getNextStartedActivity().getDataString());
    }

    @Test
    public void popAlertReportsConfirmOrCancel() {
        Plain p = plain(Plain.class, null);
        List<Boolean> res = new ArrayList<>();
        // The ids are ok, cancel and 0; 0 stands for the single-button alert, which is dismissed
        // without a click.
        for (int id : new int[]{R.id.btn_ok, R.id.btn_cancel, 0}) {
            PopAlert alert = id == 0 ? PopAlert.show("x", "t", res::add)
                    : PopAlert.show(BundleBuilder.build("cancel", "修改", "ok", "确认"), res::add);
            alert.show(p.getSupportFragmentManager(), "a");
            ShadowLooper.idleMainLooper();
            View d = alert.getDialog().getWindow().getDecorView();
            // The single-button alert shows "我知道了" on the confirm button and hides cancel.
            assertEquals(id == 0 ? "我知道了" : "确认", text(d, R.id.btn_ok));
            assertEquals(id == 0 ? GONE : VISIBLE, d.findViewById(R.id.btn_cancel).getVisibility());
            if (id == 0) alert.dismiss();
            else d.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Confirm reports true; cancel and a plain dismiss both report false.
        assertEquals(asList(true, false, false), res);
        ActivityController<Plain> c = Robolectric.buildActivity(Plain.class).setup();
        PopAlert.show("x", "t", res::add).show(c.get().getSupportFragmentManager(), "a");
        ShadowLooper.idleMainLooper();
        c.recreate();
        ShadowLooper.idleMainLooper();
        // After recreate, the fragment manager restores the alert, and no extra result is
        // reported.
        assertNotNull(c.get().getSupportFragmentManager().findFragmentByTag("a"));
        assertEquals(3, res.size());
    }

    @Test
    public void popsCloseAndShowAgainCleanly() {
        Plain p = plain(Plain.class, null);
        LoadingDialog d = new LoadingDialog(p, R.style.Theme_Dialog_Progress);
        d.showDelayed(100);
        // showDelayed posts a delayed task, so delayed tasks must run before the dialog shows.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(d.isShowing());
        d.dismiss();
        assertFalse(d.isShowing());
        ListDialogFragment f = ListDialogFragment.newInstance("t", "a", "b");
        // The same fragment instance is shown twice, so a dismissed ListDialogFragment must be
        // reusable, and its list must show both items each time.
        for (int i = 0; i < 2; i++) {
            f.show(p.getSupportFragmentManager(), "l");
            ShadowLooper.idleMainLooper();
            assertEquals(2, ((ListView) f.getDialog().findViewById(R.id.dialog_list)).getAdapter().getCount());
            f.dismiss();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void h5FragmentBlocksMixedContentAndPicksVideosAsVideos() throws Exception {
        Plain p = plain(Plain.class, null);
        H5Fragment f = new H5Fragment();
        // commitNow creates the fragment's views synchronously, so webView exists at the next
        // line.
        p.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, f.webView.getSettings().getMixedContentMode());
        Object chrome = shadowOf(f.webView).getWebChromeClient();
        // chooseFile is found on the chrome client's runtime class and called with a null callback
        // and a video MIME type.
        Method choose = chrome.getClass().getMethod("chooseFile", ValueCallback.class, String.class);
        choose.setAccessible(true);
        choose.invoke(chrome, null, "video/*");
        // Choosing the second item of the chooser dialog must start a pick from the video store.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, shadowOf(p).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void adaptersFindChildViewsAndPlaceEmptyViewAfterHeader() {
        Plain p = plain(Plain.class, null);
        FrameLayout row = new FrameLayout(p);
        TextView t = new TextView(p);
        t.setId(R.id.tv_foot);
        row.addView(t);
        // findView on a list view holder returns the child with that id from the row it wraps.
        assertSame(t, new BaseListAdapter.BaseViewHolder<String>(row) {
            public void bindData(int pos, String s) { }
        }.findView(R.id.tv_foot));
        BaseRecyAdapter<String> a = new BaseRecyAdapter<String>(p, new ArrayList<>()) {
            public ViewHolder onCreateItemViewHolder(ViewGroup g, LayoutInflater i, int type) { return null; }
        };
        View empty = new View(p);
        a.setHeaderView(new View(p));
        a.setEmptyView(empty);
        // With a header at position 0, position 1 has the empty view's type; that holder must wrap
        // the given empty view and not come from onCreateItemViewHolder, which returns null here.
        assertSame(empty, a.onCreateViewHolder(row, a.getItemViewType(1)).itemView);
    }

    @Test
    public void valuesStoredAfterClearSurviveRestartAndEqualBeansHashAlike() {
        // Clearing first ensures "k" comes only from this put, and it must still be there after
        // the preferences are reopened.
        SpManager.getInstance().clear();
        SpManager.put("k", "v");
        TestSupport.freshStart();
        assertEquals("v", SpManager.get("k", ""));
        SearchBean a = new SearchBean(), b = new SearchBean();
        a.setId("7");
        b.setId("7");
        // Two SearchBeans with the same id are equal and hash alike, so the set keeps one of them.
        assertEquals(1, new HashSet<>(asList(a, b)).size());
    }
}
