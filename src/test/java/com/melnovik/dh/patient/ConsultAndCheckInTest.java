/*
 * Covers three patient-side screens against the test server. A course record of kind 10 opens a
 * WebView page at its vomitUrl. A consult is loaded, replied to and shows the reply. A doctor's
 * check-in list expands to one request whose details then load. Apart from the course screen, each
 * screen is built directly after logIn with the Intent extras its usual caller passes.
 */
package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.activitys.PatientCheckDetailsActivity;
import com.melnovik.dh.ui.patient.activitys.PatientCheckListActivity;
import com.melnovik.dh.ui.patientcourse.activitys.EmesisPreventActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientImgTextConsultDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The emesis-prevention page, an image-text consult, patient check-ins. */
public class ConsultAndCheckInTest extends PatientTestBase {

    /** An emesis-prevention record of the course opens its page. */
    @Test
    public void emesisRecordOpensItsPage() throws Exception {
        // The record is inserted into the store before openCourse, so the course's first load
        // already contains it.
        JsonObject vomit = new JsonObject();
        vomit.addProperty("casehisCid", "h0010");
        vomit.addProperty("patientCid", "p002");
        vomit.addProperty("casehisKind", 10);
        vomit.addProperty("casehiskindName", "呕吐防治");
        vomit.addProperty("vomitUrl", "http://127.0.0.1/cim-wmall-gwy/vomit/h0010.html");
        vomit.addProperty("dataDate", 1483200000000L);
        vomit.addProperty("updateDate", 1483200000000L);
        server.store.insert("casehis", vomit);
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        ListView list = course.findViewById(R.id.lv_course_records);
        // The record sits at adapter position 1, after the patient header at 0, so view 1 is built
        // to reach its link.
        waitFor(() -> rows(list) == 1);
        list.getAdapter().getView(1, null, list).findViewById(R.id.linkTv).performClick();
        EmesisPreventActivity page = follow(course, EmesisPreventActivity.class);
        WebView web = page.findViewById(R.id.emesisPreventWB);
        // The WebView's last loaded URL must equal the record's vomitUrl exactly.
        assertEquals("http://127.0.0.1/cim-wmall-gwy/vomit/h0010.html", shadowOf(web).getLastLoadedUrl());
    }

    /** A consult is read and replied to. */
    @Test
    public void consultIsReadAndReplied() throws Exception {
        logIn();
        // As DoctorDynamicAdapter starts it for a "serviceByPurchased" dynamic.
        Intent intent = new Intent(app, PatientImgTextConsultDetailsActivity.class);
        intent.putExtra("consultCid", "fc001");
        PatientImgTextConsultDetailsActivity consult = Robolectric.buildActivity(PatientImgTextConsultDetailsActivity.class, intent).setup().get();
        TextView content = consult.findViewById(R.id.problemContentTxt);
        // The question text arriving marks the consult as loaded before the reply is typed.
        waitFor(() -> "化疗后食欲不好怎么办？".equals(content.getText().toString()));

        ((EditText) consult.findViewById(R.id.problemPostContentEdt)).setText("少食多餐，清淡饮食");
        consult.findViewById(R.id.problemCommentSendMsg).performClick();
        // Sending opens a confirmation dialog, and its confirm button is tapped here.
        tapDialog(R.id.confirm);
        // The store is checked first for the single reply on fc001. The on-screen reply list is
        // then awaited separately, since it refreshes after the post.
        waitFor(() -> server.store.find("consults", "consultCid", "fc001").getAsJsonArray("replyList").size() == 1);
        ListView replies = consult.findViewById(R.id.problemReplyListView);
        waitFor(() -> rows(replies) == 1);
        assertEquals("少食多餐，清淡饮食", rowText(replies, 0, R.id.CommentPosterContent));
    }

    /** A doctor's check-in requests, and one request's details. */
    @Test
    public void checkInRequestsAndTheirDetails() throws Exception {
        logIn();
        // As the doctor detail page (openPatientCheckList) starts it.
        Intent intent = new Intent(app, PatientCheckListActivity.class);
        intent.putExtra("doctorCid", "d001");
        PatientCheckListActivity list = Robolectric.buildActivity(PatientCheckListActivity.class, intent).setup().get();
        ExpandableListView checks = list.findViewById(R.id.checkListView);
        // One group is expected. Its first child view is built straight from the adapter to read
        // the patient's name.
        waitFor(() -> checks.getExpandableListAdapter().getGroupCount() == 1);
        View child = checks.getExpandableListAdapter().getChildView(0, 0, true, null, checks);
        assertEquals("赵强", ((TextView) child.findViewById(R.id.checkListName)).getText().toString());

        // Item clicks on an ExpandableListView take flat positions, so the packed position of
        // group 0, child 0 is converted first, and the built child view is passed as the clicked
        // view.
        checks.performItemClick(child, checks.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        PatientCheckDetailsActivity details = follow(list, PatientCheckDetailsActivity.class);
        TextView condition = details.findViewById(R.id.checkListConditionInfo);
        // The details screen fetches the condition text, which is awaited before the name is
        // checked.
        waitFor(() -> "术后复查，伤口恢复良好".equals(condition.getText().toString()));
        assertEquals("赵强", ((TextView) details.findViewById(R.id.checkListName)).getText().toString());
    }
}
