/*
 * Holds login result strings and an int status, with no logic.
 */
package com.selrelor.meidian.wc.bean;

public class LoginBean {

    public String uid;
    public int status;
    public String city_name;
    public String city_code;
    public String type;
}
