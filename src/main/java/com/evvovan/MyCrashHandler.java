/*
 * Installs one handler as the process-wide default for uncaught exceptions. On a crash it logs the
 * throwable, writes a text report to external storage, and then passes the same exception to
 * whichever handler was installed before. register() must run first with a non-null Context,
 * because it saves the previous handler and stores the application context that
 * uncaughtException() and getProcessName() both read. The report holds a timestamp, package and
 * version details, the process name, device build fields, an IMEI when one can be read, and the
 * full stack trace. All state lives in the single instance returned by getInstance().
 */
package com.evvovan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.pelrovio.frame.utils.Tools;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "MyCrashHandler";

    /**
     * Two patterns are used: a readable one for the Date line inside the report, and a digits-only
     * stamp for the file name, so report names sort by time.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat FILE_NAME_DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");

    private Context mContext;
    /**
     * Only register() sets this, and never to this instance, so forwarding at the end of
     * uncaughtException() cannot call back into itself.
     */
    private Thread.UncaughtExceptionHandler mOldHandler;// 系统默认的UncaughtException处理类
    /**
     * The single instance is created when the class loads. register() on it saves whatever other
     * default handler was already set.
     */
    private static final MyCrashHandler sMyCrashHandler = new MyCrashHandler();

    public static MyCrashHandler getInstance() {
        return sMyCrashHandler;
    }

    /**
     * 初始化
     */
    public void register(Context context) {
        // A null context leaves everything unchanged, and the handler is not installed.
        if (context != null) {
            //获得系统的默认异常处理器
            if (Thread.getDefaultUncaughtExceptionHandler() != this) {
                // The identity check above stops a second register() call from saving this
                // instance as the previous handler, which would make the final forward loop
                // forever.
                mOldHandler = Thread.getDefaultUncaughtExceptionHandler();
                //替换成自定义的异常处理器
                Thread.setDefaultUncaughtExceptionHandler(this);
            }
            // The application context is stored rather than the one passed in, so a handler that
            // lives as long as the process does not keep an Activity alive; each non-null call
            // replaces it.
            this.mContext = context.getApplicationContext();
        }
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Everything below runs on the crashing thread before the previous handler sees the
        // exception.
        try {
            Log.e(TAG, "uncaughtException", ex);
            // mContext is read outside the inner try, so a crash before register() has supplied a
            // context throws here, and the previous handler is not called.
            String pkgName = mContext.getPackageName();
            PackageInfo info = null;
            try {
                // Flags 0 asks only for basic package data; if the lookup fails, info stays null.
                info = mContext.getPackageManager().getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            PrintWriter pw = null;
            try {
                Date date = new Date();
                String dateStr = FILE_NAME_DATE_FORMAT.format(date);
                // The name has the form
                // android_<MODEL>_<PRODUCT>_<versionCode>_<versionName>_<stamp>.log under
                // Pelvario_zhcs/CrashLog. If info is null this line throws, the catch below only
                // logs the error, and no report file is created.
                File file = new File(Environment.getExternalStorageDirectory(), String.format("Pelvario_zhcs/CrashLog/android_%s_%s_%s_%s_%s.log",
                        Build.MODEL, Build.PRODUCT, info.versionCode, info.versionName, dateStr));
                // The parent directories must exist before PrintWriter can create the file.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // Two crashes in the same second, on the same build and version, produce the same
                // name, so the older file is deleted first.
                if (file.exists())
                    file.delete();
                pw = new PrintWriter(file);

                pw.println("Date:" +SIMPLE_DATE_FORMAT.format(date));

                pw.println("----------------------------------------System Infomation-----------------------------------");
                pw.println("AppPkgName:" + pkgName);
                try {
                    pw.println("VersionCode:" + info.versionCode);
                    pw.println("VersionName:" + info.versionName);
                    // The mask with FLAG_DEBUGGABLE gives true only when the installed package is
                    // marked debuggable.
                    pw.println("Debug:" + ((info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0));
                } catch (Exception e) {
                    // These placeholder values keep all three lines in the report when the package
                    // data cannot be read.
                    pw.println("VersionCode:" + -1);
                    pw.println("VersionName:" + "null");
                    pw.println("Debug:" + "Unkown");
                }
                // If no running process matches, this prints "null".
                pw.println("PName:" + getProcessName());
                pw.println("Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
                pw.println("Build.VERSION.RELEASE:" + Build.VERSION.RELEASE);
                pw.println("Build.BRAND:" + Build.BRAND);
                pw.println("Build.MODEL:" + Build.MODEL);
                pw.println("Build.PRODUCT:" + Build.PRODUCT);
                // Any failure while reading the IMEI is ignored, so the exception section is still
                // written.
                try {
                    pw.println("imei:" + Tools.getIMEI(mContext));
                } catch (Exception e) {

                }
                pw.println("\n\n\n----------------------------------Exception---------------------------------------" + "\n\n");
                pw.println("----------------------------Exception message:" + ex.getLocalizedMessage() + "\n");
                pw.println("----------------------------Exception StackTrace:");
                // The trace includes cause chains, so the file shows the whole nesting.
                ex.printStackTrace(pw);
            } catch (Throwable e) {
                // An error while building the report is only logged and never replaces the
                // original exception.
                Log.e(TAG, "记录uncaughtException", e);
            } finally {
                // Flushing and closing in finally writes buffered text to the file even when
                // writing stopped partway.
                if (pw != null)
                    try {
                        pw.flush();
                        pw.close();
                    } catch (Exception e) {

                    }

                // The forward runs in finally, so the previous handler gets the original exception
                // whether or not the report was written. With no previous handler, the method just
                // returns.
                if (mOldHandler != null) {
                    mOldHandler.uncaughtException(thread, ex);
                }
            }
        } catch (Throwable e) {
            throw e;
        }
    }


    /**
     * 获取进程名
     */
    public String getProcessName() {
        // Scans the running app processes for the entry whose pid equals this process's pid and
        // returns its name, or null if none matches. It reads mContext, so register() must have
        // run first.
        String processName = null;
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo i : l) {
            if (i.pid == android.os.Process.myPid()) {
                processName = i.processName;
                break;
            }
        }
        return processName;
    }

}
