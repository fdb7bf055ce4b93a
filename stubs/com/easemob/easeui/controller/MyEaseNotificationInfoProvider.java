// Stand-in for the chat kit's notification info provider as the app fills it: a fixed title, text and
// intent for the next new-message notification.
package com.easemob.easeui.controller;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.model.EaseNotifier;

public class MyEaseNotificationInfoProvider implements EaseNotifier.EaseNotificationInfoProvider {

    private String title;
    private String latestText;
    private Intent intent;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLatestText(String latestText) {
        this.latestText = latestText;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public String getTitle(EMMessage message) {
        return title;
    }

    @Override
    public String getLatestText(EMMessage message) {
        return latestText;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        return intent;
    }
}
