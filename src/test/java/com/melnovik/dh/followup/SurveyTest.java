/*
 * Tests the survey flow from the edit screen: openEdit logs in and starts the edit activity with a
 * survey template object, as the library screen would. Saving stores one send log on the fake
 * server, and after the success dialog is confirmed the patient chooser follows; one patient is
 * ticked in its list and another through the search screen, whose result is returned to the
 * chooser. Sending then fills that same log with both patient ids. The second test checks that an
 * empty name is refused before any save request, and alertTextOrTitle reads the text of whichever
 * dialog appeared last.
 */
package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.activitys.WorkBenchAdviceSendSearchPatientActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyChoosePatientSendActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyStartNewSurveyEditActivity;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Edit a survey, save it, then send it to patients chosen in the list and by search. */
public class SurveyTest extends FollowUpTestBase {

    /** As the survey library's 发起 button (WorkBenchSurveyTemplateLibraryActivity, from the workbench) starts it. */
    WorkBenchSurveyStartNewSurveyEditActivity openEdit() throws Exception {
        logIn();
        // The template carries the same id as both its cid and its questionnaire cid, with advice
        // type 2 marking it as a survey here.
        AdviceMyTemplateResBean.ResJson.MyTemplate survey = new AdviceMyTemplateResBean.ResJson.MyTemplate();
        survey.setCid("q001");
        survey.setQuestionnaireCid("q001");
        survey.setQuestionnaireTitle("化疗后随访问卷");
        survey.setQuestionnaireUrl("cim-advice-gwy/h5/survey/q001.html");
        survey.setDoctorAdviceType(2);
        // "from" set true and the template under "templateObj" are the extras the edit screen
        // reads.
        Intent intent = new Intent(app, WorkBenchSurveyStartNewSurveyEditActivity.class).putExtra("from", true).putExtra("templateObj", survey);
        return started(Robolectric.buildActivity(WorkBenchSurveyStartNewSurveyEditActivity.class, intent).setup().get());
    }

    @Test
    public void surveyIsRenamedSavedAndSentToTwoPatients() throws Exception {
        WorkBenchSurveyStartNewSurveyEditActivity edit = openEdit();
        type(edit, R.id.surveyTemplateNameEt, "化疗后三月随访");
        click(edit, R.id.twoWeek);
        click(edit, R.id.saveBtn);
        // Saving creates exactly one send-log row, with no patients yet.
        waitFor(() -> server.store.table("questionnaireSendLogs").size() == 1);
        JsonObject log = server.store.table("questionnaireSendLogs").get(0);
        // The stored title is the typed name, not the template's own title.
        assertEquals("化疗后三月随访", log.get("questionnaireTitle").getAsString());
        waitFor(() -> alertTextOrTitle().contains("保存成功"));
        tapDialog(R.id.confirm);

        WorkBenchSurveyChoosePatientSendActivity choose = follow(edit, WorkBenchSurveyChoosePatientSendActivity.class);
        // The chooser is expected to draw two patient rows; tapping row 0 must show the selected
        // icon.
        ListView patients = drawnRows(choose, 2);
        assertEquals(R.drawable.ico_xuanze_s, tapRow(patients, 0));

        // 赵强 found by the search bar and ticked there: back with both
        click(choose, R.id.contacts_search_layout);
        WorkBenchAdviceSendSearchPatientActivity search = follow(choose, WorkBenchAdviceSendSearchPatientActivity.class);
        type(search, R.id.searchKeyEtv, "赵");
        ListView found = search.findViewById(R.id.searchLv);
        waitFor(() -> found.getChildCount() == 1);
        assertEquals(R.drawable.ico_xuanze_s, tapRow(found, 0));
        // The confirm button on the search screen ends it, and returnResult passes its result back
        // to the chooser.
        click(search, R.id.groupchat_create_select_insure);
        returnResult(choose, search);
        click(choose, R.id.groupchat_create_select_insure);
        // The log read back here is the one fetched at save time; the table still holding one row
        // afterwards shows sending updates that saved log rather than adding a new one.
        waitFor(() -> log.getAsJsonArray("patientCids").size() == 2);
        // The order follows the picking: the list row first, then the search result.
        assertEquals("[\"p001\",\"p002\"]", log.getAsJsonArray("patientCids").toString());
        assertEquals(1, server.store.table("questionnaireSendLogs").size());
        assertEquals(2, log.get("sendTotal").getAsInt());
    }

    @Test
    public void anEmptySurveyNameIsRefused() throws Exception {
        WorkBenchSurveyStartNewSurveyEditActivity edit = openEdit();
        // The clear button empties the name field, which starts filled from the template.
        click(edit, R.id.clearInputBtn);
        click(edit, R.id.saveBtn);
        waitFor(() -> "请填写调查名称".equals(alertText()));
        // No launchQuestionnaire request, the save request, may have been made.
        assertNull(server.last(A + "/advice/launchQuestionnaire"));
    }

    /** The texts of the latest dialog (an Alert or a two-button dialog). */
    static String alertTextOrTitle() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StringBuilder all = new StringBuilder();
        for (int id : new int[]{R.id.content, R.id.title}) {
            android.view.View v = dialog == null ? null : dialog.findViewById(id);
            if (v instanceof android.widget.TextView) {
                all.append(((android.widget.TextView) v).getText());
            }
        }
        return all.toString();
    }
}
