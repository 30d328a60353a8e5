package com.obvinix.library.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Gives visible fragments that implement OnBackPressListener the back press first.
 */
public final class BackPressHandler {

    public interface OnBackPressListener {
        /**
         * True when the fragment consumed the back press.
         */
        boolean onBackPressed();
    }

    public static boolean handleBackPress(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return false;
        return dispatch(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
    }

    /**
     * Child fragments are asked before their parent.
     */
    private static boolean dispatch(List<Fragment> fragments) {
        if (fragments == null) return false;
        for (Fragment fragment : fragments) {
            if (fragment == null || !fragment.isVisible()) continue;
            if (fragment.isAdded() && dispatch(fragment.getChildFragmentManager().getFragments())) return true;
            if (fragment instanceof OnBackPressListener && ((OnBackPressListener) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
