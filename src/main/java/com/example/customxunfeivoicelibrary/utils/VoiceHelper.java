/*
 * Creates a KeyboardWatcher for the activity when constructed and lets the page register the
 * listener for keyboard show and hide changes. The three registration methods all end in the same
 * setListener call, so whichever is called last wins.
 */
package com.example.customxunfeivoicelibrary.utils;

import android.app.Activity;

/**
 * 语音输入页面的助手：替页面盯住软键盘的弹出与收起，告诉语音对话框注册来的监听者。
 * onVoiceResult、handleVoiceResult、handleResult 是同一件事（各页面叫法不同）：登记这个监听者。
 */
public class VoiceHelper {

    /** 软键盘弹出（true）或收起，以及键盘高度 */
    public interface VoiceResult {
        void onKeyboardChange(boolean isKeyboardShow, int keyboardHeight);
    }

    private final KeyboardWatcher keyboardWatcher;

    public VoiceHelper(Activity activity) {
        keyboardWatcher = new KeyboardWatcher(activity);
    }

    /** 登记软键盘监听者（只保留最后一个） */
    public void onVoiceResult(VoiceResult result) {
        keyboardWatcher.setListener(result);
    }

    /** 同 onVoiceResult */
    public void handleVoiceResult(VoiceResult result) {
        onVoiceResult(result);
    }

    /** 同 onVoiceResult */
    public void handleResult(VoiceResult result) {
        onVoiceResult(result);
    }
}
