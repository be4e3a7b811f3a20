/*
 * Downloads an image with Glide into Glide's own cache file, then copies that file under the given
 * name into the app's files directory, replacing any existing file. The copy happens in the
 * download callback, so downloadImage returns before anything is saved, and copy errors are only
 * logged. getFilesDirFile builds the same path the copy writes to. toCacheKey turns any string
 * into a key from the MD5 hex of its UTF-8 bytes.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.WCApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okio.ByteString;

public class ImageSaver {
    /**
     * 下载图片并保存到files目录
     */
    public static void downloadImage(final Context context, String url, final String fileName) {

        Glide.with(WCApplication.getContext())
                .load(url)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> transition) {
                        copyToFilesDir(context, fileName, resource);
                    }
                });
    }

    private static void copyToFilesDir(Context context, String fileName, File image) {
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(image);
            // Same location that getFilesDirFile returns for this name.
            String savePath = context.getFilesDir() + "/" + fileName;
            os = new FileOutputStream(savePath);
            byte[] buffer = new byte[8192];

            int length;
            // read returns -1 at end of file; only the bytes read in each round are written, since
            // the last chunk usually fills less than the 8192-byte buffer.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            XLog.d("图片已保存到" + savePath);
        } catch (IOException e) {
            XLog.d(e.getMessage() + "");
        } finally {
            try {
                if (os != null) os.close();
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File getFilesDirFile(Context context, String fileName) {
        return new File(context.getFilesDir().getAbsolutePath(), fileName);
    }

    public static String toCacheKey(String str) {
        // Used when hashing throws, so every such input falls back to this same key; otherwise the
        // result is "key-" followed by 32 hex characters.
        String key = "key-0";
        try {
            key = "key-" + ByteString.encodeUtf8(str).md5().hex();
        } catch (Exception e) {
        }
        return key;
    }
}
