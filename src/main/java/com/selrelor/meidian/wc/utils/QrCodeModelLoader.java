/*
 * Glide plumbing that turns a text string into a QR code bitmap. The loader gives each model
 * string a fetcher that generates the bitmap through QrCodeUtils at 220 dp, calling an optional
 * callback before and after. QrBitmapDecoder wraps that bitmap as a pooled resource, and
 * QrCacheFileDecoder decodes a cached file back into a bitmap through a stream decoder.
 * QrCodeEncoder returns true without writing anything. The width and height Glide passes in do not
 * affect the generated size.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QrCodeModelLoader implements ModelLoader<String, Bitmap> {
	public interface QrCodeCallback {
		void onDecodeStart();
		void onDecodeEnd();
	}
	private String tag = QrCodeModelLoader.class.getCanonicalName();
	private QrCodeCallback callback;

	public QrCodeModelLoader(QrCodeCallback callback) {
		this.callback = callback;
	}

	@Override
	public DataFetcher<Bitmap> getResourceFetcher(String model, int width, int height) {
		// Each request gets a new fetcher, and all of them share this loader's callback.
		return new QrCodeFetcher(model, callback);
	}

	public static class QrBitmapDecoder implements ResourceDecoder<Bitmap, Bitmap> {
		private BitmapPool bitmapPool;

		public QrBitmapDecoder(Context context) {
			bitmapPool = Glide.get(context).getBitmapPool();
		}

		@Override
		public Resource<Bitmap> decode(Bitmap source, int width, int height) throws IOException {
			// The source bitmap is passed through as is. BitmapResource.obtain returns null for a
			// null bitmap, which is what the fetcher produces for empty content.
			return BitmapResource.obtain(source, bitmapPool);
		}

		@Override
		public String getId() {
			return "qr-code-decoder";
		}
	}

	public static class QrCacheFileDecoder implements ResourceDecoder<File, Bitmap> {
		private StreamBitmapDecoder decoder;

		public QrCacheFileDecoder(Context context) {
			this.decoder = new StreamBitmapDecoder(context);
		}

		@Override
		public Resource<Bitmap> decode(File source, int width, int height) throws IOException {
			InputStream is = null;
			try {
				is = new FileInputStream(source);
				// The width and height are forwarded to the stream decoder, which may downsample
				// the cached image to fit them.
				return decoder.decode(is, width, height);
			} finally {
				// The stream is closed even when decoding throws, and an error during close is
				// swallowed so it cannot replace the decode result.
				if (is != null) {
					try {
						is.close();
					} catch (IOException ignored) {
					}
				}
			}
		}

		@Override
		public String getId() {
			return "qr-code-cache-decoder";
		}
	}

	public static class QrCodeEncoder implements ResourceEncoder<Bitmap> {
		@Override
		public boolean encode(Resource<Bitmap> data, OutputStream os) {
			// Returns true without writing any bytes to os.
			return true;
		}

		@Override
		public String getId() {
			return "qr-code-encoder";
		}
	}

	private static class QrCodeFetcher implements DataFetcher<Bitmap> {
		private String tag = QrCodeModelLoader.class.getCanonicalName();
		private String content;
		private QrCodeCallback callback;
		QrCodeFetcher(String content, QrCodeCallback callback) {
			this.content = content;
			this.callback = callback;
		}

		@Override
		public Bitmap loadData(Priority priority) throws Exception {
			return decodeQrBitmap(priority);
		}

		/**
		 * If generation throws, onDecodeEnd is skipped and the exception goes to Glide through
		 * loadData.
		 */
		public Bitmap decodeQrBitmap(Priority priority) throws Exception {
			if (callback != null) {
				callback.onDecodeStart();
			}
			// 220 is in dp; createQrBitmap converts it to pixels. The result is null when content
			// is null or empty.
			Bitmap bmp = QrCodeUtils.createQrBitmap(content, 220.0F);
			if (callback != null) {
				callback.onDecodeEnd();
			}
			return bmp;
		}

		@Override
		public void cleanup() {
		}

		@Override
		public void cancel() {
		}

		@Override
		public String getId() {
			// The content doubles as the cache id, so equal strings share one cached result.
			return content;
		}
	}
}
