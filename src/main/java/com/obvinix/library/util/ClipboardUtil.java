package com.obvinix.library.util;

import com.obvinix.library.AppContext;

public final class ClipboardUtil {

    /**
     * Copies text through ClipboardHelper with the application context.
     */
    public static boolean copy(String text) {
        return new ClipboardHelper(AppContext.getInstance()).copyText("text", text, ClipboardHelper.FLAG_DEFAULT, null);
    }
}
