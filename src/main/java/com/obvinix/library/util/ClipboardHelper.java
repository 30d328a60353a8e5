package com.obvinix.library.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts labelled text clips on the system clipboard.
 */
public class ClipboardHelper {

    public static final int FLAG_DEFAULT = 0;

    private final Context context;

    public ClipboardHelper(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Copies text under label; mimeType null means plain text. True when the clip was set.
     */
    public boolean copyText(String label, String text, int flag, String mimeType) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || text == null) return false;
        try {
            ClipData clip = mimeType == null ? ClipData.newPlainText(label, text)
                    : new ClipData(label, new String[]{mimeType}, new ClipData.Item(text));
            cm.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
