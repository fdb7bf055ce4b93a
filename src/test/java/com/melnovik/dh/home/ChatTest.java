/*
 * Exercises single chats through the EMChatManager messaging library. Two tests start a chat
 * activity with the same extras its calling screen builds, then read SingleChatFragment's list,
 * send through the private send helper and check the last message stored in the library's
 * conversation. The third finds the chat service among the services started by login, runs it,
 * delivers an incoming question, and opens the chat from the notification's saved intent. send and
 * find locate the text box and send button by walking the fragment's view tree, not by view ids.
 */
package com.melnovik.dh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.service.CttqMsgService;
import com.melnovik.dh.ui.chat.activitys.SingleChatActivity;
import com.melnovik.dh.ui.chat.beans.ConversationBean;
import com.melnovik.dh.ui.chat.fragments.SingleChatFragment;
import com.melnovik.dh.ui.message.activitys.UsingMedicationChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/**
 * Chat with the service desk and a patient's medication consultation chat, and the chat service
 * that the main screen starts after login, whose notification of a new question opens that chat (69).
 */
public class ChatTest extends AppTestBase {

    @Test
    public void typedTextIsSentAndShownInTheServiceChat() throws Exception {
        logIn();
        // the intent ScheduleRewardActivity's service button builds
        Intent intent = new Intent(app, SingleChatActivity.class)
                .putExtra("appUserLoginName", "在线客服")
                .putExtra("hxToChatSingleId", "kefucttq")
                .putExtra("appAccountType", AppConstants.SERVICE_ACCOUNT_TYPE);
        // setup runs the activity through creation and resume, so the fragment is attached before
        // it is looked up.
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        SingleChatFragment fragment = (SingleChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.chat_container_rl);
        // The service desk's login name is expected among the texts drawn in the chat.
        assertTrue(HomeTestSupport.texts(fragment.getView()).contains("在线客服"));

        send(fragment, "你好，我想咨询处方二维码");
        ListView list = fragment.listView;
        // The conversation starts empty, so the sent message is the only row.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(HomeTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("你好，我想咨询处方二维码"));
        EMMessage sent = EMChatManager.getInstance().getConversation("kefucttq").getLastMessage();
        // The default "" keeps a missing "weichat" attribute from ending in a null pointer; the
        // assertion then fails instead.
        assertTrue(sent.getStringAttribute("weichat", "").contains("【助手端】"));
    }

    @Test
    public void medicationConsultationShowsThePatientsQuestionAndSendsTheReplyAboutTheDrug() throws Exception {
        logIn();
        EMMessage question = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        question.addBody(new TextMessageBody("这个药饭前吃还是饭后吃？"));
        question.setFrom("pat_hx_01");
        // The question is imported as a received message from the patient, so it becomes row 0 of
        // that patient's conversation.
        EMChatManager.getInstance().importMessage(question, true);
        EMMessage survey = EMMessage.createTxtSendMessage("问卷", "pat_hx_01");
        // Custom message type 2 with a title and date is what lets row 1 be drawn as a survey card
        // showing the title.
        survey.setAttribute("cttqCustomMsgType", 2);
        survey.setAttribute("surveyTitle", "用药依从性调查");
        survey.setAttribute("surveyDate", "2026-12-01");
        EMChatManager.getInstance().importMessage(survey, false);

        // the intent UsingMedicationConsultationActivity builds for a tapped conversation
        ConversationBean conversation = new ConversationBean();
        conversation.setUserCid("pat_hx_01");
        conversation.setUserName("王芳");
        conversation.setMedicineCid("m001");
        conversation.setMedicineName("吉非替尼片");
        Intent intent = new Intent(app, UsingMedicationChatActivity.class)
                .putExtra("hxToChatSingleId", "pat_hx_01")
                .putExtra("appUserLoginName", "王芳")
                .putExtra("appUserInfo", conversation);
        UsingMedicationChatActivity chat = Robolectric.buildActivity(UsingMedicationChatActivity.class, intent).setup().get();
        SingleChatFragment fragment = (SingleChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.chat_container_rl);
        assertTrue(HomeTestSupport.texts(fragment.getView()).contains("用药咨询"));
        ListView list = fragment.listView;
        assertTrue(HomeTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("这个药饭前吃还是饭后吃？"));
        List<String> surveyRow = HomeTestSupport.texts(list.getAdapter().getView(1, null, list));
        assertTrue(surveyRow.toString(), surveyRow.contains("用药依从性调查"));

        send(fragment, "饭后服用");
        // Three rows: the two imported messages plus the reply.
        assertEquals(3, list.getAdapter().getCount());
        EMMessage reply = EMChatManager.getInstance().getConversation("pat_hx_01").getLastMessage();
        assertEquals("饭后服用", ((TextMessageBody) reply.getBody()).getMessage());
        // The reply takes the drug name from the conversation bean and business type 23.
        assertEquals("吉非替尼片", reply.getStringAttribute("medicineName", null));
        assertEquals(23, reply.getIntAttribute("businessType", 0));
    }

    @Test
    public void afterLoginTheChatServiceRaisesANotificationForAMedicationQuestionWhichOpensTheChat() throws Exception {
        logIn();
        Intent started = shadowOf(app).getNextStartedService();
        // Services started during login are taken off the queue one by one until the chat service
        // appears; if the queue runs out, started is null and the next assertion fails.
        while (started != null && !started.getComponent().getClassName().equals(CttqMsgService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the chat service was not started", started);
        // The saved intent is replayed through create and startCommand with flags 0 and start id
        // 1, as the system would run it.
        Robolectric.buildService(CttqMsgService.class, started).create().startCommand(0, 1);

        // a patient's question arrives through the chat server, sent from the patient's app about a drug
        EMMessage question = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        question.addBody(new TextMessageBody("这个药要吃多久？"));
        question.setFrom("pat_hx_02");
        // The sender's nickname, avatar and drug attributes come with the message as if from the
        // patient's app.
        question.setAttribute("CTTQUserNickname", "赵敏");
        question.setAttribute("CTTQUserAvatarUrl", "");
        question.setAttribute("medicineCid", "m001");
        question.setAttribute("medicineName", "吉非替尼片");
        EMChatManager.getInstance().receiveMessage(question);

        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is expected for the one question.
        waitFor(() -> notices.size() == 1);
        Notification notice = notices.getAllNotifications().get(0);
        assertEquals("用药咨询", notice.extras.getString(Notification.EXTRA_TITLE));
        // The notification's content intent must name the sender's chat id so that opening it
        // shows the question in row 0.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals("pat_hx_02", open.getStringExtra("hxToChatSingleId"));
        UsingMedicationChatActivity chat = Robolectric.buildActivity(UsingMedicationChatActivity.class, open).setup().get();
        ListView list = ((SingleChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.chat_container_rl)).listView;
        assertTrue(HomeTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("这个药要吃多久？"));
    }

    /** Types into the chat's text box and taps send. */
    private static void send(SingleChatFragment fragment, String text) {
        // The first EditText found depth-first in the fragment's view is taken as the text box.
        EditText box = find(fragment.getView(), EditText.class);
        box.setText(text);
        View bar = (View) box.getParent();
        // Every Button beside the text box in its parent is clicked, not only the first.
        for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
            View child = ((ViewGroup) bar).getChildAt(i);
            if (child instanceof android.widget.Button) {
                child.performClick();
            }
        }
    }

    /**
     * Searches depth-first, checking the view itself before its children, and returns the first
     * match, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
