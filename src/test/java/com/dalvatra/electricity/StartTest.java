/*
 * Robolectric tests of the app's start path: the privacy consent on the splash screen, the four
 * main tabs, the update dialog against a stub server, and the unread-message badge. Helpers idle
 * the main looper before reading the fragment manager, so fragment and dialog transactions queued
 * by the activity are applied before anything is inspected. updateDialogShown tells a new init
 * answer from the old one by comparing the object held in AppUpdater.latestInit by reference, and
 * then looks for a PopAppUpdate fragment.
 */
package com.dalvatra.electricity;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import android.view.View;
import android.widget.TextView;

import com.dalvatra.electricity.http.model.AppInitModel;
import com.dalvatra.electricity.pop.PopPrivacy;
import com.dalvatra.electricity.ui.AppUpdater;
import com.dalvatra.electricity.ui.my.pop.PopAppUpdate;
import com.dalvatra.electricity.ui.LoginActivity;
import com.dalvatra.electricity.ui.MainActivity;
import com.dalvatra.electricity.ui.SplashActivity;
import com.dalvatra.electricity.ui.battery.BatteryFragment;
import com.dalvatra.electricity.ui.find.FindFragment;
import com.dalvatra.electricity.ui.home.HomeFragment;
import com.dalvatra.electricity.ui.my.MyFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before every test. The consent test expects the privacy dialog on the first launch,
        // so it depends on the state this call sets up.
        TestSupport.freshStart();
    }

    private PopPrivacy privacy(SplashActivity splash) {
        // Queued fragment transactions, such as showing the consent dialog, only reach
        // getFragments() after the main looper runs. Without this idle the search could miss a
        // dialog that is about to be shown.
        ShadowLooper.idleMainLooper();
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof PopPrivacy) {
                return (PopPrivacy) f;
            }
        }
        // A null result means no consent dialog is shown. The second launch in the consent test
        // asserts exactly that.
        return null;
    }

    @Test
    public void consentOpensMainAndIsNotAskedAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PopPrivacy pop = privacy(splash);
        assertNotNull(pop);
        // Taps OK inside the consent dialog's own window. The dialog is not part of the activity's
        // view tree, so findViewById must be called on the dialog.
        pop.getDialog().findViewById(R.id.btnOK).performClick();
        // Advances the paused main-looper clock by two seconds, so work the splash screen posts
        // with a delay runs before the started intent is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Consent is stored as the boolean "KET_PRIVACY" in the default shared preferences. The
        // second launch below depends on that value still being there.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("KET_PRIVACY", false));

        // A second launch in the same test finds the stored consent. It opens MainActivity with no
        // dialog.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(privacy(again));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Refusing consent must finish the splash screen without starting any other activity.
        privacy(splash).getDialog().findViewById(R.id.btnCancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost host = main.findViewById(R.id.fragmenttabhost);
        int[] tabs = {R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3};
        Class<?>[] fragments = {HomeFragment.class, BatteryFragment.class, FindFragment.class, MyFragment2.class};
        // Walks the tabs from the last one down to the first. Each click therefore selects a tab
        // other than the one shown before it.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            // Tab index 2 starts LoginActivity and shows no fragment, so its fragment and
            // selection checks are skipped.
            if (i == 2) {
                // the find tab is behind the login gate
                assertEquals(LoginActivity.class.getName(),
                        Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
                continue;
            }
            // The shown fragment is looked up by the host's current tab tag. That tag changes only
            // when a tab switch really happens.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
            assertEquals(fragments[i], shown.getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        assertNotNull(main.findViewById(R.id.llScan));
    }

    /** Starts MainActivity, waits for the 0001 answer and tells whether the update dialog came up. */
    private boolean updateDialogShown() throws Exception {
        // The reference taken before the launch is compared by identity. Any newly stored init
        // answer ends the wait, even one with the same content as before.
        final AppInitModel before = AppUpdater.latestInit;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> AppUpdater.latestInit != before);
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PopAppUpdate) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void updateDialogOnceADayUnlessForced() throws Exception {
        PlatformServer server = TestSupport.server();
        try {
            // The server reports the build's own version, so no update is offered.
            server.setLatestVersion(BuildConfig.VERSION_NAME, false);
            assertFalse(updateDialogShown());
            // A newer, non-forced version shows the dialog on the first start only. The next start
            // on the same day shows nothing.
            server.setLatestVersion("1.10.0", false);
            assertTrue(updateDialogShown());
            assertFalse(updateDialogShown());
            // A forced update shows the dialog on every start, even when it has already been
            // shown.
            server.setLatestVersion("1.10.0", true);
            assertTrue(updateDialogShown());
            assertTrue(updateDialogShown());
        } finally {
            // Resets the stub server to the current version even when an assertion fails, so later
            // tests do not see a pending update.
            server.setLatestVersion(BuildConfig.VERSION_NAME, false);
        }
    }

    @Test
    public void unreadMessagesShowTheBadge() throws Exception {
        // Logs in as a test user before MainActivity starts. The server then reports one unread
        // message for this user, and the badge shows "1".
        TestSupport.login("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView badge = main.findViewById(R.id.tvMsgBadge);
        // The badge becomes visible only after the message answer arrives, so the test waits for
        // it rather than asserting right away.
        TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }
}
