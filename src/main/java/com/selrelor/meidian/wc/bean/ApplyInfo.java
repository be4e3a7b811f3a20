package com.selrelor.meidian.wc.bean;

public class ApplyInfo {

    public String name; //申请人姓名
    public String sex; //申请人性别
    /**
     * This flag is an int rather than a boolean, like status below.
     */
    public int can_modify; //是否能重新申请
    public String notice; //备注
    public String remark; //详情
    public int status;
}
