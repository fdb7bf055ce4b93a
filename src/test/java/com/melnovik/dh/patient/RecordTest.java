package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.activitys.CheckRecordActivity;
import com.melnovik.dh.ui.patientcourse.activitys.DiagnosisTreatmentRecordActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PrescriptionMedicationActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Recording a check, a diagnosis / treatment and a medication from the course screen. */
public class RecordTest extends PatientTestBase {

    @Test
    public void recordsACheckOnTheCourse() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        CheckRecordActivity check = addRecord(course, 1, CheckRecordActivity.class);
        ((EditText) check.findViewById(R.id.treatmentDetailsTxt)).setText("复查胸部CT");
        check.findViewById(R.id.saveBtn).performClick();
        waitFor(check::isFinishing);
        assertEquals("复查胸部CT", server.last("/cim-liuye/v107/case/updatechecked").param("note"));
        returnResult(course, check);
        ListView list = course.findViewById(R.id.lv_course_records);
        assertEquals("复查胸部CT", rowText(list, 1, R.id.noteTv));
    }

    @Test
    public void recordsATreatmentAndAMedication() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        DiagnosisTreatmentRecordActivity treatment = addRecord(course, 0, DiagnosisTreatmentRecordActivity.class);
        ((EditText) treatment.findViewById(R.id.treatmentDetailsTxt)).setText("第二周期化疗");
        treatment.findViewById(R.id.saveBtn).performClick();
        waitFor(treatment::isFinishing);
        returnResult(course, treatment);

        PrescriptionMedicationActivity medication = addRecord(course, 2, PrescriptionMedicationActivity.class);
        tap(medication.findViewById(R.id.addMedicineBtn));
        tap(medication.findViewById(R.id.saveBtn));
        assertEquals("你忘记填药品名啦", dialogText(R.id.content));
        ListView medicines = medication.findViewById(R.id.addMedicineListView);
        ((EditText) medicines.getAdapter().getView(0, null, medicines).findViewById(R.id.medicalNameTxt)).setText("吉非替尼");
        medication.findViewById(R.id.saveBtn).performClick();
        waitFor(medication::isFinishing);
        returnResult(course, medication);

        List<JsonObject> records = server.store.where("casehis", "patientCid", "p002");
        assertEquals(2, records.size());
        assertEquals("第二周期化疗", records.get(0).get("note").getAsString());
        assertEquals("吉非替尼", records.get(1).getAsJsonArray("medicinalList").get(0).getAsJsonObject().get("medicinalName").getAsString());
        ListView list = course.findViewById(R.id.lv_course_records);
        assertEquals("门诊记录", rowText(list, 2, R.id.casehiskindNameTv));
        assertEquals("门诊处方", rowText(list, 1, R.id.casehiskindNameTv));
    }
}
