/*
 * Static facade over android.util.Log. Each method passes the tag and message through unchanged to
 * exactly one Log level, so several names are aliases for the same call.
 */
package com.dorvovex.tv.util;

import android.util.Log;

/**
 * App-wide logging through android.util.Log: log/debug/d are debug lines, info, warn,
 * and error/e/logError/logException are error lines (with the throwable's stack trace when given).
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Log.d appends the throwable's stack trace after the message.
     */
    public static void log(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * info writes at Log.i level and warn at Log.w. Neither has an overload that takes a
     * throwable.
     */
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * e, error, logError and logException with a throwable all reach the same Log.e call, so the
     * choice of name does not change the output.
     */
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
