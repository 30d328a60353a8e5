/*
 * Fills its area in one color with one curved edge, all taken from attributes: arcHeight sets the
 * curve depth in pixels, bgColor the color and curveMode the shape. Mode 0 bulges the bottom edge
 * downward so it touches the bottom only at the centre. Mode 1 dips the top edge so the fill
 * reaches the top only at the corners. Other modes draw nothing.
 */
package com.dalvatra.electricity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalvatra.electricity.R;

public class ArcView extends View {
    /**
     * An arcHeight of 0 is replaced by the view height in onMeasure or onDraw, and that overwrites
     * this field.
     */
    private int arcHeight; //弧形高
    private int fillColor = 0xFF363636;
    private Paint paint;
    private int curveMode = 0;
    private Path path;
    private int measuredWidth;
    private int measuredHeight;
    private Rect rect;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        path = new Path();
        rect = new Rect(0, 0, 0, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        arcHeight = typedArray.getDimensionPixelSize(R.styleable.ArcView_arcHeight, 0);
        fillColor = typedArray.getColor(R.styleable.ArcView_bgColor, fillColor);
        curveMode = typedArray.getInt(R.styleable.ArcView_curveMode, 0);
        typedArray.recycle();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Read again on each draw, since onMeasure only fills these fields for EXACTLY specs.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        arcHeight = (arcHeight == 0) ? measuredHeight : arcHeight;
        if(curveMode == 0) {
            path.reset();
            path.moveTo(0, measuredHeight - arcHeight);
            // The curve's middle lies halfway between the edge y and the control y, arcHeight below
            // the bottom, so it reaches the bottom edge. With height 100 and arcHeight 0, the edges
            // are at 0, the control is at 200 and the middle reaches 100.
            path.quadTo(measuredWidth / 2, measuredHeight + arcHeight, measuredWidth, measuredHeight - arcHeight);
            path.lineTo(0, measuredHeight - arcHeight);
            path.close();
            canvas.drawPath(path, paint);
            // Fills the block above the curve's end points; when arcHeight equals the height, this
            // rectangle is empty and only the curve shows.
            rect.set(0,0,measuredWidth, measuredHeight - arcHeight);
            canvas.drawRect(rect, paint);
        }
        else if(curveMode == 1){
            path.reset();
            path.moveTo(0, 0);
            // The control point at twice arcHeight puts the middle of the curve at arcHeight. With
            // arcHeight 30, y runs from 0 at the sides to 30 at the centre, and the path closes
            // along y = 30, so the area below the curve is filled.
            path.quadTo(measuredWidth / 2, arcHeight * 2, measuredWidth, 0);
            path.lineTo(measuredWidth, arcHeight);
            path.lineTo(0, arcHeight);
            path.lineTo(0, 0);
            path.close();
            canvas.drawPath(path, paint);
            // Fills everything under y = arcHeight.
            rect.set(0,arcHeight,measuredWidth, measuredHeight);
            canvas.drawRect(rect, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);            // 获取View的宽度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);   // 获取测绘模式
        int height = MeasureSpec.getSize(heightMeasureSpec);  // 获取View的高度
        int heightMode = MeasureSpec.getMode(heightMeasureSpec); // 获取测绘模式
        if (widthMode == MeasureSpec.EXACTLY) {
            // 具体数值，重新设置宽度
            measuredWidth = width;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            // 具体数值，重新设置高度
            measuredHeight = height;
        }
        // measuredHeight is only updated here for an EXACTLY height spec. Otherwise it still holds
        // the value from an earlier draw, or 0, which leaves arcHeight 0 for onDraw to replace.
        if(arcHeight == 0)
            arcHeight = measuredHeight;
    }
}
