/*
 * An immutable holder whose getters return the constructor's values; OnlineSynthesizer reads each
 * of them once while starting the engine.
 */
package com.selrelor.meidian.wc.voice;

import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * The Baidu TTS credentials, mode, engine parameters and listener an OnlineSynthesizer starts with.
 */
public class SynthesizerConfig {
    private final String appId;
    /**
     * apiKey and secretKey are passed together, in a single setApiKey call.
     */
    private final String apiKey;
    private final String secretKey;
    private final TtsMode ttsMode;
    /**
     * Stored by reference, not copied; each entry becomes one setParam call, made in the map's
     * iteration order.
     */
    private final Map<String, String> params;
    /**
     * Set as the engine's listener; through it, playback events reach the app's Handler.
     */
    private final InitListener listener;

    public SynthesizerConfig(String appId, String apiKey, String secretKey, TtsMode ttsMode,
                             Map<String, String> params, InitListener listener) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public InitListener getListener() {
        return listener;
    }
}
