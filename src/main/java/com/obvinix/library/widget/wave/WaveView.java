/*
 * Each draw counts the 16 ms frames since the previous draw, advances the wave phase by that many
 * steps of waveSpeed and asks nextLevel for the water level. It then fills two sine waves up to
 * that level, clipped to either a circle or the whole view. While the view is shown it requests
 * the next animation frame, so drawing itself drives the animation. Subclasses change the level
 * through nextLevel and the shape through circle and waveParams.
 */
package com.obvinix.library.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circle filled with moving water up to flowNum percent. The waves move while the view is drawn.
 */
public class WaveView extends View {

    protected final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    protected int flowNum = 50;
    protected int waveSpeed = 5;
    protected float minCircleProportion = 1f;
    /** Amplitude (dp) and cycles across the width of the back and front wave. */
    protected int[] waveParams = {6, 1, 4, 1};
    protected boolean circle = true;
    /**
     * Set from nextLevel at the start of each draw, before drawWave reads it.
     */
    protected float level = -1;
    protected float phase;
    /**
     * Time of the previous draw; 0 means none yet, so the first draw advances nothing.
     */
    private long lastFrame;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(0x66FFFFFF);
        frontPaint.setColor(0xAAFFFFFF);
        borderPaint.setColor(0xCCFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Water level in percent, 0 to 100.
     */
    public void setFlowNum(int flowNum) {
        this.flowNum = Math.max(0, Math.min(100, flowNum));
        invalidate();
    }

    /**
     * Degrees the waves move per frame.
     */
    public void setWaveSpeed(int waveSpeed) {
        this.waveSpeed = waveSpeed;
    }

    /**
     * Circle radius as a part of half the smaller side, 0 to 1.
     */
    public void setMinCircleProportion(float proportion) {
        this.minCircleProportion = Math.max(0f, Math.min(1f, proportion));
        invalidate();
    }

    /**
     * Level drawn now; the tab variant lets it rise towards flowNum.
     */
    protected float nextLevel(float frames) {
        return flowNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        long now = SystemClock.uptimeMillis();
        // A 32 ms gap counts as 2 frames, so with waveSpeed 5 the phase moves 10 degrees.
        float frames = lastFrame == 0 ? 0 : (now - lastFrame) / 16f;
        lastFrame = now;
        level = nextLevel(frames);
        phase = (phase + waveSpeed * frames) % 360;

        float cx = w / 2f, cy = h / 2f;
        float radius = Math.min(w, h) / 2f * minCircleProportion;
        float top = circle ? cy - radius : 0;
        float bottom = circle ? cy + radius : h;
        // For a circle of radius 50 centred at y 60, top is 10 and bottom is 110, so level 50 puts
        // the waterline at y 60.
        float waterY = bottom - (bottom - top) * level / 100f;

        canvas.save();
        clipPath.reset();
        if (circle) {
            clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        } else {
            clipPath.addRect(0, 0, w, h, Path.Direction.CW);
        }
        canvas.clipPath(clipPath);
        float density = getResources().getDisplayMetrics().density;
        // The back wave runs 90 degrees ahead, so the two waves never line up exactly.
        drawWave(canvas, backPaint, waterY, waveParams[0] * density, waveParams[1], phase + 90, w, bottom);
        drawWave(canvas, frontPaint, waterY, waveParams[2] * density, waveParams[3], phase, w, bottom);
        canvas.restore();
        // Drawn after restore so the clip does not cut it, and inset by half the stroke so the
        // whole stroke stays inside the radius.
        if (circle) canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2, borderPaint);

        // Stops requesting frames once the view is not shown; the loop resumes on the next draw.
        if (isShown()) postInvalidateOnAnimation();
    }

    private void drawWave(Canvas canvas, Paint paint, float waterY, float amplitude, int cycles,
                          float phaseDeg, int width, float bottom) {
        // A level of 0 or below draws no water at all.
        if (level <= 0) return;
        wavePath.reset();
        wavePath.moveTo(0, bottom);
        // k spreads at least one full sine cycle across the width.
        double k = 2 * Math.PI * Math.max(1, cycles) / width;
        double p = Math.toRadians(phaseDeg);
        // Steps are 4 px; the lineTo at width covers the last gap when width is not a multiple of
        // 4.
        for (int x = 0; x <= width; x += 4) {
            wavePath.lineTo(x, (float) (waterY + amplitude * Math.sin(k * x + p)));
        }
        wavePath.lineTo(width, bottom);
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }
}
