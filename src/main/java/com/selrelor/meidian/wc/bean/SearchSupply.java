/*
 * Serializable list of supply stations that can be sorted by a locally held distance value.
 */
package com.selrelor.meidian.wc.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索补货点实体类
 */

public class SearchSupply implements Serializable {


    public List<SupplyStation> list;

    /**
     * Stations sort by calcDistance ascending, so a station at 1.5 comes before one at 3.2, and
     * equal values compare as 0.
     */
    public static class SupplyStation implements Serializable, Comparable<SupplyStation> {
        public int shop_id;
        public String shop_name;
        public double longitude;
        public double latitude;
        public String shop_address;
        public String telephone;
        public ReserveTime reserve_time;
        public String area_code;
        public String business_id;
        public String contact;
        public List<Image> images;

        /**
         * calcDistance starts at 0, so a station that never receives a distance sorts ahead of any
         * station with a positive one.
         */
        public float calcDistance = 0;

        @Override
        public int compareTo(@NonNull SupplyStation o) {
            return calcDistance > o.calcDistance ? 1 : calcDistance < o.calcDistance ? -1 : 0;
        }
    }

    public static class Image implements Serializable {
        public int type;
        public String title;
        public String url;
    }

}
