/*
 * Starts the survey workbench directly and checks its three lists against one seeded send log. The
 * sent-surveys list shows the log's title, and tapping it opens the survey screen, whose web view
 * must load the survey page with the log's id as a query parameter. The template-library button
 * opens the library, which must list the survey first, and the my-templates tab must end up empty
 * after its collect request.
 */
package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyStartNewSurveyActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyTemplateLibraryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The survey workbench screens work when started (nothing in the app starts WorkBenchSurveyActivity). */
public class SurveyWorkbenchTest extends FollowUpTestBase {

    @Test
    public void sentSurveysOpenAndTheLibraryListsSurveys() throws Exception {
        // The log records two patients sent and one answer.
        JsonObject sent = new JsonParser().parse("{\"cid\":\"ql1\",\"questionnaireSendLogCid\":\"ql1\",\"questionnaireCid\":\"q001\",\"questionnaireTitle\":\"化疗后随访问卷\","
                + "\"questionnaireUrl\":\"cim-advice-gwy/h5/survey/q001.html\",\"doctorCid\":\"acc0001\",\"doctorAdviceType\":2,\"sendStatus\":1,"
                + "\"sendTotal\":2,\"answerTotal\":1,\"patientCids\":[\"p001\",\"p002\"]}").getAsJsonObject();
        // The end time is stored as a string of milliseconds; 7 × 86400000 ms puts it 604800000
        // ms, a week, ahead.
        sent.addProperty("endDatetime", String.valueOf(System.currentTimeMillis() + 7 * 86400000L));
        server.store.insert("questionnaireSendLogs", sent);
        logIn();
        WorkBenchSurveyActivity workbench = started(Robolectric.buildActivity(WorkBenchSurveyActivity.class, new Intent(app, WorkBenchSurveyActivity.class)).setup().get());
        ListView records = workbench.findViewById(R.id.surveyRememberListView);
        waitFor(() -> rows(records) == 1);
        assertEquals("化疗后随访问卷", text(records, 0, R.id.surveyName));

        // The item click is given a row view built by the adapter, as a real tap would supply.
        records.performItemClick(records.getAdapter().getView(0, null, records), 0, 0);
        WorkBenchSurveyStartNewSurveyActivity survey = follow(workbench, WorkBenchSurveyStartNewSurveyActivity.class);
        String url = Shadows.shadowOf((WebView) survey.findViewById(R.id.startSurveyWebView)).getLastLoadedUrl();
        // The trailing "&" requires further query parameters after the log id; the assertion
        // message shows the URL that was actually loaded.
        assertTrue(url, url.contains("/cim-advice-gwy/h5/survey/q001.html?questionnaireSendLogCid=ql1&"));

        click(workbench, R.id.templateLibrary);
        WorkBenchSurveyTemplateLibraryActivity library = follow(workbench, WorkBenchSurveyTemplateLibraryActivity.class);
        ListView surveys = library.findViewById(R.id.templateLibraryListView);
        // At least one row is enough; only the first row's name is checked.
        waitFor(() -> rows(surveys) >= 1);
        assertEquals("化疗后随访问卷", text(surveys, 0, R.id.surveyName));

        click(workbench, R.id.myTemplate);
        ListView mine = workbench.findViewById(R.id.surveyMyTemplateListView);
        // Both the collect request and an attached adapter are needed before counting, since rows
        // on a list with no adapter would not mean the request was answered.
        waitFor(() -> server.last(A + "/advice/queryCollect") != null && mine.getAdapter() != null);
        // No collected survey is seeded, so the list is expected to be empty.
        assertEquals(0, rows(mine));
    }
}
