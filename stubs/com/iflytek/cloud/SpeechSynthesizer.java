// Stand-in for the iFlytek MSC speech SDK (not served): keeps its parameters, but has no speech
// engine (the real one synthesizes in the iFlytek cloud), so every synthesis ends with an error
// passed to the listener and no file is written.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static final int ERROR_NO_ENGINE = 21001;

    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return synthesizer;
    }

    public synchronized boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public synchronized String getParameter(String key) {
        return parameters.get(key);
    }

    public int synthesizeToUri(final String text, String uri, final SynthesizerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(ERROR_NO_ENGINE, "no speech engine: " + text));
                }
            });
        }
        return ERROR_NO_ENGINE;
    }

    public boolean destroy() {
        return true;
    }
}
