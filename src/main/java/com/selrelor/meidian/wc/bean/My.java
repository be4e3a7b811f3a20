/*
 * Models a personal-center screen: a three-part menu, a User, QR action and text strings, a
 * voice_switch string, and check-in info that reuses MyStore.Detail.CheckInInfo. The menu holds
 * one top certification block, a list of middle groups, and a flat list of bottom entries. Each
 * middle group has its own items, offset and order, and each bottom entry can carry a right-hand
 * tip. The order values are plain ints, and nothing here sorts by them.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

/**
 * 个人中心列表
 */
public class My {

    public Menu menu;
    public User user;
    public String qr_action;
    public String qr_show_text;
    public String voice_switch;
    public MyStore.Detail.CheckInInfo check_in_info;

    public static class Menu {
        public Top top;
        public List<Middle> middle;
        public List<Bottom> bottom;

        public static class Top {
            public Certification certification;

            public static class Certification {
                public String name;
                public String url;
                public String icon;
                public String cert_name;
                /**
                 * show_red_point and is_certed are int flags, not booleans.
                 */
                public int show_red_point;
                public int is_certed;
            }
        }

        public static class Middle {
            public List<Item> items;
            /**
             * offset and order belong to the group as a whole; each item inside it also has its
             * own order.
             */
            public int offset;
            public int order;

            public static class Item {
                public String key;
                public String type;
                public String name;
                public String url;
                public String icon;
                public int order;
                public int show_red_point;
            }
        }

        public static class Bottom {
            public String key;
            public String type;
            public String name;
            public String url;
            public String icon;
            public int show_red_point;
            /**
             * right_tip is a nested text and colour pair and can be null.
             */
            public RightTip right_tip;
            public int order;

            public static class RightTip {
                public String text;
                public String color;
            }
        }

    }
}
