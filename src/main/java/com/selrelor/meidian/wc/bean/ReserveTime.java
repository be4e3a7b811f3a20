/*
 * Pairs a list of day strings with a single time string.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class ReserveTime {
    public List<String> days; //  days: 营业时间
    public String time; //time：营业时间
}
