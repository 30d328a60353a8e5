// Stand-in for the QR scanner library's view contract: the scanning screen gives the crop rectangle
// (preview-image pixels) and decoder choice, and receives decoded text in handleDecode on the main thread.
package org.song.lib.qrcode;

import android.os.Bundle;
import android.os.Handler;

public interface CaptureView {
    boolean isZxing();

    void setZxing(boolean zxing);

    boolean isNeedCapture();

    int getX();

    void setX(int x);

    int getY();

    void setY(int y);

    int getCropWidth();

    void setCropWidth(int cropWidth);

    int getCropHeight();

    void setCropHeight(int cropHeight);

    Handler getHandler();

    void handleDecode(String result, Bundle bundle);
}
