// Stand-in for the QR scanner library's second (native ZBar) decoder, which is not available here: a
// second pass with ZXing core that also reads inverted codes and uses the global-histogram binarizer.
package org.song.lib.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ZbarDecode {

    /** The decoded text, or null when nothing is found. */
    public static String decode(Bitmap bitmap) {
        LuminanceSource source = ZxingDecode.luminance(bitmap);
        if (source == null) return null;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints)
                    .getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
