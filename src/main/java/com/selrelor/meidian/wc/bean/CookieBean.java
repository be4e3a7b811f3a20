/*
 * Serializable key and value string pair with no logic.
 */
package com.selrelor.meidian.wc.bean;

import java.io.Serializable;

/**
 * 缓存cookie数据实体类
 */

public class CookieBean implements Serializable{
    public String key;
    public String value;

}
