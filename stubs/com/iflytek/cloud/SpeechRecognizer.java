// Stand-in for the iFlytek speech SDK's SpeechRecognizer: "hears" the text a test or the start command set
// with SpeechRecognizer.setRecognizedText, or fails with the error set by setError (by default 10118, no
// speech heard). A session (begin, end, one final result or the error) runs on the main thread after
// startListening returns, unless cancel() comes first.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static volatile String recognizedText;
    private static volatile SpeechError error;

    /** The text every following session recognises (clears any error set). */
    public static void setRecognizedText(String text) {
        recognizedText = text;
        error = null;
    }

    /** The error every following session ends with. */
    public static void setError(int code, String description) {
        error = new SpeechError(code, description);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private boolean listening;

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /** Sets one parameter; "params" with null clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Starts a session; returns 0 (started). */
    public int startListening(final RecognizerListener listener) {
        listening = true;
        final String text = recognizedText;
        final SpeechError failure = error != null ? error
                : text == null ? new SpeechError(10118, "您好像没有说话哦") : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!listening) {
                    return;
                }
                listener.onBeginOfSpeech();
                listener.onVolumeChanged(6, new byte[0]);
                listener.onEndOfSpeech();
                listening = false;
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onResult(new RecognizerResult(text, true), true);
                }
            }
        });
        return 0;
    }

    public void stopListening() {
    }

    /** Ends the session; its result or error is not delivered. */
    public void cancel() {
        listening = false;
    }
}
