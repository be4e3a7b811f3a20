/*
 * Serializable withdraw result with an id, a trade number and tip lines, where each tip's
 * font_size is a String.
 */
package com.selrelor.meidian.wc.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawApplyBean implements Serializable {
    public String id;
    public String trade_no;
    public List<Tip> tips;

    public static class Tip implements Serializable {
        public String text;
        public String color;
        public String font_size;
    }
}
