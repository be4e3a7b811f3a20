/*
 * Every callback takes the same pair: an int action code and a PayResponse whose only field is a
 * message string.
 */
package com.selrelor.meidian.wc.pay;

/**
 * Progress and failure of a payment. Success is not reported here: it arrives through
 * DepositSuccessAction and DepositBroadcast.
 */
public interface PayCallback {
    void onPayProcessing(int action, PayResponse response);

    void onPayFailed(int action, PayResponse response);

    void onPayError(int action, PayResponse response);

    void onPayNotice(int action, PayResponse response);
}
