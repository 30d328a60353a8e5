// Stand-in for the QR scanner library's decode handler. The stand-in camera yields no frames, so nothing is
// decoded on its own; deliverResult(text) hands in a decoded code the way the decode thread would, and the
// handler passes it to CaptureView.handleDecode on the main thread while a scan is in progress.
package org.song.lib.qrcode.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.song.lib.qrcode.CaptureView;
import org.song.lib.qrcode.camera.CameraManager;

public class CaptureActivityHandler extends Handler {
    public static final int DECODE_SUCCEEDED = 3;
    public static final int RESTART_PREVIEW = 5;

    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureView view;
    private State state;

    public CaptureActivityHandler(CaptureView view) {
        super(Looper.getMainLooper());
        this.view = view;
        restartPreviewAndDecode();
    }

    /**
     * Hands in a decoded code as if read from a camera frame. Returns false (and drops it) when no scan is in
     * progress, i.e. after a result until message 5 restarts decoding, or after quitSynchronously.
     */
    public boolean deliverResult(String text) {
        if (state != State.PREVIEW) return false;
        obtainMessage(DECODE_SUCCEEDED, text).sendToTarget();
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DECODE_SUCCEEDED:
                if (state == State.PREVIEW) {
                    state = State.SUCCESS;
                    view.handleDecode((String) msg.obj, null);
                }
                break;
            case RESTART_PREVIEW:
                if (state != State.DONE) restartPreviewAndDecode();
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager camera = CameraManager.get();
        if (camera != null) camera.stopPreview();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(RESTART_PREVIEW);
    }

    private void restartPreviewAndDecode() {
        state = State.PREVIEW;
        CameraManager camera = CameraManager.get();
        if (camera != null) camera.startPreview();
    }
}
