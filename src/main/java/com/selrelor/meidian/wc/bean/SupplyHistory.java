/*
 * Paged replenishment history, where each row is a flat set of replenishment, supply shop and
 * creator fields.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class SupplyHistory {
    public int count;
    public int current_page;
    public int total_page;
    public int page_size;
    public List<Row> rows;

    /**
     * Returns true only when current_page equals total_page. For example, page 2 of 3 gives false
     * and page 3 of 3 gives true, and if both are 0 the result is also true.
     */
    public boolean isLastPage() {
        return current_page == total_page;
    }

    public static class Row {
        public String replenishment_no;
        public String create_time;
        public String expected_time;
        public int supply_id;
        public int real_quantity;
        public String supply_shop_name;
        public String supply_shop_address;
        public String supply_telephone;
        public int schedule;
        public String schedule_text;
        public String status;
        public int shop_id;
        public double supply_longitude;
        public double supply_latitude;
        public String complete_time;
        public String replenish_type;
        public String replenish_type_name;
        public String create_user;

    }
}
