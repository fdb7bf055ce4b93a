/*
 * Drives two failure paths of the home area against the local test server. In the first, the
 * stored reminder's patient phone is blanked, so the relay call is refused. In the second, the
 * clinic list endpoint is swapped for a failing handler. Each test edits the server's store or
 * endpoint table before the screen loads, then checks the dialog text the app shows and what the
 * server recorded or stored. The clinic test puts the saved handler back before tapping retry, so
 * the order of swap, failure, restore and retry matters.
 */
package com.melnovik.dh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.doctor.activitys.MedicationReminderActivity;
import com.melnovik.dh.ui.office.activitys.DoctorOfficesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;

/** Rules and error paths of the home area's jobs: a refused relay call, a failing clinic list. */
public class HomeErrorsTest extends AppTestBase {

    /**
     * Paths whose last request or handler the tests look up; they must match the paths the app
     * calls.
     */
    private static final String CALL = "/cim-sms-gwy/common/call";
    private static final String CLINICS = "/cim-clinic-gwy/clinic/online/invite/doc/list";

    @Test
    public void relayCallRefusedByTheServerShowsTheFailure() throws Exception {
        // the patient has no phone number on record: the relay refuses the call
        JsonObject patient = server.store.table("drugReminders").get(0).getAsJsonArray("medicine").get(0)
                .getAsJsonObject().getAsJsonArray("patient").get(0).getAsJsonObject();
        // The number is blanked before logging in, so the reminder screen opened afterwards reads
        // the empty value.
        patient.addProperty("patientPhone", "");
        HomeFragmentActivity home = logIn();
        // The reminder module is reached through the dashboard, so the module rows must exist
        // before a title can be tapped.
        waitFor(() -> ((android.view.ViewGroup) home.findViewById(R.id.contentLinear)).getChildCount() > 0);
        HomeTestSupport.tapModule(home, "购药提醒");
        MedicationReminderActivity reminders = follow(home, MedicationReminderActivity.class);
        ExpandableListView list = reminders.findViewById(R.id.expandableListView);
        // The adapter appears once the reminder data arrives. Group 0, child 0 is the first
        // medicine's patient row, the record edited above.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.rl_phone).performClick();
        // The phone tap only opens a confirm dialog; the call request is sent when it is
        // confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> HomeTestSupport.dialogTexts().contains("操作失败"));
        // The request did reach the server with an empty callee, so the refusal comes from the
        // server side, and no free-call record was stored.
        assertEquals("", server.last(CALL).param("callee"));
        assertTrue(server.store.table("freeCalls").isEmpty());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the alert goes by itself
    }

    @Test
    public void clinicListServerErrorShowsRetryAndCreatingIsRefusedUntilItLoads() throws Exception {
        logIn();
        // The original handler is kept so it can be put back later, letting the same screen
        // recover.
        LocalServer.Endpoint list = server.endpoints.get(CLINICS);
        // Every list request now gets a failure with code 116. The activity is built after this,
        // so its first load fails.
        server.on(CLINICS, req -> LocalServer.fail(116));
        DoctorOfficesActivity offices = Robolectric.buildActivity(DoctorOfficesActivity.class,
                new Intent(app, DoctorOfficesActivity.class).putExtra("serviceCid", "svc1")).setup().get();
        View retry = offices.findViewById(R.id.commonFailView);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        // the app's own check: no list data, no create screen
        offices.findViewById(R.id.createOfficeBtn).performClick();
        // With no list data loaded, the create button shows this string instead of starting the
        // create screen, which the null next activity confirms.
        waitFor(() -> HomeTestSupport.dialogTexts().contains(offices.getString(R.string.office_getdata_failure_no_can_create_refresh_string)));
        assertNull(shadowOf(offices).getNextStartedActivity());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the alert goes by itself

        // the server is back: retry loads the (empty) list
        server.on(CLINICS, list);
        retry.performClick();
        waitFor(() -> retry.getVisibility() == View.GONE);
        assertEquals("暂无坐诊\n去创建坐诊吧", ((TextView) offices.findViewById(R.id.commonNoDataTxt)).getText().toString());
    }
}
