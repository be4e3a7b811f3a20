/*
 * Flat user info strings; User declares these same fields and a few more.
 */
package com.selrelor.meidian.wc.bean;

public class UserInfoBean {

    public String uid;
    public String id;
    public String type;
    public String avatar_small;
    public String cs_phone;
    public String name;
    public String notice;
    public String id_card;
    public String mobile;
}
