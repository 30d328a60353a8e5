package com.obvinix.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts camera, video, dialer and browser intents.
 */
public final class CameraUtil {

    /**
     * A content Uri through the FileProvider "<package>.fileprovider" on API 24 and later (a file
     * Uri when that provider is not declared), a file Uri before.
     */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * Camera capture; with an output file the photo is written there, otherwise the camera returns
     * a thumbnail in the result.
     */
    public static void takePhoto(Activity activity, File output, int requestCode) {
        startCapture(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), output, requestCode);
    }

    public static void recordVideo(Activity activity, File output, int requestCode) {
        startCapture(activity, new Intent(MediaStore.ACTION_VIDEO_CAPTURE), output, requestCode);
    }

    private static void startCapture(Activity activity, Intent intent, File output, int requestCode) {
        if (activity == null) return;
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, output));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialer with the number filled in (no CALL_PHONE permission needed).
     */
    public static void callPhone(Context context, String number) {
        if (context == null || number == null) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        startSafely(context, intent);
    }

    public static void openBrowser(Context context, String url) {
        if (context == null || url == null) return;
        startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void startSafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
