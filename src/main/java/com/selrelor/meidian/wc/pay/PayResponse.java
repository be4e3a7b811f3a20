/*
 * Carries only a public, mutable message string for the payment callbacks.
 */
package com.selrelor.meidian.wc.pay;

public class PayResponse {
    public String message;
}
