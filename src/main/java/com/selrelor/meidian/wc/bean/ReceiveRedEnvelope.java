/*
 * Holds bonus texts, an amount string and share data.
 */
package com.selrelor.meidian.wc.bean;

public class ReceiveRedEnvelope {
    public String bonus_receive_title;
    public String bonus_id;
    public String amount;
    public String encourage_desc;
    public String encourage_text;
    public Share share;

    /**
     * Share is a non-static inner class, so constructing one needs an enclosing ReceiveRedEnvelope
     * instance.
     */
    public class Share{
        public String title;
        public String desc;
        public String img;
        public String url;
    }
}
