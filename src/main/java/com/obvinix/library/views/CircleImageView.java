/*
 * Replaces ImageView's drawing with a circle filled through a BitmapShader. onDraw turns the
 * drawable into a bitmap, scales it to cover a square of the shorter padded side, centres it in
 * the padded area and draws a circle of that diameter. Drawables that are not bitmaps are rendered
 * once into an offscreen bitmap and cached until a different drawable instance arrives.
 */
package com.obvinix.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image centre-cropped inside a circle.
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * Cache of the last non-bitmap drawable and its rendering, keyed by the drawable instance
     * alone.
     */
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap bitmap = drawable == null || w <= 0 || h <= 0 ? null : toBitmap(drawable, w, h);
        // No drawable, or no room left inside the padding, falls back to ImageView's own drawing.
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        float size = Math.min(w, h);
        // The larger ratio makes the bitmap cover the square: a 200x100 bitmap in a 50-pixel
        // circle gets max(0.25, 0.5) = 0.5, becoming 100x50, and its sides are cut off.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        matrix.setScale(scale, scale);
        // Shifts the scaled bitmap so its centre lies on the circle's centre.
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, size / 2f, paint);
    }

    private Bitmap toBitmap(Drawable drawable, int w, int h) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == cachedDrawable && cachedBitmap != null) return cachedBitmap;
        // Drawables without an intrinsic size, such as plain colours, are rendered at the view's
        // content size.
        int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
        int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
        Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Bounds are saved and restored so rendering into the cache leaves where the drawable
        // normally draws unchanged.
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        drawable.setBounds(0, 0, bw, bh);
        drawable.draw(c);
        drawable.setBounds(old);
        cachedDrawable = drawable;
        cachedBitmap = bitmap;
        return bitmap;
    }
}
