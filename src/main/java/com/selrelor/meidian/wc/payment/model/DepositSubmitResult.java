package com.selrelor.meidian.wc.payment.model;

import com.selrelor.meidian.wc.pay.bean.PayInfo;

/**
 * The data of Base/Deposit/Submit: the payment data for the chosen method.
 */
public class DepositSubmitResult extends PayInfo {
}
