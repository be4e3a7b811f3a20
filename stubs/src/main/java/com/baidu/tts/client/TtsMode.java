// Stand-in for Baidu TTS's TtsMode. Hands on to nothing.
package com.baidu.tts.client;

public enum TtsMode {
    MIX, ONLINE
}
