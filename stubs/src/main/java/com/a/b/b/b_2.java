// Stand-in for ZXing's BitMatrix (obfuscated com.a.b.b.b_2); hands on to com.google.zxing.common.BitMatrix.
package com.a.b.b;

import com.google.zxing.common.BitMatrix;

public final class b_2 {
    private final BitMatrix real;

    public b_2(BitMatrix real) {
        this.real = real;
    }

    // getWidth()
    public int e() {
        return real.getWidth();
    }

    // getHeight()
    public int f() {
        return real.getHeight();
    }

    // get(x, y)
    public boolean a(int x, int y) {
        return real.get(x, y);
    }
}
