// Stand-in for the EaseUI chat kit's EaseCommonUtils: the one-line digest of a message for lists and notifications.
package com.easemob.easeui.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

public class EaseCommonUtils {

    /**
     * The context goes unused here; the library reads these labels from its string resources
     * instead.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                return message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }
}
