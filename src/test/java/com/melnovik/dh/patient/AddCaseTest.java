/*
 * Exercises the add-case screen, which is reached from the patient tab's popup menu. fillCase sets
 * each required field through its own screen or dialog: name, sex, the first sickness kind, the
 * first cure stage and a checked phone. returnResult carries every choice back to the add screen
 * before the next one starts. The first test reads what the test server stored. The second follows
 * the new patient into the list and the course screen and adds a check record. The third shows
 * input that stops a save, and shows that a phone already used for 王芳 is refused with the server's
 * message.
 */
package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.PatientFragment;
import com.melnovik.dh.ui.patient.fragments.PatientListFragment;
import com.melnovik.dh.ui.patientcourse.activitys.CheckRecordActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.AddNewMedicalCasesActivity;
import com.melnovik.dh.ui.patientcourse.activitys.CaseAddPhoneActivity;
import com.melnovik.dh.ui.patientcourse.activitys.CureStageActivity;
import com.melnovik.dh.ui.patientcourse.activitys.SickKindActivity;
import com.melnovik.dh.ui.patientcourse.activitys.UpdatePatientNameActivity;

import org.junit.Test;

/** Adding a new patient's case, with its rules. */
public class AddCaseTest extends PatientTestBase {

    /** Name, sex, sickness kind, cure stage and a checked phone, then saved. */
    @Test
    public void addsACaseForANewPatient() throws Exception {
        AddNewMedicalCasesActivity add = openAddCase();
        fillCase(add, "李雷", "13900000009");
        add.findViewById(R.id.saveBtn).performClick();
        // The save finishes asynchronously, so the test polls for the patient by the phone number
        // it chose rather than asserting at once.
        waitFor(() -> server.store.find("patients", "cellPhone", "13900000009") != null);
        JsonObject p = server.store.find("patients", "cellPhone", "13900000009");
        assertEquals("李雷", p.get("patientName").getAsString());
        // 化疗期 and 肺癌 are what the first rows of the stage and sickness-kind lists give, since
        // fillCase taps position 0 in both.
        assertEquals("化疗期", p.get("stage").getAsString());
        assertEquals("肺癌", p.get("sicknessName").getAsString());
        // Sex 1 results from confirming the sex dialog without changing the value it opens with.
        assertEquals(1, p.get("sex").getAsInt());
    }

    /** End to end: the added case shows in the list, opens in the course screen and takes a check. */
    @Test
    public void addedCaseShowsInTheListOpensItsCourseAndTakesACheck() throws Exception {
        AddNewMedicalCasesActivity add = openAddCase();
        fillCase(add, "李雷", "13900000009");
        add.findViewById(R.id.saveBtn).performClick();
        // Waiting for the add screen to finish ensures the case was saved before the patient list
        // is read.
        waitFor(add::isFinishing);

        // The slow-disease tab fragment is tagged with its localized title string, so the tag is
        // read from resources.
        PatientListFragment tab = (PatientListFragment) home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.slow_disease_manager));
        ListView list = tab.getView().findViewById(R.id.patientsLv);
        // The two seeded patients plus 李雷 make three rows, with the new one last, at index 2.
        waitFor(() -> rows(list) == 3);
        assertEquals("李雷", rowText(list, 2, R.id.patientNameTv));
        // The row view is built straight from the adapter and clicked, which starts the course
        // screen from the home activity.
        list.getAdapter().getView(2, null, list).performClick();
        PatientCourseOfDiseaseActivity course = follow(home, PatientCourseOfDiseaseActivity.class);
        ListView header = course.findViewById(R.id.lv_course_records);
        // The case page loaded (its private case's 删除), which the add screens need.
        waitFor(() -> "删除".equals(((TextView) course.findViewById(R.id.right_btn)).getText().toString()));
        // Position 0 of the records list is the patient header, so the records start at index 1.
        assertEquals("李雷", rowText(header, 0, R.id.tv_course_user_name));

        CheckRecordActivity check = addRecord(course, 1, CheckRecordActivity.class);
        ((EditText) check.findViewById(R.id.treatmentDetailsTxt)).setText("首次胸部CT");
        check.findViewById(R.id.saveBtn).performClick();
        waitFor(check::isFinishing);
        // returnResult hands the finished check screen's result to the course screen, which then
        // shows the new note in the first record row after the header.
        returnResult(course, check);
        assertEquals("首次胸部CT", rowText(header, 1, R.id.noteTv));
        String patientCid = server.store.find("patients", "cellPhone", "13900000009").get("patientCid").getAsString();
        // The new patientCid is read from the store because the test never assigned one, and the
        // check record is stored under that id.
        assertEquals("首次胸部CT", server.store.where("casehis", "patientCid", patientCid).get(0).get("note").getAsString());
    }

    /** The rules: an empty name is refused by the name screen, a case without sex is not sent, a used phone is refused. */
    @Test
    public void refusesAnEmptyNameACaseWithoutSexAndAUsedPhone() throws Exception {
        AddNewMedicalCasesActivity add = openAddCase();
        add.findViewById(R.id.userNameLayout).performClick();
        UpdatePatientNameActivity name = follow(add, UpdatePatientNameActivity.class);
        ((EditText) name.findViewById(R.id.phoneNumEdt)).setText("  ");
        name.findViewById(R.id.saveBtn).performClick();
        // The name screen stays open, so no name result ever reaches the add screen.
        assertEquals(false, name.isFinishing());

        add.findViewById(R.id.saveBtn).performClick();
        // Idling the main looper first lets any posted save run. The null request log then means
        // nothing was sent, rather than not yet sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("/cim-liuye/v201/case/addcase"));

        add.findViewById(R.id.phoneNumLayout).performClick();
        CaseAddPhoneActivity phone = follow(add, CaseAddPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.patientPhoneEdt)).setText("13900000001");
        phone.findViewById(R.id.saveBtn).performClick();
        // First the number check request is awaited, then the looper is idled so that the reply's
        // dialog is showing before its text is read.
        waitFor(() -> server.last("/cim-liuye/v107/case/cellphonecheck") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已用此手机号创建了王芳患者的病例，可以在患者列表中找到他", dialogText(R.id.content));
        // A refused number leaves the phone screen open.
        assertEquals(false, phone.isFinishing());
    }

    /**
     * Opens the patient tab, taps its rightImage to raise a popup, and picks the popup's tvBottom
     * entry, which starts the add screen from home.
     */
    AddNewMedicalCasesActivity openAddCase() throws Exception {
        openPatientTab();
        PatientFragment tab = (PatientFragment) home.getSupportFragmentManager().findFragmentByTag("患者");
        tab.getView().findViewById(R.id.rightImage).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvBottom).performClick();
        return follow(home, AddNewMedicalCasesActivity.class);
    }

    /** Fills the required fields and the phone through their screens, as the user does. */
    void fillCase(AddNewMedicalCasesActivity add, String patientName, String cellPhone) throws Exception {
        add.findViewById(R.id.userNameLayout).performClick();
        UpdatePatientNameActivity name = follow(add, UpdatePatientNameActivity.class);
        ((EditText) name.findViewById(R.id.phoneNumEdt)).setText(patientName);
        name.findViewById(R.id.saveBtn).performClick();
        returnResult(add, name);

        add.findViewById(R.id.sexLayout).performClick();
        // Sex is picked in a dialog rather than a screen, so there is no result to return; its
        // submit button confirms the selection as it stands.
        tapDialog(com.melnovik.common.R.id.btnSubmit);

        add.findViewById(R.id.sickKindLayout).performClick();
        SickKindActivity kind = follow(add, SickKindActivity.class);
        ListView kinds = kind.findViewById(R.id.sickSecondLV);
        // The click uses position 0 of the second-level kind list, with no view and an id of 0.
        kinds.performItemClick(null, 0, 0);
        returnResult(add, kind);

        add.findViewById(R.id.stageLayout).performClick();
        CureStageActivity stage = follow(add, CureStageActivity.class);
        ListView stages = stage.findViewById(R.id.stageListView);
        // Stages load asynchronously, so the first row is tapped only after at least one row
        // exists.
        waitFor(() -> rows(stages) > 0);
        stages.performItemClick(null, 0, 0);
        returnResult(add, stage);

        add.findViewById(R.id.phoneNumLayout).performClick();
        CaseAddPhoneActivity phone = follow(add, CaseAddPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.patientPhoneEdt)).setText(cellPhone);
        phone.findViewById(R.id.saveBtn).performClick();
        // The phone screen checks the number with the server before it closes, so the test waits
        // for it to finish instead of returning the result at once.
        waitFor(phone::isFinishing);
        returnResult(add, phone);
        // The checked number appears on the add screen once the phone result has been handled.
        assertEquals(cellPhone, ((TextView) add.findViewById(R.id.phoneNumTxt)).getText().toString());
        assertNotNull(add);
    }
}
