/*
 * Draws a single indicator dot that fills its bounds, in a shape picked by an int mode and a
 * colour picked by whether it is checked. Each setter stores its value and calls invalidate, so
 * onDraw runs again and reads checked, both colours and drawMode into a fresh Paint. A mode value
 * outside the five constants draws nothing.
 */
package com.dalvatra.electricity.view.page_control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {
    public static final int MODE_CIRCLE = 0;
    public static final int MODE_RECT = 1;
    public static final int MODE_DOUBLE_CIRCLE = 2;
    public static final int MODE_STROKE_CIRCLE = 3;
    public static final int MODE_ROUND_RECT = 4;

    private boolean checked;
    /**
     * By default the unchecked colour is white at partial alpha and the checked colour is opaque
     * white.
     */
    private int uncheckedColor = Color.parseColor("#88ffffff");
    private int checkedColor = Color.parseColor("#ffffff");
    /**
     * Any int is accepted here, and a value with no matching case reaches default and leaves the
     * view blank.
     */
    private int drawMode = MODE_CIRCLE;

    private Paint paint;

    public DotView(Context context) {
        super(context);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float measuredWidth = getWidth();
        float measuredHeight = getHeight();
        // A new Paint is made on every draw; the DrawAllocation suppression covers this
        // allocation.
        paint = new Paint();
        paint.setColor(checked ? checkedColor : uncheckedColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        switch (drawMode) {
            case MODE_CIRCLE:
                // The radius is half the smaller side and both centre coordinates come from the
                // height; for example, a 10x20 px view draws radius 5 at (10, 10).
                canvas.drawCircle(measuredHeight / 2, measuredHeight / 2, measuredWidth < measuredHeight ? measuredWidth / 2 : measuredHeight / 2, paint);
                break;
            case MODE_RECT:
                canvas.drawRect(0, 0, measuredWidth, measuredHeight, paint);
                break;
            case MODE_ROUND_RECT:
                RectF rectF = new RectF(0, 0, measuredWidth, measuredHeight);
                // The corner radius is half the height, so a dot wider than it is tall becomes a
                // pill; for example, 20x10 px gets 5 px corners.
                canvas.drawRoundRect(rectF, measuredHeight / 2, measuredHeight / 2, paint);
                break;
            case MODE_DOUBLE_CIRCLE:
                // The outer disc uses uncheckedColor even when checked; a checked dot then gets an
                // inner disc at 70% of that radius, for example 3.5 inside 5.
                paint.setColor(uncheckedColor);
                canvas.drawCircle(measuredHeight / 2, measuredHeight / 2, measuredWidth < measuredHeight ? measuredWidth / 2 : measuredHeight / 2, paint);
                if (checked) {
                    paint.setColor(checkedColor);
                    canvas.drawCircle(measuredHeight / 2, measuredHeight / 2, measuredWidth < measuredHeight ? measuredWidth / 2 * 0.7f : measuredHeight / 2 * 0.7f, paint);
                }
                break;
            case MODE_STROKE_CIRCLE:
                if (checked) {
                    paint.setStyle(Paint.Style.STROKE);
                    // The stroke is a quarter of the height and the radius is 3/8 of the smaller
                    // side; in a 16x16 dot that is a 4 px stroke on radius 6, so the outer edge
                    // reaches 8, the half-size.
                    paint.setStrokeWidth(measuredHeight / 4);
                    canvas.drawCircle(measuredHeight / 2, measuredHeight / 2, (measuredWidth < measuredHeight ? measuredWidth : measuredHeight) * 3 / 8f, paint);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(measuredHeight / 2, measuredHeight / 2, measuredWidth < measuredHeight ? measuredWidth / 2 : measuredHeight / 2, paint);
                }
                break;
            default:
                break;
        }
    }

    // Draws a five-pointed star using alternating outer and inner radii.
    private void drawStar(Canvas canvas) {
        int measuredHeight = getHeight();
        float[][] starPoints = new float[10][2];
        // Starts at -pi/10 and steps pi/5 ten times while alternating radius h/2 and h/4, so the
        // outer tips sit 72 degrees apart.
        float angle = (float) (-Math.PI / 10);
        boolean isBig = true;
        for (int i = 0; i < 10; i++) {
            double r = isBig ? measuredHeight / 2 : measuredHeight / 4;
            starPoints[i][0] = (float) (r * Math.cos(angle));
            starPoints[i][1] = (float) (r * Math.sin(angle));
            angle += (float) (Math.PI / 5);
            isBig = !isBig;
        }
        Path path = new Path();
        for (int i = 0; i < starPoints.length; i++) {
            float[] point = starPoints[i];
            // The points are offsets around the origin, and adding h/2 centres the star in the
            // square of side h.
            path.lineTo((point[0] + measuredHeight / 2), (point[1] + measuredHeight / 2));
        }
        path.lineTo((starPoints[0][0] + measuredHeight / 2), (starPoints[0][1] + measuredHeight / 2));
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setColors(int uncheckedColor, int checkedColor) {
        this.uncheckedColor = uncheckedColor;
        this.checkedColor = checkedColor;
        // invalidate asks for a redraw, so the new colours appear on the next onDraw.
        invalidate();
    }

    public void setCheck(boolean check) {
        checked = check;
        invalidate();
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        invalidate();
    }
}
