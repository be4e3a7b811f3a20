package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.voice.TtsManager;
import com.lzh.nonview.router.h.b_2;

public class PlaySoundAction extends b_2 {
    @Override
    public void a(Context context, Bundle extras) {
        XLog.i("PlaySound");

        // The "body" extra is read aloud.
        String announceMsg = extras.getString("body");
        TtsManager.getInstance().speak(context, announceMsg);
    }
}
