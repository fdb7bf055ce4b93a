/*
 * Tests reminder templates on the fake server. myTemplatesWith seeds one template, opens the plans
 * screen and follows its right button to the template list, then waits for one row; from there a
 * tap opens a prefilled reminder and a confirmed long press deletes the template. The calendar
 * test builds a reminder for all patients, saves it as a template with the positive dialog button,
 * reopens it the way the reminder fragment does and saves it under a new name with the neutral
 * button, ending with two templates. The broadcast test checks that the refresh broadcast for
 * other reminders leaves the open template list alone.
 */
package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.doctor.activitys.FollowUpPlanActivity;
import com.melnovik.dh.ui.doctor.activitys.MyTemplateActivity;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendNewsActivity;
import com.melnovik.dh.ui.reviewcalendar.ReviewCalendarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Reminder templates; the review calendar's template save and save-as. */
public class TemplateTest extends FollowUpTestBase {

    @Test
    public void myTemplatesListOpenAndDelete() throws Exception {
        // The seeded template's plan name is what the first row shows.
        MyTemplateActivity mine = myTemplatesWith("术后复查");
        ListView templates = list(mine);
        assertEquals("术后复查", text(templates, 0, R.id.tv_title));

        // a template opens as a new reminder filled with its items
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        ReviewCircleMutiSendNewsActivity create = follow(mine, ReviewCircleMutiSendNewsActivity.class);
        ViewGroup details = create.findViewById(R.id.ll_review_details);
        // The template is expected to hold one item, so one detail view is added.
        waitFor(() -> details.getChildCount() == 1);
        // The new reminder's title is the template name followed by "复查提醒".
        assertEquals("术后复查复查提醒", titleOf(create));

        // long press, confirm: gone from the list and the server
        templates.getOnItemLongClickListener().onItemLongClick(templates, null, 0, 0);
        tapDialog(R.id.confirm);
        waitFor(() -> rows(templates) == 0);
        // After deletion the store no longer finds a template by that plan name.
        assertNull(server.store.find("followupTemplates", "planName", "术后复查"));
    }

    @Test
    public void calendarSavesATemplateThenSavesItAsAnother() throws Exception {
        FollowUpPlanActivity plans = openPlans();
        click(plans, R.id.rl_fuchatixing);
        ReviewCircleMutiSendNewsActivity create = follow(plans, ReviewCircleMutiSendNewsActivity.class);
        pickAllPatients(create);
        // One item is added, so the template saved from it holds one item.
        addItem(create, "7", "14");
        click(create, R.id.btnSendReview);
        ReviewCalendarActivity calendar = follow(create, ReviewCalendarActivity.class);
        click(calendar, R.id.saveAsModleTv);
        nameTemplate("化疗复查", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> server.store.find("followupTemplates", "planName", "化疗复查") != null);
        // Saving a template from the calendar must not create a follow-up plan.
        assertEquals(0, server.store.table("followupPlans").size());

        // from the template (as ReviewReminderFragment opens it), save as another name
        JsonObject saved = server.store.find("followupTemplates", "planName", "化疗复查");
        // These extras carry the doctor, the saved template's cid and name, and plan type 1.
        Intent intent = new Intent(app, ReviewCircleMutiSendNewsActivity.class).putExtra("INTENT_DOCTOR_CID", "d001")
                .putExtra("INTENT_TEMPLECT_CID", saved.get("planCid").getAsString()).putExtra("INTENT_TEMPLECT_NAME", "化疗复查")
                .putExtra("INTENT_PLAN_TYPE", 1);
        ReviewCircleMutiSendNewsActivity fromTemplate = started(Robolectric.buildActivity(ReviewCircleMutiSendNewsActivity.class, intent).setup().get());
        ViewGroup details = fromTemplate.findViewById(R.id.ll_review_details);
        // The reopened reminder must load the template's single item before patients are picked.
        waitFor(() -> details.getChildCount() == 1);
        pickAllPatients(fromTemplate);
        click(fromTemplate, R.id.btnSendReview);
        ReviewCalendarActivity calendar2 = follow(fromTemplate, ReviewCalendarActivity.class);
        click(calendar2, R.id.saveAsModleTv);
        // The neutral button saves under the new name instead of overwriting, so the first
        // template remains.
        nameTemplate("化疗复查二", DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> server.store.table("followupTemplates").size() == 2);
        // The copy keeps the one item count of the original.
        assertEquals(1, server.store.find("followupTemplates", "planName", "化疗复查二").get("planItenNum").getAsInt());
    }

    /** Another reminder's template saved (its refresh broadcast) before the other tab was opened: my templates stay. */
    @Test
    public void otherRemindersRefreshBeforeItsTabWasOpenedKeepsMyTemplates() throws Exception {
        MyTemplateActivity mine = myTemplatesWith("术后复查");
        ListView templates = list(mine);
        app.sendBroadcast(new Intent(AppConstants.BroadcastActions.REFRESH_OTHER_REMINDERS));
        // Idling the main looper lets the broadcast reach its receivers before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The list activity must still be open and still show the seeded template.
        assertFalse(mine.isFinishing());
        assertEquals("术后复查", text(templates, 0, R.id.tv_title));
    }

    /** My templates opened from the plans, once the one seeded template is listed. */
    private MyTemplateActivity myTemplatesWith(String planName) throws Exception {
        seedTemplate(planName);
        FollowUpPlanActivity plans = openPlans();
        click(plans, R.id.right_btn);
        MyTemplateActivity mine = follow(plans, MyTemplateActivity.class);
        // The helper returns only after the seeded template's row is listed, so callers can read
        // row 0 at once.
        waitFor(() -> rows(list(mine)) == 1);
        return mine;
    }

    /**
     * Reads the text of the R.id.title view; it fails if that view is missing or is not a
     * TextView.
     */
    static String titleOf(android.app.Activity screen) {
        return ((android.widget.TextView) screen.findViewById(R.id.title)).getText().toString();
    }
}
