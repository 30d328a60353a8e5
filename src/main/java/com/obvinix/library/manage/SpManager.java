/*
 * Wraps one private SharedPreferences file behind a singleton that must be created with init
 * before getInstance or any static helper is used. Static put and get pick the typed setter or
 * getter from the runtime type of the value or default, falling back to strings. Creating the
 * instance runs a version check that wipes the file when its stored marker is below the current
 * version.
 */
package com.obvinix.library.manage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

@SuppressWarnings("unused")
public class SpManager {
    /**
     * Stored under the key preferenceName itself; raising this value wipes every stored preference
     * on the next start.
     */
    private static final int version = 1;
    private static final String preferenceName = "preference_config";
    private final SharedPreferences preferences;
    private static Application application;
    /**
     * volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    private static volatile SpManager instance;


    public static SpManager init(Application app) {
        // Once an instance exists, later calls return it and ignore app, even a null one; the null
        // check only runs on first creation.
        if (instance == null) {
            synchronized (SpManager.class) {
                if (app == null) {
                    throw new RuntimeException("Application is null");
                }
                if (instance == null) {
                    instance = new SpManager(app);
                }
            }
        }

        return instance;
    }

    public static SpManager getInstance() {

        if(instance == null) {
            // Any static helper called before init ends here with a RuntimeException.
            throw new RuntimeException("SPManager is no init");
        }

        return instance;
    }

    private SpManager(Application app) {

        application = app;
        preferences = app.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        upgradeIfNeeded();
    }


    /**
     * Types other than Boolean, Integer and Long, such as Float, are stored as their toString
     * text, so put(k, 1.5f) saves "1.5" and it must be read back with a String default.
     */
    public static void put(@NonNull String key, @NonNull Object object) {

        SpManager spManager = getInstance();

        if (object instanceof Boolean) {
            spManager.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            spManager.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            spManager.putLong(key, (Long) object);
        } else {
            spManager.putString(key, object.toString());
        }
    }


    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultObject) {
        SpManager spManager = getInstance();
        if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(spManager.getBoolean(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Integer) {
            return (T) Integer.valueOf(spManager.getInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Long) {
            return (T) Long.valueOf(spManager.getLong(key, (Long) defaultObject));
        } else {
            return (T) spManager.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }


    public static void remove2(@NonNull String key) {
        getInstance().remove(key);
    }

    public final SpManager putString(String key, String value) {
        // Each setter applies its own edit, so the value is visible in memory at once and written
        // to disk asynchronously; returning this allows chaining.
        preferences.edit().putString(key, value).apply();
        return this;
    }

    public final SpManager putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return this;
    }

    public final SpManager putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
        return this;
    }

    public final SpManager putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
        return this;
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public final void remove(String name) {
        preferences.edit().remove(name).apply();
    }

    public final void clear() {
        preferences.edit().clear().putInt(preferenceName, version).apply();
    }

    private void upgradeIfNeeded() {
        // A missing marker reads as 0, so a fresh file is cleared and stamped with 1. clear()
        // stamps the marker again, so values stored after it survive the next start.
        int previousVersion = preferences.getInt(preferenceName, 0);
        // A stored marker higher than version is left untouched, so downgrades keep their data.
        if (previousVersion < version) {
            preferences.edit().clear().putInt(preferenceName, version).apply();
        }
    }

}
