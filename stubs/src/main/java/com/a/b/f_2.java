// Stand-in for ZXing's EncodeHintType (obfuscated com.a.b.f_2); com.a.b.g.b_2 maps it by name to com.google.zxing.EncodeHintType.
package com.a.b;

public enum f_2 {
    CHARACTER_SET,
    ERROR_CORRECTION,
    MARGIN
}
