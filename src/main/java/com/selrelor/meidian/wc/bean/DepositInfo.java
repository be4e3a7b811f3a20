/*
 * Holds a deposit amount string, tips, a list of rights strings, and a button notice with a title,
 * content and a phone number.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

/**
 * 保证金开机
 */

public class DepositInfo {
    public String deposit;
    public String tips;
    public ButtonNotice button_notice;
    public List<String> rights;

    public static class ButtonNotice {
        public String title;
        public String content;
        public String cs_phone;

    }

}
