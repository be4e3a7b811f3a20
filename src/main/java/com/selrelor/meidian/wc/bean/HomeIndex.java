/*
 * Aggregate home-screen payload that gathers the user, a top message, a business state summary,
 * banners, a float layer, reward messages, geo settings, check-in data, a ws_gateway string, an
 * area and two pop-up settings. Each section is a nested static class with only public fields.
 * Callers reach values by chaining, for example top_business_state_summary.daily_income.subject.
 * Nothing here supplies defaults, so each level can be null and needs a check.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class HomeIndex {

    public User user;
    public TopMessage top_message;
    public TopStateSummary top_business_state_summary;
    public String ws_gateway;
    public List<ActivityBanner> activity_banner;
    public ActivityFloatLayer activity_float_layer;
    public ActivityRewardMessage activity_reward_message;
    public GeoCfg geo_cfg;
    public CheckInInfo check_in_info;
    /**
     * This is a plain boolean that defaults to false when it is not set.
     */
    public boolean nong_shim_pop_up;
    public Area area;
    /**
     * The field name differs from its type NanJingPopUp, and the type holds only a url string.
     */
    public NanJingPopUp nanjing_red_bill_pop_up;

    public static class NanJingPopUp{
        public String url;
    }

    public static class CheckInInfo {
        public String punch_button_text;
        /**
         * punch_is_self is an int here, while PunchInfo declares a field with the same name as a
         * String.
         */
        public int punch_is_self;
        public String punch_status;
        public String url;
        public String punch_name;
        public String punch_status_text;
    }

    /**
     * Every GeoCfg value, including is_open, is_repeat, rate and time, is a String, so callers
     * must convert them before any numeric or boolean use.
     */
    public static class GeoCfg {
        public String is_open;
        public String time;
        public String style;
        public String id;
        public String is_repeat;
        public String rate;
        public String type;
    }

    public static class ActivityRewardMessage {
        public String icon;
        public String url;
        public String bg_color;
        /**
         * Each Notice entry pairs a text with its own colour string.
         */
        public List<Notice> notice;

        public static class Notice {
            public String text;
            public String color;
        }
    }

    public static class ActivityFloatLayer {
        public String icon;
        public String action;
        /**
         * count is held as a String, not a number.
         */
        public String count;
    }

    public static class ActivityBanner {
        public String title;
        public String image_url;
        public String target_title;
        public String url;
    }

    /**
     * Groups the daily income block, the order count and income texts, a list of business state
     * entries typed DailyMenu, and a list of icon menu items.
     */
    public static class TopStateSummary {
        public DailyIncome daily_income;
        public String order_count_text;
        public String order_income_text;
        public List<DailyMenu> business_state_group;
        public List<IconMenuItem> icon_menu_items;

        public static class IconMenuItem {
            public String name;
            public String icon;
            public String url;
            public String key;
        }

        public static class DailyMenu {
            public String name;
            public String value;
            public String url;
            public String key;
            /**
             * enable is an int flag, not a boolean; DailyIncome has its own enable field of the
             * same kind.
             */
            public int enable;
        }

        public static class DailyIncome {
            public String name;
            public String value;
            public String key;
            public String url;
            /**
             * subject is a list of styled runs, each with a colour, a text and an int font.
             */
            public List<SubjectItem> subject;
            public int enable;
        }

        public static class SubjectItem {
            public String color;
            public String text;
            public int font;
        }
    }

    public static class TopMessage {
        public String text;
        public String url;
        public String target_title;
    }

    public static class Area {
        public String city_code;
        public String city_name;
    }
}
