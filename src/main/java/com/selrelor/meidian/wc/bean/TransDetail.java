/*
 * Single transaction record with the same fields as Trans.TransItem, plus three withdraw fields: a
 * success value, a status and a status text. All of them are held as Strings.
 */
package com.selrelor.meidian.wc.bean;

public class TransDetail {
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
    public String withdraw_is_success;
    public String withdraw_status;
    public String withdraw_status_text;
}
