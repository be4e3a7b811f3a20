/*
 * Popup entry that keeps its content as a raw Gson JsonObject and decodes it on demand into either
 * the Image shape or the Text shape. The type field can be compared with the IMAGE and TEXT
 * constants to pick a getter, but nothing here enforces that choice, and either getter parses the
 * same object. compareTo returns 0 for every argument, so a stable sort leaves entries in their
 * given order.
 */
package com.selrelor.meidian.wc.bean;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 弹窗数据实体类
 */
public class SimpleDialogBean implements Serializable, Comparable {

    public static final String IMAGE = "image";
    public static final String TEXT = "text";

    public int id;
    public String type;
    /**
     * sort_num is held for ordering elsewhere; compareTo here does not read it.
     */
    public int sort_num;
    public int frequency;
    public int background_close;
    public int icon_x_close;
    public JsonObject content;

    //图片类型内容
    public static class Image {
        public String image;
        public String image_jump_url;

        @Override
        public String toString() {
            return "Image{" +
                    "image='" + image + '\'' +
                    ", image_jump_url='" + image_jump_url + '\'' +
                    '}';
        }
    }

    //文字类型内容
    public static class Text {
        public String icon;
        public String body;
        public String sub_title;
        public String title;
        public String body_jump_url;
        public String button_name;
        public String button_jump_url;

        @Override
        public String toString() {
            return "Text{" +
                    "body_jump_url='" + body_jump_url + '\'' +
                    ", sub_title='" + sub_title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", body='" + body + '\'' +
                    ", button_name='" + button_name + '\'' +
                    ", button_jump_url='" + button_jump_url + '\'' +
                    '}';
        }
    }

    /**
     * Turns content back into a string and parses a fresh Image on every call. Null content gives
     * null. Keys that Image lacks are ignored, and Image fields with no matching key stay null.
     */
    public Image getImage() {
        if (content == null) return null;
        return new Gson().fromJson(content.toString(), Image.class);
    }

    /**
     * Works the same way as getImage, but maps into Text, so calling it on image-type content
     * gives a Text whose fields are mostly null.
     */
    public Text getText() {
        if (content == null) return null;
        return new Gson().fromJson(content.toString(), Text.class);
    }

    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }
}
