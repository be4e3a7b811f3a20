/*
 * Renders text as a square black-and-white QR code bitmap with the app's logo drawn unscaled at
 * its centre.
 */
package com.selrelor.meidian.wc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;

import java.util.Hashtable;

public class QrCodeUtils {
	public static Bitmap createQrBitmap(String content, float size) throws WriterException {
		// Null or empty content returns null without encoding.
		if (TextUtils.isEmpty(content)) return null;
		int sizePx = DisplayUtils.dpToPx(size);
		Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  //设置字符集编码
		// Level H can recover roughly 30% of damaged modules, which leaves room for the logo
		// covering the centre.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		// A margin of 0 removes the quiet zone, so the code runs to the bitmap's edges.
		hints.put(EncodeHintType.MARGIN, 0);
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints);  //生成二维码
		// The bitmap takes its size from the returned matrix, not from sizePx.
		int width = matrix.getWidth();    //二维码图片的宽
		int height = matrix.getHeight(); //二维码图片的高
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Pixels are stored in row-major order; for example, with width 100 the module
					// at (3,2) lands at index 2 * 100 + 3 = 203.
					pixels[y * width + x] = Color.BLACK;
				} else {
					pixels[y * width + x] = Color.WHITE;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		Canvas canvas = new Canvas(bitmap);
		Bitmap logo = BitmapFactory.decodeResource(WCApplication.getContext().getResources(), R.drawable.icon_logo_qr_code);
		// Integer centring: a 300-pixel code with a 60-pixel logo places the logo at 120 on each
		// axis.
		canvas.drawBitmap(logo, (width - logo.getWidth()) / 2, (height - logo.getHeight()) / 2, null);
		return bitmap;
	}
}
