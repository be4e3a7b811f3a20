/*
 * Holds total and withdraw strings, a qa_url, and a nested notice with a message, a link, a button
 * label, an int paid value and two colour strings.
 */
package com.selrelor.meidian.wc.bean;

/**
 * 待结算
 */

public class Balance {

    public Notice notice;
    public String total;
    public String withdraw;
    public String qa_url;

    public static class Notice {
        public String message;
        public String url;
        public String button;
        public int paid;
        public String bg_color;
        public String font_color;
    }
}
