/*
 * Envelope that fastjson fills from a raw push; parse then turns the body text into beans of the
 * class a matching observer asks for.
 */
package com.selrelor.meidian.wc.websocket;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selrelor.meidian.wc.bean.BaseBean;

import java.util.List;

public class WSParser<T extends BaseBean> {
    static final String TAG = WSParser.class.getSimpleName();
    public ResponseHeaderEntity header;
    public T mData;
    public String extra;
    public String body;
    List<T> mListData;

    public void parse(@Nullable Class<T> clazz) {
        if (!TextUtils.isEmpty(body) && clazz != null) {
            body = body.trim();
            Log.d(TAG, "content:" + body);
            // After trimming, a body starting with { fills mData; anything else is parsed as a
            // JSON array into mListData and leaves mData as it was. Each non-null bean gets
            // onParse.
            if (body.startsWith("{")) {
                mData = JSON.parseObject(body, clazz);
                if (mData != null) {
                    mData.onParse();
                }
            } else {
                mListData = JSON.parseArray(body, clazz);
                if (mListData != null) {
                    for (T bean : mListData) {
                        if (bean != null) {
                            bean.onParse();
                        }
                    }
                }
            }
        }
    }
}
