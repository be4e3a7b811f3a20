/*
 * The constructor does all the setup in order: context, listener, credentials, each config param,
 * then initTts with the config's mode, and finally it reports the result code to the handler.
 * speak and release forward to the SDK's shared instance.
 */
package com.selrelor.meidian.wc.voice;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.Map;

/**
 * Synthesizer on Baidu's SpeechSynthesizer: set up with the config's credentials, parameters and
 * listener, then started in the config's mode (ONLINE, or MIX when the offline models exist).
 */
public class OnlineSynthesizer implements Synthesizer {
    private static final String TAG = "OnlineSynthesizer";

    private final SpeechSynthesizer speechSynthesizer;

    public OnlineSynthesizer(Context context, SynthesizerConfig config, Handler handler) {
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(context);
        speechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        speechSynthesizer.setAppId(config.getAppId());
        speechSynthesizer.setApiKey(config.getApiKey(), config.getSecretKey());
        for (Map.Entry<String, String> param : config.getParams().entrySet()) {
            speechSynthesizer.setParam(param.getKey(), param.getValue());
        }
        int code = speechSynthesizer.initTts(config.getTtsMode());
        // A nonzero code is only logged; the object is still built, and speak still reaches the
        // SDK.
        if (code != 0) {
            Log.e(TAG, "initTts failed: " + code);
        }
        // MSG_INIT is sent on success and on failure alike, with the code in arg1 and 0 in arg2,
        // so the receiver must check arg1.
        handler.obtainMessage(InitListener.MSG_INIT, code, 0).sendToTarget();
    }

    @Override
    public int speak(String text) {
        return speechSynthesizer.speak(text);
    }

    @Override
    public void release() {
        speechSynthesizer.release();
    }
}
