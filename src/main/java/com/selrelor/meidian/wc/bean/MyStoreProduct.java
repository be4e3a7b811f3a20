/*
 * Holds total_stock, count and a product list.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

public class MyStoreProduct {

    public int total_stock;
    public int count;
    public List<Product> list;

    /**
     * Product is a non-static inner class, so building one by hand needs an enclosing
     * MyStoreProduct instance.
     */
    public class Product{
        public String main_picture;
        public String product_name;
        public String category;
        public String category_id;
        public String selling_price;
        public String market_price;
        public String SKU;
        public String sale_stock;
        public String hash_id;
        public String specification_model;
    }
}
