// Stand-in for the Google VR panorama widget: a plain FrameLayout that renders nothing; it keeps
// the loaded bitmap and options, reports the load to its listener on the main thread, and holds a
// fixed head rotation (yaw 0, pitch 0).
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VrPanoramaView extends FrameLayout {
    public static class Options {
        public static final int TYPE_MONO = 1;
        public int inputType = TYPE_MONO;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VrPanoramaEventListener eventListener;
    private Bitmap bitmap;
    private Options options;
    private boolean rendering = true;

    public VrPanoramaView(Context context) {
        super(context);
        init();
    }

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) eventListener.onClick();
            }
        });
    }

    public void setEventListener(VrPanoramaEventListener listener) {
        eventListener = listener;
    }

    public void loadImageFromBitmap(final Bitmap bitmap, Options options) {
        this.bitmap = bitmap;
        this.options = options;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener == null) return;
                if (bitmap != null) eventListener.onLoadSuccess();
                else eventListener.onLoadError("no bitmap");
            }
        });
    }

    /** Fills yawAndPitch[0] and [1] with the head rotation in degrees. */
    public void getHeadRotation(float[] yawAndPitch) {
        yawAndPitch[0] = 0f;
        yawAndPitch[1] = 0f;
    }

    // The widget's own controls are not drawn by the stand-in, so their switches are accepted only.
    public void setFlingingEnabled(boolean enabled) {
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setTransitionViewEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    public void pauseRendering() {
        rendering = false;
    }

    public void resumeRendering() {
        rendering = true;
    }

    public void shutdown() {
        rendering = false;
        bitmap = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Stand-in accessors for the data a real widget would render. */
    public Bitmap getLoadedBitmap() {
        return bitmap;
    }
}
