// Stand-in for the QR scanner library's image helper: reads a picked picture (content Uri) into a
// down-sampled Bitmap for decoding.
package org.song.lib.qrcode.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    private static final int MAX_SIDE = 1280;

    /** The picture at uri, scaled down by powers of two to at most about 1280 px a side; null if unreadable. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(context, uri, bounds);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return decode(context, uri, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap getBitmap(Context context, Uri uri) {
        return loadBitmap(context, uri);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) return null;
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
