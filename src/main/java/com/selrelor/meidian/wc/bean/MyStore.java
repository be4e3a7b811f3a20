/*
 * Serializable store payload with one detail block and a list of partners. Detail nests
 * CheckInInfo, which My also reuses, so changing its fields affects both.
 */
package com.selrelor.meidian.wc.bean;

import java.io.Serializable;
import java.util.List;

public class MyStore implements Serializable {

    public Detail detail;
    public List<Partner> partners;

    public static class Partner implements Serializable{
        public String name;
        public String mobile;
        public String punch_text;
        public String punch_color;
    }

    public static class Detail implements Serializable {
        public String icon;
        public String plate_number;
        /**
         * shop_id is a String here, while SearchSupply.SupplyStation uses an int.
         */
        public String shop_id;
        public CheckInInfo check_in_info;

        public static class CheckInInfo implements Serializable {
            public String text;
            public String bg_color;
            public String status;
        }
    }
}
