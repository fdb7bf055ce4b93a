/*
 * Inspects a chat message's "weichat" JSON attribute and reports whether its ctrlType names a
 * particular control message. Both checks are static and do their own case-insensitive comparison,
 * so they work without the lazily created singleton. Any error reading the attribute or the field
 * makes the check return false.
 */
package com.melnovik.dh.ui.chat.ctrl;

import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 环信控制消息助手
 * 
 */
public class ChatCtrlHelper {

    public ChatCtrlHelper() {

    }

    private static ChatCtrlHelper instance = null;

    /**
     * synchronized makes the lazy creation produce a single instance even with concurrent first
     * calls.
     */
    public synchronized static ChatCtrlHelper getInstance() {
        if (instance == null) {
            instance = new ChatCtrlHelper();
        }
        return instance;
    }

    /**
     * 判断消息的ctrlType是否为inviteEnquiry或enquiry.
     */
    public static boolean isEnquiryMessage(EMMessage message) {

        // If the message has no weichat attribute, the library exception is caught silently and
        // the method returns false.
        try {
            JSONObject weichat = message.getJSONObjectAttribute("weichat");

            if (weichat.has("ctrlType")) {
                try {
                    String msgType = weichat.getString("ctrlType");
                    if (!TextUtils.isEmpty(msgType)) {
                        // Matching ignores case, so "ENQUIRY" and "InviteEnquiry" both count,
                        // while "enquiryx" does not.
                        if (msgType.equalsIgnoreCase("inviteEnquiry") || msgType.equalsIgnoreCase("enquiry")) {
                            return true;
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        catch (EaseMobException e) {
        }

        return false;
    }

    /**
     * 判断消息的ctrlType是否为TransferToKfHint.
     */
    public static boolean isTransferToKfHint(EMMessage message) {

        try {
            JSONObject weichat = message.getJSONObjectAttribute("weichat");

            if (weichat.has("ctrlType")) {
                try {
                    String msgType = weichat.getString("ctrlType");
                    if (!TextUtils.isEmpty(msgType)) {
                        // Only this one ctrlType value is accepted, again ignoring case. An empty
                        // or missing value falls through to false.
                        if (msgType.equalsIgnoreCase("TransferToKfHint")) {
                            return true;
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        catch (EaseMobException e) {
        }

        return false;
    }
}
