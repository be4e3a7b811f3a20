/*
 * Fetches one unreceived bonus by the "bonus_id" extra and either shows it at once in a
 * red-package dialog when the app is in the foreground, or parks it in DialogHelper for later. The
 * request is asynchronous, so the foreground check happens when the response arrives, not when the
 * route fires.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.UnReceiveBonus;
import com.selrelor.meidian.wc.utils.ActivityTracker;
import com.selrelor.meidian.wc.utils.DialogHelper;
import com.selrelor.meidian.wc.utils.DialogManager;
import com.lzh.nonview.router.route.ActionSupport;

public class GetBonusAction extends ActionSupport {
    @Override
    public void onRouteTrigger(final Context context, Bundle extras) {
        XLog.i("GetBonus");
        String bonusId = extras.getString("bonus_id");

        ApiClient.getOneUnReceiveBonus(bonusId, new ResponseCallback<BaseRspBean<UnReceiveBonus>>(context) {
            @Override
            public void onSuccess(final BaseRspBean<UnReceiveBonus> response) {
                UnReceiveBonus unReceiveBonus = response.data;
                if (ActivityTracker.isForeground()) {
                    Bundle args = new Bundle();
                    args.putSerializable("unreceive_bonus", unReceiveBonus);
                    DialogManager.getInstance().show(context, DialogManager.DialogType.RED_PACKAGE_DIALOG, args);
                } else {
                    // The shown flag gates the stored bonus: while it is set, later bonuses
                    // arriving in the background are dropped, so only the first is kept.
                    if (!DialogHelper.isShown()) {
                        DialogHelper.setShown(true);
                        DialogHelper.setUnreceivedBonus(unReceiveBonus);
                    }
                }
            }

            // A failed request has no visible effect here.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
