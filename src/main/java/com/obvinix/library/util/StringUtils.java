package com.obvinix.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers for display text, money amounts and input checks.
 */
public final class StringUtils {

    private static final Pattern PLACEHOLDER = Pattern.compile("%(\\d+\\$)?[sd]|\\{(\\d+)\\}|%%");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern URL_WITH_SCHEME = Pattern.compile("^(?i)(https?|ftp)://[^\\s/?#]+.*$");
    private static final Pattern URL_NO_SCHEME = Pattern.compile("^([\\w-]+\\.)+[A-Za-z0-9-]{2,}(:\\d+)?([/?#]\\S*)?$");

    /**
     * Fills %s / %d / %1$s and {0} placeholders with the arguments in order (or by position), and
     * turns %% into %. Unlike String.format it never throws; with no arguments the template comes
     * back unchanged.
     */
    public static String fillPlaceholders(String template, Object... args) {
        if (template == null || args == null || args.length == 0) return template;
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuffer sb = new StringBuffer();
        int next = 0;
        while (m.find()) {
            String replacement;
            if ("%%".equals(m.group())) {
                replacement = "%";
            } else {
                int index;
                if (m.group(1) != null) {
                    index = Integer.parseInt(m.group(1).substring(0, m.group(1).length() - 1)) - 1;
                } else if (m.group(2) != null) {
                    index = Integer.parseInt(m.group(2));
                } else {
                    index = next++;
                }
                replacement = index >= 0 && index < args.length ? String.valueOf(args[index]) : m.group();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * http, https and ftp links, and scheme-less host names such as "www.example.com/a".
     */
    public static boolean isUrl(String s) {
        if (s == null) return false;
        s = s.trim();
        return URL_WITH_SCHEME.matcher(s).matches() || URL_NO_SCHEME.matcher(s).matches();
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static int parseIntOrZero(String s) {
        if (s == null) return 0;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static double parseDoubleOrZero(String s) {
        if (s == null) return 0;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Always two decimals, rounded half up: 13.5 gives "13.50".
     */
    public static String formatFixed2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Money text with at most two decimals and no trailing zeros: 13.50 gives "13.5", 100.0 "100".
     */
    public static String formatAmount(double v) {
        BigDecimal d = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    /**
     * Chinese mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    /**
     * Hides the middle of a phone number: "13812345678" gives "138****5678". Text shorter than 7
     * characters is returned as is; null gives "".
     */
    public static String maskMiddle(String s) {
        if (s == null) return "";
        if (s.length() < 7) return s;
        return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    public static String trimOrEmpty(String s) {
        return s == null ? "" : s.trim();
    }
}
