/*
 * Opens patients' course screens and checks them against the test server's store. The cases cover
 * p001's records and follow toggle, an online consult record with no doctor, deletion of a patient
 * whose isCommission is set to 2, the header link to the patient's posts, and the refusal dialog
 * for a patient removed before the page loads. Each case waits for the screen, then reads
 * server.store or the request log.
 */
package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.HePostList270Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A patient's course of disease, follow / unfollow and delete. */
public class CourseTest extends PatientTestBase {

    @Test
    public void courseShowsTheRecordsAndUnfollowsThePatient() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p001");
        ListView list = course.findViewById(R.id.lv_course_records);
        waitFor(() -> rows(list) == 2);
        // Index 1 is the first record, the header being at index 0.
        assertEquals("第一周期化疗", rowText(list, 1, R.id.noteTv));
        Button right = course.findViewById(R.id.right_btn);
        // A followed patient's right button offers 取消关注.
        assertEquals("取消关注", right.getText().toString());

        right.performClick();
        // Unfollowing writes isAttention 2 to the stored patient. The button changes to 关注 only
        // after the reply is handled, so it is awaited separately.
        waitFor(() -> server.store.find("patients", "patientCid", "p001").get("isAttention").getAsInt() == 2);
        waitFor(() -> "关注".equals(right.getText().toString()));
    }

    /** An online consult record (kind 3) without a doctor's name is listed. */
    @Test
    public void listsAnOnlineConsultWithoutADoctor() throws Exception {
        // The record is parsed from JSON without any doctor field, which is the case under test,
        // and inserted before the course opens.
        server.store.insert("casehis", new com.google.gson.JsonParser().parse("{\"casehisCid\": \"h0030\", \"patientCid\": \"p002\", "
                + "\"casehisKind\": 3, \"casehiskindName\": \"在线咨询\", \"note\": \"咨询饮食\", "
                + "\"dataDate\": 1483200000000, \"updateDate\": 1483200000000}").getAsJsonObject());
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        ListView list = course.findViewById(R.id.lv_course_records);
        waitFor(() -> rows(list) == 1);
        assertEquals("咨询饮食", rowText(list, 1, R.id.noteTv));
    }

    @Test
    public void deletesAPrivatePatient() throws Exception {
        // With isCommission set to 2 on the stored p002, the right button offers 删除, as the wait
        // below expects.
        server.store.find("patients", "patientCid", "p002").addProperty("isCommission", 2);
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        Button right = course.findViewById(R.id.right_btn);
        waitFor(() -> "删除".equals(right.getText().toString()));
        right.performClick();
        tapDialog(R.id.confirm);
        waitFor(course::isFinishing);
        // Confirming removes p002 from the store and closes the course screen.
        assertNull(server.store.find("patients", "patientCid", "p002"));
        assertTrue(course.isFinishing());
    }

    /** The course header's 他的帖子 opens the patient's posts. */
    @Test
    public void headerOpensThePatientsPosts() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        ListView list = course.findViewById(R.id.lv_course_records);
        // The header is position 0 of the records adapter; its 他的帖子 view is built directly and
        // clicked.
        TextView posts = list.getAdapter().getView(0, null, list).findViewById(R.id.doctorPatientFragmentTv);
        assertEquals("他的帖子", posts.getText().toString());
        posts.performClick();
        HePostList270Activity his = follow(course, HePostList270Activity.class);
        ListView postList = his.findViewById(R.id.my_postListView);
        waitFor(() -> rows(postList) == 1);
        // The post-list request carries the patient's cid, not the doctor's, as loginUserCid.
        assertEquals("p002", server.last("/cim-kfb-gwy/v270/card/myCardList").param("loginUserCid"));
    }

    /** A patient deleted meanwhile: the server's refusal of the course page is shown. */
    @Test
    public void courseOfADeletedPatientShowsTheRefusal() throws Exception {
        logIn();
        // The patient is removed after logIn but before the screen is built, so the course request
        // finds no patient.
        server.store.delete("patients", "patientCid", "p002");
        // Only patientCid is set on the PatientInfo passed as INTENT_PATIENT_INFO.
        PatientInfo info = new PatientInfo();
        info.setPatientCid("p002");
        Intent intent = new Intent(app, PatientCourseOfDiseaseActivity.class);
        intent.putExtra("INTENT_PATIENT_INFO", info);
        Robolectric.buildActivity(PatientCourseOfDiseaseActivity.class, intent).setup();
        // The server's refusal text shows in a dialog's content view, and the test passes once it
        // appears.
        waitFor(() -> "该内容已被删除".equals(dialogText(com.melnovik.common.R.id.content)));
    }
}
