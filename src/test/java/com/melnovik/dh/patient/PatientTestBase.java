package com.melnovik.dh.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patient.fragments.PatientListFragment;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the patient area's tests. */
abstract class PatientTestBase extends AppTestBase {


    /** Logs in and opens the main screen's 患者 tab: its first list (慢病管理). */
    protected PatientListFragment openPatientTab() throws Exception {
        home = logIn();
        home.switchTab("患者");
        shadowOf(Looper.getMainLooper()).idle();
        return (PatientListFragment) home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.slow_disease_manager));
    }



    /** Opens the course screen as a row of the patient list does (PatientListAdapter.onClick). */
    protected PatientCourseOfDiseaseActivity openCourse(String patientCid) throws Exception {
        logIn();
        PatientInfo info = new PatientInfo();
        info.setPatientCid(patientCid);
        Intent intent = new Intent(app, PatientCourseOfDiseaseActivity.class);
        intent.putExtra("INTENT_PATIENT_INFO", info);
        PatientCourseOfDiseaseActivity course = Robolectric.buildActivity(PatientCourseOfDiseaseActivity.class, intent).setup().get();
        waitFor(() -> server.last("/cim-liuye/v220/case/patient/casehislist") != null);
        return course;
    }

    /** Opens the course screen's add dialog and picks one of its items (0 诊疗记录, 1 检查记录, 2 处方用药). */
    protected <T extends Activity> T addRecord(PatientCourseOfDiseaseActivity course, int item, Class<T> screen) throws Exception {
        course.findViewById(R.id.addCourseImgBtn).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.addCourseGrid);
        grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
        return follow(course, screen);
    }

    /** The text of a view in a list row, built by the list's adapter. */
    protected static String rowText(ListView list, int position, int viewId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }

    /** Hands the finished child screen's result back to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife's click debouncing waits for it). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the dialog shown last. */
    protected static void tapDialog(int viewId) {
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view of the dialog shown last. */
    protected static String dialogText(int viewId) {
        TextView text = ShadowDialog.getLatestDialog() == null ? null : (TextView) ShadowDialog.getLatestDialog().findViewById(viewId);
        return text == null ? "" : text.getText().toString();
    }

    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }
}
