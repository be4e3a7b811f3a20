/*
 * Detailed replenishment record with the supply shop's contact details and coordinates and a list
 * of Sku lines. Unlike LastReplenishment, its status is a String and it adds real_quantity and
 * schedule_text.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class SupplyDetail {

    public String replenishment_no;
    public String create_time;
    public String expected_time;
    public int real_quantity;
    public String supply_shop_name;
    public String supply_shop_address;
    public String supply_telephone;
    public String status;
    public int schedule;
    public String schedule_text;
    public int shop_id;
    public int supply_id;
    public double supply_longitude;
    public double supply_latitude;
    public List<Sku> sku_list;
}
