/*
 * Static logging helper that does nothing until init is called with enable true. After that call,
 * every message goes to Android's Log and also to a text file in the app's external "log" folder
 * named by timestamp, and files there older than thirty days are deleted first. Message variants
 * add the thread name, the time and the caller's class, method, file and line in front of the
 * text. Throwable variants write the stack trace instead. One static FileWriter is shared by every
 * thread.
 */
package com.telrovex.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
    private LogUtils() {
    }

    private static final String TAG = "LogUtils";

    /**
     * Starts false, and every log method checks it first, so calls made before init produce no
     * output.
     */
    private static boolean DEBUG;

    /**
     * SimpleDateFormat is not thread-safe, and threads log at the same time: each thread has its
     * own instance.
     */
    private static final ThreadLocal<DateFormat> LOGTIME_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS"));

    /**
     * Stays null when init finds no folder or cannot create the file; writeFile then returns
     * early, so messages still reach Log but not the file.
     */
    private static FileWriter logWriter;

    public static void init(Context context, boolean enable) {
        DEBUG = enable;
        if (!DEBUG) return;
        File folder = context.getExternalFilesDir("log");
        // external storage may be unavailable
        if (folder == null) return;
        // Old files are removed before the new file is created, so the current log is never
        // counted as old.
        clearOldLog(folder);
        try {
            if (!folder.exists()) return;
            // The name is the current time in LOGTIME_FORMAT plus ".txt", so each init call starts
            // a new file, distinct down to the millisecond.
            File logFile = new File(folder, LOGTIME_FORMAT.get().format(new Date()) + ".txt");
            if (!logFile.exists() && !logFile.createNewFile()) return;

            // This constructor does not append, so an existing file with the same name is
            // overwritten.
            logWriter = new FileWriter(logFile);
        } catch (IOException e) {
            Log.e(TAG, "error", e);
        }
    }

    private static void clearOldLog(File folder) {
        if (!folder.exists()) {
            return;
        }
        // 删除30天之前的log
        File[] oldFiles = folder.listFiles();
        if (oldFiles == null || oldFiles.length == 0) return;

        long nowTime = System.currentTimeMillis();

        for (File file : oldFiles) {
            // 30 days is 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 ms. That exceeds the int maximum
            // of 2,147,483,647, and the L suffix keeps the product a long so it does not overflow.
            if ((nowTime - file.lastModified()) > 30L * 24 * 60 * 60 * 1000) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            msg = wrapMsg(msg);
            Log.v(tag, msg);
            writeFile(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            msg = wrapMsg(msg);
            Log.d(tag, msg);
            writeFile(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            msg = wrapMsg(msg);
            Log.i(tag, msg);
            writeFile(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            msg = wrapMsg(msg);
            Log.w(tag, msg);
            writeFile(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            msg = wrapMsg(msg);
            Log.e(tag, msg);
            writeFile(tag, msg);
        }
    }

    /**
     * These one-argument forms log under the fixed TAG instead of a caller-supplied tag.
     */
    public static void d(String msg) {
        if (DEBUG) {
            msg = wrapMsg(msg);
            Log.d(TAG, msg);
            writeFile(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            msg = wrapMsg(msg);
            Log.i(TAG, msg);
            writeFile(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            msg = wrapMsg(msg);
            Log.e(TAG, msg);
            writeFile(TAG, msg);
        }
    }

    /**
     * The Throwable forms skip wrapMsg, so their entries carry no caller location.
     */
    public static void e(Throwable e) {
        if (DEBUG) {
            Log.e(TAG, "error", e);
            writeFile(TAG, "error", e);
        }
    }

    public static void e(String tag, Throwable e) {
        if (DEBUG) {
            Log.e(tag, "error", e);
            writeFile(tag, "error", e);
        }
    }

    private static String wrapMsg(String msg) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements.length > 1) {
            // The fixed index counts frames down from the top of the trace, so calling wrapMsg
            // from a deeper helper changes which frame gets reported.
            StackTraceElement element = elements[4];
            String fileName = element.getFileName();
            String className = element.getClassName();
            // Keeps only the simple class name, so "com.telrovex.sdk.utils.LogUtils" becomes
            // "LogUtils"; a name with no dot gives -1 + 1 = 0 and is kept whole.
            className = className.substring(className.lastIndexOf(".") + 1);
            String methodName = element.getMethodName();
            int lineNumber = element.getLineNumber();
            StringBuilder builder = new StringBuilder();
            builder.append(Thread.currentThread().getName()).append("\t");
            builder.append(LOGTIME_FORMAT.get().format(new Date()));
            builder.append("\t").append(className).append(".");
            builder.append(methodName);
            builder.append("(").append(fileName);
            builder.append(":").append(lineNumber).append(")");
            // The message follows the closing parenthesis with no separator between them.
            builder.append(msg);
            msg = builder.toString();
        }
        return msg;
    }

    private static void writeFile(String tag, String msg) {
        if (logWriter == null) {
            return;
        }
        try {
            logWriter.write(tag + "\t" + msg + "\n");
            // Flushing after each entry puts the text in the file straight away, rather than
            // leaving it in the writer's buffer.
            logWriter.flush();
        } catch (IOException e) {
            Log.e(tag, "write log error", e);
        }
    }

    private static void writeFile(String tag, String msg, Throwable e) {
        if (logWriter == null) {
            return;
        }
        try {
            logWriter.write("\t\t" + tag + "\t" + msg + "\t");
            // The stack trace is written through a PrintWriter around the shared logWriter, and
            // the flush on the next line pushes it to the file.
            e.printStackTrace(new PrintWriter(logWriter));
            logWriter.flush();
        } catch (IOException ex) {
            Log.e(tag, "write log error", ex);
        }
    }
}
