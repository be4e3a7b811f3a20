// Stand-in for XLog's class com.elvishew.xlog.XLog (real name, obfuscated methods); hands on to e_2, which writes to android.util.Log.
package com.elvishew.xlog;

import android.util.Log;

public class XLog {
    // i(msg)
    public static void a(String msg) {
        e_2.print(Log.INFO, msg);
    }

    // d(msg)
    public static void b(String msg) {
        e_2.print(Log.DEBUG, msg);
    }
}
