/*
 * Installs itself as the process-wide default uncaught-exception handler through init, then turns
 * a crash into a text report and ends the process. On a crash, uncaughtException calls
 * handleException, which shows a toast on a new looper thread and fills the shared deviceInfo map
 * from the package info and the Build fields. It then builds a report of those entries plus the
 * stack trace and cause chain, and hands it to the listener. A null throwable goes to the
 * previously installed handler when there is one; every other case ends with a three-second pause
 * and a killed process. init must run before any crash, because it sets the context and listener
 * the handler reads.
 */
package com.selrerix.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler installed before register replaced it; it is called only when handleException
     * declines the throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Filled by collectDeviceInfo with version and Build field values; entries stay between calls,
     * and a later put overwrites a key of the same name.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    private Context context;
    /**
     * May be null; in that case the report is still built but is not delivered anywhere.
     */
    CrashListener listener;

    public CrashHandler() {
        new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    }

    /**
     * Returns false only for a null throwable; otherwise it reports and returns true, which makes
     * uncaughtException end the process.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            // 如果异常为null，返回false，使得其他的异常处理器能处理该异常
            return false;
        }

        throwable.printStackTrace();

        // 提示用户程序即将退出
        new Thread() {
            @Override
            public void run() {
                // Toast needs a Looper on the thread that shows it, so this new thread prepares
                // one and loops, letting the toast appear while uncaughtException sleeps before
                // the kill.
                Looper.prepare();

                Toast.makeText(context, "抱歉!程序出现异常即将退出!", Toast.LENGTH_LONG).show();

                Looper.loop();
            }
        }.start();

        // Uses the context saved by register, so device details are gathered at crash time rather
        // than at init.
        collectDeviceInfo(context);

        String report = buildReport(throwable);
        if (report == null) {
            report = "程序异常闪退!";
        }
        // The listener runs on the thread that threw, before the sleep and the kill.
        if (listener != null) {
            listener.onCrash(report);
        }
        return true;
    }

    private void register(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    /**
     * 生成包含设备信息和异常堆栈的报告
     *
     * @param throwable 错误对象
     */
    private String buildReport(Throwable throwable) {
        // Layout: one key=value line per deviceInfo entry in HashMap order, then the stack traces;
        // an entry versionName with value 1.0 becomes the line versionName=1.0.
        final StringBuffer buffer = new StringBuffer();
        //添加头信息
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            buffer.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        //添加错误info
        final StringWriter info = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(info);
        throwable.printStackTrace(printWriter);
        // Walks the cause chain and appends each cause's own trace after the top-level trace,
        // stopping at the first null cause.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        buffer.append(info.toString());
        return buffer.toString();
    }

    /**
     * 收集手机信息
     *
     * @param context 上下文对象
     */
    public void collectDeviceInfo(Context context) {
        // Version entries are added only when the package lookup succeeds; a NameNotFoundException
        // is logged and collection goes on with the Build fields.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text null, so this map value is never null.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        // Reads every field declared on Build by reflection, making each accessible and storing
        // the toString of its static value under the field name.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // A field that cannot be read or whose value is null throws here; the catch logs
                // it and skips only that entry.
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }
        }
    }


    public interface CrashListener {
        void onCrash(String error);
    }

    /**
     * Must run before any crash: it installs the handler and stores the context and listener that
     * handleException uses.
     */
    public void init(Context context, CrashListener listener) {
        register(context);
        this.listener = listener;
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable throwable) {
        // The default handler is used only when handleException returns false, which happens only
        // for a null throwable, and only if one was installed.
        if (!handleException(throwable) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            //退出程序
            try {
                // The three-second sleep leaves time for the toast thread to show its message;
                // System.exit follows killProcess as a second way to end the process.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
