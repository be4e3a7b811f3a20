/*
 * Tests the shop QR code screen, opened from the personal center's iv_shop_code. The screen draws
 * the "content" extra as a QR bitmap, and btn_save writes a PNG into the public Pictures folder
 * and reports this in a toast. Native graphics mode gives the bitmaps real pixels, so decode can
 * read them back with ZXing's QRCodeReader. The ScanningMediaScanner shadow runs each scanFile
 * callback, so the save path reaches its toast.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShopQrCodeActivityTest.ScanningMediaScanner.class)
public class ShopQrCodeActivityTest {

    @Test
    public void theQrStripOpensTheShopCodeWhosePrintViewIsSavedAsAPng() throws Exception {
        AppRun.backend();
        // The code is expected to encode the backend host followed by /shop?id=2051.
        String content = AppRun.backend().host() + "/shop?id=2051";
        Activity center = AppRun.open("meidianwc://page/personal_center");
        center.findViewById(R.id.iv_shop_code).performClick();
        Activity shop = AppRun.follow(center);
        AppRun.settle(2000);
        String screen = AppRun.screen(shop);
        for (String text : new String[]{"店铺二维码", "扫码进店 美店", "店铺编号 2051", "保存后打印，贴在店铺门口"}) {
            assertTrue(text, screen.contains(text));
        }
        Spanned title = (Spanned) ((TextView) shop.findViewById(R.id.tv_qr_title)).getText();
        // The title text carries exactly two color spans.
        assertEquals(2, title.getSpans(0, title.length(), ForegroundColorSpan.class).length);
        Bitmap shown = ((BitmapDrawable) ((ImageView) shop.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // Decoding the shown bitmap proves that it encodes the shop link, not merely that an image
        // is present.
        assertEquals(content, decode(shown));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is created first because listFiles returns null for a missing folder.
        // Starting from an empty folder lets the test expect exactly one file.
        pictures.mkdirs();
        shop.findViewById(R.id.btn_save).performClick();
        AppRun.settle(3000);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("qr_code_"));
        // The saved file is read back from disk and must decode to the same link.
        assertEquals(content, decode(BitmapFactory.decodeFile(saved[0].getPath())));
    }

    @Test
    public void withoutContentThereIsNoCodeAndSaveDoesNothing() throws Exception {
        // No "content" extra is given, so no code is drawn.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopQrCodeActivity.class)
                .putExtra("print_text", "保存后打印").putExtra("tip", "店铺编号 2051");
        Activity shop = AppRun.start(intent);
        assertNull(((ImageView) shop.findViewById(R.id.iv_qr_code)).getDrawable());
        View save = shop.findViewById(R.id.btn_save);
        assertEquals(View.VISIBLE, save.getVisibility());
        // Save stays visible, but clicking it shows no toast.
        save.performClick();
        AppRun.settle(2000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theCodeIs220dpWideOnADenseScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopQrCodeActivity.class)
                .putExtra("content", "http://127.0.0.1/shop?id=2052");
        Activity shop = AppRun.start(intent);
        AppRun.settle(2000);
        Bitmap shown = ((BitmapDrawable) ((ImageView) shop.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        assertEquals(440, shown.getWidth());
    }

    private static String decode(Bitmap bitmap) throws Exception {
        assertNotNull(bitmap);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Pixels are copied row by row as ARGB ints, with the bitmap width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource turns the pixels into luminance, HybridBinarizer reduces them to
        // black and white, and QRCodeReader throws if it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The device's media scanner: it scans the file and reports back, as Android's does. */
    @Implements(MediaScannerConnection.class)
    public static class ScanningMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // The callback runs once per path with a null uri, the mime types are ignored, and a
            // null callback is skipped.
            for (String path : paths) {
                if (callback != null) callback.onScanCompleted(path, null);
            }
        }
    }
}
