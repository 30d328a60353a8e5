/*
 * Packs alternating key/value arguments into a Bundle, choosing the put method from each value's
 * runtime type, and reads values back from a Bundle or an Intent's extras with a type-checked
 * default. build does the work; of, create and put only forward to it. Every read goes through
 * getValue, whose cast is unchecked, so a mismatched T fails only where the caller uses the
 * result.
 */
package com.obvinix.library.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Builds Bundles from alternating key/value pairs and reads values back with a default.
 */
public final class BundleBuilder {

    /**
     * Each value is put by its runtime type; a trailing key without a value is ignored.
     */
    public static Bundle build(Object... keyValues) {
        Bundle bundle = new Bundle();
        // A null varargs array, as from passing a single null cast to Object[], gives an empty
        // Bundle.
        if (keyValues == null) return bundle;
        // i + 1 < length stops before an unpaired last key: three arguments store one pair. Keys
        // pass through String.valueOf, so a null key becomes "null".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            putValue(bundle, String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return bundle;
    }

    public static Bundle of(Object... keyValues) {
        return build(keyValues);
    }

    public static Bundle create(Object... keyValues) {
        return build(keyValues);
    }

    public static Bundle put(Object... keyValues) {
        return build(keyValues);
    }

    private static void putValue(Bundle bundle, String key, Object value) {
        // A null value is stored as a null String, so the key exists but getValue still returns
        // the default.
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Short) {
            bundle.putShort(key, (Short) value);
        } else if (value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if (value instanceof Character) {
            bundle.putChar(key, (Character) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[]) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof CharSequence) {
            // Reached by a CharSequence that is neither Parcelable nor Serializable, such as a
            // SpannableString.
            bundle.putCharSequence(key, (CharSequence) value);
        } else {
            bundle.putString(key, value.toString());
        }
    }

    public static <T> T getExtra(Intent intent, String key, T defaultValue) {
        return getValue(intent == null ? null : intent.getExtras(), key, defaultValue);
    }

    public static <T> T getArgument(Bundle bundle, String key, T defaultValue) {
        return getValue(bundle, key, defaultValue);
    }

    /**
     * The default is returned when the Bundle or key is missing, the value is null, or the stored
     * value is not of the default's type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Bundle bundle, String key, Object defValue) {
        if (bundle == null || key == null || !bundle.containsKey(key)) return (T) defValue;
        Object value = bundle.get(key);
        if (value == null) return (T) defValue;
        // The check uses the default's class: a default of 0 (Integer) against a stored 5L (Long)
        // returns 0. A null default skips the check, so any stored type comes back.
        if (defValue != null && !defValue.getClass().isInstance(value)) return (T) defValue;
        return (T) value;
    }
}
