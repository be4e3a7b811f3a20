/*
 * Holds one message string and inherits the empty onParse hook from BaseBean.
 */
package com.selrelor.meidian.wc.bean;

public class CommonMessage extends BaseBean{

    public String message;

}
