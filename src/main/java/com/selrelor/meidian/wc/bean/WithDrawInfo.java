/*
 * Withdraw form data with a balance and limits held as doubles, a bank list, a nested user
 * profile, and tip strings.
 */
package com.selrelor.meidian.wc.bean;

import java.io.Serializable;
import java.util.List;

public class WithDrawInfo {

    public double balance;
    public WeiXinUser weixin_user;
    public String tip;
    public List<Bank> bank_list;
    public String notice;
    public String card_no;
    public String user_name;
    public String mobile;
    public String mobile_tips;
    public String user_name_tips;
    public String bank_name;
    /**
     * min_withdraw and max_withdraw are doubles, and nothing here checks a requested amount
     * against them or against balance.
     */
    public double min_withdraw;
    public double max_withdraw;
    public double total_balance;
    public int withdrawable_num;// 可提现次数
    public String qa_url;

    public static class WeiXinUser {

        public String openid;
        public String nickname;
        public int sex;
        public String city;
        public String headimgurl;

    }

    /**
     * Only Bank is Serializable; the outer class and WeiXinUser are not.
     */
    public static class Bank implements Serializable {
        public int code;
        public String name;
        public String icon;
    }
}
