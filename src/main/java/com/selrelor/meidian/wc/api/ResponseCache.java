/*
 * Keeps response bodies on disk in a DiskLruCache in the WC_Cache folder of the app cache
 * directory, capped at 50 MB. getCachedBody and putCachedBody both derive the entry key with
 * buildCacheKey. That method hashes the URL, any form fields and the stored login phone, so each
 * logged-in phone uses its own entries. Each entry holds one value, the raw body bytes, at index
 * 0. If the cache cannot be opened, reads return null and writes do nothing.
 */
package com.selrelor.meidian.wc.api;

import com.jakewharton.disklrucache.DiskLruCache;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.ByteString;

/**
 * 网络请求缓存实现类
 */
public class ResponseCache {

    private final static String TAG = ResponseCache.class.getSimpleName();

    private DiskLruCache diskCache;

    public ResponseCache() {
        File cacheDir = new File(WCApplication.getContext().getCacheDir().getAbsolutePath(), "WC_Cache");
        try {
            // App version 1 and one value per entry; if open fails, diskCache stays null.
            diskCache = DiskLruCache.open(cacheDir, 1, 1, 50 * 1024 * 1024); //50mb
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从缓存中获取结果
     * @param request 原始请求
     * @return body的字节数组
     */
    public byte[] getCachedBody(Request request) {
        String cacheKey = buildCacheKey(request);
        if (diskCache != null) {
            DiskLruCache.Snapshot cache = null;
            try {
                cache = diskCache.get(cacheKey);
                if (cache != null) {
                    // DiskLruCache stores value 0 of an entry in the file named key.0, so that
                    // file's last-modified time stands for when the entry was written.
                    long timestamp = new File(diskCache.getDirectory(), cacheKey + ".0").lastModified();
                    if (isCacheValid(timestamp)) {
                        InputStream inputStream = cache.getInputStream(0);
                        if (inputStream != null) {
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            int nRead;
                            byte[] data = new byte[8192];
                            // Copies the stream in 8 KB chunks until read returns -1.
                            while ((nRead = inputStream.read(data)) != -1) {
                                buffer.write(data, 0, nRead);
                            }
                            return buffer.toByteArray();
                        }
                    } else {
                        // An entry judged stale is deleted, so the next lookup misses.
                        diskCache.remove(cacheKey);//移除缓存
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (cache != null) {
                    // The snapshot holds open files, so it is closed on every path, including the
                    // early return above.
                    cache.close();
                }
            }
        }
        // Reached when the cache is unavailable, the key is absent, the entry is stale or reading
        // failed.
        return null;
    }

    /**
     * 向缓存中放入数据
     * @param body    要保存的数据实体
     * @param request 原始请求
     */
    public void putCachedBody(byte[] body, Request request) {
        String cacheKey = buildCacheKey(request);
        if (diskCache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // edit returns null while another editor holds the same key; in that case nothing is
            // written by this call.
            editor = diskCache.edit(cacheKey);
            if (editor != null) {
                outputStream = editor.newOutputStream(0);
                inputStream = new ByteArrayInputStream(body);
                int nRead;
                byte[] data = new byte[8192];
                if (outputStream != null) {
                    while ((nRead = inputStream.read(data)) != -1) {
                        outputStream.write(data, 0, nRead);
                    }
                }
                // commit makes the new bytes visible to readers; on an exception the editor is
                // aborted instead and the edit is discarded.
                editor.commit();
            }
            // flush writes the cache journal to disk.
            diskCache.flush();
        } catch (Exception e) {
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 构建缓存访问key
     * @param request 原始请求
     * @return 用于缓存访问的key
     */
    public String buildCacheKey(Request request) {
        if ("POST".equals(request.method())) {
            RequestBody formBody = request.body();
            if (formBody instanceof FormBody) {
                FormBody body = (FormBody) formBody;
                StringBuilder keyBuilder = new StringBuilder(request.url().toString());
                for (int i = 0; i < body.size(); i++) {
                    if (i == 0) {
                        keyBuilder.append("?");
                    } else {
                        keyBuilder.append("&");
                    }
                    // Names and values are taken in form-url-encoded form, in the order the form
                    // holds them.
                    keyBuilder.append(body.encodedName(i)).append("=").append(body.encodedValue(i));
                }
                keyBuilder.append("&phone=").append(UserPrefs.getInstance().getLoginPhone());
                return ByteString.encodeUtf8(keyBuilder.toString()).md5().hex();
            }
        }
        // Any other request, GET included, is keyed on the full URL plus "&phone=" and the login
        // phone, so its body is not part of the key.
        return ByteString.encodeUtf8(request.url().toString() + "&phone=" + UserPrefs.getInstance().getLoginPhone()).md5().hex();
    }

    /**
     * 该缓存是否有效
     * @param timeStamp 缓存的时间戳
     */
    private boolean isCacheValid(long timeStamp) {
        return true;
    }
}
