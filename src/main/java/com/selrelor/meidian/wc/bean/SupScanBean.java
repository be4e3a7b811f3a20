/*
 * Holds a single url string and no logic.
 */
package com.selrelor.meidian.wc.bean;

public class SupScanBean {
    public String url;
}
