package com.obvinix.library.util;

import android.content.Context;

import com.obvinix.library.FileIo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Size and clearing of the app's cache directories (internal and external cache).
 */
public final class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += FileIo.getFolderSize(dir);
        }
        return FileIo.formatFileSize(size);
    }

    /**
     * Deletes everything inside the cache directories, keeping the directories; true when all of
     * it could be deleted.
     */
    public static boolean clearCache(Context context) {
        boolean ok = true;
        for (File dir : cacheDirs(context)) {
            ok &= deleteContents(dir);
        }
        return ok;
    }

    private static List<File> cacheDirs(Context context) {
        List<File> dirs = new ArrayList<>();
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            if (dir != null && dir.isDirectory()) dirs.add(dir);
        }
        return dirs;
    }

    private static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return true;
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) ok &= deleteContents(file);
            ok &= file.delete();
        }
        return ok;
    }
}
