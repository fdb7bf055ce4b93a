package com.melnovik.dh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.broadcast.JPushBroadcast;
import com.melnovik.dh.service.CttqMsgService;
import com.melnovik.dh.service.LiveService;
import com.melnovik.dh.service.WakeReceiver;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.chat.beans.ConversationBean;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.homepage.activitys.MasterEditionActivity;
import com.melnovik.dh.ui.medicine.activitys.ApplyQRcodeActivity;
import com.melnovik.dh.ui.message.activitys.UsingMedicationChatActivity;
import com.melnovik.dh.ui.office.activitys.InquiryingPatientActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;
import com.melnovik.dh.utils.ImLoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The app's receivers and services: push routing, web-page codes, the keep-alive pair, the open-clinic query, the chat service. */
public class ReceiversTest extends AppTestBase {

    @Test
    public void openedPushIsMarkedReadAndRoutedToItsScreen() throws Exception {
        logIn();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.MSG_ID", "msg2")
                .putExtra("cn.jpush.android.EXTRA",
                        "{\"msgType\":\"cim.url\",\"busiData\":\"{\\\"url\\\":\\\"http://127.0.0.1:18080/cim-liuye/h5/activity.html\\\"}\"}");
        new JPushBroadcast().onReceive(app, push);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AideActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/cim-liuye/h5/activity.html", opened.getStringExtra("AIDE_WEBURL"));
        waitFor(() -> server.store.find("laserMessages", "cid", "msg2").get("isRead").getAsInt() == 1);
    }

    @Test
    public void chatServiceNotifiesAPatientsQuestionAndTheNotificationOpensTheConsultation() throws Exception {
        logIn();
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the login started
        }
        ImLoginHelper.startImServices();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CttqMsgService.class.getName(), start.getComponent().getClassName());
        ServiceController<CttqMsgService> service = Robolectric.buildService(CttqMsgService.class, start).create().startCommand(0, 1);

        EMMessage question = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        question.addBody(new TextMessageBody("漏服一次怎么办？"));
        question.setFrom("pat_hx_02");
        question.setAttribute("CTTQUserNickname", "王芳");
        question.setAttribute("CTTQUserAvatarUrl", "");
        question.setAttribute("medicineCid", "m001");
        question.setAttribute("medicineName", "吉非替尼片");
        // the chat SDK hands the new message to its listeners
        service.get().onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, question));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("用药咨询", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(UsingMedicationChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("pat_hx_02", open.getStringExtra("hxToChatSingleId"));
        assertEquals("吉非替尼片", ((ConversationBean) open.getSerializableExtra("appUserInfo")).getMedicineName());
        service.destroy();
    }

    @Test
    public void webPageCodesOpenTheirScreens() throws Exception {
        HomeFragmentActivity home = logIn();
        Class<?>[] screens = {LoginActivity.class, ApplyQRcodeActivity.class, MasterEditionActivity.class, WalletActivity.class};
        for (int code = 10001; code <= 10004; code++) {
            home.gotoAppPage(code, "");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[code - 10001].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        home.gotoAppPage(10005, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wakeBroadcastStartsTheKeepAliveServices() throws Exception {
        app.sendBroadcast(new Intent("com.melnovik.d.wake.gray").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent notify = shadowOf(app).getNextStartedService();
        assertEquals(WakeReceiver.WakeNotifyService.class.getName(), notify.getComponent().getClassName());
        Robolectric.buildService(WakeReceiver.WakeNotifyService.class, notify).create().startCommand(0, 1);
        assertEquals(WakeReceiver.WakeGrayInnerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void liveServiceFindsTheOpenClinicAndItsDialogOpensTheConsultation() throws Exception {
        logIn();
        JsonObject clinic = new JsonObject();
        clinic.addProperty("clinicCid", "clinic9");
        clinic.addProperty("docCid", "acc0001");
        clinic.addProperty("startClinicTime", System.currentTimeMillis() - 60000);
        clinic.addProperty("clinicStatus", 1);
        clinic.add("patList", new JsonArray());
        server.store.insert("clinics", clinic);
        // nothing in the app starts it (see README): started as a service
        Robolectric.buildService(LiveService.class).create().startCommand(0, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && HomeTestSupport.dialogTexts().contains("有患者正在等待问诊"));
        assertEquals("acc0001", server.last("/cim-clinic-gwy/clinic/online/suspendedBox/show").param("userCid"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        HomeTestSupport.clickText(dialog.getWindow().getDecorView(), "开始");
        Intent inquiry = shadowOf(app).getNextStartedActivity();
        assertEquals(InquiryingPatientActivity.class.getName(), inquiry.getComponent().getClassName());
    }
}
