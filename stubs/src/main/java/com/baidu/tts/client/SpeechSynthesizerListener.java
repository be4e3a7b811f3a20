// Stand-in for Baidu TTS's SpeechSynthesizerListener. Every method has an empty default, so a listener
// overrides only what it uses. Hands on to nothing.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    default void onSynthesizeStart(String utteranceId) {
    }

    default void onSynthesizeDataArrived(String utteranceId, byte[] audio, int progress) {
    }

    default void onSynthesizeFinish(String utteranceId) {
    }

    default void onSpeechStart(String utteranceId) {
    }

    default void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    default void onSpeechFinish(String utteranceId) {
    }

    default void onError(String utteranceId, SpeechError error) {
    }
}
