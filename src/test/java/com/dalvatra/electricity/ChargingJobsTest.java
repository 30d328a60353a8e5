/*
 * Robolectric tests walk the app's charging flows end to end against the PlatformServer that
 * AppTestRunner shares across the run. Each test logs in its own user, may fund an account through
 * call 0604 and server.markPaid, then opens screens, clicks views and feeds scanner results.
 * Robolectric does not start the activities that the app requests, so each test picks up the
 * requested intent with next(), opens the screen itself with open(), and hands any result back
 * with receiveResult. The server's clock is moved forward to pass the pile's start-up and charging
 * time, while the main looper is idled to pass the app's polling delays.
 */
package com.dalvatra.electricity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvatra.electricity.pop.PopSelectPay;
import com.dalvatra.electricity.pop.PopTips;
import com.dalvatra.electricity.ui.KcyzH5Activity;
import com.dalvatra.electricity.ui.MainActivity;
import com.dalvatra.electricity.ui.ScanQrcodeActivity;
import com.dalvatra.electricity.ui.battery.ChargeDetailActivity;
import com.dalvatra.electricity.ui.battery.FastChargeActivity;
import com.dalvatra.electricity.ui.battery.SOCActivity;
import com.dalvatra.electricity.ui.battery.ScanChargeActivity;
import com.dalvatra.electricity.ui.battery.pop.PopChargeEvaluate;
import com.dalvatra.electricity.ui.battery.pop.PopChargeStarting;
import com.dalvatra.electricity.ui.battery.pop.PopChargeStoping;
import com.dalvatra.electricity.ui.battery.pop.PopChargeType;
import com.dalvatra.electricity.ui.my.MyWalletActivity;
import com.dalvatra.electricity.ui.my.pop.PopBindTips;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.pop.PopAlert;
import com.obvinix.library.widget.ZRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.song.lib.qrcode.CaptureView;
import org.song.lib.qrcode.decode.CaptureActivityHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dalvatra.electricity.TestSupport.call;
import static org.junit.Assert.fail;

@RunWith(AppTestRunner.class)
public class ChargingJobsTest {
    /**
     * This is the one server from TestSupport that every test uses. The tests read and mark
     * payment orders on it and move its clock.
     */
    private PlatformServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Closes any activities still held from an earlier test, so that stack-based lookups in
        // the app start empty.
        ActivityStack.finishAll();
        // With the camera permission already granted, the scanner screens can go straight to their
        // capture preview without a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the phone is on silent, so the scanners do not load their beep
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    // ===== helpers =====

    private void topUp(int account, double price) throws Exception {
        // Creates a payment order for the given account category and price. The tests use category
        // 2 as the wallet, since wallet charges follow topUp(2, …), and category 1 as the fast
        // account. For example, topUp(1, 50) makes the fast page show a prepaid amount starting
        // with 50.
        call("0604", "price", price, "accountCategory", account);
        // markPaid is given the order that 0604 just created; the assertion requires that it
        // returns true.
        assertTrue(server.markPaid(server.lastPaymentOrderNo()));
    }

    /**
     * Idles the looper first so that pending fragment transactions are committed. It then returns
     * the first fragment of the type that is still added, or null. Fragments that were removed but
     * are still listed are skipped by the isAdded check.
     */
    private static <T extends Fragment> T pop(FragmentActivity a, Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    /**
     * Waits through TestSupport.waitFor until the dialog appears, then looks it up again, because
     * the lambda cannot hand its result out.
     */
    private static <T extends Fragment> T waitPop(FragmentActivity a, Class<T> type) throws Exception {
        TestSupport.waitFor(() -> pop(a, type) != null);
        return pop(a, type);
    }

    /**
     * Clicks a view inside the dialog, then idles the main looper so that the click's posted work
     * runs before the next step, including any dialog it shows.
     */
    private static void click(DialogFragment f, int id) {
        f.getDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Same as the dialog version, but looks up the view in the activity's own layout.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The camera stand-in hands a decoded code to the open scanner. */
    private static void scan(Activity a, String text) {
        // The scanner activities are also CaptureViews, which expose the decode handler.
        CaptureView view = (CaptureView) a;
        // The handler exists only once the preview surface has been created, and Robolectric does
        // not create that surface on its own. surfaceCreated is therefore called by hand, and only
        // when the handler is still null, so a second scan in the same activity reuses the
        // handler.
        if (view.getHandler() == null) {
            ((SurfaceHolder.Callback) a).surfaceCreated(((SurfaceView) a.findViewById(R.id.capture_preview)).getHolder());
        }
        // deliverResult must return true, or the scanner did not take the decoded text.
        assertTrue(((CaptureActivityHandler) view.getHandler()).deliverResult(text));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The app often starts the next screen only after a server answer arrives on another thread,
     * so this polls. The one-element array lets the lambda pass out the intent it read.
     */
    private static Intent next(Activity a, Class<?> expected) throws Exception {
        ShadowActivity s = Shadows.shadowOf(a);
        Intent[] i = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so later calls see only newer
        // starts.
        TestSupport.waitFor(() -> (i[0] = s.getNextStartedActivity()) != null);
        assertEquals(expected.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, and the returned activity is
        // ready for clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String toast() {
        // Idles first so that a toast posted by the last step is shown. If no new toast appeared,
        // the text comes from the latest earlier one.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the starting dialog's 3 s polls see the pile start (the stand-in needs 6 s). */
    private void passStartUp(FragmentActivity a) throws Exception {
        // Moves the server 7 s forward, past the pile's 6 s start-up. Each loop then runs 3 s of
        // looper time, one poll of the starting dialog, and sleeps 300 ms of real time so the
        // answer from the worker thread can come back. The loop fails once 10 s of wall time have
        // passed with the dialog still shown.
        server.advanceClock(7000);
        long end = System.currentTimeMillis() + 10000;
        while (pop(a, PopChargeStarting.class) != null) {
            assertTrue("the pile did not start", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Thread.sleep(300);
        }
    }

    // ===== job 1: scan from the centre button =====

    @Test
    public void centreButtonScanAsksSocAndStartsWalletCharge() throws Exception {
        TestSupport.login("13900071001");
        // Funds the wallet with 50 so that the wallet start is not refused for low balance.
        topUp(2, 50);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.llScan);
        // The centre button asks for the scanner. The scanner is opened from that exact intent so
        // that it gets the same extras.
        ScanQrcodeActivity scanner = open(ScanQrcodeActivity.class, next(main, ScanQrcodeActivity.class));

        scan(scanner, "1001011");
        // A known gun code brings up the charge-type dialog, where the wallet is chosen.
        click(waitPop(scanner, PopChargeType.class), R.id.tvWallet);
        PopAlert soc = waitPop(scanner, PopAlert.class);
        // The cancel button of this alert leads to the SOC input screen, which receives the
        // scanned gun code as gunCode.
        click(soc, R.id.btn_cancel);
        Intent socIntent = next(scanner, SOCActivity.class);
        assertEquals("1001011", socIntent.getStringExtra("gunCode"));

        SOCActivity socScreen = open(SOCActivity.class, socIntent);
        EditText value = socScreen.findViewById(R.id.ed_text);
        value.setText("50");
        click(socScreen, R.id.tvBtn);
        // An entry of 50 is below the allowed range. The screen shows the range toast and stays
        // open.
        assertEquals("SOC范围60-100", toast());
        assertFalse(socScreen.isFinishing());
        value.setText("250");
        // The field clamps input as it is typed, so 250 becomes 100 before any click.
        assertEquals("100", value.getText().toString());
        value.setText("80");
        click(socScreen, R.id.tvBtn);
        // An entry of 80 is within range, so the screen finishes with its result.
        assertTrue(socScreen.isFinishing());
        ShadowActivity socShadow = Shadows.shadowOf(socScreen);
        // Passes the SOC screen's result code and intent back to the scanner, as onActivityResult
        // would in a running app.
        Shadows.shadowOf(scanner).receiveResult(socIntent, socShadow.getResultCode(), socShadow.getResultIntent());

        waitPop(scanner, PopChargeStarting.class);
        passStartUp(scanner);
        Intent detail = next(scanner, ChargeDetailActivity.class);
        assertEquals("1001011", detail.getStringExtra("QR_ID_KEY"));
        // After the charge starts, the scanner opens the charge detail for the gun and closes.
        assertTrue(scanner.isFinishing());
        // the main screen's centre button follows the running order
        TextView label = main.findViewById(R.id.tvScan);
        // The label is waited for because the main screen learns of the running order from its own
        // server query.
        TestSupport.waitFor(() -> main.getString(R.string.py_cdz).equals(label.getText().toString()));
        assertTrue(main.isHaveOrder);
        // Calls 0504 for the gun this test started on, with the same qrId.
        call("0504", "qrId", "1001011");
    }

    @Test
    public void scannerRejectsUnknownCodesAndOpensLinks() throws Exception {
        TestSupport.login("13900071002");
        ScanQrcodeActivity scanner = open(ScanQrcodeActivity.class, new Intent());
        // A code that names no pile gives the qrcode_err toast and no charge-type dialog.
        scan(scanner, "no-such-pile");
        TestSupport.waitFor(() -> scanner.getString(R.string.qrcode_err).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(pop(scanner, PopChargeType.class));

        // Runs three seconds of looper time before the second scan.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        scan(scanner, "http://news.example/pile-guide");
        Intent h5 = next(scanner, KcyzH5Activity.class);
        // A link opens the H5 page with the scanned address plus a kcyz query parameter, and the
        // scanner closes.
        assertTrue(h5.getStringExtra("url").startsWith("http://news.example/pile-guide?kcyz="));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void galleryPictureStartsWithTheFastAccount() throws Exception {
        TestSupport.login("13900071003");
        // Funds the fast account, category 1, which the fast-charge page later shows as the
        // prepaid 50.
        topUp(1, 50);
        ScanQrcodeActivity scanner = open(ScanQrcodeActivity.class, new Intent());
        click(scanner, R.id.iv_img);
        Intent pick = Shadows.shadowOf(scanner).getNextStartedActivity();
        // The picture button starts the system picker with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Encodes the gun code as a 240×240 QR matrix. Each set cell becomes an opaque black pixel
        // and each other cell an opaque white one, saved as a PNG in the cache directory.
        BitMatrix m = new QRCodeWriter().encode("1001011", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bm = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) bm.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        File file = new File(scanner.getCacheDir(), "pile.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's URI as the picker result, then gives the decoder 200 ms of looper
        // time.
        Shadows.shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        click(waitPop(scanner, PopChargeType.class), R.id.tvFast);

        // the fast-charge page shows the prepaid amount and goes back to the start
        Intent fastIntent = next(scanner, FastChargeActivity.class);
        // inType 1 marks the fast-charge page as opened from a scan, not from the tab.
        assertEquals(1, fastIntent.getIntExtra("inType", 0));
        FastChargeActivity fast = open(FastChargeActivity.class, fastIntent);
        TextView prepaid = fast.findViewById(R.id.tvPrice);
        TestSupport.waitFor(() -> prepaid.getText().toString().startsWith("50"));
        click(fast, R.id.tvCharge);
        assertTrue(fast.isFinishing());
        // An empty result intent is enough here. Only the result code of the finished page is
        // passed back, then the alert is confirmed.
        Shadows.shadowOf(scanner).receiveResult(fastIntent, Shadows.shadowOf(fast).getResultCode(), new Intent());
        click(waitPop(scanner, PopAlert.class), R.id.btn_ok);
        waitPop(scanner, PopChargeStarting.class);
        passStartUp(scanner);
        assertEquals("1001011", next(scanner, ChargeDetailActivity.class).getStringExtra("QR_ID_KEY"));
        call("0504", "qrId", "1001011");
    }

    // ===== job 2: from the charge tab =====

    @Test
    public void chargeTabWalletStartsWithTypedGunNumber() throws Exception {
        TestSupport.login("13900071004");
        // Funds the wallet with 100, which the scan screen then shows as its balance.
        topUp(2, 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab1);
        click(main, R.id.flWallet);
        Intent i = next(main, ScanChargeActivity.class);
        // The tab's wallet entry opens the scan screen with chargeType 2.
        assertEquals(2, i.getIntExtra("chargeType", 0));
        ScanChargeActivity scanner = open(ScanChargeActivity.class, i);
        TextView money = scanner.findViewById(R.id.tvMoney);
        TestSupport.waitFor(() -> money.getText().toString().startsWith("100"));

        // Switches the screen to typing a gun number.
        click(scanner, R.id.tvGun);
        click(scanner, R.id.tvBtn);
        // Starting with an empty gun number gives the tpis_scan toast instead of a start.
        assertEquals(scanner.getString(R.string.tpis_scan), toast());
        ((EditText) scanner.findViewById(R.id.etCode)).setText("1001031");
        click(scanner, R.id.tvBtn);
        waitPop(scanner, PopChargeStarting.class);
        passStartUp(scanner);
        assertEquals("1001031", next(scanner, ChargeDetailActivity.class).getStringExtra("QR_ID_KEY"));
        call("0504", "qrId", "1001031");
    }

    @Test
    @Config(shadows = PaidPayManager.class)
    public void fastChargePrepaysThenScans() throws Exception {
        TestSupport.login("13900071005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab1);
        click(main, R.id.flFast);
        FastChargeActivity fast = open(FastChargeActivity.class, next(main, FastChargeActivity.class));
        android.support.v7.widget.RecyclerView prices = fast.findViewById(R.id.recyclerView);
        // Waits until the price list has at least six entries before buying.
        TestSupport.waitFor(() -> prices.getAdapter().getItemCount() >= 6);

        // Alipay, paid
        String before = server.lastPaymentOrderNo();
        // The default price, shown as 50.0, is offered in the payment dialog.
        click(fast, R.id.tvCharge);
        PopSelectPay pay = waitPop(fast, PopSelectPay.class);
        assertEquals("50.0", ((TextView) pay.getDialog().findViewById(R.id.tvPrice)).getText().toString());
        click(pay, R.id.llZFB);
        click(pay, R.id.tvOK);
        // The previous order number is remembered so that the wait ends only on the order this
        // purchase created.
        TestSupport.waitFor(() -> server.lastPaymentOrderNo() != null && !server.lastPaymentOrderNo().equals(before));
        server.markPaid(server.lastPaymentOrderNo());
        // the app asks again every 2 s until the payment shows paid
        TestSupport.waitFor(() -> {
            // Each check runs 2 s of looper time, one round of the app's payment polling.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return pop(fast, PopTips.class) != null;
        });
        PopTips tips = pop(fast, PopTips.class);
        assertEquals(fast.getString(R.string.pay_ok), ((TextView) tips.getDialog().findViewById(R.id.tvTitle)).getText());
        click(tips, R.id.tvOK);

        Intent i = next(fast, ScanChargeActivity.class);
        assertEquals(1, i.getIntExtra("chargeType", 0));
        ScanChargeActivity scanner = open(ScanChargeActivity.class, i);
        // After the payment succeeds, the scan screen opens with chargeType 1 and the fast page
        // finishes.
        assertTrue(fast.isFinishing());
        scan(scanner, "1004011");
        click(waitPop(scanner, PopAlert.class), R.id.btn_ok);
        waitPop(scanner, PopChargeStarting.class);
        passStartUp(scanner);
        assertEquals("1004011", next(scanner, ChargeDetailActivity.class).getStringExtra("QR_ID_KEY"));
        call("0504", "qrId", "1004011");
    }

    // ===== job 3: a start refused for low balance =====

    @Test
    public void lowBalanceOffersTopUpAndResumes() throws Exception {
        TestSupport.login("13900071006");
        // No top-up happens first, so the wallet start is refused with the low-balance message.
        ScanChargeActivity wallet = open(ScanChargeActivity.class, new Intent().putExtra("chargeType", 2));
        click(wallet, R.id.tvGun);
        ((EditText) wallet.findViewById(R.id.etCode)).setText("1002021");
        click(wallet, R.id.tvBtn);
        PopTips tips = waitPop(wallet, PopTips.class);
        assertEquals("账户余额不足，请先充值", ((TextView) tips.getDialog().findViewById(R.id.tvInfo)).getText());
        click(tips, R.id.tvOK);
        Intent walletPage = next(wallet, MyWalletActivity.class);
        // The tip's button opens the wallet page with inType 1.
        assertEquals(1, walletPage.getIntExtra("inType", 0));
        // the wallet page tops up and reports OK: the start goes on
        topUp(2, 50);
        // The top-up happens before RESULT_OK is returned, so the resumed start finds enough
        // balance and goes on to the starting dialog.
        Shadows.shadowOf(wallet).receiveResult(walletPage, Activity.RESULT_OK, new Intent());
        waitPop(wallet, PopChargeStarting.class);
        passStartUp(wallet);
        call("0504", "qrId", "1002021");

        ScanChargeActivity fast = open(ScanChargeActivity.class, new Intent().putExtra("chargeType", 1));
        click(fast, R.id.tvGun);
        ((EditText) fast.findViewById(R.id.etCode)).setText("1003011");
        click(fast, R.id.tvBtn);
        click(waitPop(fast, PopTips.class), R.id.tvOK);
        // The fast account without a prepayment is refused in the same way, but it leads to the
        // fast-charge page instead.
        assertEquals(1, next(fast, FastChargeActivity.class).getIntExtra("inType", 0));
    }

    @Test
    public void refusedOrStalledStartLeavesTheScannerOpen() throws Exception {
        TestSupport.login("13900071008");
        topUp(2, 50);
        ActivityController<ScanChargeActivity> ctl = Robolectric.buildActivity(ScanChargeActivity.class,
                new Intent().putExtra("chargeType", 2)).setup();
        ScanChargeActivity scanner = ctl.get();
        click(scanner, R.id.tvGun);
        EditText code = scanner.findViewById(R.id.etCode);
        code.setText("1001041");
        click(scanner, R.id.tvBtn);
        // The server refuses this gun, and its refusal text arrives as a toast.
        TestSupport.waitFor(() -> "该充电枪未上线，请更换其他充电枪".equals(ShadowToast.getTextOfLatestToast()));
        // the refusal frees the controller; the next start stalls until the 60 s limit
        code.setText("1003011");
        click(scanner, R.id.tvBtn);
        waitPop(scanner, PopChargeStarting.class);
        // the user leaves the app while it waits, and the limit passes in the background
        ctl.pause().saveInstanceState(new Bundle()).stop();
        // Runs 61 s of looper time while the activity is stopped, past the starting dialog's 60 s
        // limit.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        ctl.start().resume();
        TestSupport.waitFor(() -> pop(scanner, PopChargeStarting.class) == null);
        assertEquals("启动失败，请重新尝试！", ShadowToast.getTextOfLatestToast());
        // The timeout closes the dialog with the failure toast and leaves the scanner open for
        // another try.
        assertFalse(scanner.isFinishing());
        call("0504", "qrId", "1003011");
        // a poll answered after the timeout must not reach the next test
        ctl.pause().stop().destroy();
        // The sleep lets any late answer arrive, and the idle runs it after the screen is
        // destroyed.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void answersArrivingAfterTheirScreenClosedAreDropped() throws Exception {
        TestSupport.login("13900071010");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen's order query is run once and its screen is closed before the dialogs
        // are shown.
        main.get().initChargingOrder();
        main.destroy();
        // the gun is free, an answer that ends either dialog; each closes right after its first
        // poll goes out: the starting one as its time limit does, the stopping one with its screen
        ActivityController<ScanChargeActivity> ctl = Robolectric.buildActivity(ScanChargeActivity.class,
                new Intent().putExtra("chargeType", 2)).setup();
        FragmentManager fm = ctl.get().getSupportFragmentManager();
        BaseDialogFragment starting = BaseDialogFragment.createFragment(PopChargeStarting.class, BundleBuilder.of("QR_ID_KEY", "1009011"));
        starting.showFragment(ctl.get());
        fm.executePendingTransactions();
        // Dismissal is posted to the shared handler, so it runs on the next idle, after the dialog
        // has posted its first poll.
        BaseActivity.handler.post(() -> { starting.dismiss(); fm.executePendingTransactions(); });
        ShadowLooper.idleMainLooper();
        BaseDialogFragment.createFragment(PopChargeStoping.class, BundleBuilder.of("QR_ID_KEY", "1009011")).showFragment(ctl.get());
        fm.executePendingTransactions();
        // The stopping dialog loses its screen in the same way: the activity is destroyed from the
        // handler.
        BaseActivity.handler.post(ctl::destroy);
        ShadowLooper.idleMainLooper();
        // The late answers get 500 ms to arrive and are then run. The test has no assertion and
        // passes if this finishes without throwing.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chargeEndingByItselfShowsItsResultOnce() throws Exception {
        TestSupport.login("13900071009");
        // Only 5 is put in the wallet.
        topUp(2, 5);
        JSONObject start = call("0501", "qrCodeOrGunNum", "1002021", "chargeParamType", 2, "chargeType", 2);
        // Passes the 7 s start-up plus one hour of charging on the server, so this order ends
        // without a stop from the app.
        server.advanceClock(7000 + 3600000);
        ChargeDetailActivity detail = open(ChargeDetailActivity.class, new Intent()
                .putExtra("ORDER_ID_KEY", start.getString("orderNum")).putExtra("QR_ID_KEY", "1002021"));
        TextView paid = detail.findViewById(R.id.tv_battery_hua_amount);
        // The paid amount gains its 元 suffix once the result is shown.
        TestSupport.waitFor(() -> paid.getText().toString().endsWith("元"));
        int pages = 0;
        // Four rounds each run 30 s of looper time and wait 200 ms of real time for answers. Every
        // started intent that names a component is counted as a page.
        for (int n = 0; n < 4; n++) {
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            for (Intent x; (x = Shadows.shadowOf(detail).getNextStartedActivity()) != null; ) {
                if (x.getComponent() != null) pages++;
            }
        }
        // the lottery page opens once; the finished order is not asked for again
        assertEquals(1, pages);
    }

    // ===== job 4: live data, stop, result, lottery, rating, VIN =====

    @Test
    public void liveChargeStopsAndIsRated() throws Exception {
        TestSupport.login("13900071007");
        topUp(2, 200);
        // Starts the charge directly through call 0501, then lets two minutes of charging pass
        // after start-up.
        JSONObject start = call("0501", "qrCodeOrGunNum", "1004012", "chargeParamType", 2, "chargeType", 2);
        server.advanceClock(7000 + 2 * 60000);

        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        TestSupport.waitFor(() -> main.isHaveOrder);
        // With a running order, the centre button opens that order's detail screen instead of the
        // scanner.
        click(main, R.id.llScan);
        Intent i = next(main, ChargeDetailActivity.class);
        assertEquals(start.getString("orderNum"), i.getStringExtra("ORDER_ID_KEY"));
        ActivityController<ChargeDetailActivity> ctl = Robolectric.buildActivity(ChargeDetailActivity.class, i).setup();
        ChargeDetailActivity detail = ctl.get();
        TextView kwh = detail.findViewById(R.id.tv_charge_battery_yi);
        // Waits for the charged energy to pass 1 and keeps that reading to compare against.
        TestSupport.waitFor(() -> Double.parseDouble(kwh.getText().toString()) > 1);
        String first = kwh.getText().toString();
        assertTrue(((TextView) detail.findViewById(R.id.tvRate)).getText().toString().endsWith("%"));
        // Two more server minutes change the energy, and the screen must refresh the value by
        // polling.
        server.advanceClock(2 * 60000);
        // the screen asks again after 10 s, then backs off
        TestSupport.waitFor(() -> {
            // Each check runs 10 s of looper time, the first retry delay named above.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            return !first.equals(kwh.getText().toString());
        });

        click(detail, R.id.tv_stop_battery);
        click(waitPop(detail, PopAlert.class), R.id.btn_ok);
        TextView paid = detail.findViewById(R.id.tv_battery_hua_amount);
        TestSupport.waitFor(() -> paid.getText().toString().endsWith("元"));
        // Once stopped, the state label shows battery_detail_txt2 and the paid amount is final.
        assertEquals(detail.getString(R.string.battery_detail_txt2), ((TextView) detail.findViewById(R.id.tvState)).getText());
        // the lottery page opens; the rating follows on return
        assertTrue(next(detail, KcyzH5Activity.class).getStringExtra("url").contains("/h5/lottery"));
        // Pausing and resuming stands for returning from the lottery page, which brings up the
        // rating dialog.
        ctl.pause().resume();
        PopChargeEvaluate rate = waitPop(detail, PopChargeEvaluate.class);
        ZRatingBar stars = rate.getDialog().findViewById(R.id.zrb_ratingbar);
        // A touch lifted at 70% of the bar's width picks the grade whose word the dialog then
        // shows. The later call 0507 sends gradingScale 4.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
        assertEquals("满意", ((TextView) rate.getDialog().findViewById(R.id.p_evaluate_depict)).getText().toString());
        LinearLayout rows = rate.getDialog().findViewById(R.id.lly_lables);
        ((LinearLayout) rows.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first label toggles it to checked.
        assertTrue(((CheckedTextView) ((LinearLayout) rows.getChildAt(0)).getChildAt(0)).isChecked());
        click(rate, R.id.tv_evaluate_put);
        TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        try {
            // A second rating of the same order through call 0507 must be refused. call reports
            // the refusal as an AssertionError carrying the server's message, and fail() catches
            // an accepted call.
            call("0507", "orderNum", start.getString("orderNum"), "gradingScale", 4, "labels", "1");
            fail();
        } catch (AssertionError refused) {
            assertEquals("该订单已评价", refused.getMessage());
        }

        // the main screen offers binding the VIN read during the charge
        mainCtl.pause().stop().start().resume();
        PopBindTips bind = waitPop(mainCtl.get(), PopBindTips.class);
        click(bind, R.id.btn_ok);
        TestSupport.waitFor(() -> "绑定vin成功".equals(ShadowToast.getTextOfLatestToast()));
        // After binding, call 0316 reports showVin as 0.
        assertEquals(0, (call("0316")).getIntValue("showVin"));
    }
}
