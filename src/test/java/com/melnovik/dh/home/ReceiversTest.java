/*
 * Drives the app's push receiver, web-page code routing, keep-alive services and clinic-watching
 * service under Robolectric against the test server, checking what each one starts or sends. The
 * push tests build the notification-opened intent by hand, call onReceive directly, and read the
 * next started activity from the application's shadow. The keep-alive test chains two service
 * starts by hand, since Robolectric only records services started from a broadcast. The clinic
 * test seeds a running clinic in the server store, then waits for the dialog the service raises.
 * The tests that call logIn first need an account for the requests or screens they check.
 */
package com.melnovik.dh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnovik.common.util.wantu_ali.GetTokenService;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.broadcast.JPushBroadcast;
import com.melnovik.dh.service.LiveService;
import com.melnovik.dh.service.WakeReceiver;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.homepage.activitys.MasterEditionActivity;
import com.melnovik.dh.ui.medicine.activitys.ApplyQRcodeActivity;
import com.melnovik.dh.ui.office.activitys.InquiryingPatientActivity;
import com.melnovik.dh.ui.patientcourse.activitys.ReviewCircleMessageActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app's receivers and services: push routing, web-page codes, the keep-alive pair, the open-clinic query (the chat service: ChatTest). */
public class ReceiversTest extends AppTestBase {

    @Test
    public void openedPushIsMarkedReadAndRoutedToItsScreen() throws Exception {
        logIn();
        // The extra is JSON whose busiData is itself a JSON string, hence the doubled escaping;
        // msgType picks the target screen and busiData carries that screen's argument, here the
        // page address passed on as AIDE_WEBURL.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.MSG_ID", "msg2")
                .putExtra("cn.jpush.android.EXTRA",
                        "{\"msgType\":\"cim.url\",\"busiData\":\"{\\\"url\\\":\\\"http://127.0.0.1:18080/cim-liuye/h5/activity.html\\\"}\"}");
        new JPushBroadcast().onReceive(app, push);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AideActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/cim-liuye/h5/activity.html", opened.getStringExtra("AIDE_WEBURL"));
        // Marking the message read happens off the main thread, so the test waits until the
        // server's laserMessages row with cid msg2 shows isRead 1 instead of asserting at once.
        waitFor(() -> server.store.find("laserMessages", "cid", "msg2").get("isRead").getAsInt() == 1);
    }

    @Test
    public void openedRecheckPushOpensTheReviewMessages() throws Exception {
        // No logIn here: the recheck route opens its screen either way, and busiData's checkCid
        // reaches the screen as the checkId extra.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.MSG_ID", "msg3")
                .putExtra("cn.jpush.android.EXTRA",
                        "{\"msgType\":\"cim.advice.recheck.upload\",\"busiData\":\"{\\\"checkCid\\\":\\\"check1\\\"}\"}");
        new JPushBroadcast().onReceive(app, push);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ReviewCircleMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("check1", opened.getStringExtra("checkId"));
    }

    @Test
    public void tokenRefreshAfterAFailedUploadWithNoEarlierRequestDoesNotCrash() {
        // a new process (no start screen run): the upload listener restarts the service without a request
        ReflectionHelpers.setStaticField(GetTokenService.class, "reqParam", null);
        // Only the absence of an exception is checked; startCommand(0, 1) runs the command with no
        // flags and start id 1 while reqParam is null.
        Robolectric.buildService(GetTokenService.class, new Intent(app, GetTokenService.class)).create().startCommand(0, 1);
    }

    @Test
    public void webPageCodesOpenTheirScreens() throws Exception {
        HomeFragmentActivity home = logIn();
        Class<?>[] screens = {LoginActivity.class, ApplyQRcodeActivity.class, MasterEditionActivity.class, WalletActivity.class};
        // Codes 10001 to 10004 map in order onto the screens array, so code - 10001 is the index:
        // for example, 10003 gives index 2, the third class listed.
        for (int code = 10001; code <= 10004; code++) {
            home.gotoAppPage(code, "");
            // gotoAppPage's work has to run on the main looper, so the looper is idled before the
            // started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[code - 10001].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // 10005 is one past the mapped range, so no activity may be started for it.
        home.gotoAppPage(10005, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wakeBroadcastStartsTheKeepAliveServices() throws Exception {
        // The broadcast is limited to the app's own package, and idling the main looper delivers
        // it to the receiver, which records a start of the notify service.
        app.sendBroadcast(new Intent("com.melnovik.d.wake.gray").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent notify = shadowOf(app).getNextStartedService();
        assertEquals(WakeReceiver.WakeNotifyService.class.getName(), notify.getComponent().getClassName());
        // Robolectric records but does not run a started service, so the notify service is built
        // from the captured intent and its start command is run by hand; that in turn must start
        // the inner service.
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
        // A start time one minute in the past with clinicStatus 1 makes this a clinic already
        // under way for the logged-in account; patList is empty but present.
        clinic.addProperty("startClinicTime", System.currentTimeMillis() - 60000);
        clinic.addProperty("clinicStatus", 1);
        clinic.add("patList", new JsonArray());
        server.store.insert("clinics", clinic);
        // nothing in the app starts it (see README): started as a service
        Robolectric.buildService(LiveService.class).create().startCommand(0, 1);
        // The service reaches the server and raises its dialog off the main thread, so the test
        // waits for a dialog that shows the expected waiting-patient text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && HomeTestSupport.dialogTexts().contains("有患者正在等待问诊"));
        // The request behind the dialog must carry the logged-in account as userCid, the same
        // value seeded as the clinic's docCid.
        assertEquals("acc0001", server.last("/cim-clinic-gwy/clinic/online/suspendedBox/show").param("userCid"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the dialog's start button must open the consultation screen, read from the
        // application's next started activity.
        HomeTestSupport.clickText(dialog.getWindow().getDecorView(), "开始");
        Intent inquiry = shadowOf(app).getNextStartedActivity();
        assertEquals(InquiryingPatientActivity.class.getName(), inquiry.getComponent().getClassName());
    }
}
