package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.FollowUpPlanActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendNewsActivity;
import com.melnovik.dh.ui.patient.activitys.SeeReviewRecordActivity;
import com.melnovik.dh.ui.patient.activitys.SeeReviewRecordDetailsActivity;
import com.melnovik.dh.ui.reviewcalendar.ReviewCalendarActivity;

import org.junit.Test;

/** Jobs 47, 48, 50 and the sentence: a plan for two patients runs, opens with its items, is terminated. */
public class FollowUpPlanTest extends FollowUpTestBase {

    @Test
    public void planForTwoPatientsRunsOpensWithItsItemsAndTerminates() throws Exception {
        FollowUpPlanActivity plans = openPlans();
        plans.findViewById(R.id.rl_fuchatixing).performClick();
        ReviewCircleMutiSendNewsActivity create = follow(plans, ReviewCircleMutiSendNewsActivity.class);
        pickAllPatients(create);
        addItem(create, "7", "14");
        create.findViewById(R.id.btnSendReview).performClick();
        ReviewCalendarActivity calendar = follow(create, ReviewCalendarActivity.class);
        calendar.findViewById(R.id.sendReviewTv).performClick();
        waitFor(() -> server.store.table("followupPlans").size() == 2);
        assertEquals("d001", server.last(A + "/v271/followupplan/create").param("doctorCid"));

        // running: both patients listed
        click(plans, R.id.rl_complete);
        click(plans, R.id.rl_running);
        ListView running = list(plans);
        waitFor(() -> rows(running) == 2);
        String first = text(running, 0, R.id.tv_name);
        assertTrue(first.equals("王芳") || first.equals("赵强"));

        // the record opens with its item
        running.performItemClick(running.getAdapter().getView(0, null, running), 0, 0);
        SeeReviewRecordActivity record = follow(plans, SeeReviewRecordActivity.class);
        ViewGroup details = record.findViewById(R.id.ll_review_details);
        waitFor(() -> details.getChildCount() == 1);
        assertEquals("每7天提醒一次", ((TextView) details.getChildAt(0).findViewById(R.id.tv_review_details_remind_cycle)).getText().toString());
        details.getChildAt(0).performClick();
        SeeReviewRecordDetailsActivity item = follow(record, SeeReviewRecordDetailsActivity.class);
        assertEquals("进行中", ((TextView) item.findViewById(R.id.schedule)).getText().toString());
        assertEquals("7", ((TextView) item.findViewById(R.id.tv_cycle)).getText().toString());

        // terminate the first: long press, confirm; it leaves running and lists as terminated
        running.getOnItemLongClickListener().onItemLongClick(running, null, 0, 0);
        tapDialog(R.id.confirm);
        waitFor(() -> rows(running) == 1);
        click(plans, R.id.rl_termination);
        ListView terminated = list(plans);
        waitFor(() -> rows(terminated) == 1);
        assertEquals(first, text(terminated, 0, R.id.tv_name));
    }
}
