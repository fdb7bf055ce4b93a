// Stand-in for the iFlytek speech SDK's RecognizerDialog: showing it runs one session of a
// SpeechRecognizer (same text or error as set there) and passes the answer to the dialog listener.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog {

    private final SpeechRecognizer recognizer;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Shows no window, unlike the SDK's RecognizerDialog, which displays its own listening dialog
     * while the session runs.
     */
    public void show() {
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onError(SpeechError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                if (listener != null) {
                    listener.onResult(result, isLast);
                }
            }

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }
}
