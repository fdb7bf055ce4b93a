/*
 * Drives the basic disease condition screen from the course screen's list header and checks what
 * reaches the server's store and request log. Each test opens the course for p001, builds the
 * header view through the list adapter at position 0, clicks its personal area and follows the
 * screen it starts. The first test renames the patient on a child screen and hands that screen's
 * result back before saving. The second picks the case's own disease kind again and checks that
 * the save still carries the case's stage, height and weight.
 */
package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.beans.SickList;
import com.melnovik.dh.ui.patientcourse.activitys.BasicDiseaseConditionActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.SickKindActivity;
import com.melnovik.dh.ui.patientcourse.activitys.UpdatePatientNameActivity;

import org.junit.Test;

/** The basic disease condition, opened from the course screen's header and edited. */
public class DiseaseConditionTest extends PatientTestBase {

    /**
     * The name is waited for rather than read at once because the case loads after the screen
     * starts. The disease kind is asserted only after the name has arrived.
     */
    @Test
    public void editsThePatientsNameInTheBasicCondition() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p001");
        ListView list = course.findViewById(R.id.lv_course_records);
        // The header is built fresh by the adapter at position 0 rather than taken from the list's
        // children, so no layout pass is needed before clicking it.
        View header = list.getAdapter().getView(0, null, list);
        header.findViewById(R.id.patient_course_header_personal).performClick();
        BasicDiseaseConditionActivity basic = follow(course, BasicDiseaseConditionActivity.class);
        TextView name = basic.findViewById(R.id.userNameTxt);
        waitFor(() -> "王芳".equals(name.getText().toString()));
        assertEquals("肺癌", ((TextView) basic.findViewById(R.id.sickKindTxt)).getText().toString());

        basic.findViewById(R.id.userNameLayout).performClick();
        UpdatePatientNameActivity rename = follow(basic, UpdatePatientNameActivity.class);
        ((EditText) rename.findViewById(R.id.phoneNumEdt)).setText("王芳芳");
        rename.findViewById(R.id.saveBtn).performClick();
        // Returning the rename screen's result before the save lets the save carry the new name
        // that the store is then checked for.
        returnResult(basic, rename);
        basic.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> "王芳芳".equals(server.store.find("patients", "patientCid", "p001").get("patientName").getAsString()));
        // Waiting for finishing confirms the save flow ran to its end after the store was updated.
        waitFor(basic::isFinishing);
    }

    /** The case's own disease kind picked again, then saved: its stage, height and weight stay. */
    @Test
    public void reSavingTheSameKindKeepsTheStageAndMeasurements() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p001");
        ListView list = course.findViewById(R.id.lv_course_records);
        list.getAdapter().getView(0, null, list).findViewById(R.id.patient_course_header_personal).performClick();
        BasicDiseaseConditionActivity basic = follow(course, BasicDiseaseConditionActivity.class);
        waitFor(() -> "肺癌".equals(((TextView) basic.findViewById(R.id.sickKindTxt)).getText().toString()));

        basic.findViewById(R.id.sickKindLayout).performClick();
        SickKindActivity kind = follow(basic, SickKindActivity.class);
        ListView kinds = kind.findViewById(R.id.sickSecondLV);
        // Every row is scanned and the one whose sickness cid is s001 is clicked. performItemClick
        // gets no view, only the position and an id equal to it.
        for (int i = 0; i < kinds.getCount(); i++) {
            if ("s001".equals(((SickList) kinds.getAdapter().getItem(i)).getSicknessCid())) {
                kinds.performItemClick(null, i, i);
            }
        }
        returnResult(basic, kind);
        basic.findViewById(R.id.saveBtn).performClick();
        waitFor(basic::isFinishing);
        assertEquals("化疗期", server.store.find("patients", "patientCid", "p001").get("stage").getAsString());
        // Height and weight are read from the last edit request rather than the store, to show
        // that 160 and 55 were sent unchanged along with the re-picked kind.
        assertEquals("160", server.last("/cim-liuye/v201/case/editcase").param("stature"));
        assertEquals("55", server.last("/cim-liuye/v201/case/editcase").param("weight"));
    }
}
