/*
 * Transaction list with an int is_last_page flag. Its items have the same fields as TransDetail
 * except the three withdraw fields. No helper here turns is_last_page into a boolean, unlike in
 * IncomeFlow.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class Trans {
    public int is_last_page;
    public List<TransItem> list;

    public static class TransItem {
        public String id;
        public String uid;
        public String type;
        public String sub_type;
        public String sub_type_text;
        public String txn_id;
        public String outer_ref_id;
        public String batch_trade_number;
        public String payment_method;
        public String gateway_notify_text;
        public String amount;
        public String comments;
        public String order_id;
        public String create_time;
        public String date_time;
    }
}
