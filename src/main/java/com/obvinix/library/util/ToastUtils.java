/*
 * Shows toasts from any thread by posting messages to a handler on the main looper, which displays
 * them. A what of 1 gives a long toast and 2 a short one, and arg1 equal to 1 centres it. Only one
 * toast is held in currentToast, and each new one cancels the previous one before it is shown.
 */
package com.obvinix.library.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.obvinix.library.AppContext;

/**
 * 功能：Toast相关
 */
public final class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast((String) msg.obj, msg.arg1, Toast.LENGTH_LONG);
                    break;
                case 2:
                    showToast((String) msg.obj, msg.arg1, Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only touched from showToast, which runs only inside handleMessage, so it is always used on
     * the main thread.
     */
    private static Toast currentToast;

    public static void showLong(String text) {
        handler.sendMessage(handler.obtainMessage(1, text));
    }

    public static void showCentered(String text) {
        // arg1 = 1 requests centring; the other show methods leave arg1 at 0.
        handler.sendMessage(handler.obtainMessage(1, 1, 0, text));
    }

    /**
     *  显示长时间的 Toast
     * @param text 字符串资源 id
     */
    public static void showLong(int text) {
        // The resource string is resolved on the calling thread, before the message is posted.
        handler.sendMessage(handler.obtainMessage
                (1, AppContext.getInstance().getResources().getString(text)));
    }

    /**
     *  显示短暂的 Toast
     * @param text 显示的文字
     */
    public static void showShort(String text) {
        handler.sendMessage(handler.obtainMessage(2, text));
    }

    @SuppressLint("ShowToast")
    private static void showToast(String text, int gravity, int duration) {
        if (text == null)
            return;

        // Cancelling the previous toast makes rapid calls replace it rather than queue behind it.
        if (currentToast != null)
            currentToast.cancel();

        currentToast = Toast.makeText(AppContext.getInstance(), "", duration);

        if (gravity == 1)
            currentToast.setGravity(Gravity.CENTER, 0, 0); // 为 1 时居中显示

        currentToast.setText(text);
        currentToast.show();
    }

    // 空实现
    public static void showNothing(String s) {
    }
}
