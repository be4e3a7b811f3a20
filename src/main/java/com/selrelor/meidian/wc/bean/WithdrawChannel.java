/*
 * Lists withdraw channels, each with an int checked flag, plus a qa_url string.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class WithdrawChannel {

    public List<Channel> list;
    public String qa_url;

    public static class Channel {
        public int checked;
        public String icon;
        public String key;
        public String name;
    }
}
