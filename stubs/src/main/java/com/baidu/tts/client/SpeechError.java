// Stand-in for Baidu TTS's SpeechError (the error passed to SpeechSynthesizerListener.onError). Hands on to nothing.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;
}
