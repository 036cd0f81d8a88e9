package com.galrorio.babybracelet.utils.Log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃日志: in debug mode, a crash's time, thread and stack trace are appended to crash.log in the
 * app's files dir, then the crash goes on to the handler that was there before
 */
public class LogCollector {
    private static final String LOG_FILE = "crash.log";
    private static boolean debugMode;

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static void init(Context context) {
        if (!debugMode) {
            return;
        }
        final File logFile = new File(context.getFilesDir(), LOG_FILE);
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try {
                    PrintWriter writer = new PrintWriter(new FileWriter(logFile, true));
                    writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + thread.getName());
                    ex.printStackTrace(writer);
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        });
    }
}
