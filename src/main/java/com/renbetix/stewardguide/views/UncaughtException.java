/*
 * Logs every uncaught exception in the process and then passes it on to whichever default handler
 * was installed before. Callers get the single instance from getInstance and call init, which
 * records the earlier default and puts this object in its place. Calling init again changes
 * nothing, because the current default is then already this object.
 */
package com.renbetix.stewardguide.views;

import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before, so the
 * process still ends as usual.
 */
public class UncaughtException implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UncaughtException";
    private static UncaughtException instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private UncaughtException() {
    }

    public static synchronized UncaughtException getInstance() {
        if (instance == null) {
            instance = new UncaughtException();
        }
        return instance;
    }

    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // With no earlier handler, nothing runs after the log line; the self-check keeps the
        // handler from calling itself over and over.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
