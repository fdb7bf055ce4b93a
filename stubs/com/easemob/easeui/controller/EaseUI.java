// Stand-in for the EaseUI chat kit's EaseUI: holds the app context and the notifier.
package com.easemob.easeui.controller;

import android.content.Context;

import com.easemob.easeui.model.EaseNotifier;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseNotifier notifier = new EaseNotifier();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        notifier.init(context.getApplicationContext());
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
