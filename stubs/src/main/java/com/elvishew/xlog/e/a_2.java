// Stand-in for XLog's AndroidPrinter (obfuscated com.elvishew.xlog.e.a_2): a value only; e_2 itself writes to android.util.Log.
package com.elvishew.xlog.e;

public class a_2 {
    public a_2() {
    }
}
