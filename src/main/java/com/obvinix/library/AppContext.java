/*
 * Application subclass that at startup stores itself as the static instance, moves the storage
 * paths under the app's external DCIM directory, creates the crash and cache folders, then starts
 * preferences and the crash handler with that crash path. Until onCreate runs, the path fields
 * point under shared external storage. Crash reporting is started separately by
 * initTencentComponent.
 */
package com.obvinix.library;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.obvinix.library.manage.CrashHandler;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.util.PackageUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class AppContext extends Application {
    public static String rootPath = Environment.getExternalStorageDirectory()
            + "/" + AppContext.rootName;
    public static String rootCachePath = rootPath + "/cache";
    public static String crashPath = rootPath + "/crash";
    public static final String rootName = "KCYZ";
    public static final boolean DEBUG = BuildConfig.DEBUG;
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.instance = this;
        // initFile must run before initManagers so the crash handler receives the updated crash
        // path.
        initFile();
        initManagers();
    }

    public void initFile() {
        rootPath = getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/" + rootName;
        rootCachePath = rootPath + "/cache";
        crashPath = rootPath + "/crash";
        FileIo.createDir(crashPath);
        FileIo.createDir(rootCachePath);
    }


    public void initTencentComponent(String buglyKey) {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = PackageUtils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports upload only from the main process, whose name equals the package name; if the
        // name can't be read, this process uploads anyway.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, buglyKey, false, strategy);
    }

    private void initManagers() {
        SpManager.init(this);
        CrashHandler.getInstance(this, crashPath);

    }

    /**
     * Throws until onCreate has run in this process.
     */
    public static AppContext getInstance() {
        if (instance == null) {
            throw new RuntimeException("AppContext is null");
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before other classes load, so classes in secondary dex
        // files resolve.
        MultiDex.install(this);

    }
}
