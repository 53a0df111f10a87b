/*
 * Thin wrapper over android.util.Log: each static method prefixes the message with the calling
 * thread's numeric id through attachThreadId. It then forwards the tag and the text to the
 * matching Log level and returns Log's own int result.
 */
package com.lorveno.videoPlayerManager.utils;

import android.util.Log;

public class Logger {

    public static int err(String tag, String message) {
        return Log.e(tag, attachThreadId(message));
    }

    public static int err(String tag, String message, Throwable ex) {
        return Log.e(tag, attachThreadId(message), ex);
    }


    public static int w(String tag, String message) {
        return Log.w(tag, attachThreadId(message));
    }

    public static int inf(String tag, String message) {
        return Log.i(tag, attachThreadId(message));
    }

    public static int d(String tag, String message) {
        return Log.d(tag, attachThreadId(message));
    }

    public static int v(String tag, String message) {
        return Log.v(tag, attachThreadId(message));
    }

    /**
     * Builds "<id> <message>" with a single space, so thread id 12 and "ready" give "12 ready". A
     * null message becomes "12 null", because StringBuilder.append writes null as that word.
     */
    private static String attachThreadId(String message) {
        return new StringBuilder().append(Thread.currentThread().getId()).append(" ").append(message).toString();
    }
}
