package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.patient.activitys.ReviewCheckPatientSelectActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleAddItemActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleSendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 51 (review items to several patients) and 55 (the old review circle and its send screen). */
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

    @Test
    public void reviewItemsGoToTwoPatientsThenOneIsEditedAndDeleted() throws Exception {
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
