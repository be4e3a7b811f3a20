// Stand-in for XLog's file-name generator (obfuscated com.elvishew.xlog.e.a.b.b_2): a value only, no file is written.
package com.elvishew.xlog.e.a.b;

public class b_2 {
    public b_2() {
    }
}
