/*
 * Checks the enable rules of the new-plan and item screens, and how server failures show. The send
 * button waits for both an item and patients, and the item save waits for both day fields. Failing
 * endpoints bring up the retry view or the failure alert. Failures are registered with server.on
 * before the screen opens, and a kept endpoint is put back to test the retry.
 */
package com.melnovik.dh.followup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.FollowUpPlanActivity;
import com.melnovik.dh.ui.patient.activitys.AddReviewDetailsActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCheckPatientSelectActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendNewsActivity;

import org.junit.Test;

import server.LocalServer;

/** The rules the plan jobs rest on: what a plan and an item need before they can be sent or saved, and server errors shown. */
public class FollowUpRulesTest extends FollowUpTestBase {

    @Test
    public void aPlanNeedsPatientsAndAnItemAndAnItemNeedsItsDays() throws Exception {
        FollowUpPlanActivity plans = openPlans();
        click(plans, R.id.rl_qitatixing);
        ReviewCircleMutiSendNewsActivity create = follow(plans, ReviewCircleMutiSendNewsActivity.class);
        // Disabled while there are neither patients nor items.
        assertFalse(create.findViewById(R.id.btnSendReview).isEnabled());

        click(create, R.id.iv_add_review_details);
        AddReviewDetailsActivity item = follow(create, AddReviewDetailsActivity.class);
        assertFalse(item.findViewById(R.id.right_btn).isEnabled());
        type(item, R.id.et_repeat_time, "3");
        // A period alone is not enough; the save also needs the plan days.
        assertFalse(item.findViewById(R.id.right_btn).isEnabled());
        type(item, R.id.end_Time, "9");
        assertTrue(item.findViewById(R.id.right_btn).isEnabled());
        click(item, R.id.right_btn);
        returnResult(create, item);
        // An item alone still leaves send off.
        assertFalse(create.findViewById(R.id.btnSendReview).isEnabled());   // still no patient

        pickAllPatients(create);
        assertTrue(create.findViewById(R.id.btnSendReview).isEnabled());
        // Enabling send posts nothing: the create endpoint was never called.
        assertNull(server.last(A + "/v271/followupplan/create"));
    }

    @Test
    public void aFailedPatientListShowsTheRetryViewWhichLoadsTheRows() throws Exception {
        String path = "/cim-user-gwy/v107/user/friend/doctor/patientList";
        // The seeded endpoint is kept so it can be restored before the retry.
        LocalServer.Endpoint patients = server.endpoints.get(path);
        server.on(path, req -> LocalServer.fail(116));
        FollowUpPlanActivity plans = openPlans();
        click(plans, R.id.rl_fuchatixing);
        ReviewCheckPatientSelectActivity picker = openPicker(follow(plans, ReviewCircleMutiSendNewsActivity.class));
        View retry = picker.findViewById(R.id.commonFailView);
        waitFor(retry::isShown);
        // A failed load shows the retry view, not the no-data view.
        assertFalse(picker.findViewById(R.id.commonNoDataView).isShown());

        server.on(path, patients);
        retry.performClick();
        // With the handler restored, one tap on the retry view loads both rows and hides the retry
        // view.
        drawnRows(picker, 2);
        assertFalse(retry.isShown());
    }

    @Test
    public void aFailingPlanListIsShown() throws Exception {
        server.on(A + "/v271/followupplan/list", req -> LocalServer.fail(116));
        FollowUpPlanActivity plans = openPlans();
        // A failed list load shows the app's generic failure text in its Alert dialog.
        waitFor(() -> plans.getString(R.string.operate_failed_operate_later).equals(alertText()));
    }
}
