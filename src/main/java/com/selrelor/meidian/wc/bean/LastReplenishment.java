/*
 * Holds the latest replenishment record and can turn its supply shop fields into a
 * SearchSupply.SupplyStation.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class LastReplenishment {

    public String replenishment_no;
    public String url;
    public String create_time;
    public String expected_time;
    public String supply_shop_name;
    public String supply_shop_address;
    public String supply_telephone;
    public int schedule;
    public String schedule_tips;
    public int status;
    public int shop_id;
    public int supply_id;
    public double supply_longitude;
    public double supply_latitude;
    public List<Sku> sku_list;

    /**
     * Copies the shop id, longitude, latitude, name, address and phone into a new station.
     * reserve_time, area_code, business_id, contact and images stay null, and calcDistance keeps
     * its 0 initializer until something sets it.
     */
    public SearchSupply.SupplyStation convert() {
        SearchSupply.SupplyStation station = new SearchSupply.SupplyStation();
        station.shop_id = shop_id;
        station.longitude = supply_longitude;
        station.latitude = supply_latitude;
        station.shop_name = supply_shop_name;
        station.shop_address = supply_shop_address;
        station.telephone = supply_telephone;
        return station;
    }
}
