package com.selrelor.meidian.wc.bean;

import java.io.Serializable;

/**
 * 数据解析，基类
 */

public class BaseBean implements Serializable {

    //children hook method.
    public void onParse() {
    }
}
