/*
 * Implemented by OnlineSynthesizer, which forwards both calls to the Baidu SDK.
 */
package com.selrelor.meidian.wc.voice;

/**
 * A text-to-speech engine as TtsManager uses it.
 */
public interface Synthesizer {
    /** Queues the text for speaking; returns the engine's result code (0 = accepted). */
    int speak(String text);

    void release();
}
