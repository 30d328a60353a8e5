/*
 * Builds a ShadowDrawable from the colours, radii and offsets and sets it as the view's background
 * after switching the view to a software layer. The drawable paints a single rounded rectangle
 * with a paint carrying a shadow layer, so the shape and its shadow come from one drawRoundRect
 * call.
 */
package com.obvinix.library.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A rounded shape with a coloured shadow behind it, used as a view background.
 */
public final class ShadowUtil {

    /**
     * The shape is inset by shadowRadius on every side (moved by the offsets) so the shadow has room
     * inside the view's bounds.
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor,
                                         int shadowRadius, int offsetX, int offsetY) {
        if (view == null) return;
        // Shadow layers on shapes need software drawing.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    static class ShadowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final int shapeRadius;
        private final int shadowRadius;
        private final int offsetX;
        private final int offsetY;

        ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
            this.shapeRadius = shapeRadius;
            this.shadowRadius = shadowRadius;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            paint.setColor(bgColor);
            // The blur radius is raised to at least 1, so a shadowRadius of 0 still keeps a shadow
            // layer, while the inset in draw uses the raw value.
            paint.setShadowLayer(Math.max(1, shadowRadius), offsetX, offsetY, shadowColor);
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect b = getBounds();
            // The shape is moved against the offset so that shape and shifted shadow share the
            // bounds: width 200, shadowRadius 10 and offsetX 4 give left 6 and right 186, the
            // shadow spans 10 to 190 and its blur reaches 0 to 200.
            rect.set(b.left + shadowRadius - offsetX, b.top + shadowRadius - offsetY,
                    b.right - shadowRadius - offsetX, b.bottom - shadowRadius - offsetY);
            canvas.drawRoundRect(rect, shapeRadius, shapeRadius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners and shadow leave parts of the bounds uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
