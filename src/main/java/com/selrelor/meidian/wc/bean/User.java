/*
 * User profile strings plus is_single_user, which is the only int field; deposit_status stays a
 * String.
 */
package com.selrelor.meidian.wc.bean;

public class User {

    public String id;
    public String uid;
    public String name;
    public String id_card;
    public String notice;
    public String cs_phone;
    public String deposit_status;
    public String avatar_small;
    public String mobile;
    public String shop_id;
    public String type;
    public int is_single_user;


}
