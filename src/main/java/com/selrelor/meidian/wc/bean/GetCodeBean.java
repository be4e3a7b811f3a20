/*
 * Holds two plain strings, type and from, with no logic.
 */
package com.selrelor.meidian.wc.bean;

public class GetCodeBean {

    public String type;
    public String from;
}
