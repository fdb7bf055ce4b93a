/*
 * Drives the help-request screen against the local server. Each test opens the patient feed,
 * follows its help entry to the request list, and taps rows and dialog buttons. It then checks the
 * parameters the server last received and the rows in the server's store. Some tests edit the
 * store after the list is drawn, to act out another assistant acting meanwhile. The screen shows
 * such a change only once it asks the server again. Every test starts through openHelpRequests,
 * which returns once the first tab has the request.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.exercises.PatientDynamicActivity;
import com.melnovik.dh.ui.exercises.ScheduleRewardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Patients' help requests, from a help dynamic of the patient feed: claiming one, then submitting the service. */
public class HelpRequestsTest extends DoctorTestBase {

    /**
     * Both claiming and submitting post here. The helpType parameter tells them apart: the tests
     * expect "1" for a claim and "2" for a submitted service.
     */
    private static final String HELP = "/cim-liuye/v107/quickService/help";

    private ScheduleRewardActivity openHelpRequests() throws Exception {
        PatientDynamicActivity feed = openModule("患者动态", PatientDynamicActivity.class);
        waitFor(() -> shows(feed, "需要陪诊"));
        tap(feed, "需要陪诊");
        ScheduleRewardActivity help = follow(feed, ScheduleRewardActivity.class);
        // Without this call the screen never builds its tabs under Robolectric, so the list and
        // the "我的帮助(0)" tab would not exist to be tapped.
        help.onWindowFocusChanged(true); // as Android does once the window is shown: the screen builds its tabs then
        waitFor(() -> shows(help, "下周三去医院复查，需要陪诊"));
        return help;
    }

    /**
     * A dialog's buttons live in the dialog's own window, not the activity's, so the search starts
     * from the latest dialog's decor view.
     */
    private static void tapInLatestDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.getWindow().getDecorView(), text);
    }

    @Test
    public void claimAHelpRequestThenSubmitTheService() throws Exception {
        ScheduleRewardActivity help = openHelpRequests();
        // The help entry of the feed carries the request's cid through to the list query.
        assertEquals("qs001", server.last("/cim-liuye/v107/queryQuickService/list").param("clickServiceCid"));
        ListView list = help.findViewById(R.id.lv_ptient_all_assist);
        tap(list.getChildAt(0), "抢单");
        tapInLatestDialog("我知道了");
        waitFor(() -> dialogShows("抢单成功"));
        assertEquals("1", server.last(HELP).param("helpType"));
        // The server records the claim against the logged-in assistant's account.
        assertEquals("acc0001", server.store.find("quickServices", "cid", "qs001").get("assistantCid").getAsString());
        // Closes the result dialog before the tabs are used.
        tapInLatestDialog("取消");

        tap(help, "我的帮助(0)");
        waitFor(() -> shows(help, "已抢单") && shows(help, "提交服务"));
        tap(help, "提交服务");
        tapInLatestDialog("是的");
        waitFor(() -> dialogShows("提交成功"));
        assertEquals("2", server.last(HELP).param("helpType"));
        assertEquals(2, server.store.find("quickServices", "cid", "qs001").get("dealStatus").getAsInt());
    }

    @Test
    public void aRequestClaimedMeanwhileIsRefused() throws Exception {
        ScheduleRewardActivity help = openHelpRequests();
        // The request is marked claimed after the row was drawn, so the row still offers 抢单 but
        // the server refuses it.
        server.store.find("quickServices", "cid", "qs001").addProperty("dealStatus", 1);
        ListView list = help.findViewById(R.id.lv_ptient_all_assist);
        tap(list.getChildAt(0), "抢单");
        tapInLatestDialog("我知道了");
        waitFor(() -> dialogShows("很遗憾,抢单失败"));
        // After the refusal, the row shows the server's claimed state.
        assertTrue(shows(help, "已抢单"));
    }

    @Test
    public void aRequestTakenMeanwhileShowsInMyHelpOnPullToRefresh() throws Exception {
        ScheduleRewardActivity help = openHelpRequests();
        tap(help, "我的帮助(0)");
        waitFor(() -> help.findViewById(R.id.ll_ptient_all_assist).isShown());
        JsonObject request = server.store.find("quickServices", "cid", "qs001");
        request.addProperty("assistantCid", "acc0001");
        request.addProperty("dealStatus", 1);
        help.myAssistFragment.onHeaderRefresh(null);
        waitFor(() -> shows(help, "提交服务"));
    }

    @Test
    public void anUnclaimedRequestInMyHelpIsClaimedThere() throws Exception {
        ScheduleRewardActivity help = openHelpRequests();
        tap(help, "我的帮助(0)");
        waitFor(() -> help.findViewById(R.id.ll_ptient_all_assist).isShown());
        // The request is given to this assistant with its dealStatus left untouched. My Help then
        // lists it with 抢单 in that list.
        server.store.find("quickServices", "cid", "qs001").addProperty("assistantCid", "acc0001");
        help.myAssistFragment.onHeaderRefresh(null);
        ListView mine = help.myAssistFragment.listView;
        waitFor(() -> !texts(mine, "抢单").isEmpty());
        tap(mine, "抢单");
        // Claiming from My Help reports through the 提交成功 dialog. It still sends helpType "1" and
        // ends with dealStatus 1, not 2.
        waitFor(() -> dialogShows("提交成功"));
        assertEquals("1", server.last(HELP).param("helpType"));
        assertEquals(1, server.store.find("quickServices", "cid", "qs001").get("dealStatus").getAsInt());
        waitFor(() -> !texts(mine, "提交服务").isEmpty());
    }
}
