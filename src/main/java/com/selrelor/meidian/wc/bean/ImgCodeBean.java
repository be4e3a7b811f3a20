package com.selrelor.meidian.wc.bean;

public class ImgCodeBean {

    public String value;
}
