// Stand-in for XLog's backup strategy (obfuscated com.elvishew.xlog.e.a.a.c_2): a value only, no file is written.
package com.elvishew.xlog.e.a.a;

public class c_2 {
    public c_2() {
    }
}
