// Stand-in for ZXing's WriterException (obfuscated com.a.b.q); carries the com.google.zxing.WriterException as its cause.
package com.a.b;

public class q extends Exception {
    public q(Throwable cause) {
        super(cause);
    }
}
