/*
 * Runs the account screens under Robolectric against a stub platform server that
 * TestSupport.freshStart resets before each test. The server hands out SMS codes and controls
 * which app version counts as latest. Helpers click a view and then idle the main looper so posted
 * work has run, find a shown dialog fragment by type, and read the next activity an activity
 * started. Tests cover SMS login and its field checks, the my tab summary and entries, logout, and
 * the settings rows for update, cache, linked accounts and legal pages.
 */
package com.dalvatra.electricity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvatra.electricity.pop.PopCall;
import com.dalvatra.electricity.ui.LoginActivity;
import com.dalvatra.electricity.ui.MainActivity;
import com.dalvatra.electricity.ui.my.MemberActivity;
import com.dalvatra.electricity.ui.my.MemberOpenActivity;
import com.dalvatra.electricity.ui.my.MyCouponActivity;
import com.dalvatra.electricity.ui.my.MyNewsActivity;
import com.dalvatra.electricity.ui.my.MyOrderActivity;
import com.dalvatra.electricity.ui.my.MyScoreActivity;
import com.dalvatra.electricity.ui.my.MyWalletActivity;
import com.dalvatra.electricity.ui.my.CarCertActivity;
import com.dalvatra.electricity.ui.my.SettingActivity;
import com.dalvatra.electricity.ui.my.ThreeActivity;
import com.dalvatra.electricity.ui.my.invoice.HeaderSelectionActivity;
import com.dalvatra.electricity.ui.my.invoice.InvoiceApplyActivity;
import com.dalvatra.electricity.ui.my.pop.PopAppUpdate;
import com.dalvatra.electricity.ui.my.pop.PopBindVin;
import com.dalvatra.electricity.ui.my.pop.PopClean;
import com.dalvatra.electricity.ui.my.pop.PopUnbind;
import com.obvinix.library.base.H5Activity;
import com.obvinix.library.bean.UserInfo;
import com.obvinix.library.manage.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    private PlatformServer server;

    @Before
    public void setUp() {
        // The returned server is the one the app under test talks to, so tests can read the SMS
        // code it issued or change the latest version.
        server = TestSupport.freshStart();
    }

    private static String str(int id) {
        // Expected text comes from resources, so assertions follow the app's own strings.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Without idling, handlers the click posts to the main thread would not have run yet.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T dialog(FragmentActivity a, Class<T> type) {
        // Idles first because a dialog fragment is added by a posted transaction. Returns null
        // when none is showing, which tests use to check that a dialog was dismissed or never
        // opened.
        ShadowLooper.idleMainLooper();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static String next(Activity a) {
        // Each call removes that intent from the queue, so a second call sees the next start or
        // null.
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static MainActivity myTab() {
        // setup drives the activity through create, start and resume; tab3 is the tab holding the
        // account views used below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab3);
        return main;
    }

    @Test
    public void logInFromTheGatesWithAnSmsCode() throws Exception {
        String phone = "13900005001";
        MainActivity main = myTab();
        // While logged out, both the scan row and the name field open the login screen.
        click(main, R.id.llScan);
        assertEquals(LoginActivity.class.getName(), next(main));
        click(main, R.id.tvName);
        Intent gate = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        click(login, R.id.tvSend);
        // The send button stays disabled during the countdown, which shows in its text.
        TestSupport.waitFor(() -> !login.findViewById(R.id.tvSend).isEnabled());
        assertEquals(str(R.string.tips_login1), ShadowToast.getTextOfLatestToast());
        assertTrue(text(login, R.id.tvSend).endsWith("秒后重新获取"));

        ((EditText) login.findViewById(R.id.etCode)).setText(server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // The code is read from the server for this phone, and the checkbox is ticked before login
        // is sent.
        click(login, R.id.tvBtn);
        TestSupport.waitFor(login::isFinishing);
        assertEquals(phone, UserManager.getCurrentUser().getUser().getPhone());
        // The name shows the phone with its middle four digits masked.
        TestSupport.waitFor(() -> text(main, R.id.tvName).equals("139****5001"));
        // A fresh login screen fills in the phone last used.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, text(again, R.id.etPhone));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        String phone = "13900005002";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText etPhone = login.findViewById(R.id.etPhone), etCode = login.findViewById(R.id.etCode);
        // A seven-digit phone is refused locally, and no code is requested.
        etPhone.setText("1390000");
        click(login, R.id.tvSend);
        assertEquals(str(R.string.tips_login2), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("1390000"));

        etPhone.setText(phone);
        etCode.setText("123");
        // These two checks fail before any request: first a three-digit code, then a six-digit
        // code while no code has been requested and the checkbox is unticked.
        click(login, R.id.tvBtn);
        assertEquals(str(R.string.tips_login3), ShadowToast.getTextOfLatestToast());
        etCode.setText("123456");
        click(login, R.id.tvBtn);
        assertEquals(str(R.string.tips_login4), ShadowToast.getTextOfLatestToast());

        click(login, R.id.tvSend);
        TestSupport.waitFor(() -> server.lastSmsCode(phone) != null);
        // Picks a code certain to differ from the one issued, so the server rejects it.
        etCode.setText(server.lastSmsCode(phone).equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.tvBtn);
        // The server's refusal text is shown as a toast, and the user stays logged out on the
        // login screen.
        TestSupport.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void myTabShowsTheUsersSummaryAndOpensEachEntry() throws Exception {
        // Logging in through TestSupport before building the activity makes the tab load this
        // user's summary.
        UserInfo u = TestSupport.login("13900005003").getUser();
        MainActivity main = myTab();
        // Badges appear only after the summary loads, so the test waits for them.
        TestSupport.waitFor(() -> main.findViewById(R.id.tvFragmentMsgBadge).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tvFragmentMsgBadge));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvMsgBadge).getVisibility());
        assertEquals("139****5003", text(main, R.id.tvName));
        assertEquals("0", text(main, R.id.tvMoney));
        assertEquals("" + u.getCouponNum(), text(main, R.id.tvCoupon));
        assertEquals("" + u.getUsableScore(), text(main, R.id.tvScore));
        assertEquals("普通用户", text(main, R.id.tvMemberName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvAddCar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvChangeVin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlBanner).getVisibility());
        assertEquals(u.getAdvertising(), text(main, R.id.tvBannerTitle));
        assertEquals(View.GONE, main.findViewById(R.id.tvBannerDate).getVisibility());

        // Each row pairs a clickable view with the activity it must start; the banner also passes
        // a price and the help row a url.
        Object[][] entries = {{R.id.llMyWallet, MyWalletActivity.class}, {R.id.llMyWallet2, MyWalletActivity.class},
                {R.id.llMyCoupon, MyCouponActivity.class}, {R.id.llMyScore, MyScoreActivity.class},
                {R.id.llMyMsg, MyNewsActivity.class}, {R.id.llMyOrder, MyOrderActivity.class},
                {R.id.llMyMember, MemberActivity.class}, {R.id.rlBanner, MemberOpenActivity.class},
                {R.id.tvAddCar, CarCertActivity.class}, {R.id.llBillingInformation, HeaderSelectionActivity.class},
                {R.id.llOnlineInvoicing, InvoiceApplyActivity.class}, {R.id.ivSetting, SettingActivity.class},
                {R.id.tvWenti, H5Activity.class}};
        for (Object[] e : entries) {
            Thread.sleep(510); // the tab ignores clicks within 500 ms of the last one
            click(main, (Integer) e[0]);
            Intent i = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), i.getComponent().getClassName());
            if (e[1] == MemberOpenActivity.class) assertEquals(99.0, i.getDoubleExtra("price", 0), 0);
            if (e[1] == H5Activity.class) assertEquals("http://help.example/commonProblem.html", i.getStringExtra("url"));
        }
        Thread.sleep(510);
        // These two rows open dialog fragments instead of activities.
        click(main, R.id.llMyService);
        assertNotNull(dialog(main, PopCall.class));
        Thread.sleep(510);
        click(main, R.id.tvAddVin);
        assertNotNull(dialog(main, PopBindVin.class));
    }

    @Test
    public void logOutFromSettingsLeavesALoggedOutAppWithoutBadges() throws Exception {
        TestSupport.login("13900005004");
        MainActivity main = myTab();
        TestSupport.waitFor(() -> main.findViewById(R.id.tvMsgBadge).getVisibility() == View.VISIBLE);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(str(R.string.logout), text(settings, R.id.tvLogout));
        click(settings, R.id.tvLogout);
        // Logout asks for confirmation; the positive button carries it out and finishes settings.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(settings::isFinishing);
        // Idles so the main activity, still alive under settings, has processed the logout before
        // its views are checked.
        ShadowLooper.idleMainLooper();

        assertFalse(UserManager.isLoggedIn());
        assertEquals(str(R.string.clicklogin), text(main, R.id.tvName));
        assertEquals("-", text(main, R.id.tvMoney));
        assertEquals(View.GONE, main.findViewById(R.id.rlBanner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvMsgBadge).getVisibility());
        assertTrue(main.findViewById(R.id.tvFragmentMsgBadge).getVisibility() != View.VISIBLE);

        // A settings screen built after logout shows the login label on the same row, and that row
        // now opens login.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(str(R.string.login), text(again, R.id.tvLogout));
        click(again, R.id.tvLogout);
        assertEquals(LoginActivity.class.getName(), next(again));
    }

    @Test
    public void deleteAccountButtonIsHiddenAfterTheCutoff() throws Exception {
        TestSupport.login("13900005005");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.tvLogout2).getVisibility());
    }

    @Test
    public void versionRowOffersTheNewerVersionAndDownloadsIt() throws Exception {
        // Storage permissions are granted before the settings screen exists, ahead of the update
        // download below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v" + BuildConfig.VERSION_NAME, text(settings, R.id.tvVer));
        // At the current version a click only toasts that this is the latest and opens no update
        // dialog.
        click(settings, R.id.llVer);
        TestSupport.waitFor(() -> str(R.string.tpis_lastver).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(settings, PopAppUpdate.class));

        // The server now offers a newer version; finally restores the current one even when an
        // assertion fails.
        server.setLatestVersion("1.10.0", false);
        try {
            click(settings, R.id.llVer);
            TestSupport.waitFor(() -> dialog(settings, PopAppUpdate.class) != null);
            PopAppUpdate pop = dialog(settings, PopAppUpdate.class);
            assertEquals("发现新版本1.10.0", ((TextView) pop.getDialog().findViewById(R.id.pop_update_title)).getText().toString());
            // Starting the update runs the download, which ends in the failure toast.
            pop.getDialog().findViewById(R.id.pop_update_start2).performClick();
            TestSupport.waitFor(() -> str(R.string.update_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.setLatestVersion(BuildConfig.VERSION_NAME, false);
        }
        // the archive came in whole, but it is not signed like the app, so the store page opens instead
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        // After the failed install, the store page opens at the download address kept on
        // PopAppUpdate.
        Intent store = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(PopAppUpdate.downloadPageUrl, store.getDataString());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        new File(cache, "img").mkdirs();
        // 4096 bytes make the size label start with "4", so the wait below knows the size has been
        // computed.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img/a.bin"))) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.waitFor(() -> text(settings, R.id.tvCache).startsWith("4"));
        click(settings, R.id.llCache);
        // The clean action sits in the PopClean dialog; if that dialog failed to show, this line
        // would throw.
        dialog(settings, PopClean.class).getDialog().findViewById(R.id.flClean).performClick();
        TestSupport.waitFor(() -> str(R.string.tpis_clean_cache).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(str(R.string.zeroKB), text(settings, R.id.tvCache));
        // The img folder itself is removed too, not only its file.
        assertEquals(0, cache.listFiles().length);
    }

    @Test
    public void thirdPartyAccountsOfferUnbinding() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.llThree);
        Intent i = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(ThreeActivity.class.getName(), i.getComponent().getClassName());
        ThreeActivity three = Robolectric.buildActivity(ThreeActivity.class, i).setup().get();
        // Each linked-account row opens the unbind dialog, and cancel dismisses it.
        for (int row : new int[]{R.id.llWX, R.id.llZFB, R.id.llQQ}) {
            click(three, row);
            PopUnbind pop = dialog(three, PopUnbind.class);
            pop.getDialog().findViewById(R.id.tvCancel).performClick();
            assertNull(dialog(three, PopUnbind.class));
        }
    }

    @Test
    public void legalPagesOpenTheH5ScreenOnTheirAddress() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.llAgreement);
        Intent privacy = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals("http://privacy.example/privacyClause.html", privacy.getStringExtra("url"));
        // The url extra is what the H5 screen loads into its WebView.
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, privacy).setup().get();
        WebView web = h5.findViewById(R.id.webview);
        assertEquals("http://privacy.example/privacyClause.html", Shadows.shadowOf(web).getLastLoadedUrl());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's two links open the H5 screen on the service agreement and on the
        // privacy clause.
        click(login, R.id.tvFWTK);
        Intent agreement = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("http://app.vendor.example/serviceAgreement.html", agreement.getStringExtra("url"));
        click(login, R.id.tvYSXY);
        assertEquals("http://app.vendor.example/privacyClause.html",
                Shadows.shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }
}
