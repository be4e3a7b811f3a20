/*
 * Only playback events and errors reach the handler; the three synthesis callbacks and speech
 * progress are ignored. Each event becomes a Message obtained from the given handler and sent back
 * to it, so it is processed on the handler's thread.
 */
package com.selrelor.meidian.wc.voice;

import android.os.Handler;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * Baidu TTS listener that forwards the engine's events to a Handler as messages: speech start
 * and finish (obj = utterance id) and errors (obj = the SpeechError).
 */
public class InitListener implements SpeechSynthesizerListener {
    /** Sent by OnlineSynthesizer with the initTts result in arg1. */
    public static final int MSG_INIT = 1;
    /**
     * This class sends the what values 2 to 4, and the receiver tells the events apart by what
     * alone.
     */
    public static final int MSG_SPEECH_START = 2;
    public static final int MSG_SPEECH_FINISH = 3;
    public static final int MSG_ERROR = 4;

    private final Handler handler;

    public InitListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        handler.obtainMessage(MSG_SPEECH_START, utteranceId).sendToTarget();
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        handler.obtainMessage(MSG_SPEECH_FINISH, utteranceId).sendToTarget();
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        // The utterance id is dropped here, so the receiver gets only the SpeechError, in obj.
        handler.obtainMessage(MSG_ERROR, error).sendToTarget();
    }
}
