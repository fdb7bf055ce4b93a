package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.activitys.BasicDiseaseConditionActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.UpdatePatientNameActivity;

import org.junit.Test;

/** Job 38: the basic disease condition, opened from the course screen's header and edited. */
public class DiseaseConditionTest extends PatientTestBase {

    @Test
    public void editsThePatientsNameInTheBasicCondition() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p001");
        ListView list = course.findViewById(R.id.lv_course_records);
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
        returnResult(basic, rename);
        basic.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> "王芳芳".equals(server.store.find("patients", "patientCid", "p001").get("patientName").getAsString()));
        waitFor(basic::isFinishing);
    }
}
