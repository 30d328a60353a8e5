/*
 * Installs itself as the process-wide default uncaught exception handler and keeps the previous
 * handler so it can chain to it. On a crash it shows a toast from a helper thread and writes a
 * timestamped log with app and device details to external storage. On the main thread it then
 * waits briefly and passes the error on to the previous handler. The first getInstance call
 * creates and registers the handler, and later calls only change the log directory.
 */
package com.obvinix.library.manage;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Application application;
    private String crashDir;

    private CrashHandler(Application application) {
        // The old handler is captured before it is replaced, so crashes can still reach it after
        // logging.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.application = application;
    }

    public static CrashHandler getInstance(Application application, String filePath) {
        if (instance == null) instance = new CrashHandler(application);
        // Updated on every call, so the latest path is used for later crashes.
        instance.crashDir = filePath;
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        e.printStackTrace();
        // Off the main thread, the crash is logged but not forwarded to the previous handler.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handleException(e);
            return;
        }
        // The pause lets the toast appear before control passes to the previous handler.
        if (handleException(e) || defaultHandler == null) {
            try {
                Thread.sleep(2333);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            // With no previous handler, the method just returns after the pause.
            if (defaultHandler != null) defaultHandler.uncaughtException(thread, e);
        } else {
            // Reached only when saving the log failed and a previous handler exists; control
            // passes on without waiting.
            defaultHandler.uncaughtException(thread, e);
        }
    }

    /**
     * 自定义错误处理
     *
     * @return true表示已处理异常，否则表示未处理
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) return false;
        // A Toast needs a Looper on its thread, so the helper thread prepares one and then loops.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(application, "程序开个小差,正在退出", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
        try {
            saveCrashLog(ex);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning false makes uncaughtException skip the wait and forward the error at once.
            return false;
        }
        return true;
    }

    /** 保存日志 */
    private void saveCrashLog(Throwable ex) throws IOException {

        // 未检测到sd卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) return;

        File file = new File(crashDir);
        // The result of mkdirs is ignored. If the directory cannot be made, the FileWriter below
        // throws and handleException returns false.
        if (!file.exists()) file.mkdirs();

        // The timestamp is used both as the file name and as the first line of the log.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date());
        File crashFile = new File(file, time + ".txt");

        PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(crashFile)));

        writer.println(time);
        // 写入设备信息
        try {
            // If the package lookup fails, all the device lines are skipped, but the stack trace
            // is still written.
            writeDeviceInfo(writer);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        writer.println();

        // 写入崩溃日志信息
        ex.printStackTrace(writer);

        // 释放资源
        writer.close();

        notifyLogSaved(crashFile);
    }

    /** 写入设备信息 */
    private void writeDeviceInfo(PrintWriter writer) throws PackageManager.NameNotFoundException {
        PackageManager pm = application.getPackageManager();
        PackageInfo info = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);

        writer.print("App Version:");
        writer.print(info.versionName); // app版本号
        writer.print("_");
        writer.println(info.versionCode); // app版本code

        writer.print("Android OS Version:");
        writer.print(Build.VERSION.RELEASE); // android版本号
        writer.print("_");
        writer.println(Build.VERSION.SDK_INT);

        writer.print("Vendor:"); // 硬件信息
        writer.println(Build.MANUFACTURER + "_" + Build.MODEL);

        writer.print("CPU ABI:"); // CPU基本架构
        // SUPPORTED_ABIS exists only from Lollipop onward; older releases report the single
        // CPU_ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            writer.println(joinAbis(Build.SUPPORTED_ABIS));
        }else {
            writer.println(Build.CPU_ABI);
        }
    }

    private String joinAbis(String[] supportedAbis) {
        String ret = "";
        if (supportedAbis == null) return ret;
        for(String abi : supportedAbis) {
            // Example: {"arm64-v8a", "armeabi-v7a"} gives "arm64-v8a armeabi-v7a " with a trailing
            // space.
            ret += abi + " ";
        }
        return ret;
    }

    private void notifyLogSaved(File crashFile) {
    }

    public interface CrashLogListener {
        void onLogSaved(File crashFile);
    }

}
