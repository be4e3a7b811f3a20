/*
 * Flat set of punch texts, shop id and plate number, where every field, punch_is_self included, is
 * a String.
 */
package com.selrelor.meidian.wc.bean;

public class PunchInfo {

    public String punch_button_text;
    public String punch_status;
    public String tips;
    public String url;
    public String punch_name;
    public String punch_status_text;
    public String shop_id;
    public String plate_number;
    public String punch_is_self;
}
