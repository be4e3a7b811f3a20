/*
 * Paged list of income rows with page counters. The int flags is_last_page, is_new and is_award
 * are read as booleans through helper methods, which treat any non-zero value as true. Each row
 * carries two lists of styled text runs, a list of order items and tag strings. Every class here
 * is Serializable.
 */
package com.selrelor.meidian.wc.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeFlow implements Serializable {
    public int count;
    public int current_page;
    public int total_page;
    public int page_size;
    public int is_last_page;
    public List<Row> rows;

    /**
     * A value of 1 or -1 gives true, and only 0 gives false.
     */
    public boolean isLastPage() {
        return is_last_page != 0;
    }

    public static class Row implements Serializable {
        public String create_time;
        public String time_text;
        /**
         * Each row keeps its own current_page, separate from the list-level one.
         */
        public int current_page;
        public String uid;
        public String icon;
        public int is_new;
        public int is_award;
        public List<Text> subject;
        public List<Text> trans_text;
        public List<Item> items;
        public List<String> tags;

        public boolean isNew() {
            return is_new != 0;
        }

        public boolean isAward() {
            return is_award != 0;
        }
    }

    public static class Text implements Serializable {
        public int size;
        public String color;
        public String text;
        public int type_face;
    }

    public static class Item implements Serializable {
        public String sku_no;
        public String hash_id;
        public String order_id;
        public String name;
        public String image;
        public int quantity;
    }
}
