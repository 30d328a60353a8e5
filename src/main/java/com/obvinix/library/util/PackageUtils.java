package com.obvinix.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.obvinix.library.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Package facts of this app: process name, version name, and starting the APK installer.
 */
public final class PackageUtils {

    /**
     * Name of the process with this pid, or null when it cannot be found.
     */
    public static String getProcessName(int pid) {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/" + pid + "/cmdline");
            byte[] buffer = new byte[256];
            int len = in.read(buffer);
            int end = 0;
            while (end < len && buffer[end] != 0) end++;
            if (end > 0) return new String(buffer, 0, end, "UTF-8").trim();
        } catch (Exception ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        try {
            ActivityManager am = (ActivityManager) AppContext.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) return info.processName;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * versionName of this app from the PackageManager, or "" when it cannot be read.
     */
    public static String getVersionName() {
        try {
            Context context = AppContext.getInstance();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens the system installer for the APK; false when the file is missing or no installer could
     * be started.
     */
    public static boolean installApk(String apkPath) {
        if (apkPath == null) return false;
        File apk = new File(apkPath);
        if (!apk.isFile()) return false;
        try {
            Context context = AppContext.getInstance();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(CameraUtil.getUri(context, apk), "application/vnd.android.package-archive");
            if (intent.resolveActivity(context.getPackageManager()) == null) return false;
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
