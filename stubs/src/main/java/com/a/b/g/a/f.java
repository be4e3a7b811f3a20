// Stand-in for ZXing's ErrorCorrectionLevel (obfuscated com.a.b.g.a.f); com.a.b.g.b_2 maps it by name to com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.
package com.a.b.g.a;

public enum f {
    H
}
