// Stand-in for Baidu TTS's SpeechSynthesizer: there is no speech service, so it speaks nowhere. A text
// to speak is logged (android.util.Log) and reported to the listener as synthesized and spoken.
package com.baidu.tts.client;

import android.content.Context;
import android.util.Log;

public class SpeechSynthesizer {
    // Parameter keys and values; the stand-in keeps none of them.
    public static final String PARAM_SPEAKER = "param_speaker";
    public static final String PARAM_VOLUME = "param_volume";
    public static final String PARAM_SPEED = "param_speed";
    public static final String PARAM_PITCH = "param_pitch";
    public static final String PARAM_MIX_MODE = "param_mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "mix_mode_high_speed_network";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "param_tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "param_tts_speech_model_file";

    private static SpeechSynthesizer instance;
    private SpeechSynthesizerListener listener;
    private int utterances;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int speak(String text) {
        return speak(text, String.valueOf(utterances++));
    }

    public int speak(String text, String utteranceId) {
        Log.i("SpeechSynthesizer", "speak " + utteranceId + ": " + text);
        if (listener != null) {
            listener.onSynthesizeStart(utteranceId);
            listener.onSynthesizeFinish(utteranceId);
            listener.onSpeechStart(utteranceId);
            listener.onSpeechFinish(utteranceId);
        }
        return 0;
    }

    public int release() {
        listener = null;
        return 0;
    }
}
