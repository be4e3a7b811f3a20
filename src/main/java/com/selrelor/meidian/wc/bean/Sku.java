/*
 * Holds SKU ids, a product name, a picture, and two int quantities, quantity and real_quantity.
 */
package com.selrelor.meidian.wc.bean;

public class Sku {

    public String hash_id;
    public int quantity;
    public String sku_no;
    public String product_name;
    public String main_picture;
    public int real_quantity;
}
