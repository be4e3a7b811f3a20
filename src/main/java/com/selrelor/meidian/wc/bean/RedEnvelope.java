/*
 * Paged list of red packages. Unlike in IncomeFlow, is_last_page is already a boolean and is read
 * directly.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class RedEnvelope {

    public int current_page;
    public int total_page;
    public int total;
    public boolean is_last_page;
    public List<RedPackage> list;

    public static class RedPackage {
        public String bonus_id; //红包id
        public String status; //红包状态
        public String type; //红包类型id
        public String bonus_name; //红包名称
    }
}
