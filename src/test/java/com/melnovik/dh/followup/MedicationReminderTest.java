/*
 * Covers the medicine-purchase reminder list, opened from the home screen's module. The module is
 * found by its title text, and the reminder screen then opens. The tests check the grouped list,
 * with medicines as groups and patients as their children, against the seeded drugReminders table.
 * They also check an empty list filled by a refresh, and a server failure.
 */
package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.google.gson.JsonObject;
import com.melnovik.dh.ui.doctor.activitys.MedicationReminderActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/** Patients' medicine-purchase reminders, from the home module "购药提醒" (patient_purchase_remind). */
public class MedicationReminderTest extends FollowUpTestBase {

    MedicationReminderActivity openFromHome() throws Exception {
        HomeFragmentActivity home = logIn();
        ViewGroup modules = home.findViewById(R.id.contentLinear);
        // Modules are added after the home screen loads, so the search waits until the container
        // has children.
        waitFor(() -> modules.getChildCount() > 0);
        slot(modules, "购药提醒").performClick();
        return follow(home, MedicationReminderActivity.class);
    }

    /** The clickable module slot showing the title. */
    static View slot(View view, String title) {
        // On a title match, the search climbs the parents to the nearest view with a click
        // listener, since the text itself may not take taps; it falls through when none has one.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        // Depth-first search over the children; the loop condition ends it at once for a view that
        // is not a group, and the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = slot(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void remindersListMedicinesWithTheirPatients() throws Exception {
        MedicationReminderActivity reminders = openFromHome();
        ExpandableListView list = reminders.findViewById(R.id.expandableListView);
        // Exactly one medicine group comes from the seeded table.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // The list request carries the logged-in assistant's cid, the same one seedTemplate
        // stores.
        assertEquals("acc0001", server.last(A + "/v271/patient/druguseinfo/list").param("assistantCid"));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0, collapsed, and its first child, as the last child, are built straight from the
        // adapter, so they need not be drawn.
        View medicine = adapter.getGroupView(0, false, null, list);
        assertEquals("吉非替尼片", ((TextView) medicine.findViewById(R.id.tv_medicine_name)).getText().toString());
        View patient = adapter.getChildView(0, 0, true, null, list);
        assertEquals("王芳", ((TextView) patient.findViewById(R.id.pantient_name)).getText().toString());
    }

    /** No reminder at first: pulled down once one is due, the list shows it. */
    @Test
    public void anEmptyListPulledDownShowsTheReminders() throws Exception {
        // The seeded rows are copied before the table is cleared, and put back only after the
        // screen has shown empty.
        List<JsonObject> due = new ArrayList<JsonObject>(server.store.table("drugReminders"));
        server.store.table("drugReminders").clear();
        MedicationReminderActivity reminders = openFromHome();
        waitFor(() -> reminders.findViewById(R.id.empty).isShown());
        server.store.table("drugReminders").addAll(due);
        // Calls the pull-refresh callback directly, as a finished pull down would.
        reminders.onHeaderRefresh(reminders.findViewById(R.id.pull_refresh_view));
        ExpandableListView list = reminders.findViewById(R.id.expandableListView);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
    }

    @Test
    public void aServerErrorIsShown() throws Exception {
        server.on(A + "/v271/patient/druguseinfo/list", req -> LocalServer.fail(116));
        MedicationReminderActivity reminders = openFromHome();
        // Waits for the request first, so the alert check follows the failing call rather than an
        // earlier dialog.
        waitFor(() -> server.last(A + "/v271/patient/druguseinfo/list") != null);
        waitFor(() -> reminders.getString(R.string.operate_failed_operate_later).equals(alertText()));
    }
}
