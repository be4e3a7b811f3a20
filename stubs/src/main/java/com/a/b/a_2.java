// Stand-in for ZXing's BarcodeFormat (obfuscated com.a.b.a_2); com.a.b.g.b_2 maps it by name to com.google.zxing.BarcodeFormat.
package com.a.b;

public enum a_2 {
    QR_CODE
}
