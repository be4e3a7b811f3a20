/*
 * Speaks the "body" extra aloud through the shared TtsManager; the text comes straight from the
 * route extras, unlike PlayFixedSoundAction's named file.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.voice.TtsManager;
import com.lzh.nonview.router.route.ActionSupport;

public class PlaySoundAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("PlaySound");

        String announceMsg = extras.getString("body");
        TtsManager.getInstance().speak(context, announceMsg);
    }
}
