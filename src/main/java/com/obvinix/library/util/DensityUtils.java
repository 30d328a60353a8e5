package com.obvinix.library.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to px with the display density, and the screen width.
 */
public final class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}
