/*
 * Generic response wrapper that puts a code, a message and an action next to a typed data payload
 * and a list of popup dialog entries.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

/**
 * 网络请求，返回实体
 */

public class BaseRspBean<T> extends BaseBean {

    public String code; //返回码
    public String message;  //返回信息
    public String action; //跳转指令
    public T data;  //返回数据
    public List<SimpleDialogBean> popup_windows; //弹窗数据

    {
        // This instance initializer makes message start as an empty string rather than null when
        // the object is built through a constructor.
        message = "";
    }
}
