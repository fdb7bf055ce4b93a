/*
 * Covers the review circle: review items with their education sent to several patients, and a
 * saved review edited for days and date. It also covers the patient picker across recreation, the
 * doctor's name on a review saved for the doctor, and closing the add-item screen. Paging and
 * opening a deleted review round it off. Screens start through Robolectric with the extras their
 * callers put on, after the state they need has been inserted into the server store. Results pass
 * between screens through returnResult from the shared base, and day counts are checked both on
 * screen and in the stored rechecks rows.
 */
package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.activitys.PatientEduEssayDetail;
import com.melnovik.dh.ui.accountmanage.beans.WorkContacts;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean.ResJson.PEduData;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.patient.activitys.ReviewCheckPatientSelectActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleAddItemActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleSendActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchPatientEduActivity;
import com.melnovik.dh.ui.patient.beans.PatientInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Review items, with their education, to several patients; the old review circle and its send screen. */
public class ReviewCheckTest extends FollowUpTestBase {

    /** As PersonalInformationToDoctorActivity (its back button) starts the review circle. */
    ReviewCircleActivity openReviewCircle() throws Exception {
        // The doctor's hospital, office and level ride on the extra as the starting screen passes
        // them; no test here asserts on them.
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
        // Child 0 is the first drawn cell, so the grid must be laid out with its item before this
        // is read.
        return grid.getChildAt(0).findViewById(R.id.tv_review_patient_education);
    }

    @Test
    public void reviewItemsGoToTwoPatientsThenOneIsEditedAndDeleted() throws Exception {
        // An earlier education send of type 1 gives the education picker one record to choose.
        server.store.insert("eduSendLogs", new JsonParser().parse("{\"doctorCid\":\"d001\",\"doctorAdviceType\":1,"
                + "\"patientEduCid\":\"edu002\",\"patientEduTitle\":\"化疗期间的饮食\",\"sendTime\":1700000000000}").getAsJsonObject());
        ReviewCircleActivity circle = openReviewCircle();
        ListView reviews = circle.findViewById(R.id.lv_review_patient);
        // The right button opens the patient picker; after its confirm, the picker goes on to the
        // multi-send screen.
        click(circle, R.id.right_btn);
        ReviewCheckPatientSelectActivity picker = follow(circle, ReviewCheckPatientSelectActivity.class);
        selectAllPatients(picker);
        ReviewCircleMutiSendActivity send = follow(picker, ReviewCircleMutiSendActivity.class);
        // The send screen's init request must be done before its grid is read.
        waitFor(() -> server.last(A + "/doctor/recheck/init") != null);

        // add 血常规 through the grid's add cell, then 30 days
        GridView grid = send.findViewById(R.id.mgvReviewItem);
        // Before any item is added, the grid's only cell is the add cell.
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
        // Two children: one send record and the load-more footer.
        waitFor(() -> sent.getChildCount() == 2);   // the record and the load-more footer
        sent.getChildAt(0).findViewById(R.id.selectImage).performClick();
        click(pick, R.id.reviewPatientEduBtn);
        // The chosen education title replaces the cell's education text.
        waitFor(() -> "化疗期间的饮食".equals(edu(grid).getText().toString()));
        edu(grid).performClick();
        // Each tap on the education text opens a dialog with look, change and cancel choices; look
        // opens the detail screen with the chosen education as its extra.
        tapDialog(R.id.lookedu);
        assertEquals("化疗期间的饮食", ((PEduData) follow(send, PatientEduEssayDetail.class).getIntent()
                .getSerializableExtra("patientEduData")).getPatientEduTitle());
        edu(grid).performClick();
        // The change choice opens the education picker again, which is then left without choosing.
        tapDialog(R.id.updateedu);
        follow(send, WorkBenchPatientEduActivity.class);
        edu(grid).performClick();
        tapDialog(R.id.cancelNotice);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // 30 days is typed before the send and is stored as week 30.
        type(send, R.id.inputTimeEt, "30");
        click(send, R.id.btnSendReview);
        // One recheck row per picked patient.
        waitFor(() -> server.store.table("rechecks").size() == 2);
        waitFor(() -> send.getString(R.string.send_success_string).equals(alertText()));
        JsonObject first = server.store.table("rechecks").get(0);
        assertEquals("血常规", first.get("checkOptionShow").getAsString());
        assertEquals(30, first.get("week").getAsInt());

        // the circle lists both; the first opens for editing: 60 days, saved; then deleted
        waitFor(() -> rows(reviews) == 2);
        reviews.performItemClick(reviews.getAdapter().getView(0, null, reviews), 0, 0);
        ReviewCircleSendActivity edit = follow(circle, ReviewCircleSendActivity.class);
        // The edit screen's comment list request carries the check cid, and that cid is how the
        // test identifies the row being edited.
        waitFor(() -> server.last(A + "/v107/doctor/recheck/comment/list") != null);
        String checkCid = server.last(A + "/v107/doctor/recheck/comment/list").param("checkCid");
        type(edit, R.id.inputTimeEt, "60");
        click(edit, R.id.btnSendReview);
        // The save updates that row in place: its days become 60 and the row count stays 2.
        waitFor(() -> server.store.find("rechecks", "checkCid", checkCid).get("week").getAsInt() == 60);
        assertEquals(2, server.store.table("rechecks").size());
        // The edit screen's right button deletes the review, so only its row leaves the store.
        click(edit, R.id.right_btn);
        waitFor(() -> server.store.table("rechecks").size() == 1);
        assertNull(server.store.find("rechecks", "checkCid", checkCid));
    }

    /** A review set 10 days ago for 30 days (so due in 20) opens for editing with its date, and a save keeps it. */
    @Test
    public void anEditedReviewKeepsItsDateAndDaysFromToday() throws Exception {
        // Due in 20 days: a 30-day review set 10 days ago.
        long due = System.currentTimeMillis() + 20 * 86400000L;
        // The review is stored with week 30, but the screen must show the days left from today.
        JsonObject r = new JsonParser().parse("{\"checkCid\":\"rc1\",\"docCid\":\"d001\",\"patientCid\":\"p001\",\"patientName\":\"王芳\","
                + "\"isEdit\":1,\"isFirst\":0,\"week\":30,\"optionList\":[{\"checkOptionName\":\"血常规\",\"optionCid\":\"o1\",\"check\":true}]}").getAsJsonObject();
        r.addProperty("checkSetDate", due);
        server.store.insert("rechecks", r);
        logIn();
        PatientInfo patient = new PatientInfo();
        patient.setPatientCid("p001");
        Intent intent = new Intent(app, ReviewCircleSendActivity.class).putExtra("checkId", "rc1").putExtra("patientInfo", patient).putExtra("doctorCid", "d001");
        ReviewCircleSendActivity edit = started(Robolectric.buildActivity(ReviewCircleSendActivity.class, intent).setup().get());
        EditText days = edit.findViewById(R.id.inputTimeEt);
        waitFor(() -> days.getText().length() > 0);
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(due));
        // Shows 20 days left, not the stored 30.
        assertEquals("20", days.getText().toString());
        assertEquals(date, ((TextView) edit.findViewById(R.id.planContentTimeTv)).getText().toString());
        // Tapped before any typing, so no field has focus; the open picker is left untouched.
        click(edit, R.id.layoutTimeContainer);   // the date picker opens (no field focused) and is left as it is
        click(edit, R.id.btnSendReview);
        // After the save, week holds the days from today (20), while the due day stays the same.
        waitFor(() -> server.store.find("rechecks", "checkCid", "rc1").get("week").getAsInt() == 20);
        // Compared as yyyy-MM-dd days, so a change of time within the same day still passes.
        assertEquals(date, new java.text.SimpleDateFormat("yyyy-MM-dd").format(
                new java.util.Date(server.store.find("rechecks", "checkCid", "rc1").get("checkSetDate").getAsLong())));
    }

    /** The patient picker is recreated (a rotation) and its patients can still be ticked and handed on. */
    @Test
    public void thePatientPickerSurvivesARotation() throws Exception {
        logIn();
        // Started directly, flagged as coming from the circle, so its confirm goes on to the
        // multi-send screen.
        Intent intent = new Intent(app, ReviewCheckPatientSelectActivity.class).putExtra("isFromReviewCircleActivity", true).putExtra("doctorCid", "d001");
        org.robolectric.android.controller.ActivityController<ReviewCheckPatientSelectActivity> picker =
                Robolectric.buildActivity(ReviewCheckPatientSelectActivity.class, intent).setup();
        started(picker.get());
        // Recreates the screen as a rotation would; the controller's get returns the new instance.
        picker.recreate();
        selectAllPatients(started(picker.get()));
        // Both patients reach the multi-send screen in its "selected" extra.
        assertEquals(2, ((java.util.List<?>) follow(picker.get(), ReviewCircleMutiSendActivity.class).getIntent().getSerializableExtra("selected")).size());
    }

    /** A review the assistant saves for the doctor carries the doctor's name, as it carries the doctor's cid and office. */
    @Test
    public void aReviewSavedForTheDoctorCarriesTheDoctorsName() throws Exception {
        // The same stored review as above, opened through the multi-send screen with one selected
        // patient and the doctor's info.
        JsonObject r = new JsonParser().parse("{\"checkCid\":\"rc1\",\"docCid\":\"d001\",\"patientCid\":\"p001\",\"patientName\":\"王芳\","
                + "\"isEdit\":1,\"isFirst\":0,\"week\":30,\"optionList\":[{\"checkOptionName\":\"血常规\",\"optionCid\":\"o1\",\"check\":true}]}").getAsJsonObject();
        r.addProperty("checkSetDate", System.currentTimeMillis() + 20 * 86400000L);
        server.store.insert("rechecks", r);
        logIn();
        DoctorPersonalInfoBean.DoctorPersonalInfo doctor = new DoctorPersonalInfoBean.DoctorPersonalInfo();
        doctor.setUserName("张伟");
        WorkContacts patient = new WorkContacts();
        patient.setCid("p001");
        Intent intent = new Intent(app, ReviewCircleMutiSendActivity.class).putExtra("selected", new java.util.ArrayList<>(java.util.Arrays.asList(patient)))
                .putExtra("doctorCid", "d001").putExtra("doctorPersonInfo", doctor).putExtra("checkId", "rc1");
        ReviewCircleMutiSendActivity edit = started(Robolectric.buildActivity(ReviewCircleMutiSendActivity.class, intent).setup().get());
        // Send becomes enabled once the review has loaded.
        waitFor(() -> edit.findViewById(R.id.btnSendReview).isEnabled());
        click(edit, R.id.btnSendReview);
        waitFor(() -> server.last(A + "/v260/doctor/recheck/saveOrUpdate") != null);
        // docName comes from the user name on the doctorPersonInfo extra.
        assertEquals("张伟", server.last(A + "/v260/doctor/recheck/saveOrUpdate").param("docName"));
    }

    /** The add-item screen closes by its back button before anything is typed (no field focused). */
    @Test
    public void theAddItemScreenClosesUntouched() throws Exception {
        logIn();
        Intent intent = new Intent(app, ReviewCircleAddItemActivity.class).putExtra("doctorCid", "d001")
                .putExtra("existCheckItem", new java.util.ArrayList<Object>());   // as the grid's add cell starts it
        ReviewCircleAddItemActivity addItem = started(Robolectric.buildActivity(ReviewCircleAddItemActivity.class, intent).setup().get());
        // Back is tapped with no field focused, which is the case under test.
        click(addItem, R.id.back);
        assertTrue(addItem.isFinishing());
    }

    /** Ten reviews fill the circle's first page; the empty second page leaves them listed. */
    @Test
    public void anEmptyNextPageKeepsTheReviewsListed() throws Exception {
        // Ten rows fill the first page, and the store has nothing for a second.
        for (int i = 0; i < 10; i++) {
            server.store.insert("rechecks", new JsonParser().parse("{\"checkCid\":\"rc" + i + "\",\"docCid\":\"d001\",\"patientCid\":\"p001\","
                    + "\"patientName\":\"王芳\",\"isEdit\":1}").getAsJsonObject());
        }
        ReviewCircleActivity circle = openReviewCircle();
        ListView reviews = circle.findViewById(R.id.lv_review_patient);
        waitFor(() -> rows(reviews) == 10);
        com.melnovik.common.util.view.loadmore.LoadMoreLayout more = circle.findViewById(R.id.layout_load_more);
        // Asks for page 2 directly, as the load-more layout would.
        circle.onLoadMore(2);
        // The load-more layout reports no more data, yet the ten rows stay listed and the no-data
        // view stays hidden.
        waitFor(() -> !more.getHasData());
        assertTrue(reviews.isShown());
        assertFalse(circle.findViewById(R.id.commonNoDataView).isShown());
    }

    /** A review deleted meanwhile, opened for editing: the server's BE290 shows the failure, no crash. */
    @Test
    public void aDeletedReviewOpensWithItsFailure() throws Exception {
        logIn();
        PatientInfo patient = new PatientInfo();
        patient.setPatientCid("p001");
        // No stored review has the cid "gone", so the load fails and the failure text must show in
        // the Alert.
        Intent intent = new Intent(app, ReviewCircleSendActivity.class).putExtra("checkId", "gone").putExtra("patientInfo", patient).putExtra("doctorCid", "d001");
        ReviewCircleSendActivity edit = started(Robolectric.buildActivity(ReviewCircleSendActivity.class, intent).setup().get());
        waitFor(() -> edit.getString(R.string.getdata_failure_string).equals(alertText()));
    }
}
