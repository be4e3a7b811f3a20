package com.selrelor.meidian.wc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.a.b.f_2;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;

import java.util.Hashtable;

public class QrCodeUtils {
	/**
	 * Returns null for null or empty content.
	 */
	public static Bitmap createQrBitmap(String content, float size) throws com.a.b.q {
		if (TextUtils.isEmpty(content)) return null;
		int sizePx = DisplayUtils.dpToPx(size);
		Hashtable<f_2, Object> hints = new Hashtable<>();
		hints.put(f_2.CHARACTER_SET, "utf-8");  //设置字符集编码
		hints.put(f_2.ERROR_CORRECTION, com.a.b.g.a.f.H);
		hints.put(f_2.MARGIN, 0);
		com.a.b.b.b_2 matrix = new com.a.b.g.b_2().a(content, com.a.b.a_2.QR_CODE, sizePx, sizePx, hints);  //生成二维码
		int width = matrix.e();    //二维码图片的宽
		int height = matrix.f(); //二维码图片的高
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			// Row-major fill: with width 300, module x 5, y 2 lands at index 605.
			for (int x = 0; x < width; x++) {
				if (matrix.a(x, y)) {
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
		// Integer centring: a 60 px logo on a 300 px code is drawn at offset 120. It covers the
		// centre modules.
		canvas.drawBitmap(logo, (width - logo.getWidth()) / 2, (height - logo.getHeight()) / 2, null);
		return bitmap;
	}
}
