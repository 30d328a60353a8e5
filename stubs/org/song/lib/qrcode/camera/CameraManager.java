// Stand-in for the QR scanner library's camera manager. There is no camera here: it keeps the driver,
// preview and torch state as data and yields no frames; the preview size follows the screen (landscape).
package org.song.lib.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
    private static CameraManager instance;

    private final Context context;
    private SurfaceHolder holder;
    private boolean previewing;
    private boolean lightOn;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new CameraManager(app);
    }

    public static CameraManager get() {
        return instance;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) throw new IOException("no preview surface");
        this.holder = holder;
    }

    public void closeDriver() {
        stopPreview();
        offLight();
        holder = null;
    }

    /** The preview size: x is the long (landscape) side, y the short side. */
    public Point getCameraResolution() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
    }

    public void startPreview() {
        if (holder != null) previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void openLight() {
        if (holder != null) lightOn = true;
    }

    public void offLight() {
        lightOn = false;
    }
}
