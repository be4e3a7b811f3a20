/*
 * Plays the sound file named by the "filename" extra through the shared SoundPlayer, unlike
 * PlaySoundAction, which speaks text from the extras.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.utils.SoundPlayer;
import com.lzh.nonview.router.route.ActionSupport;

public class PlayFixedSoundAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("PlayFixedSound");

        String filename = extras.getString("filename");
        SoundPlayer.getInstance().play(filename);
    }
}
