/*
 * Measures a row of 28 dp stars, draws each one as a ten-point path and fills stars up to the
 * rounded rating. Touches turn the x position into a whole-star rating clamped to 1..starCount.
 * setStar accepts fractional ratings, which drawing rounds. Both paths redraw, but only touches
 * call the listener.
 */
package com.obvinix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of touchable stars; touching or dragging sets the rating to the star under the finger
 * (at least 1) and reports it.
 */
public class ZRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }

    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int starCount = 5;
    /**
     * Kept between 0 and starCount; setStarCount lowers it when the count drops below it.
     */
    private float rating;
    private OnRatingChangeListener listener;

    public ZRatingBar(Context context) {
        this(context, null);
    }

    public ZRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStarCount(int count) {
        starCount = Math.max(0, count);
        if (rating > starCount) rating = starCount;
        requestLayout();
        invalidate();
    }

    public void setStar(float rating) {
        this.rating = Math.max(0, Math.min(rating, starCount));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (28 * getResources().getDisplayMetrics().density);
        // At least one star's width is requested, so a count of 0 still measures non-empty.
        int w = resolveSize(Math.max(1, starCount) * starSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (starCount <= 0) return;
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / starCount;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Using 0.9 of half the smaller of cell and height leaves a gap between neighbouring
        // stars.
        float radius = Math.min(cell, height) / 2f * 0.9f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < starCount; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, radius);
            // Because of rounding, a rating of 2.5 fills three stars and 2.4 fills two.
            paint.setColor(i < Math.round(rating) ? FILLED_COLOR : EMPTY_COLOR);
            canvas.drawPath(star, paint);
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Points alternate between the outer radius and 0.4 of it every 36 degrees, starting
            // at 90 degrees. y subtracts the sine because screen y grows downward, so the first
            // point is the top tip.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? r : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or starless leaves the gesture to other views.
        if (!isEnabled() || starCount <= 0) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / starCount;
            // The value is the star whose cell holds x. With 280 px of content and five stars each
            // cell is 56 px, so x 100 gives ceil(1.79) = 2; x at or left of the padding clamps to
            // 1.
            int value = cell <= 0 ? 1 : (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
            value = Math.max(1, Math.min(starCount, value));
            // rating is a float compared with the int value; this suppresses repeat callbacks
            // while dragging within one star.
            if (value != rating) {
                rating = value;
                invalidate();
                if (listener != null) listener.onRatingChanged(rating);
            }
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                // Stops a scrolling parent from taking over a horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
