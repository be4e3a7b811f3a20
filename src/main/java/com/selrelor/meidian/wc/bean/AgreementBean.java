/*
 * Holds one public select flag; a new instance starts with it false.
 */
package com.selrelor.meidian.wc.bean;

public class AgreementBean {

    public boolean select;
}
