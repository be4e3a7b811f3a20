/*
 * Revenue query result. The search block holds filter values, list holds paged transaction rows,
 * and total amounts, counts and sub type choices sit beside it. Everything in TotalAmount and
 * CountStat is a String, so callers must parse those values before doing any arithmetic.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class Revenue {

    public Search search;
    public RevenueList list;
    public TotalAmount total_amount;
    public CountStat count_stat;
    public List<SubTypeList> sub_type_list;

    public static class Search {
        public String type;
        /**
         * day_limit is the only int in Search; the dates, month and times are strings.
         */
        public int day_limit;
        public String start_date;
        public String end_date;
        public String month;
        public String start_time;
        public String end_time;
    }

    public static class RevenueList {
        public int count;
        public int current_page;
        public int total_page;
        public int page_size;
        /**
         * RevenueList has no last-page flag, so current_page and total_page are all there is to
         * find the end.
         */
        public List<Row> rows;

        public static class Row {
            public String id;
            public String uid;
            public String icon;
            public String type;
            public String sub_type;
            public String sub_type_text;
            public String txn_id;
            public String outer_ref_id;
            public String batch_trade_number;
            public String payment_method;
            public String gateway_nofity_text;
            /**
             * amount is a String, so totals over rows need parsing first.
             */
            public String amount;
            public String comments;
            public String relation_login_id;
            public String order_id;
            public String create_time;
            public String date_time;
        }
    }

    public static class TotalAmount {
        public String income;
        public String outgo;
    }

    public static class CountStat {
        public String income_count;
        public String outgo_count;
    }

    /**
     * SubTypeList pairs a sub_type with a name; rows carry sub_type and sub_type_text in the same
     * way.
     */
    public static class SubTypeList {
        public String sub_type;
        public String name;
    }
}
