package com.obvinix.library.widget.wave;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wave icon of the scan tab: the water rises from empty to flowNum at upSpeed percent per frame,
 * in a circle or across the whole view (LINE_WAVE).
 */
public class TabWaveView extends WaveView {

    public enum WaveType {
        LINE_WAVE, CIRCLE_WAVE
    }

    private int upSpeed;

    public TabWaveView(Context context) {
        this(context, null);
    }

    public TabWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle = false;
    }

    /**
     * Percent the level rises per frame; 0 shows flowNum at once.
     */
    public void setUpSpeed(int upSpeed) {
        this.upSpeed = upSpeed;
        level = 0;
    }

    /**
     * Amplitude (dp) and cycles across the width of the back wave, then of the front wave.
     */
    public void setWaveParams(int backAmplitude, int backCycles, int frontAmplitude, int frontCycles) {
        waveParams = new int[]{backAmplitude, backCycles, frontAmplitude, frontCycles};
        invalidate();
    }

    public void setViewAboutType(WaveType type) {
        circle = type == WaveType.CIRCLE_WAVE;
        invalidate();
    }

    @Override
    protected float nextLevel(float frames) {
        if (upSpeed <= 0 || level < 0) return flowNum;
        return Math.min(flowNum, level + upSpeed * frames);
    }
}
