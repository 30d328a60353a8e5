/*
 * Builds GradientDrawable rounded rectangles, outlined, gradient-filled or solid, with the corner
 * radius given in pixels.
 */
package com.obvinix.library.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded-rectangle backgrounds.
 */
public final class DrawableUtils {

    /**
     * Transparent inside with a 1 dp stroke.
     */
    public static Drawable createDefaultStrokeRoundRect(int strokeColor, int radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        // Math.max keeps the stroke at least 1 px even when 1 dp would round to 0.
        drawable.setStroke(Math.max(1, DensityUtils.dp2px(1f)), strokeColor);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    public static Drawable createGradientRoundRect(int radiusPx, GradientDrawable.Orientation orientation,
                                                   int startColor, int endColor) {
        // Colours run from startColor to endColor along the orientation; LEFT_RIGHT fades from
        // left to right.
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    public static Drawable createRoundRect(int fillColor, int radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }
}
