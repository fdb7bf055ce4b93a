package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.activitys.PatientEduEssayDetail;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean.ResJson.PEduData;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.patient.activitys.ReviewCheckPatientSelectActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleAddItemActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleSendActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchPatientEduActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 51 (review items, with their education, to several patients) and 55 (the old review circle and its send screen). */
public class ReviewCheckTest extends FollowUpTestBase {

    /** As PersonalInformationToDoctorActivity (its back button) starts the review circle. */
    ReviewCircleActivity openReviewCircle() throws Exception {
        logIn();
        DoctorPersonalInfoBean.DoctorPersonalInfo doctor = new DoctorPersonalInfoBean.DoctorPersonalInfo();
        doctor.setHospital("浙江省人民医院");
        doctor.setOffice("肿瘤内科");
        doctor.setLevel("主任医师");
        Intent intent = new Intent(app, ReviewCircleActivity.class).putExtra("doctorCid", "d001").putExtra("doctorPersonInfo", doctor);
        return started(Robolectric.buildActivity(ReviewCircleActivity.class, intent).setup().get());
    }

    /** The education text of the first check item as drawn. */
    static TextView edu(GridView grid) {
        return grid.getChildAt(0).findViewById(R.id.tv_review_patient_education);
    }

    @Test
    public void reviewItemsGoToTwoPatientsThenOneIsEditedAndDeleted() throws Exception {
        server.store.insert("eduSendLogs", new JsonParser().parse("{\"doctorCid\":\"d001\",\"doctorAdviceType\":1,"
                + "\"patientEduCid\":\"edu002\",\"patientEduTitle\":\"化疗期间的饮食\",\"sendTime\":1700000000000}").getAsJsonObject());
        ReviewCircleActivity circle = openReviewCircle();
        ListView reviews = circle.findViewById(R.id.lv_review_patient);
        click(circle, R.id.right_btn);
        ReviewCheckPatientSelectActivity picker = follow(circle, ReviewCheckPatientSelectActivity.class);
        selectAllPatients(picker);
        ReviewCircleMutiSendActivity send = follow(picker, ReviewCircleMutiSendActivity.class);
        waitFor(() -> server.last(A + "/doctor/recheck/init") != null);

        // add 血常规 through the grid's add cell, then 30 days
        GridView grid = send.findViewById(R.id.mgvReviewItem);
        waitFor(() -> grid.getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        ReviewCircleAddItemActivity addItem = follow(send, ReviewCircleAddItemActivity.class);
        type(addItem, R.id.et_review_item_name, "血常规");
        click(addItem, R.id.right_btn);
        returnResult(send, addItem);

        // 血常规 gets an education sent before; its dialog then opens it, changes it, or is cancelled
        waitFor(() -> grid.getChildCount() == 2);
        edu(grid).performClick();
        WorkBenchPatientEduActivity pick = follow(send, WorkBenchPatientEduActivity.class);
        ListView sent = pick.findViewById(R.id.patientSendRecordListView);
        waitFor(() -> sent.getChildCount() == 2);   // the record and the load-more footer
        sent.getChildAt(0).findViewById(R.id.selectImage).performClick();
        click(pick, R.id.reviewPatientEduBtn);
        waitFor(() -> "化疗期间的饮食".equals(edu(grid).getText().toString()));
        edu(grid).performClick();
        tapDialog(R.id.lookedu);
        assertEquals("化疗期间的饮食", ((PEduData) follow(send, PatientEduEssayDetail.class).getIntent()
                .getSerializableExtra("patientEduData")).getPatientEduTitle());
        edu(grid).performClick();
        tapDialog(R.id.updateedu);
        follow(send, WorkBenchPatientEduActivity.class);
        edu(grid).performClick();
        tapDialog(R.id.cancelNotice);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(send, R.id.inputTimeEt, "30");
        click(send, R.id.btnSendReview);
        waitFor(() -> server.store.table("rechecks").size() == 2);
        waitFor(() -> send.getString(R.string.send_success_string).equals(alertText()));
        JsonObject first = server.store.table("rechecks").get(0);
        assertEquals("血常规", first.get("checkOptionShow").getAsString());
        assertEquals(30, first.get("week").getAsInt());

        // the circle lists both; the first opens for editing: 60 days, saved; then deleted
        waitFor(() -> rows(reviews) == 2);
        reviews.performItemClick(reviews.getAdapter().getView(0, null, reviews), 0, 0);
        ReviewCircleSendActivity edit = follow(circle, ReviewCircleSendActivity.class);
        waitFor(() -> server.last(A + "/v107/doctor/recheck/comment/list") != null);
        String checkCid = server.last(A + "/v107/doctor/recheck/comment/list").param("checkCid");
        type(edit, R.id.inputTimeEt, "60");
        click(edit, R.id.btnSendReview);
        waitFor(() -> server.store.find("rechecks", "checkCid", checkCid).get("week").getAsInt() == 60);
        assertEquals(2, server.store.table("rechecks").size());
        click(edit, R.id.right_btn);
        waitFor(() -> server.store.table("rechecks").size() == 1);
        assertNull(server.store.find("rechecks", "checkCid", checkCid));
    }
}
