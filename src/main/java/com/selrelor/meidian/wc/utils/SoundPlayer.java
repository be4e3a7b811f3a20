package com.selrelor.meidian.wc.utils;

import android.media.MediaPlayer;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;

import java.util.HashMap;

public class SoundPlayer {

    HashMap<String, Integer> soundIds = new HashMap<>();
    private static SoundPlayer instance = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return instance;
    }

    private SoundPlayer() {
        soundIds.put("closed", R.raw.closed);
        soundIds.put("income", R.raw.income);
    }

    /**
     * Only "closed" and "income" are mapped; any other name plays nothing. Each call creates a new
     * MediaPlayer for that raw resource, released when it completes.
     */
    public void play(String name) {
        if (!soundIds.containsKey(name)) {
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(WCApplication.getContext(), soundIds.get(name));
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
