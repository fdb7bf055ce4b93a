/*
 * Drives the review-comment screen against the fake server: seedUploadedReview puts one review and
 * one comment into the server store, and open starts ReviewCircleMessageActivity for a review id
 * and hands it to the base class's started. The first test checks the loaded situation text and
 * the existing comment, opens and closes the advice dialog, then sends a comment and checks both
 * the stored row and the request parameter. The second test checks that an empty comment never
 * reaches the server, then deletes the review from the store and reopens the screen to get the
 * deleted-content alert.
 */
package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.activitys.ReviewCircleMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Comment on a patient's uploaded review results (and read the doctor's advice given with the review). */
public class ReviewCommentTest extends FollowUpTestBase {

    /** As MessageActivity opens a "cim.advice.recheck.upload" message. */
    ReviewCircleMessageActivity open(String checkCid) throws Exception {
        // The screen reads the review id from the "checkId" extra and needs "isreview" set true.
        Intent intent = new Intent(app, ReviewCircleMessageActivity.class).putExtra("checkId", checkCid).putExtra("isreview", true);
        return started(Robolectric.buildActivity(ReviewCircleMessageActivity.class, intent).setup().get());
    }

    void seedUploadedReview() {
        long now = System.currentTimeMillis();
        JsonObject r = new JsonParser().parse("{\"checkCid\":\"ck1\",\"docCid\":\"d001\",\"patientCid\":\"p001\",\"patientName\":\"王芳\","
                + "\"isEdit\":0,\"isFirst\":0,\"week\":30,\"docAdvice\":\"按时服药\",\"checkStatus\":1,\"checkContent\":\"血常规正常\",\"uploadImgList\":[],"
                + "\"indicatorCheckList\":[],\"optionList\":[{\"checkOptionName\":\"血常规\",\"check\":true}]}").getAsJsonObject();
        // The times are set back from the current moment: 86400000 ms is one day and 3600000 ms is
        // one hour, so the review was set a day ago and answered an hour ago.
        r.addProperty("checkSetDate", now - 86400000L);
        r.addProperty("checkReplyDate", now - 3600000L);
        server.store.insert("rechecks", r);
        JsonObject c = new JsonParser().parse("{\"checkCid\":\"ck1\",\"userCid\":\"p001\",\"userName\":\"王芳\",\"userType\":2,"
                + "\"userComment\":\"结果已上传\"}").getAsJsonObject();
        // 3000000 ms is 50 minutes, so the patient's comment comes ten minutes after the reply
        // time above.
        c.addProperty("createTime", now - 3000000L);
        server.store.insert("recheckComments", c);
    }

    @Test
    public void assistantCommentsOnUploadedResults() throws Exception {
        seedUploadedReview();
        logIn();
        ReviewCircleMessageActivity review = open("ck1");
        TextView situation = review.findViewById(R.id.reviewSituationTv);
        waitFor(() -> situation.getText().length() > 0);
        assertEquals("血常规正常", situation.getText().toString());
        ListView messages = review.findViewById(R.id.messageLv);
        // The seeded patient comment is expected in row 1 of the message list.
        assertEquals("结果已上传", text(messages, 1, R.id.tv_message_content));

        // the doctor's advice, first of the items, opens full screen; a tap closes it
        GridView items = review.findViewById(R.id.reviewItemGv);
        // The seeded option list has one entry, and the grid is expected to hold two items, with
        // the advice first.
        waitFor(() -> items.getChildCount() == 2);
        items.getChildAt(0).findViewById(R.id.tv_review_patient_education).performClick();
        Dialog advice = ShadowDialog.getLatestDialog();
        assertEquals("按时服药", ((TextView) advice.findViewById(R.id.tv_doctor_doc)).getText().toString());
        // Tapping the dialog's container is what closes it, as the assertion after it checks.
        advice.findViewById(R.id.layout_doc_container).performClick();
        assertFalse(advice.isShowing());

        type(review, R.id.etMessageContentInput, "结果很好继续服药");
        click(review, R.id.sendMessageBtn);
        // The table reaches two rows once the seeded comment is joined by the sent one.
        waitFor(() -> server.store.table("recheckComments").size() == 2);
        // The add request carries the comment text in its "checkContent" parameter.
        assertEquals("结果很好继续服药", server.last(A + "/doctor/recheck/comment/add").param("checkContent"));
        // The newly sent comment is expected to take row 1, where the seeded one was shown before.
        waitFor(() -> "结果很好继续服药".equals(text(messages, 1, R.id.tv_message_content)));
    }

    @Test
    public void emptyCommentIsNotSentAndADeletedReviewSaysSo() throws Exception {
        seedUploadedReview();
        logIn();
        ReviewCircleMessageActivity review = open("ck1");
        // The first list request marks the screen as loaded before the input is touched.
        waitFor(() -> server.last(A + "/v107/doctor/recheck/comment/list") != null);
        type(review, R.id.etMessageContentInput, "");
        assertFalse(review.findViewById(R.id.sendMessageBtn).isEnabled());
        // The click is made even though the button is disabled, so the assertion after it proves
        // no add request goes out.
        click(review, R.id.sendMessageBtn);
        assertNull(server.last(A + "/doctor/recheck/comment/add"));

        server.store.delete("rechecks", "checkCid", "ck1");
        open("ck1");
        // Each open makes one list request, so a count of 2 means the reopened screen has asked
        // again after the deletion.
        waitFor(() -> server.received.stream().filter(r -> r.path.endsWith("/comment/list")).count() == 2);
        waitFor(() -> "该内容已被删除".equals(alertText()));
    }
}
