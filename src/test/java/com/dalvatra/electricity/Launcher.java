/*
 * Runs the app's start-up path under Robolectric and saves what the user would end up seeing.
 * Permissions are granted first, then SplashActivity is built and its looper drained so any
 * consent fragment exists before it is searched. After the consent tap, the activity the splash
 * started is built from its own intent. The main looper then runs for three real seconds, and the
 * window is measured, laid out and drawn at a fixed 1080×1920. Every visible text is printed, and
 * the drawing is saved as a PNG.
 */
package com.dalvatra.electricity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvatra.electricity.pop.PopPrivacy;
import com.dalvatra.electricity.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: does the host's part. It launches SplashActivity against the platform
 * stand-in, taps the consent's agree button as the user would on a first launch, opens the activity
 * that the splash starts, prints the texts the screen shows and writes target/launch.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        System.out.println("platform stand-in at " + TestSupport.server().url());
        // Granted before the activity is built, so any permission check made during setup already
        // sees them as granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the tasks the splash posted, so fragments added through those tasks are in the
        // fragment manager before it is searched.
        ShadowLooper.idleMainLooper();
        // Only PopPrivacy fragments are tapped; when none is shown, nothing is clicked and
        // start-up goes on as it was.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof PopPrivacy) {
                System.out.println("consent shown; agreeing");
                ((PopPrivacy) f).getDialog().findViewById(R.id.btnOK).performClick();
            }
        }
        // Advances the looper clock by 2 s, so tasks the splash posted with a delay of up to that
        // long get run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Null when the splash started nothing; the splash itself is then the screen that gets
        // printed and drawn.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // The class is resolved from the intent's component name, and the same intent is
            // passed, so its extras reach the new activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // Uses wall-clock time rather than looper time: every 50 ms the main looper is drained, so
        // replies posted from other threads during these 3 s are handled.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Measured and laid out at exactly 1080×1920, the same size as the bitmap below, so the
        // drawing fills the picture.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("screen: " + screen.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; FileOutputStream throws if the
        // target directory does not exist.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE returns before its
     * children are visited, so its whole subtree is skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
