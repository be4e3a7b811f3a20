/*
 * Holds title and tip lines, an amount string, and a list of payment methods, each with an icon, a
 * name and a key.
 */
package com.selrelor.meidian.wc.bean;

import java.util.List;

/**
 * 保证金支付方式
 */

public class DepositSelect {

    public String title;
    public String title_sub;
    public String tips_middle;
    public String tips_bottom;
    public String amount;
    public List<PaymentMethod> payment_methods;

    public static class PaymentMethod {
        public String icon;
        public String name;
        public String key;
    }
}
