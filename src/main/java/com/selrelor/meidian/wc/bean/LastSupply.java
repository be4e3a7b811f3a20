/*
 * Wraps one LastReplenishment under the last_replenishment field.
 */
package com.selrelor.meidian.wc.bean;

public class LastSupply {
    public LastReplenishment last_replenishment;
}
