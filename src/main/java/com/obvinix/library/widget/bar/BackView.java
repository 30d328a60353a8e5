/*
 * Draws a back chevron as two anti-aliased strokes whose sizes are set in dp and converted to
 * pixels on every draw, and tints it with one of two colors. Touch events drive the checked flag:
 * a press or drag selects the checked color, and any other action restores the normal one. Both
 * setCheck and setColors trigger a redraw.
 */
package com.obvinix.library.widget.bar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BackView extends View {

    private Paint paint;

    /**
     * These three sizes are in dp, and onDraw multiplies each one by the display density.
     */
    private final float lineWidth = 2.5f;
    private final float arrowSize = 10.0f;
    private final float margin = 16f;
    private int colorNormal = Color.parseColor("#ff666666");
    private int colorChecked = Color.parseColor("#aa666666");
    private boolean checked;

    public BackView(Context context) {
        this(context, null);
    }

    public BackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float density = getContext().getResources().getDisplayMetrics().density;
        // At density 3 the stroke is 7.5 px, the arrow is 30 px and the margin is 48 px, so the
        // tip sits at x=48 and both arms end at x=78, 27 px above and below the vertical center.
        float lineWidthPx = lineWidth * density;
        float arrowSizePx = arrowSize * density;
        float marginPx = margin * density;
        paint = new Paint();
        paint.setColor(checked ? colorChecked : colorNormal);
        paint.setStrokeWidth(lineWidthPx);
        paint.setAntiAlias(true);
        // Each arm starts a quarter stroke past the center toward the other arm, so the two
        // strokes overlap at the tip instead of leaving a notch.
        canvas.drawLine(marginPx, h / 2 + lineWidthPx / 4, marginPx + arrowSizePx, h / 2 - 0.9f * arrowSizePx, paint);
        canvas.drawLine(marginPx, h / 2 - lineWidthPx / 4, marginPx + arrowSizePx, h / 2 + 0.9f * arrowSizePx, paint);
    }

    public void setColors(int normalColor, int checkedColor) {
        this.colorNormal = normalColor;
        this.colorChecked = checkedColor;
        invalidate();
    }

    public void setCheck(boolean check) {
        // Returning early skips a redundant invalidate, since every move event during a drag calls
        // this with true.
        if (checked == check) {
            return;
        }
        checked = check;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
        boolean move = event.getAction() == MotionEvent.ACTION_MOVE;
        if (down | move) {
            setCheck(true);
        } else {
            setCheck(false);
        }
        return super.onTouchEvent(event);
    }
}
