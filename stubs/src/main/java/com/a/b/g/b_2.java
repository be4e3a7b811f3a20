// Stand-in for ZXing's QRCodeWriter (obfuscated com.a.b.g.b_2); hands on to com.google.zxing.qrcode.QRCodeWriter.
package com.a.b.g;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class b_2 {
    private final QRCodeWriter real = new QRCodeWriter();

    public b_2() {
    }

    // encode(contents, format, width, height, hints)
    public com.a.b.b.b_2 a(String contents, com.a.b.a_2 format, int width, int height,
                           Map<com.a.b.f_2, ?> hints) throws com.a.b.q {
        Map<EncodeHintType, Object> realHints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        for (Map.Entry<com.a.b.f_2, ?> hint : hints.entrySet()) {
            Object value = hint.getValue();
            if (value instanceof com.a.b.g.a.f) {
                value = ErrorCorrectionLevel.valueOf(((com.a.b.g.a.f) value).name());
            }
            realHints.put(EncodeHintType.valueOf(hint.getKey().name()), value);
        }
        try {
            return new com.a.b.b.b_2(real.encode(contents, BarcodeFormat.valueOf(format.name()), width, height, realHints));
        } catch (WriterException e) {
            throw new com.a.b.q(e);
        }
    }
}
