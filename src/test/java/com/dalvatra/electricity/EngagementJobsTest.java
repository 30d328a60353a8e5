/*
 * Robolectric tests that drive the app's real screens against the local PlatformServer returned by
 * TestSupport.freshStart, covering score and sign-in, messages, the find tab, the lottery popup,
 * deep links and push taps. Each test first builds server state through TestSupport.call and
 * server methods such as markPaid and advanceClock, then opens screens and checks what they show.
 * A test moves from screen to screen by clicking a view, taking the intent it started with opened,
 * and building that activity with open. Each test logs in its own number from phone(n). Answers
 * arrive asynchronously, so checks that depend on them wait with TestSupport.waitFor or
 * waitRunning.
 */
package com.dalvatra.electricity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvatra.electricity.http.model.ActModel;
import com.dalvatra.electricity.pop.PopAD;
import com.dalvatra.electricity.pop.PopTips;
import com.dalvatra.electricity.ui.KcyzH5Activity;
import com.dalvatra.electricity.ui.LoginActivity;
import com.dalvatra.electricity.ui.MainActivity;
import com.dalvatra.electricity.ui.SplashActivity;
import com.dalvatra.electricity.ui.find.FindActFragment;
import com.dalvatra.electricity.ui.find.FindDynamicFragment;
import com.dalvatra.electricity.ui.find.FindFragment;
import com.dalvatra.electricity.ui.find.adapter.ActAdapter;
import com.dalvatra.electricity.ui.my.MyNewsActivity;
import com.dalvatra.electricity.ui.my.MyNewsDetailActivity;
import com.dalvatra.electricity.ui.my.MyOrderDetailActivity;
import com.dalvatra.electricity.ui.my.MyScoreActivity;
import com.dalvatra.electricity.ui.my.ScoreCheckActivity;
import com.dalvatra.electricity.ui.my.invoice.InvoiceDetailActivity2;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.manage.UserManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dalvatra.electricity.TestSupport.call;

/** Score and sign-in, messages, the find tab, the lottery popup, links and push. */
@RunWith(AppTestRunner.class)
public class EngagementJobsTest {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000, used to move the server clock a
     * day at a time.
     */
    private static final long DAY = 86400000L;
    /**
     * Reassigned in setUp before each test; charge and the tests use it to confirm payments, move
     * the clock and read the last share type.
     */
    private PlatformServer server;

    @Before
    public void setUp() {
        // The server handle comes from freshStart, so the helpers always act on the server of the
        // current test.
        server = TestSupport.freshStart();
        // Grants storage and location permissions up front, so screens that check them find them
        // granted and no permission prompt is involved.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Finishes every activity in the app's own stack, so screens left over from an earlier
        // test do not answer clicks or take results.
        ActivityStack.finishAll();
    }

    // ----- helpers -----

    /** Tops up the wallet and charges about 9 kWh at a free gun. */
    private void charge() throws Exception {
        // The top-up call creates a payment order and markPaid confirms that last order; markPaid
        // must come after the call, or it would confirm an older order.
        call("0601", "price", 100, "accountCategory", 2);
        server.markPaid(server.lastPaymentOrderNo());
        // Tries piles 1 to 6 and guns 1 to 2, twelve codes in all: pile 1 gun 1 gives "1009011"
        // and pile 6 gun 2 gives "1009062".
        for (int pile = 1; pile <= 6; pile++) {
            for (int gun = 1; gun <= 2; gun++) {
                String code = "10090" + pile + gun;
                try {
                    // A refused start makes call throw AssertionError, which the catch below
                    // swallows so the next gun is tried.
                    call("0501", "qrCodeOrGunNum", code, "chargeParamType", 2, "chargeType", 2);
                    // 606,000 ms is 10 minutes 6 seconds of server time between start and stop,
                    // which gives the charge its energy.
                    server.advanceClock(606000);
                    call("0504", "qrId", code);
                    // Returns after the first gun that starts and stops, so one call makes exactly
                    // one charge.
                    return;
                } catch (AssertionError busy) {
                    // gun in use by another test's charge
                }
            }
        }
        // Reached only when all twelve guns refused to start.
        throw new AssertionError("no free gun");
    }

    /**
     * setup() runs the activity through create, start and resume; a null intent gives the activity
     * Robolectric's default intent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next started activity of the given class (others started meanwhile are skipped). */
    private static Intent opened(Class<?> type) {
        Intent i;
        // Each call takes one intent off the application's started-activity queue, so intents for
        // other classes are consumed and lost to later calls.
        while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents have no component and are skipped rather than matched.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " not opened");
    }

    /**
     * Returns the first attached support fragment of the type, or null, which lets wait conditions
     * poll until a fragment appears.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // not in the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        // Runs the work the click posted to the main looper, so its effects can be checked right
        // after.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the screen lay out (and finish a scroll). */
    private static void frames() {
        // Advances the main looper's clock by one second and runs any tasks that fall due in that
        // time, including layout and scroll animation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static View row(RecyclerView rv, int pos) {
        // A holder exists only for laid-out rows, so the list is scrolled there first; without
        // this, findViewHolderForAdapterPosition returns null for an off-screen row and itemView
        // throws.
        rv.scrollToPosition(pos);
        frames();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Scrolls to the list's end as the user does, which asks for the next page. */
    private static void scrollToEnd(RecyclerView rv) {
        // Aims at the adapter's last item, so the list reaches its end the way a user's scroll
        // would.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        frames();
    }

    private static int rows(RecyclerView rv) {
        // Counts the adapter's data list rather than getItemCount, so only loaded records are
        // counted.
        return ((BaseRecyAdapter<?>) rv.getAdapter()).getData().size();
    }

    private static String popTips(FragmentActivity a) throws Exception {
        // The fragment can be attached before its dialog exists, so the wait checks both before
        // reading the dialog's text.
        TestSupport.waitFor(() -> fragment(a, PopTips.class) != null && fragment(a, PopTips.class).getDialog() != null);
        return ((TextView) fragment(a, PopTips.class).getDialog().findViewById(R.id.tvInfo)).getText().toString();
    }

    /** Waits a second of real time, so that answers nobody waits for have come. */
    private static void settle() throws Exception {
        // The deadline is wall-clock time, not looper time: waitFor keeps polling until one real
        // second has passed.
        long t = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > t);
    }

    /** Opens a row of the My tab and answers the screen it starts. */
    private static <T extends Activity> T fromMyTab(MainActivity main, int rowId, Class<T> type) {
        // The My tab is shown first, because the row clicked next lives in that tab.
        click(main.findViewById(R.id.tab3));
        click(main.findViewById(rowId));
        return open(type, opened(type));
    }

    private static String phone(int n) {
        // Pads n to four digits: phone(1) gives "13900090001" and phone(12) gives "13900090012",
        // so each test uses its own account.
        return String.format("1390009%04d", n);
    }

    // ----- 1. score and sign-in -----

    @Test
    public void scoreShowsBalanceAndPagesHistory() throws Exception {
        TestSupport.login(phone(1));
        // Eleven sign-ins, each on the following server day, so the history holds eleven records.
        for (int d = 0; d < 11; d++) {
            server.advanceClock(DAY);
            call("/mobile/todaySign");
        }
        // Moves the clock back by the same eleven days; -11 * DAY is computed as a long because
        // DAY is long, giving -950,400,000 ms.
        server.advanceClock(-11 * DAY);
        MyScoreActivity score = fromMyTab(open(MainActivity.class, null), R.id.llMyScore, MyScoreActivity.class);
        // The expected balance is read from the server instead of fixed, so the check holds
        // whatever each sign-in is worth.
        String expected = call("/mobile/loadScorePage").getJSONObject("scoreModel").getString("usableScore");
        TestSupport.waitFor(() -> text(score, R.id.tvScore).equals(expected));
        RecyclerView rv = score.findViewById(R.id.recyclerView);
        // The first page holds 10 of the 11 records; the scroll below must load the 11th.
        assertEquals(10, rows(rv));
        assertEquals("每日签到", text(row(rv, 0), R.id.tvTitle));
        assertTrue(text(row(rv, 0), R.id.tvMoney).startsWith("+"));
        scrollToEnd(rv);
        TestSupport.waitRunning(() -> rows(rv) == 11);
    }

    @Test
    public void dailySignInGivesRewardOnceADay() throws Exception {
        TestSupport.login(phone(2));
        // the calendar is drawn by the device's date: keep the server's day the same
        String time = call("/mobile/loadScoreSignPage").getJSONObject("signModel").getString("time");
        // Moves the server clock by the device's time minus the server's reported time: if the
        // server is two hours behind, it advances two hours, so both agree on which day is today.
        // The time string is parsed in the default time zone.
        server.advanceClock(System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());

        MyScoreActivity score = fromMyTab(open(MainActivity.class, null), R.id.llMyScore, MyScoreActivity.class);
        // A new account starts with a balance of 0.
        TestSupport.waitFor(() -> "0".equals(text(score, R.id.tvScore)));
        click(score.findViewById(R.id.tvCheckIn));
        Intent toCheck = opened(ScoreCheckActivity.class);
        ScoreCheckActivity check = open(ScoreCheckActivity.class, toCheck);
        // A second screen is built from the same intent before signing in, so it still shows the
        // unsigned state when it is tapped later.
        ScoreCheckActivity stale = open(ScoreCheckActivity.class, toCheck);
        // Waits until the first screen shows the unsigned button label and the second screen has
        // loaded its count.
        TestSupport.waitFor(() -> text(check, R.id.tvCheck).equals(check.getString(R.string.score_check6))
                && text(stale, R.id.tvCount).length() > 0);

        click(check.findViewById(R.id.tvCheck));
        TestSupport.waitFor(() -> text(check, R.id.tvCheck).equals(check.getString(R.string.score_check5)));
        assertEquals("已累计签到1天", text(check, R.id.tvCount));
        // The popup shows the reward text for a first sign-in: 5 points.
        assertEquals("恭喜获得 5 积分", popTips(check));

        // signed already: the screen refuses, and a screen opened before the sign-in gets the server's refusal
        click(check.findViewById(R.id.tvCheck));
        // No wait is needed here: the screen that already signed refuses at once with its own
        // toast.
        assertEquals(check.getString(R.string.score_check2), ShadowToast.getTextOfLatestToast());
        click(stale.findViewById(R.id.tvCheck));
        // The stale screen still sends the sign-in, so the server's refusal arrives later as a
        // toast, hence the wait.
        TestSupport.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));

        check.finish();
        // Finishing the sign-in screen must leave RESULT_OK, which is what the score screen reacts
        // to.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(check).getResultCode());
        // Robolectric does not pass results between activities, so the result is handed to the
        // score screen by hand; it then reloads and shows 5.
        Shadows.shadowOf(score).receiveResult(toCheck, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "5".equals(text(score, R.id.tvScore)));
    }

    // ----- 2. messages -----

    @Test
    public void messagesBadgeListAndReading() throws Exception {
        TestSupport.login(phone(3));
        // Ten paid top-ups of 10 to 19 each produce ten messages; with the one for registration
        // that makes 11 unread, which the badges must show.
        for (int i = 0; i < 10; i++) {
            call("0601", "price", 10 + i, "accountCategory", 2);
            server.markPaid(server.lastPaymentOrderNo());
        }
        // The controller is kept so the main screen can be taken through a stop and restart at the
        // end.
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        TextView badge = main.findViewById(R.id.tvMsgBadge);
        TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE && "11".equals(badge.getText().toString()));

        MyNewsActivity news = fromMyTab(main, R.id.llMyMsg, MyNewsActivity.class);
        TextView myBadge = main.findViewById(R.id.tvFragmentMsgBadge);
        TestSupport.waitFor(() -> "11".equals(myBadge.getText().toString()));
        RecyclerView rv = news.findViewById(R.id.common_recyclerView);
        // The first page shows 10 messages; after the scroll the 11th row is the registration
        // notice, the oldest one.
        TestSupport.waitFor(() -> rows(rv) == 10);
        scrollToEnd(rv);
        TestSupport.waitRunning(() -> rows(rv) == 11);
        assertEquals("系统通知·欢迎注册", text(row(rv, 10), R.id.item_my_news_title));

        View first = row(rv, 0);
        // The unread marker shows on the newest message, the 19.00 top-up, before it is opened.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_my_news_msg).getVisibility());
        click(first);
        Intent toDetail = opened(MyNewsDetailActivity.class);
        MyNewsDetailActivity detail = open(MyNewsDetailActivity.class, toDetail);
        TestSupport.waitFor(() -> "充值成功".equals(text(detail, R.id.my_news_detail_title)));
        assertEquals("您已成功充值 19.00 元。", text(detail, R.id.my_news_detail_msg));
        // After the detail has loaded, the same row's unread marker is INVISIBLE.
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.item_my_news_msg).getVisibility());

        // Going through pause, stop, restart, start and resume makes the main screen refresh, and
        // the badges drop from 11 to 10 for the one message read.
        mainCtl.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> "10".equals(badge.getText().toString()) && "10".equals(myBadge.getText().toString()));
    }

    @Test
    public void invoiceMessageOpensItsInvoice() throws Exception {
        TestSupport.login(phone(4));
        // The charge creates the order that the invoice is applied for.
        charge();
        call("/mobile/invoice/saveOrUpdateInvoiceTitle", "invoiceTitle", "张三", "titleType", 0, "mobile", "13900000000",
                "recipients", "张三", "email", "a@b.cn");
        // The first saved header's id and the first invoiceable order's id feed the apply call;
        // the order id is sent as a string.
        int header = call("/mobile/invoice/getInvoiceTitle").getJSONArray("orders").getJSONObject(0).getIntValue("id");
        int order = call("/mobile/invoice/list").getJSONArray("orders").getJSONObject(0).getIntValue("id");
        int invoice = call("/mobile/invoice/applyInvoice", "invoiceTitleId", header, "orderId", String.valueOf(order))
                .getJSONObject("data").getIntValue("id");

        MyNewsActivity news = open(MyNewsActivity.class, null);
        RecyclerView rv = news.findViewById(R.id.common_recyclerView);
        TestSupport.waitFor(() -> rows(rv) > 0);
        // The invoice notice is the newest message, so it is row 0.
        assertEquals("发票通知·发票申请已提交", text(row(rv, 0), R.id.item_my_news_title));
        click(row(rv, 0));
        Intent toInvoice = opened(InvoiceDetailActivity2.class);
        // The row opens the invoice detail with the new invoice's id and type 1 as extras.
        assertEquals(invoice, toInvoice.getIntExtra("id", 0));
        assertEquals(1, toInvoice.getIntExtra("type", 0));
    }

    @Test
    public void messageErrorsOfferARetry() throws Exception {
        // the session ends on the server while the user is away: the list tells so and offers a retry
        TestSupport.login(phone(9));
        // Ends the session on the server while the app still holds it, so the next list load is
        // refused.
        call("0102");
        MyNewsActivity news = open(MyNewsActivity.class, null);
        View status = news.findViewById(R.id.common_status_view);
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(text(status, R.id.tv_status)));
        // The refused load also logs the app out locally.
        assertFalse(UserManager.isLoggedIn());
        click(status.findViewById(R.id.btn_reload));
        // With nobody logged in, retrying shows the not-logged-in text instead of loading.
        TestSupport.waitFor(() -> "请先登录".equals(text(status, R.id.tv_status)));

        // opened without a message id
        TestSupport.login(phone(9));
        // A null intent carries no message id, so the detail screen toasts and leaves its title
        // empty.
        MyNewsDetailActivity detail = open(MyNewsDetailActivity.class, null);
        TestSupport.waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(detail, R.id.my_news_detail_title));
    }

    // ----- 3. the find tab -----

    private FindFragment findTab() throws Exception {
        // A new main screen is built for each call; tab2 is the find tab, and its fragment
        // attaches after the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab2));
        TestSupport.waitFor(() -> fragment(main, FindFragment.class) != null);
        return fragment(main, FindFragment.class);
    }

    @Test
    public void findActivitiesOpenLikeAndShare() throws Exception {
        // The session id is kept to compare with the one the web page receives.
        String session = TestSupport.login(phone(5)).getSession_id();
        FindFragment find = findTab();
        MainActivity main = (MainActivity) find.getActivity();
        FindActFragment acts = fragment(main, FindActFragment.class);
        RecyclerView rv = acts.getView().findViewById(R.id.common_recyclerView);
        // The activity list must show three items.
        TestSupport.waitFor(() -> rows(rv) == 3);
        assertEquals("春节错峰充电优惠", text(row(rv, 0), R.id.tvTitle));

        // tap: the activity's page opens in the app's web screen with the kcyz header
        click(row(rv, 0));
        KcyzH5Activity h5 = open(KcyzH5Activity.class, opened(KcyzH5Activity.class));
        WebView web = h5.findViewById(R.id.webview);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // Row 0 is the activity with id 3; its page URL is the server's /h5/activity path followed
        // by a kcyz query.
        assertTrue(url, url.startsWith(server.url() + "/h5/activity?id=3&kcyz="));
        // The kcyz query value is JSON carrying a protocol code and the user's session id.
        JSONObject kcyz = JSON.parseObject(Uri.parse(url).getQueryParameter("kcyz"));
        assertEquals("0000", kcyz.getString("protocol-code"));
        assertEquals(session, kcyz.getString("session-id"));
        assertTrue(web.getSettings().getUserAgentString().endsWith("; kcyz_android"));
        // the page's bridge shares a link (through the share stand-in); its exit link closes the web screen
        h5.sendMessage("kcyz://app/share?data=" + URLEncoder.encode(
                "{\"android\":{\"type\":\"share\",\"url\":\"http://a.example/p\",\"title\":\"好活动\"}}", "UTF-8"));
        ShadowLooper.idleMainLooper();
        // Picks the first target on the share board; the share is then checked through the line
        // logged under the UMengHelper tag.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(ShadowLog.getLogsForTag("UMengHelper").stream().anyMatch(l -> l.msg.equals("share http://a.example/p 好活动 to WEIXIN")));
        // The exit link is handled by the screen (true) and finishes it.
        assertTrue(h5.shouldOverrideUrlLoading(web, "kcyz://vendor.example/exit"));
        assertTrue(h5.isFinishing());

        // like: the count rises and the score popup tells the reward; a second like is refused by the screen
        View item = row(rv, 1);
        // The like count is read before the tap so the check can expect exactly one more.
        int likes = Integer.parseInt(text(item, R.id.tvLike));
        click(item.findViewById(R.id.flLike));
        TestSupport.waitFor(() -> text(item, R.id.tvLike).equals(String.valueOf(likes + 1)));
        // A like is worth 2 points, which the popup reports.
        assertEquals("恭喜获得 2 积分", popTips(main));
        click(item.findViewById(R.id.flLike));
        // The second like is refused by the screen itself, so its toast can be checked at once.
        assertEquals("您已点过赞了", ShadowToast.getTextOfLatestToast());

        // share: cancelling the share board sends nothing; moments is counted as share type 2
        int shares = Integer.parseInt(text(item, R.id.tvShare));
        click(item.findViewById(R.id.flShare));
        // Cancelling the board must toast and send nothing, so the share count below rises by one
        // only for the second share.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        click(item.findViewById(R.id.flShare));
        // The second target (index 1) is recorded by the server as share type 2.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.waitFor(() -> text(item, R.id.tvShare).equals(String.valueOf(shares + 1)));
        assertEquals(2, server.lastShareType());

        // a like or share answered after the row's holder shows another item counts for its own item
        View first = row(rv, 0);
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(first);
        ActAdapter adapter = (ActAdapter) rv.getAdapter();
        ActModel liked = adapter.getItem(0), other = adapter.getItem(2);
        int otherLikes = other.getPraisePoints(), otherShares = other.getShareNumber();
        // No looper idle here: the like is still pending when the holder is rebound to item 2, so
        // its answer lands after the rebind.
        first.findViewById(R.id.flLike).performClick();
        rv.getAdapter().bindViewHolder(holder, 2);
        // The answer must update item 0's model, not whatever item the holder shows now.
        TestSupport.waitFor(() -> liked.getIsPraise() == 1);
        // The holder shows item 0 again so that the share tap is for item 0, then is rebound to
        // item 2 before the share is answered.
        rv.getAdapter().bindViewHolder(holder, 0);
        int likedShares = liked.getShareNumber();
        click(first.findViewById(R.id.flShare));
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        rv.getAdapter().bindViewHolder(holder, 2);
        TestSupport.waitFor(() -> liked.getShareNumber() == likedShares + 1);
        // Item 2 keeps its counts and the holder still shows item 2's likes, so neither answer was
        // applied to the wrong item.
        assertEquals(otherLikes, other.getPraisePoints());
        assertEquals(otherShares, other.getShareNumber());
        assertEquals(String.valueOf(otherLikes), text(first, R.id.tvLike));
    }

    @Test
    public void findDynamicsAndReadOne() throws Exception {
        TestSupport.login(phone(6));
        FindFragment find = findTab();
        MagicIndicator indicator = find.getView().findViewById(R.id.magicIndicator);
        // The second title of the indicator (index 1) switches the find tab to its dynamics page.
        click((View) ((CommonNavigator) indicator.getNavigator()).getPagerTitleView(1));
        FindDynamicFragment dyn = fragment(find.getActivity(), FindDynamicFragment.class);
        RecyclerView rv = dyn.getView().findViewById(R.id.common_recyclerView);
        TestSupport.waitFor(() -> rows(rv) == 3);
        assertEquals("端午节期间客服时间调整", text(row(rv, 0), R.id.tvTitle));
        click(row(rv, 0));
        // A dynamic opens in the same detail screen that messages use.
        MyNewsDetailActivity detail = open(MyNewsDetailActivity.class, opened(MyNewsDetailActivity.class));
        TestSupport.waitFor(() -> "端午节期间客服时间调整".equals(text(detail, R.id.my_news_detail_title)));
        assertEquals("端午节期间客服热线服务时间为9:00-18:00。", text(detail, R.id.my_news_detail_msg));
    }

    // ----- 4. the lottery popup -----

    @Test
    public void lotteryPopupAfterAChargeOpensTheDraw() throws Exception {
        MainActivity none = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives any popup request a real second to be answered, so the null check below does not
        // pass only because the answer has not come yet.
        settle();
        assertNull("no draw, no popup", fragment(none, PopAD.class));

        TestSupport.login(phone(7));
        charge();
        // After a charge, a newly built main screen shows the lottery popup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> fragment(main, PopAD.class) != null && fragment(main, PopAD.class).getDialog() != null);
        PopAD ad = fragment(main, PopAD.class);
        ImageView cover = ad.getDialog().findViewById(R.id.ivCover);
        // The cover is clicked only after its image has loaded.
        TestSupport.waitFor(() -> cover.getDrawable() != null);
        click(cover);
        String url = opened(KcyzH5Activity.class).getStringExtra("url");
        assertTrue(url, url.startsWith(server.url() + "/h5/lottery?kcyz="));
        // the page, loaded with its kcyz query, draws for this user
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("抽奖结果"));
        // Clicking the cover also dismisses the popup.
        TestSupport.waitFor(() -> fragment(main, PopAD.class) == null);
    }

    // ----- 5. links and push -----

    /** A link to a message's screen with the message id as an int extra; it needs a login. */
    private static Intent deepLink(int newsId) throws Exception {
        // JSON of type jump naming the detail class, islogin 1 and the message id under the key
        // NewsID; for 900001 the id goes in as a number, and the JSON is URL-encoded into the data
        // parameter.
        String data = "{\"android\":{\"type\":\"jump\",\"data\":\"" + MyNewsDetailActivity.class.getName()
                + "\",\"islogin\":1,\"" + MyNewsDetailActivity.NewsID + "\":" + newsId + "}}";
        return new Intent(Intent.ACTION_VIEW, Uri.parse("kcyz://app/jump?data=" + URLEncoder.encode(data, "UTF-8")));
    }

    /** The deep link goes from the splash to the main screen, which hands it on after a second. */
    private static void throughSplash(Intent link) {
        // The privacy flag is set before the splash starts; the test expects the splash to forward
        // to the main screen with it set.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KET_PRIVACY", true).apply();
        open(SplashActivity.class, link);
        // Three seconds of looper time let the splash's delay run out.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent toMain = opened(MainActivity.class);
        // The link's data must reach the main screen unchanged.
        assertEquals(link.getData(), toMain.getData());
        open(MainActivity.class, toMain);
        // Two seconds cover the main screen's one-second delay before it hands the link on.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void deepLinkOpensItsScreenWithItsExtras() throws Exception {
        TestSupport.login(phone(8));
        throughSplash(deepLink(900001));
        Intent toDetail = opened(MyNewsDetailActivity.class);
        MyNewsDetailActivity detail = open(MyNewsDetailActivity.class, toDetail);
        TestSupport.waitFor(() -> "天府三街超充站正式上线".equals(text(detail, R.id.my_news_detail_title)));

        // a link that needs a login, opened while logged out, goes to the login screen
        UserManager.clearCurrentUser();
        throughSplash(deepLink(900001));
        opened(LoginActivity.class);
    }

    @Test
    public void pushAboutAnOrderOpensMainThenTheOrder() throws Exception {
        ((KcyzContext) RuntimeEnvironment.getApplication()).initUmeng();
        UMessage msg = new UMessage();
        msg.title = "充电已完成";
        msg.extra = new HashMap<>();
        msg.extra.put("noticeType", "1");
        msg.extra.put("orderNo", "C20240101000001");
        // noticeType 1 carries an order number; tapping the notification with no screen open
        // starts the main screen first.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).clickNotification(msg);
        ShadowLooper.idleMainLooper();

        MainActivity main = open(MainActivity.class, opened(MainActivity.class));
        // Two seconds let the main screen pass the order on after its delay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent toOrder = opened(MyOrderDetailActivity.class);
        assertEquals("C20240101000001", toOrder.getStringExtra("KEY_ORDER_NUM"));
        // The order screen gets the order number and order type 1 as extras.
        assertEquals(1, toOrder.getIntExtra("KEY_ORDER_TYPE", 0));

        // with the app in front the order opens at once; other notice types open nothing
        PushAgent.getInstance(main).clickNotification(msg);
        ShadowLooper.idleMainLooper();
        assertEquals("C20240101000001", opened(MyOrderDetailActivity.class).getStringExtra("KEY_ORDER_NUM"));
        // Changes the same message to notice type 2, which must open nothing.
        msg.extra.put("noticeType", "2");
        PushAgent.getInstance(main).clickNotification(msg);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }
}
