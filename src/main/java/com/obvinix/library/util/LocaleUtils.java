/*
 * Returns the primary locale's language code, read from the context's configuration when one is
 * given, else from the JVM default locale.
 */
package com.obvinix.library.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class LocaleUtils {

    /**
     * Language code of the current locale, e.g. "zh".
     */
    public static String getLanguage(Context context) {
        Locale locale;
        if (context == null) {
            locale = Locale.getDefault();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the configuration holds a locale list whose first entry is the primary
            // locale.
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale == null ? Locale.getDefault().getLanguage() : locale.getLanguage();
    }
}
