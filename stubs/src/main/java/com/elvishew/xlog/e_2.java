// Stand-in for XLog's static API (obfuscated com.elvishew.xlog.e_2); hands on to android.util.Log with tag "WC_LOG".
package com.elvishew.xlog;

import android.util.Log;

public class e_2 {
    static final String TAG = "WC_LOG";
    // The last init decides the level; nothing is dropped before init.
    static int logLevel = Integer.MIN_VALUE;
    static String tag = TAG;

    // init(logLevel)
    public static void a(int level) {
        logLevel = level;
    }

    // init(config, printers): the configuration gives the level and the tag; the printers are values only.
    public static void a(a_2 config, Object... printers) {
        logLevel = config.logLevel;
        tag = config.tag;
    }

    // i(msg)
    public static void a(String msg) {
        print(Log.INFO, msg);
    }

    // d(msg)
    public static void b(String msg) {
        print(Log.DEBUG, msg);
    }

    // A tagged message: the caller's tag is written before the message.
    public static void a(String callerTag, String msg) {
        print(Log.DEBUG, callerTag + ": " + msg);
    }

    static void print(int level, String msg) {
        if (level >= logLevel) {
            Log.println(level, tag, String.valueOf(msg));
        }
    }
}
