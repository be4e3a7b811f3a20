/*
 * Passes the "text", "url", "color" and "bg_color" extras unchanged to the shared TopBarUpdater's
 * sendUpdate; any missing extra is passed on as null.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.utils.TopBarUpdater;
import com.lzh.nonview.router.route.ActionSupport;

public class UpdateRewardMessageAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.d("UpdateRewardMessage");

        String text = extras.getString("text");
        String url = extras.getString("url");
        String color = extras.getString("color");
        String bgColor = extras.getString("bg_color");
        TopBarUpdater.getInstance().sendUpdate(context, text, url, color, bgColor);
    }
}
