/*
 * Wraps text-to-speech behind a lazily created singleton. initSynthesizer builds the parameter
 * map, tries to prepare offline model files and falls back to online-only mode when they are
 * missing, then creates the synthesizer. speak passes text to the synthesizer and records the
 * outcome and the current music volume as an analytics event. initSynthesizer must run before
 * speak or release, since both use the synthesizer field it sets.
 */
package com.selrelor.meidian.wc.voice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TtsManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TtsManager instance = null;
    private String appId = "YOUR_BAIDU_TTS_APP_ID";
    private String apiKey = "YOUR_BAIDU_TTS_API_KEY";
    private String secretKey = "YOUR_BAIDU_TTS_SECRET_KEY";
    /**
     * Starts as MIX and is switched to ONLINE by initSynthesizer when offline files are missing;
     * nothing sets it back, so later init calls stay online.
     */
    private TtsMode ttsMode = TtsMode.MIX;
    private String speakerType = "F";
    private Synthesizer synthesizer;
    private Handler handler;

    private TtsManager() {
        // The no-argument Handler binds to the Looper of the calling thread, so the first
        // getInstance call needs a thread with a Looper, and anything posted to this handler runs
        // on that thread.
        handler = new Handler();
    }

    public static TtsManager getInstance() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    public void initSynthesizer() {
        InitListener ttsListener = new InitListener(handler);
        SynthesizerConfig config;
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);

        OfflineResource resource = copyOfflineResource(speakerType);
        // An empty path for either model counts the same as a failed copy: the offline files are
        // left out of params and the mode becomes ONLINE.
        if (resource == null || TextUtils.isEmpty(resource.getTextModelFile()) || TextUtils.isEmpty(resource.getSpeechModelFile())) {
            // 离线资源不可用时只能使用在线合成
            ttsMode = TtsMode.ONLINE;
            XLog.d("百度语音offlineResource为null，只能在线");
            Log.e("ww", "百度语音offlineResource为null，只能在线");
        } else {
            Log.e("ww", "百度语音离线正常");
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, resource.getTextModelFile());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, resource.getSpeechModelFile());
        }

        config = new SynthesizerConfig(appId, apiKey, secretKey, ttsMode, params, ttsListener);
        synthesizer = new OnlineSynthesizer(WCApplication.getContext(), config, handler);
    }

    /**
     * Returns null when constructing the OfflineResource throws IOException, which initSynthesizer
     * treats as having no offline support.
     */
    protected OfflineResource copyOfflineResource(String speaker) {
        OfflineResource resource = null;
        try {
            resource = new OfflineResource(WCApplication.getContext(), speaker);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ww", "Copy文件到本地失败:" + e.getMessage());
        }
        return resource;
    }

    public void speak(Context context, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("speak_text", text);

        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                map.put("speak_volume", String.valueOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));
            }
        }

        try {
            Log.e("ww", "Speak:" + text);
            // If initSynthesizer has not run, synthesizer is null and the resulting exception is
            // caught below, so the attempt is recorded as failed.
            int code = synthesizer.speak(text);
            Log.e("ww", "Speak Code :" + code);
            // A return code of 0 is recorded as true; any other code, or an exception, is recorded
            // as false.
            map.put("speak_success", String.valueOf(code == 0));
        } catch (Exception e) {
            map.put("speak_success", "false");
            XLog.d(e.getMessage());
        }

        // Without a context nothing is tracked, though the text is still spoken.
        if (context != null) {
            AnalyticsManager.track(context, "speak_voice", map);
        }

    }

    public void release() {
        synthesizer.release();
    }
}
