// Stand-in for Baidu TTS's SpeechSynthesizer: there is no Baidu speech service, so it hands on to
// Android's android.speech.tts.TextToSpeech. initTts opens a TextToSpeech on the context given; speak
// queues the text there under its utterance id, and the engine's progress (start, done, error) is
// reported to the listener as synthesis and speech events. Credentials, mode and parameters are kept
// by nothing.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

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
    private Context context;
    private TextToSpeech tts;
    private SpeechSynthesizerListener listener;
    private int utterances;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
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
        tts = new TextToSpeech(context, null);
        // Only start, done and error are passed on, with each synthesis event and its speech event
        // sent together; Baidu's onSynthesizeDataArrived and onSpeechProgressChanged never fire
        // here.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (listener != null) {
                    listener.onSynthesizeStart(utteranceId);
                    listener.onSpeechStart(utteranceId);
                }
            }

            @Override
            public void onDone(String utteranceId) {
                if (listener != null) {
                    listener.onSynthesizeFinish(utteranceId);
                    listener.onSpeechFinish(utteranceId);
                }
            }

            @Override
            public void onError(String utteranceId) {
                onError(utteranceId, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                if (listener != null) {
                    SpeechError error = new SpeechError();
                    error.code = errorCode;
                    error.description = "TextToSpeech error " + errorCode;
                    listener.onError(utteranceId, error);
                }
            }
        });
        return 0;
    }

    public int speak(String text) {
        return speak(text, String.valueOf(utterances++));
    }

    public int speak(String text, String utteranceId) {
        // Returns Android's codes, 0 or -1, not Baidu's error codes; -1 also comes before initTts
        // or while the engine is still binding.
        return tts == null ? TextToSpeech.ERROR : tts.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
    }

    public int release() {
        if (tts != null) tts.shutdown();
        tts = null;
        listener = null;
        return 0;
    }
}
