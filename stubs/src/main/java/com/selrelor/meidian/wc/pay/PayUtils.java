// Stand-in for the payment provider's SDK (a billing service): it answers unpaid unless a test sets paid. Hands on to DepositBroadcast.
package com.selrelor.meidian.wc.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selrelor.meidian.wc.pay.bean.PayInfo;
import com.selrelor.meidian.wc.utils.DepositBroadcast;

/**
 * Starts the payment. The payment provider is a billing service that cannot be reached here, so
 * a payment stays unpaid (onPayFailed) unless a test has set {@link #paid}. A paid payment is
 * reported as processing and its result goes out through DepositBroadcast, as
 * DepositSuccessAction does. As with the provider, the answer comes after pay() has returned.
 */
public class PayUtils {

    /**
     * Set only by tests; app code never sets it.
     */
    public static boolean paid;

    public static void pay(final Activity activity, final int action, PayInfo payInfo, final PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PayResponse response = new PayResponse();
                if (paid) {
                    callback.onPayProcessing(action, response);
                    DepositBroadcast.getInstance().sendResult(activity, true);
                } else {
                    response.message = "支付未完成";
                    callback.onPayFailed(action, response);
                }
            }
        });
    }
}
