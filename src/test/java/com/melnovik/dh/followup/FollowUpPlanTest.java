/*
 * Drives the follow-up plan screens end to end against the local server. openPlans from the shared
 * base logs in and starts the plans screen, and taps lead from there to the create, patient
 * picker, item and calendar screens. Each test then asserts on what the server stored, on the
 * requests it received, or on the rows the screens draw. Expected counts, such as two plans or two
 * grid cells, follow from the seeded patients and check options. Where a test changes a server
 * handler or inserts a row, it does so before the screen that loads it opens or refreshes.
 */
package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.google.gson.JsonObject;
import com.melnovik.dh.ui.doctor.activitys.FollowUpPlanActivity;
import com.melnovik.dh.ui.doctor.fragments.RunningFragment;
import com.melnovik.dh.ui.patient.activitys.AddReviewDetailsActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendNewsActivity;
import com.melnovik.dh.ui.patient.activitys.SeeReviewRecordActivity;
import com.melnovik.dh.ui.patient.activitys.SeeReviewRecordDetailsActivity;
import com.melnovik.dh.ui.patient.beans.request.ReviewDetailsSendReqBean;
import com.melnovik.dh.ui.reviewcalendar.ReviewCalendarActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;

/** A plan for two patients runs, opens with its items, is terminated. */
public class FollowUpPlanTest extends FollowUpTestBase {

    @Test
    public void planForTwoPatientsRunsOpensWithItsItemsAndTerminates() throws Exception {
        FollowUpPlanActivity plans = openPlans();
        // Opens the new-plan screen from the follow-up-check entry; the rules test reaches the
        // same screen from rl_qitatixing instead.
        plans.findViewById(R.id.rl_fuchatixing).performClick();
        ReviewCircleMutiSendNewsActivity create = follow(plans, ReviewCircleMutiSendNewsActivity.class);
        pickAllPatients(create);
        // One item, every 7 days for 14 days; the 7 comes back below as the item's cycle and
        // inside the reminder text.
        addItem(create, "7", "14");
        // This send leads on to the calendar screen, and the stored plans are awaited only after
        // the calendar's own send.
        create.findViewById(R.id.btnSendReview).performClick();
        ReviewCalendarActivity calendar = follow(create, ReviewCalendarActivity.class);
        calendar.findViewById(R.id.sendReviewTv).performClick();
        // Two rows, one plan per patient, because the picker ticked both seeded patients.
        waitFor(() -> server.store.table("followupPlans").size() == 2);
        // The doctor cid is the "doctorCid" extra that openPlans puts on the intent, so it shows
        // that the extra reached the create request.
        assertEquals("d001", server.last(A + "/v271/followupplan/create").param("doctorCid"));

        // running: both patients listed
        click(plans, R.id.rl_complete);
        // Going to completed and back to running shows the running tab after the plans exist, not
        // the list it drew on open.
        click(plans, R.id.rl_running);
        ListView running = list(plans);
        waitFor(() -> rows(running) == 2);
        // The order of the two rows is not fixed, so the first name is kept and matched against
        // either patient; the terminated check compares with it.
        String first = text(running, 0, R.id.tv_name);
        assertTrue(first.equals("王芳") || first.equals("赵强"));

        // the record opens with its item
        running.performItemClick(running.getAdapter().getView(0, null, running), 0, 0);
        SeeReviewRecordActivity record = follow(plans, SeeReviewRecordActivity.class);
        ViewGroup details = record.findViewById(R.id.ll_review_details);
        // One detail row, matching the single item added above.
        waitFor(() -> details.getChildCount() == 1);
        // Reminder text built from the 7-day period.
        assertEquals("每7天提醒一次", ((TextView) details.getChildAt(0).findViewById(R.id.tv_review_details_remind_cycle)).getText().toString());
        details.getChildAt(0).performClick();
        SeeReviewRecordDetailsActivity item = follow(record, SeeReviewRecordDetailsActivity.class);
        // A running item shows the in-progress status text and its cycle of 7 days.
        assertEquals("进行中", ((TextView) item.findViewById(R.id.schedule)).getText().toString());
        assertEquals("7", ((TextView) item.findViewById(R.id.tv_cycle)).getText().toString());

        // terminate the first: long press, confirm; it leaves running and lists as terminated
        running.getOnItemLongClickListener().onItemLongClick(running, null, 0, 0);
        // Confirms in the latest dialog, which the long press opened.
        tapDialog(R.id.confirm);
        // The terminated plan leaves the running list, so two rows become one.
        waitFor(() -> rows(running) == 1);
        click(plans, R.id.rl_termination);
        ListView terminated = list(plans);
        waitFor(() -> rows(terminated) == 1);
        // The terminated tab lists the same patient that was first in running.
        assertEquals(first, text(terminated, 0, R.id.tv_name));
    }

    /** No running plan at first: pulled down once a plan runs, the list shows it. */
    @Test
    public void anEmptyRunningListPulledDownShowsThePlan() throws Exception {
        FollowUpPlanActivity plans = openPlans();
        // The empty view inside the fragment container shows before any plan exists.
        waitFor(() -> plans.findViewById(R.id.frameLayout).findViewById(R.id.empty).isShown());
        // The plan is built in the stored shape: planStatus 0 and an end 14 days on (14 ×
        // 86,400,000 ms = 1,209,600,000 ms), which lists it as running.
        long now = System.currentTimeMillis();
        JsonObject plan = new JsonObject();
        plan.addProperty("planCid", "pl-1");
        plan.addProperty("doctorCid", "d001");
        plan.addProperty("patientName", "王芳");
        plan.addProperty("planType", 1);
        plan.addProperty("planStatus", 0);
        plan.addProperty("endDatetime", now + 14 * 86400000L);
        plan.addProperty("createDatetime", now);
        // Inserted after the screen opened, so only the refresh below can bring it into the list.
        server.store.insert("followupPlans", plan);
        // The fragment in frameLayout is the running one at this point, which is why the cast
        // holds.
        RunningFragment running = (RunningFragment) plans.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Calls the pull-refresh callback directly with the refresh view, as a finished pull down
        // would.
        running.onHeaderRefresh(plans.findViewById(R.id.frameLayout).findViewById(R.id.pull_refresh_view));
        ListView list = list(plans);
        waitFor(() -> rows(list) == 1);
        assertEquals("王芳", text(list, 0, R.id.tv_name));
    }

    /** A new plan item lists, ticked, the check items the server suggests for its patients, and keeps them when saved. */
    @Test
    public void aNewItemListsAndKeepsTheSuggestedCheckItems() throws Exception {
        // Answer for the item screen's init request, registered before openPlans so it is in place
        // when the item screen asks.
        java.util.Map<String, Object> data = new java.util.LinkedHashMap<String, Object>();
        data.put("currentDate", System.currentTimeMillis());
        // One suggested option, which the grid must show first and already ticked.
        data.put("optionList", new com.google.gson.JsonParser().parse("[{\"checkOptionCid\":\"co001\",\"checkOptionName\":\"血常规\"}]"));
        data.put("optionModelList", server.store.table("checkOptions"));
        server.on(A + "/v271/doctor/recheck/init", req -> LocalServer.ok("BS191", data));
        FollowUpPlanActivity plans = openPlans();
        click(plans, R.id.rl_fuchatixing);
        ReviewCircleMutiSendNewsActivity create = follow(plans, ReviewCircleMutiSendNewsActivity.class);
        pickAllPatients(create);
        create.findViewById(R.id.iv_add_review_details).performClick();
        AddReviewDetailsActivity item = follow(create, AddReviewDetailsActivity.class);
        android.widget.GridView grid = item.findViewById(R.id.mgvReviewItem);
        // Two cells: the grid holds more than the one suggested option, a count that rests on the
        // seed and the answer above.
        waitFor(() -> grid.getCount() == 2);
        // The latest dialog is the loading dialog shown while init was pending, so it must be
        // closed once the answer arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the loading dialog went with the answer
        android.view.View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("血常规", ((TextView) row.findViewById(R.id.tv_review_doctor_told_title)).getText().toString());
        // The suggested option starts ticked without any tap.
        assertTrue(((android.widget.CheckBox) row.findViewById(R.id.cb_review_check_item)).isChecked());
        type(item, R.id.et_repeat_time, "7");
        type(item, R.id.end_Time, "14");
        // The save sets the result intent, which is read straight from the shadow rather than
        // returned to the create screen.
        click(item, R.id.right_btn);
        // The suggested option must be the first entry in the saved item's check option list.
        assertEquals("血常规", ((ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean)
                shadowOf(item).getResultIntent().getSerializableExtra("INTENT_REVIEW_DETAILS")).getCheckoptionList().get(0).getCheckOptionName());
    }

    /** A saved plan item opened again (as the new plan's item row opens it) keeps its check items when saved. */
    @Test
    public void aReopenedItemKeepsItsCheckItems() throws Exception {
        logIn();
        // A saved item in the form the new-plan screen hands back when its row is tapped: one
        // check option, a start tomorrow, every 7 of 14 days.
        ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean saved = new ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean();
        ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean option = new ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean();
        option.setCheckOptionCid("co001");
        option.setCheckOptionName("血常规");
        saved.setCheckoptionList(new java.util.ArrayList<>(java.util.Arrays.asList(option)));
        // The start is a string of epoch millis, one day (86,400,000 ms) after now.
        saved.setStartDatetime(String.valueOf(System.currentTimeMillis() + 86400000L));
        saved.setPeriodDays(7);
        saved.setPlanDays(14);
        // Position 0 and the saved item mark the item as reopened rather than new.
        android.content.Intent intent = new android.content.Intent(app, AddReviewDetailsActivity.class).putExtra("INTENT_DOCTOR_CID", "d001")
                .putExtra("INTENT_REVIEW_DETAILS_POSITION", 0).putExtra("INTENT_REVIEW_DETAILS", saved).putExtra("INTENT_PLAN_TYPE", 1);
        // started idles the main looper so the screen's posted work runs before the tap.
        AddReviewDetailsActivity item = started(org.robolectric.Robolectric.buildActivity(AddReviewDetailsActivity.class, intent).setup().get());
        click(item, R.id.right_btn);
        // The one check option survives the save, so the list size stays 1.
        assertEquals(1, ((ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean) shadowOf(item).getResultIntent()
                .getSerializableExtra("INTENT_REVIEW_DETAILS")).getCheckoptionList().size());
    }

    /** A new plan item's time row tapped before anything is typed (no field focused): the date picker opens. */
    @Test
    public void aNewItemsTimeRowTappedUntouchedOpensTheDatePicker() throws Exception {
        FollowUpPlanActivity plans = openPlans();
        click(plans, R.id.rl_fuchatixing);
        ReviewCircleMutiSendNewsActivity create = follow(plans, ReviewCircleMutiSendNewsActivity.class);
        // No patient is picked, so the item screen opens without one.
        create.findViewById(R.id.iv_add_review_details).performClick();
        AddReviewDetailsActivity item = follow(create, AddReviewDetailsActivity.class);
        // Tapped before any typing, so no field has focus, which is the case under test.
        item.findViewById(R.id.layoutTimeContainer).performClick();
        // The picker is posted to the main looper, so it is idled before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker is told apart from other dialogs by the choose-time string in its view tree.
        assertNotNull(textView(picker.getWindow().getDecorView(), item.getString(R.string.review_toast_choose_time_string)));
    }
}
