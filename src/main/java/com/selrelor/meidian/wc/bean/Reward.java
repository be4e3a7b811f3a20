/*
 * Paged list of reward rows with count and page fields. Each row holds only strings, including its
 * times, status and URL, so nothing here parses dates or numbers.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class Reward {

    public int count;
    public int current_page;
    public int total_page;
    public int page_size;
    public List<RewardItem> rows;

    public static class RewardItem {

        public String id;
        public String type;
        public String activity_name;
        public String activity_name_desc;
        public String activity_obj;
        public String rule_desc_info;
        public String rule_desc_type;
        public String start_time;
        public String end_time;
        public String effective_time_text;
        /**
         * display_able and status are strings, not int flags.
         */
        public String display_able;
        public String display_obj;
        public String status;
        public String url;
    }
}
