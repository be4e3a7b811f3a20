package com.selrelor.meidian.wc.pay.bean;

/**
 * The payment data handed to PayUtils.pay. The app reads none of its fields; it only passes it
 * on. The deposit submit response (DepositSubmitResult) is this object.
 */
public class PayInfo {
}
