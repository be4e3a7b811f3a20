/*
 * Pairs a key type, either KEY_NAME or KEY_PHONE, with a long time value; both are set once in the
 * constructor and stay public.
 */
package com.selrelor.meidian.wc.bean;

/**
 * 自定义按钮，连续点击封装类
 */
public class ClickEntity {
    public enum KEY_TYPE {
        KEY_NAME, KEY_PHONE
    }

    public KEY_TYPE key;
    public long time;

    public ClickEntity(KEY_TYPE key, long time) {
        this.key = key;
        this.time = time;
    }
}
