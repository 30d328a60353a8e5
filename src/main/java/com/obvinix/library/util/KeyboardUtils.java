/*
 * Hides and shows the soft keyboard through InputMethodManager. Showing needs a focused view, so
 * showSoftInput makes the view focusable and focuses it first, and the delayed variant posts that
 * on the view's queue for a view not yet ready to take focus.
 */
package com.obvinix.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {

    /**
     * Hides the keyboard from the focused view (or the window) of the activity.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still lets the keyboard be hidden
        // for this window.
        if (view == null) view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // SHOW_IMPLICIT is a request, not a forced show, so the input method may ignore it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInputDelayed(final Activity activity, final View view, int delayMillis) {
        if (view == null) return;
        // Posting on the view runs the show on the UI thread after the delay.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(activity, view);
            }
        }, delayMillis);
    }
}
