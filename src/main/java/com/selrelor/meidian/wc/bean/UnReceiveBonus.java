/*
 * Serializable bonus record whose ids, titles, name, status and type are all held as strings.
 */
package com.selrelor.meidian.wc.bean;

import java.io.Serializable;

public class UnReceiveBonus implements Serializable {
    public String bonus_id;
    public String uid;
    public String activity_id;
    public String bonus_title;
    public String bonus_sub_title;
    public String bonus_name;
    public String status;
    public String type;
}
