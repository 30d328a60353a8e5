/*
 * Tests the order, wallet, coupon, member-card and monthly-card flows by tapping through screens
 * opened from MainActivity's My tab against a PlatformServer. Each test gets a fresh server from
 * setUp, logs in with its own phone number, and then reads screens, dialogs, toasts and server
 * state. started() turns the app's queued start intents into built activities, and choosePay and
 * payResult step through PopSelectPay up to the next PopTips. paidOrder creates orders over
 * HttpRequests and marks them paid on the server directly. login must run before openFromMy,
 * because it sets main.
 */
package com.dalvatra.electricity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.pop.PopSelectPay;
import com.dalvatra.electricity.pop.PopTips;
import com.dalvatra.electricity.ui.MainActivity;
import com.dalvatra.electricity.ui.my.MemberActivity;
import com.dalvatra.electricity.ui.my.MemberOpenActivity;
import com.dalvatra.electricity.ui.my.MonthlyCardActivity;
import com.dalvatra.electricity.ui.my.MonthlyCardOpenActivity;
import com.dalvatra.electricity.ui.my.MyCouponActivity;
import com.dalvatra.electricity.ui.my.MyCouponExpiredActivity;
import com.dalvatra.electricity.ui.my.MyOrderActivity;
import com.dalvatra.electricity.ui.my.MyOrderDetailActivity;
import com.dalvatra.electricity.ui.my.MyOrderFragment;
import com.dalvatra.electricity.ui.my.MyWalletActivity;
import com.dalvatra.electricity.view.MemberSeekbar;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.manage.UserManager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qinsong.lib.pay.PAY_TYPE;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.PlatformServer;

import static com.dalvatra.electricity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders, wallet top-up, coupons, member card and monthly card, each started from the "My" tab. */
@RunWith(AppTestRunner.class)
public class PaymentJobsTest {
    /**
     * Returned by freshStart in setUp. Tests use it to mark orders paid, read the latest payment
     * number and shift its clock.
     */
    private PlatformServer server;
    /**
     * Set by login; openFromMy clicks on it, and the member-centre test checks its home tab.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // A new server for each test, so orders, balances and coupons from one test never reach
        // another.
        server = TestSupport.freshStart();
        // The flag is static and outlives a test, so it is reset here; tests that want the server
        // to confirm payment set it just before paying.
        PaidPayManager.providerConfirms = false;
    }

    private void login(String phone) throws Exception {
        TestSupport.login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tab3 is the My tab, the screen every openFromMy click targets.
        click(main, R.id.tab3);
    }

    private static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static void tap(View v) {
        // After each click the main looper is drained, so work the handler posted has run before
        // the test looks at the screen.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException when the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The last activity started by the app, checked against the expected screen and then created. */
    private static <T extends Activity> T started(Class<T> screen) {
        // Drains every queued start intent and keeps the last one that names a component; intents
        // without a component are skipped.
        Intent last = null;
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) last = i;
        }
        assertEquals(screen.getName(), last.getComponent().getClassName());
        return Robolectric.buildActivity(screen, last).setup().get();
    }

    private <T extends Activity> T openFromMy(int id, Class<T> screen) throws InterruptedException {
        Thread.sleep(510); // the My tab ignores a click within 500 ms of the last one
        click(main, id);
        return started(screen);
    }

    /** Logs in, opens the wallet from the My tab and waits for the first preset amount to be filled in. */
    private MyWalletActivity openWallet(String phone) throws Exception {
        login(phone);
        MyWalletActivity wallet = openFromMy(R.id.llMyWallet, MyWalletActivity.class);
        // The first preset amount, "50", appears once the wallet's data has loaded, which marks
        // the screen as ready.
        waitFor(() -> amountField(wallet).getText().toString().equals("50"));
        return wallet;
    }

    /** The wallet's typed amount (the price grid items reuse the id tvPrice). */
    private static EditText amountField(Activity a) {
        // Searches the whole window because list items share the id tvPrice; only an EditText with
        // that id matches.
        return editText(a.getWindow().getDecorView());
    }

    private static EditText editText(View v) {
        // Depth-first; the first matching EditText is returned, or null when the tree has none.
        if (v instanceof EditText && v.getId() == R.id.tvPrice) return (EditText) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private static <F extends Fragment> F dialog(FragmentActivity a, Class<F> type) {
        // Drained first, so pending fragment transactions commit; when several fragments match,
        // the last one in the list is returned, and null when none does.
        ShadowLooper.idleMainLooper();
        F found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found = type.cast(f);
        return found;
    }

    /** Picks a channel in PopSelectPay (0 keeps the default WeChat) and confirms it. */
    private static void choosePay(FragmentActivity a, int channel, String price) {
        PopSelectPay pay = dialog(a, PopSelectPay.class);
        // The dialog's price must equal the amount being paid, e.g. "200" after choosing the third
        // preset.
        assertEquals(price, ((TextView) pay.getDialog().findViewById(R.id.tvPrice)).getText().toString());
        // The channel is the id of a row such as R.id.llZFB or R.id.llUn; it is tapped before OK.
        if (channel != 0) tap(pay.getDialog().findViewById(channel));
        tap(pay.getDialog().findViewById(R.id.tvOK));
    }

    /** Waits for a new result dialog of a payment and returns its title. */
    private static String payResult(FragmentActivity a, PopTips old) throws Exception {
        // the app asks the server again every 2 s when the payment is not confirmed yet
        waitFor(() -> {
            // Each poll advances the looper by 500 ms, so one 2 s retry fires every four polls.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            PopTips now = dialog(a, PopTips.class);
            // Compared by identity with the dialog that existed before paying, so an older result
            // dialog is not mistaken for the new one.
            return now != null && now != old;
        });
        return ((TextView) dialog(a, PopTips.class).getDialog().findViewById(R.id.tvTitle)).getText().toString();
    }

    private static boolean confirmingDialogShown(Activity a) {
        // Scans every dialog recorded as shown, so the confirming dialog counts even after it has
        // been dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tv_prog);
            if (t != null && a.getString(R.string.pay_confirm).contentEquals(t.getText())) return true;
        }
        return false;
    }

    private static void assertShowsEmpty(View status) throws Exception {
        TextView text = status.findViewById(R.id.tv_status);
        waitFor(() -> "这里什么都没有！".equals(text.getText().toString()));
        // The text must also be on screen, meaning it and all its ancestors are visible.
        assertTrue(text.isShown());
    }

    /** Arranges a paid order for the logged-in user the way the pay provider's notice would. */
    private void paidOrder(String code, String key, Object value) throws Exception {
        // A one-element array, so the anonymous callback can hand the order number back to this
        // method.
        final String[] no = new String[1];
        HttpRequests.mobileRequest(code).addParam(key, value).addParam("accountCategory", 2)
                .execute(new KCallback<JSONObject>(false) {
                    @Override
                    public void onComplete(JSONObject data) {
                        no[0] = data.getString("orderNo");
                    }
                });
        // Waits for the callback before marking, since markPaid needs the number the server gave
        // the order.
        waitFor(() -> no[0] != null);
        // True only when the server found the order and marked it paid.
        assertTrue(server.markPaid(no[0]));
    }

    @Test
    public void ordersListPagesAndOpenDetails() throws Exception {
        login("13980080001");
        // Eleven top-ups priced 1 to 11 through 0601, then one card purchase through 0606, all
        // paid.
        for (int i = 1; i <= 11; i++) paidOrder("0601", "price", i);
        paidOrder("0606", "cardId", "M001");
        MyOrderActivity orders = openFromMy(R.id.llMyOrder, MyOrderActivity.class);
        MyOrderFragment consume = null, recharge = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MyOrderFragment)) continue;
            // An order-type argument of 1 marks the consume list; any other value is taken as the
            // recharge list.
            if (f.getArguments().getInt(MyOrderDetailActivity.KEY_ORDER_TYPE) == 1) consume = (MyOrderFragment) f;
            else recharge = (MyOrderFragment) f;
        }
        RecyclerView consumeList = consume.getView().findViewById(R.id.common_recyclerView);
        RecyclerView rechargeList = recharge.getView().findViewById(R.id.common_recyclerView);
        MagicIndicator indicator = orders.findViewById(R.id.order_magic_indicator);
        ((View) indicator.getNavigator().getPagerTitleView(1)).performClick();
        // 11 = a first page of 10 orders plus the footer; 2 = the single card order plus the
        // footer.
        waitFor(() -> rechargeList.getAdapter().getItemCount() == 11 && consumeList.getAdapter().getItemCount() == 2);

        // the recharge list shows its first page; scrolling to the end loads the 11th order and no more
        rechargeList.smoothScrollToPosition(10);
        // 12 = all 11 orders plus the footer, once the next page has loaded.
        TestSupport.waitRunning(() -> rechargeList.getAdapter().getItemCount() == 12);
        assertEquals("没有更多数据啦", ((TextView) ((BaseRecyAdapter<?>) rechargeList.getAdapter()).getFooterView()
                .findViewById(R.id.tv_foot)).getText().toString());
        // Gives the scroll time to finish and the holders time to bind before position 0 is looked
        // up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rechargeList.scrollToPosition(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView.ViewHolder first = rechargeList.findViewHolderForAdapterPosition(0);
        // The newest top-up, priced 11, comes first, shown with two decimals.
        assertEquals("11.00元", ((TextView) first.itemView.findViewById(R.id.item_order_index_money)).getText().toString());
        first.itemView.performClick();
        MyOrderDetailActivity detail = started(MyOrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.order_detail_recharge_amount).equals("11.00"));
        assertTrue(text(detail, R.id.tv_order_detail_content1).contains("微信支付"));
        assertTrue(text(detail, R.id.tv_order_detail_content2).contains("钱包账户"));

        // the consume list holds the card purchase; its detail comes from 0402
        ((View) indicator.getNavigator().getPagerTitleView(0)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The consume list's only order, the card bought through 0606.
        RecyclerView.ViewHolder card = consumeList.findViewHolderForAdapterPosition(0);
        assertEquals("开通充电会员卡", ((TextView) card.itemView.findViewById(R.id.item_order_index_site)).getText().toString());
        card.itemView.performClick();
        MyOrderDetailActivity cardDetail = started(MyOrderDetailActivity.class);
        // The card's price, 99, shown with two decimals.
        waitFor(() -> text(cardDetail, R.id.order_detail_recharge_amount).equals("99.00"));
    }

    @Test
    public void noOrdersShowEmptyAndUnknownOrderShowsTheServerMessage() throws Exception {
        login("13980080002");
        MyOrderActivity orders = openFromMy(R.id.llMyOrder, MyOrderActivity.class);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Both fragments, consume and recharge, must show the empty state for a user with no
            // orders.
            if (f instanceof MyOrderFragment) assertShowsEmpty(f.getView().findViewById(R.id.common_status_view));
        }

        // An order number the server does not know; the detail screen shows the server's message
        // as a toast.
        Robolectric.buildActivity(MyOrderDetailActivity.class,
                new Intent().putExtra(MyOrderDetailActivity.KEY_ORDER_NUM, "R000").putExtra(MyOrderDetailActivity.KEY_ORDER_TYPE, 2))
                .setup();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void walletTopUpUnpaidKeepsBalance() throws Exception {
        MyWalletActivity wallet = openWallet("13980080003");
        EditText amount = amountField(wallet);
        // A new user's balance is "0".
        waitFor(() -> text(wallet, R.id.tvMoney).equals("0"));
        // Gives the grid time to bind, so the holder at position 2 exists before it is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Position 2 of the preset grid fills in 200.
        tap(((RecyclerView) wallet.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView);
        assertEquals("200", amount.getText().toString());

        // WeChat (the default channel): the pay stand-in answers unpaid
        PopTips before = dialog(wallet, PopTips.class);
        click(wallet, R.id.tvCharge);
        choosePay(wallet, 0, "200");
        assertEquals(wallet.getString(R.string.pay_fail), payResult(wallet, before));
        // The balance stays "0" after the failed payment.
        waitFor(() -> text(wallet, R.id.tvMoney).equals("0"));
    }

    @Test
    @Config(shadows = PaidPayManager.class)
    public void walletTopUpPaidCredits() throws Exception {
        MyWalletActivity wallet = openWallet("13980080009");
        EditText amount = amountField(wallet);

        // a typed amount through Alipay, paid: confirmed by 0605, the balance is credited
        amount.setText("88.5");
        PopTips before = dialog(wallet, PopTips.class);
        // Set before the tap, because the shadow marks the server's latest payment paid inside
        // pay().
        PaidPayManager.providerConfirms = true;
        click(wallet, R.id.tvCharge);
        choosePay(wallet, R.id.llZFB, "88.5");
        assertEquals(wallet.getString(R.string.pay_ok), payResult(wallet, before));
        // The confirming progress dialog was shown while the app waited for the server's
        // confirmation.
        assertTrue(confirmingDialogShown(wallet));
        waitFor(() -> text(wallet, R.id.tvMoney).equals("88.5"));
    }

    @Test
    @Config(shadows = PaidPayManager.class)
    public void walletRefusesZeroAmountAndUnconfirmedPayment() throws Exception {
        MyWalletActivity wallet = openWallet("13980080004");
        EditText amount = amountField(wallet);

        // no amount: the server refuses to create the payment
        amount.setText("");
        // If no payment is created, the server's latest payment number stays the same.
        String previous = server.lastPaymentOrderNo();
        click(wallet, R.id.tvCharge);
        // The dialog shows an empty price because the field is empty.
        choosePay(wallet, 0, "");
        waitFor(() -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(previous, server.lastPaymentOrderNo());

        // the channel says paid but the server never confirms it: five retries, then failure
        amount.setText("20");
        // providerConfirms is still false from setUp, so the shadow reports success while the
        // server keeps the order unpaid.
        PopTips before = dialog(wallet, PopTips.class);
        click(wallet, R.id.tvCharge);
        choosePay(wallet, 0, "20");
        assertEquals(wallet.getString(R.string.pay_fail), payResult(wallet, before));
        // The failure dialog comes with a toast about the confirmation that never arrived.
        assertEquals(wallet.getString(R.string.pay_async_fail), ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(wallet, R.id.tvMoney).equals("0"));
    }

    @Test
    public void couponsUsableAndExpired() throws Exception {
        login("13980080005");
        MyCouponActivity coupons = openFromMy(R.id.llMyCoupon, MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // header + two new-user coupons + footer
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Position 0 is the header, so the first coupon is at position 1.
        assertEquals("新用户充电券", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle)).getText().toString());

        // The title bar's right-hand action opens the expired coupons.
        coupons.findViewById(R.id.titlebar).findViewById(R.id.ll_right).performClick();
        MyCouponExpiredActivity empty = started(MyCouponExpiredActivity.class);
        assertShowsEmpty(empty.findViewById(R.id.statusView));

        // eight days on, the 7-day coupon has expired
        server.advanceClock(TimeUnit.DAYS.toMillis(8));
        // The clock is moved back in finally, so the server time is restored even when an
        // assertion fails.
        try {
            MyCouponExpiredActivity expired = Robolectric.buildActivity(MyCouponExpiredActivity.class).setup().get();
            RecyclerView gone = expired.findViewById(R.id.recyclerView);
            // Two items here, with the expired coupon at position 0.
            waitFor(() -> gone.getAdapter().getItemCount() == 2);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("满50减10充电券", ((TextView) gone.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
        } finally {
            server.advanceClock(-TimeUnit.DAYS.toMillis(8));
        }
    }

    @Test
    public void memberCentreShowsLevelProgressAndButtons() throws Exception {
        login("13980080006");
        // A member card plus a 600 top-up, which passes the bar's 500 point.
        paidOrder("0606", "cardId", "M001");
        paidOrder("0601", "price", 600);
        MemberActivity member = openFromMy(R.id.llMyMember, MemberActivity.class);
        waitFor(() -> text(member, R.id.tvMenberType).equals("黄金会员"));
        assertTrue(text(member, R.id.tvDate).startsWith("有效日期至 "));
        assertEquals("139****0006", text(member, R.id.tvName));
        View recharge = member.findViewById(R.id.memberSeekbar1);
        assertEquals("500", ((TextView) recharge.findViewById(R.id.tvPoint2)).getText().toString());
        // Lets delayed updates run before the bar's progress text is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("600", ((TextView) recharge.findViewById(R.id.tvProgress)).getText().toString());
        // a bar has four points: other counts leave it as it is
        ((MemberSeekbar) recharge).setPointsAndValue(new int[]{0, 100, 500, 1000, 2000}, 300);
        assertEquals("500", ((TextView) recharge.findViewById(R.id.tvPoint2)).getText().toString());
        // The member centre's list shows three entries.
        assertEquals(3, ((RecyclerView) member.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // top up: the wallet opens for a result
        click(member, R.id.tvTask2);
        // The wallet is started for a result, so it is read from the activity's own result queue.
        Intent wallet = Shadows.shadowOf(member).getNextStartedActivityForResult().intent;
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet is told where it was opened from through the extra inType = 1.
        assertEquals(1, wallet.getIntExtra("inType", 0));
        // "go to the home page": the main screen shows its home tab
        click(member, R.id.tvTask1);
        assertTrue(member.isFinishing());
        // main is the MainActivity built by login in this test.
        assertTrue(main.findViewById(R.id.tab0).isSelected());
    }

    @Test
    public void memberCardUnpaidStaysOpen() throws Exception {
        login("13980080007");
        MemberOpenActivity open = openFromMy(R.id.rlBanner, MemberOpenActivity.class);
        // The tip text shows that the card data has loaded before Open is tapped.
        waitFor(() -> text(open, R.id.tvTips).equals("会员有效期1年，充值或消费越多等级越高"));

        PopTips before = dialog(open, PopTips.class);
        click(open, R.id.tvOpen);
        choosePay(open, 0, "99.0");
        assertEquals(open.getString(R.string.pay_fail), payResult(open, before));
        // Dismissing a failed result must leave the screen open.
        tap(dialog(open, PopTips.class).getDialog().findViewById(R.id.tvOK));
        ShadowLooper.idleMainLooper();
        assertFalse(open.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayManager.class)
    public void buyingAMemberCard() throws Exception {
        login("13980080010");
        MemberOpenActivity open = openFromMy(R.id.rlBanner, MemberOpenActivity.class);
        waitFor(() -> text(open, R.id.tvTips).equals("会员有效期1年，充值或消费越多等级越高"));

        // WeChat, paid: confirmed by 0603
        PopTips before = dialog(open, PopTips.class);
        PaidPayManager.providerConfirms = true;
        click(open, R.id.tvOpen);
        choosePay(open, 0, "99.0");
        assertEquals(open.getString(R.string.pay_ok), payResult(open, before));
        assertTrue(confirmingDialogShown(open));
        tap(dialog(open, PopTips.class).getDialog().findViewById(R.id.tvOK));
        ShadowLooper.idleMainLooper();
        // After a confirmed purchase, dismissing the result closes the screen.
        assertTrue(open.isFinishing());

        MemberActivity member = openFromMy(R.id.llMyMember, MemberActivity.class);
        // The newly bought member card shows its starting level.
        waitFor(() -> text(member, R.id.tvMenberType).equals("白银会员"));
    }

    @Test
    @Config(shadows = PaidPayManager.class)
    public void buyingAndViewingAMonthlyCardWithUnionPay() throws Exception {
        // Only the session is set here, so paidOrder's request runs as this user before any screen
        // exists.
        TestSupport.login("13980080008");
        paidOrder("0606", "cardId", "M001");
        // Logging in again builds a new MainActivity after the card purchase exists.
        login("13980080008");
        // after the member card the banner offers the monthly card
        waitFor(() -> UserManager.getCurrentUser().getUser().getCardType() == 3);
        MonthlyCardOpenActivity open = openFromMy(R.id.rlBanner, MonthlyCardOpenActivity.class);
        waitFor(() -> text(open, R.id.tvTips).startsWith("开通仅需199元"));
        // the card to buy comes with the benefits from 0802
        waitFor(() -> ((RecyclerView) open.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);

        // UnionPay, paid: confirmed by /order/unionPay/queryTrans
        PopTips before = dialog(open, PopTips.class);
        PaidPayManager.providerConfirms = true;
        click(open, R.id.tvOpen);
        choosePay(open, R.id.llUn, "199.0");
        assertEquals(open.getString(R.string.pay_ok), payResult(open, before));
        // The shadow records the channel passed to pay(); UPPAY confirms the llUn row was used.
        assertEquals(PAY_TYPE.UPPAY, PaidPayManager.lastType);
        assertTrue(confirmingDialogShown(open));
        tap(dialog(open, PopTips.class).getDialog().findViewById(R.id.tvOK));
        ShadowLooper.idleMainLooper();
        assertTrue(open.isFinishing());

        // Logs in again and waits for the card status to change before the My tab opens the
        // monthly-card screen.
        login("13980080008");
        waitFor(() -> UserManager.getCurrentUser().getUser().getCardStatus() == 2);
        MonthlyCardActivity card = openFromMy(R.id.llMyMember, MonthlyCardActivity.class);
        // The date must match yyyy-MM-dd after the fixed prefix.
        waitFor(() -> text(card, R.id.tvDate).matches("有效期至\\d{4}-\\d{2}-\\d{2}"));
        // The phone number is shown with its middle four digits masked.
        assertEquals("139****0008", text(card, R.id.tvNum));
        assertTrue(((RecyclerView) card.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    }
}
