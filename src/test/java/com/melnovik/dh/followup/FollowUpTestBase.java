package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.google.gson.JsonObject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.FollowUpPlanActivity;
import com.melnovik.dh.ui.patient.activitys.AddReviewDetailsActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCheckPatientSelectActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendNewsActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the follow-up tests: the plans screen, picking patients, adding a plan item, dialogs. */
public abstract class FollowUpTestBase extends AppTestBase {

    static final String A = "/cim-advice-gwy";

    /** The doctor detail hub (PersonalInformationToDoctorActivity20170605, item 3) starts the plans screen so. */
    FollowUpPlanActivity openPlans() throws Exception {
        logIn();
        app.getSharedPreferences("FollowUpPlan", 0).edit().putBoolean("FollowPlan", true).commit();
        app.getSharedPreferences("MyTemplate", 0).edit().putBoolean("myTemplate", true).commit();
        Intent intent = new Intent(app, FollowUpPlanActivity.class).putExtra("doctorCid", "d001");
        return started(Robolectric.buildActivity(FollowUpPlanActivity.class, intent).setup().get());
    }

    static <T extends Activity> T started(T activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, and what it posts run, before the next tap (as a user's taps are apart). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name into the latest template-name dialog and taps one of its buttons. */
    static void nameTemplate(String name, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Both seeded patients through the picker (add tab, tick their rows, confirm the disclaimer). */
    void pickAllPatients(ReviewCircleMutiSendNewsActivity create) throws Exception {
        ReviewCheckPatientSelectActivity picker = openPicker(create);
        selectAllPatients(picker);
        returnResult(create, picker);
    }

    /** The patient picker, from the new plan's add tab. */
    ReviewCheckPatientSelectActivity openPicker(ReviewCircleMutiSendNewsActivity create) throws Exception {
        ViewGroup tabs = create.findViewById(R.id.addTabFlowLayout);
        tabs.getChildAt(tabs.getChildCount() - 1).findViewById(R.id.tv_add_flowtab_item).performClick();
        return follow(create, ReviewCheckPatientSelectActivity.class);
    }

    /** Ticks both seeded patients by tapping their rows as drawn (those not already ticked), then confirms. */
    void selectAllPatients(ReviewCheckPatientSelectActivity picker) throws Exception {
        ListView patients = drawnRows(picker, 2);
        for (int i = 0; i < 2; i++) {
            if (tick(patients.getChildAt(i)) != R.drawable.ico_xuanze_s) {
                assertEquals(R.drawable.ico_xuanze_s, tapRow(patients, i));
            }
        }
        picker.findViewById(R.id.groupchat_create_select_insure).performClick();
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        if (disclaimer != null && disclaimer.isShowing()) {  // shown until once accepted
            tapDialog(R.id.confirm);
        }
    }

    /** A picker's patient list once it draws this many rows, with no empty-list text over them. */
    ListView drawnRows(Activity picker, int count) throws Exception {
        ListView patients = picker.findViewById(R.id.patientsLv);
        waitFor(() -> patients.getChildCount() == count);
        assertFalse(picker.findViewById(R.id.commonNoDataView).isShown());
        return patients;
    }

    /** Taps a patient row as drawn (it must be shown): the tick it then shows, as a drawable id. */
    static int tapRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(row.isShown() && row.getHeight() > 0);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return tick(row);
    }

    /** The tick a drawn patient row shows, as a drawable id. */
    static int tick(View row) {
        return shadowOf(row.findViewById(R.id.selectIcon).getBackground()).getCreatedFromResId();
    }

    static Field alertThread() throws Exception {
        Field thread = Alert.class.getDeclaredField("mThread");
        thread.setAccessible(true);
        return thread;
    }

    /** Until the app's Alert has gone, as a user waits before the next tap. */
    void alertGone() throws Exception {
        Field thread = alertThread();
        waitFor(() -> {
            try {
                return thread.get(null) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The text of the app's Alert (success / failure) last shown. */
    static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog == null ? null : dialog.findViewById(R.id.content);
        return content instanceof TextView ? ((TextView) content).getText().toString() : "";
    }

    /** One plan item: every `period` days for `days` days, from tomorrow. */
    void addItem(ReviewCircleMutiSendNewsActivity create, String period, String days) throws Exception {
        create.findViewById(R.id.iv_add_review_details).performClick();
        AddReviewDetailsActivity item = follow(create, AddReviewDetailsActivity.class);
        type(item, R.id.et_repeat_time, period);
        type(item, R.id.end_Time, days);
        item.findViewById(R.id.right_btn).performClick();
        returnResult(create, item);
    }

    /** Focuses a field and types into it, as a user does. */
    static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.frameLayout).findViewById(R.id.listView);
    }

    /** The data rows a list shows (its load-more footer left out). */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A follow-up template of the logged-in assistant as the server keeps it (one item, every 7 of 14 days). */
    JsonObject seedTemplate(String name) {
        long day = 86400000L, start = System.currentTimeMillis() + day;
        JsonObject t = new com.google.gson.JsonParser().parse("{\"planType\":1,\"assistantCid\":\"acc0001\",\"doctorCid\":\"d001\","
                + "\"planDays\":14,\"planItenNum\":1,\"detail\":{\"combine\":1,\"docAdvise\":\"按时复查\",\"patientList\":[],"
                + "\"planItemList\":[{\"startDatetime\":\"" + start + "\",\"endDatetime\":\"" + (start + 14 * day)
                + "\",\"periodDays\":7,\"planDays\":14,\"remindDetail\":\"\",\"checkoptionList\":[]}]}}").getAsJsonObject();
        t.addProperty("planCid", "tpl-" + name);
        t.addProperty("planName", name);
        t.getAsJsonObject("detail").addProperty("planCid", "tpl-" + name);
        return server.store.insert("followupTemplates", t);
    }
}
