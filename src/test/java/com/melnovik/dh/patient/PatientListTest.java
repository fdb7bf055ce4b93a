/*
 * Covers the patient lists reached from the home screen: the my-patients module with its type and
 * doctor filter dialogs, and the followed tab. It also covers search from the patient tab, one
 * doctor's patient list, and recreation of the my-patients screen. The filter tests open a dialog
 * by tapping the filter bar and click grid items in the dialog shown last, then confirm. They then
 * wait on row counts and read the parameters last sent to the my-patients endpoint. The filter
 * helper takes its taps as flat pairs of grid id and position.
 */
package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.PatientManagerActivity;
import com.melnovik.dh.ui.patient.PatientFragment;
import com.melnovik.dh.ui.patient.activitys.MyPatientActivity;
import com.melnovik.dh.ui.patient.activitys.SearchPatientActivity;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The patient list, patient search, and one doctor's patients. */
public class PatientListTest extends PatientTestBase {

    /**
     * The latest request to this path carries the page and filter parameters the tests check.
     */
    private static final String MY_PATIENTS = "/cim-liuye/v107/patient/myPatients";

    /** The home module 我的患者 lists my patients; a row opens the patient's course. */
    @Test
    public void myPatientsListsThePatientsAndOpensACourse() throws Exception {
        MyPatientActivity my = openModule("我的患者", MyPatientActivity.class);
        ListView list = my.findViewById(R.id.patientsLv);
        waitFor(() -> rows(list) == 2);
        assertEquals("王芳", rowText(list, 0, R.id.patientNameTv));
        assertEquals("赵强", rowText(list, 1, R.id.patientNameTv));
        // The first load asks for page 1.
        assertEquals("1", server.last(MY_PATIENTS).param("currentPage"));

        // Clicking the row built at position 1 opens the course. The intent's patient info then
        // holds the second patient's cid, p002.
        list.getAdapter().getView(1, null, list).performClick();
        PatientCourseOfDiseaseActivity course = follow(my, PatientCourseOfDiseaseActivity.class);
        assertEquals("p002", ((PatientInfo) course.getIntent().getSerializableExtra("INTENT_PATIENT_INFO")).getPatientCid());
    }

    /**
     * The 类型 filter's 已关注 lists the followed patients of my doctors (not another assistant's 吴刚); then
     * 全部 followed or not, and 未注册, lists the unregistered one.
     */
    @Test
    public void typeFilterListsTheFollowedThenTheUnregisteredPatients() throws Exception {
        MyPatientActivity my = openModule("我的患者", MyPatientActivity.class);
        ListView list = my.findViewById(R.id.patientsLv);
        waitFor(() -> rows(list) == 2);
        // Position 1 of the attention grid is sent as isAttention 1 and leaves one followed
        // patient.
        filter(my, R.id.selectAttentionGrid, 1);
        waitFor(() -> rows(list) == 1);
        assertEquals("王芳", rowText(list, 0, R.id.patientNameTv));
        assertEquals("1", server.last(MY_PATIENTS).param("isAttention"));

        // Position 0 of the attention grid, together with position 2 of the logon grid, is sent as
        // the single value isAttention 3.
        filter(my, R.id.selectAttentionGrid, 0, R.id.selectLogonGrid, 2);
        waitFor(() -> rows(list) == 1 && "赵强".equals(rowText(list, 0, R.id.patientNameTv)));
        assertEquals("3", server.last(MY_PATIENTS).param("isAttention"));
    }

    /** The followed patients' tab (MyFocusFragment; nothing in the app selects it) draws a patient's tags. */
    @Test
    public void focusTabDrawsThePatientsTags() throws Exception {
        MyPatientActivity my = openModule("我的患者", MyPatientActivity.class);
        ((PatientFragment) my.getSupportFragmentManager().findFragmentById(R.id.fragment_findDoctor)).setTabSelection(R.id.tabRight);
        waitFor(() -> my.getSupportFragmentManager().findFragmentByTag("我的关注") != null);
        ListView list = my.getSupportFragmentManager().findFragmentByTag("我的关注").getView().findViewById(R.id.patientsLv);
        waitFor(() -> rows(list) == 2);
        ViewGroup tags = list.getAdapter().getView(0, null, list).findViewById(R.id.customGridView);
        // The first row's tag grid holds two tag views; the second carries the text checked.
        assertEquals(2, tags.getChildCount());
        assertEquals("复诊", ((TextView) tags.getChildAt(1).findViewById(R.id.patientTagTv)).getText().toString());
    }

    /** A reset closed away on the blank area is not sent by a later 完成; the filter the grids show is. */
    @Test
    public void typeFilterSendsTheShownPicksAfterACancelledReset() throws Exception {
        MyPatientActivity my = openModule("我的患者", MyPatientActivity.class);
        ListView list = my.findViewById(R.id.patientsLv);
        waitFor(() -> rows(list) == 2);
        filter(my, R.id.selectAttentionGrid, 1);
        waitFor(() -> rows(list) == 1);
        // Opening the filter, pressing reset and then tapping the blank area closes the dialog
        // without confirming, so the grids keep the followed pick.
        tap(my.findViewById(R.id.selectedAllRelative));
        tapDialog(R.id.resetBtn);
        tapDialog(R.id.blankView);
        // The last request is kept by reference so the wait below can tell when a new one has been
        // sent.
        Object before = server.last(MY_PATIENTS);
        // With no pairs, filter just reopens the dialog and confirms it.
        filter(my);
        waitFor(() -> server.last(MY_PATIENTS) != before);
        assertEquals("1", server.last(MY_PATIENTS).param("isAttention"));
    }

    /** The 医生 filter reopened after its second page was loaded lists the first page again, no doctor twice. */
    @Test
    public void doctorFilterReopenedAfterLoadingMoreListsEachDoctorOnce() throws Exception {
        // Ten copies of d001, each linked to an assistant the same way, make thirteen doctors with
        // the seeded ones. That is more than the first page of ten.
        for (int i = 0; i < 10; i++) {
            JsonObject doctor = server.store.find("doctors", "cid", "d001").deepCopy();
            doctor.addProperty("cid", "dx" + i);
            server.store.insert("doctors", doctor);
            JsonObject link = server.store.find("doctorAssistants", "doctorCid", "d001").deepCopy();
            link.addProperty("doctorCid", "dx" + i);
            server.store.insert("doctorAssistants", link);
        }
        MyPatientActivity my = openModule("我的患者", MyPatientActivity.class);
        waitFor(() -> rows(my.findViewById(R.id.patientsLv)) == 2);
        tap(my.findViewById(R.id.allDoctorsRelatvie));
        ListView doctors = ShadowDialog.getLatestDialog().findViewById(R.id.myFocusDoctorsLV);
        waitFor(() -> rows(doctors) == 10);
        // Selecting the tenth row reaches the list's end, which loads the second page of three
        // more.
        doctors.setSelection(9);
        waitFor(() -> rows(doctors) == 13);
        // The dialog's root closes it. The reopened dialog's rows are still read through the same
        // list reference.
        tapDialog(R.id.searchrootlayout);
        tap(my.findViewById(R.id.allDoctorsRelatvie));
        // The wait ends when the count leaves 13. It must then be exactly the first page of ten,
        // with no doctor appended twice.
        waitFor(() -> rows(doctors) != 13);
        assertEquals(10, rows(doctors));
    }

    /** Opens the list's 类型 filter, taps each (grid, position) given and 完成. */
    private void filter(MyPatientActivity my, int... gridAndPosition) {
        tap(my.findViewById(R.id.selectedAllRelative));
        // Arguments are read two at a time; an odd count would read past the end and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < gridAndPosition.length; i += 2) {
            GridView grid = ShadowDialog.getLatestDialog().findViewById(gridAndPosition[i]);
            int at = gridAndPosition[i + 1];
            // The item view is built by the adapter, so a click handler that reads its view gets a
            // real one.
            grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, at);
        }
        tapDialog(R.id.finishBtn);
    }

    /** From the tab's search box, a name finds the patient. */
    @Test
    public void searchFindsAPatientByName() throws Exception {
        openPatientTab();
        home.getSupportFragmentManager().findFragmentByTag("患者").getView().findViewById(R.id.searchContentLayout).performClick();
        SearchPatientActivity search = follow(home, SearchPatientActivity.class);
        assertEquals("取消", ((TextView) search.findViewById(R.id.searchCancelTv)).getText().toString());
        ((EditText) search.findViewById(R.id.searchKeyEtv)).setText("赵");
        search.findViewById(R.id.searchCancelTv).performClick();
        ListView list = search.findViewById(R.id.searchLv);
        waitFor(() -> rows(list) == 1);
        assertEquals("赵强", rowText(list, 0, R.id.patientNameTv));
        // The search request sends the typed text as searchParam.
        assertEquals("赵", server.last("/cim-user-gwy/v201/assistant/myPatients/search").param("searchParam"));
    }

    /** A doctor's patients, indexed by letter with the sidebar. */
    @Test
    public void doctorsPatientsShowWithTheLetterSidebar() throws Exception {
        logIn();
        // As DoctorListAdapter's 患者管理 (patientManagerTv) starts it.
        Intent intent = new Intent(app, PatientManagerActivity.class);
        intent.putExtra("INTENT_DOCTOR_NAME", "张伟");
        intent.putExtra("INTENT_DOCTOR_CID", "d001");
        intent.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", true);
        intent.putExtra("INTENT_DOCTOR_IS_MINE", true);
        intent.putExtra("INTENT_IS_CHECKED", 1);
        // The intent holds the extras a doctor row puts on it, including d001 as the doctor whose
        // patients are asked for.
        PatientManagerActivity manager = Robolectric.buildActivity(PatientManagerActivity.class, intent).setup().get();
        ListView list = manager.findViewById(R.id.patientsLv);
        waitFor(() -> rows(list) == 2);
        assertEquals("d001", server.last("/cim-liuye/v107/assistant/doctor/patientList").param("doctorCid"));
        // The first row shows the index letter W, and the sidebar used to jump between letters is
        // visible.
        assertEquals("W", rowText(list, 0, R.id.letterTv));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.sidebar).getVisibility());
    }

    /** My patients' screen is recreated (a rotation) without a crash, its list tab kept. */
    @Test
    public void myPatientsScreenSurvivesARotation() throws Exception {
        logIn();
        org.robolectric.android.controller.ActivityController<MyPatientActivity> my = Robolectric.buildActivity(MyPatientActivity.class).setup();
        // recreate destroys and rebuilds the activity as a configuration change does. The fragment
        // tag is then looked up on the new instance.
        my.recreate();
        assertEquals("慢病管理", my.get().getSupportFragmentManager().findFragmentByTag("慢病管理").getTag());
    }
}
