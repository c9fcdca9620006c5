/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it starts a
 * toast thread, collects the app version and every Build field into a shared map, writes them with
 * the stack traces to a timestamped file under /sdcard/crash/, then kills the process after three
 * seconds. init must run first, because it supplies the Context used for the toast and package
 * lookup and saves the previous handler.
 */
package com.mivinex.lab.game.guesstalent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getName();
    /**
     * Created eagerly when the class loads; the private constructor makes getInstance the only way
     * to reach it.
     */
    private static CrashHandler instance = new CrashHandler();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Entries are added on each crash and never cleared, so a later crash overwrites keys with the
     * same name.
     */
    private Map infos = new HashMap();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Returns the file name, or null if writing threw; when storage is not mounted the name is
     * still returned although nothing was written.
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        Iterator iterator = this.infos.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(String.valueOf(key) + "=" + value + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Each cause is printed in turn after the top throwable's trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());
        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            // Gives names like crash-yyyy-MM-dd-HH-mm-ss-<epoch millis>.log; the millisecond
            // suffix separates two crashes within the same second.
            fileName = "crash-" + this.dateFormat.format(new Date()) + "-" + timestamp + ".log";
            // "mounted" is the state string Environment reports for usable external storage; any
            // other state skips the write.
            if (Environment.getExternalStorageState().equals("mounted")) {
                String path = "/sdcard/crash/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(String.valueOf(path) + fileName)) {
                    fos.write(sb.toString().getBytes());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }

    public final void init(Context ctx) {
        this.context = ctx;
        // Saved before replacement so uncaughtException can hand off to it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    Context context;

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable ex) {
        boolean handled = false;
        if (ex != null) {
            handled = true;
            // The toast needs its own looper thread because the crashing thread only sleeps and
            // then ends the process.
            new CrashToastThread(this).start();
            PackageManager pm = this.context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(this.context.getPackageName(), 1);
                if (pi != null) {
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = new StringBuilder(String.valueOf(pi.versionCode)).toString();
                    this.infos.put("versionName", versionName);
                    this.infos.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "an error occured when collect package info", e);
            }
            // Each declared field of Build becomes a key; get(null) reads the static value, and a
            // null value makes toString throw, which is logged and that field skipped.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    this.infos.put(field.getName(), field.get(null).toString());
                } catch (Exception e2) {
                    Log.e(TAG, "an error occured when collect crash info", e2);
                }
            }
            saveCrashLog(ex);
        }
        // After a handled crash, give the toast time to show, then kill the process
        if (handled || this.defaultHandler == null) {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e3) {
                Log.e(TAG, "error : ", e3);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return;
        }
        // Reached only when ex is null and a previous handler was saved.
        this.defaultHandler.uncaughtException(thread, ex);
    }
}
