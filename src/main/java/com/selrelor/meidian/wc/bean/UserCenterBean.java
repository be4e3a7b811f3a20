/*
 * User-center payload that combines check-in status, shop QR text, a voice switch string, a user
 * block and a flat menu list. Each menu entry can carry a right-hand tip.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

/**
 * 个向心中心相关的实体类
 */

public class UserCenterBean {

    public CheckInInfoBean check_in_info;
    public String shop_qr;
    public String qr_show_text;
    public String voice_switch;
    public UserBean user;
    public List<MenuBean> menu;

    public static class CheckInInfoBean {

        public String text;
        public String bg_color;
        public String status;
    }

    public static class UserBean {
        public String id;
        public String uid;
        public String name;
        public String type;
        public String avatar_small;
        public String mobile;
        public String id_card;
    }

    public static class MenuBean {
        public String url;
        public String key;
        public String name;
        public String icon;
        /**
         * order is a plain int, and nothing here sorts the menu by it.
         */
        public int order;
        public String type;
        /**
         * Both show_arrow and show_red_point start at 1 through field initializers, so a newly
         * constructed MenuBean has both set until they are changed to 0.
         */
        public int show_arrow = 1;  //是否显示右箭头
        public int show_red_point = 1;
        public RightTipBean right_tip;  //右侧文字提醒

        public static class RightTipBean {
            public String text;       // 右侧文字提醒
            public String color;
        }
    }
}
