/*
 * Covers patient education. It checks send records, the template library, reading, collecting and
 * sending an article, and the patient picker across a recreation. It also covers adding a template
 * from a pasted link, parsed by the ParseHtml singleton. Before each test, a small HTTP server on
 * a free local port serves a titled page, and the singleton is reset through reflection. The reset
 * makes each test get a parser tied to its own looper. The server and store are shared state that
 * tests seed before acting and read afterwards.
 */
package com.melnovik.dh.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.activitys.PatientEduEssayDetail;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean.ResJson.PEduData;
import com.melnovik.dh.ui.patient.activitys.PatientEduAddTemplateFromLinkActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchPatientEduActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchPatientEduTemplateLibraryActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyChoosePatientSendActivity;
import com.melnovik.common.util.htmlparse.ParseHtml;
import com.melnovik.common.util.htmlparse.ParseHtmlCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** Education send records and templates; the library, reading and collecting; a template from a link. */
public class EducationTest extends FollowUpTestBase {

    /**
     * JUnit makes a fresh instance for each test, so this flag only prevents a second logIn within
     * one test, as when pasteLink runs twice.
     */
    boolean loggedIn;

    /** As the doctor detail hub (PersonalInformationToDoctorActivity20170605, item 7) starts it. */
    WorkBenchPatientEduActivity openEducation() throws Exception {
        if (!loggedIn) {
            logIn();
            loggedIn = true;
        }
        Intent intent = new Intent(app, WorkBenchPatientEduActivity.class).putExtra("doctorCid", "d001").putExtra("doctorName", "张伟");
        return started(Robolectric.buildActivity(WorkBenchPatientEduActivity.class, intent).setup().get());
    }

    /** The "add template" popup's entry. */
    static void addTemplateBy(WorkBenchPatientEduActivity edu, int entry) {
        // Opens the add-template popup. The popup is not part of the activity's views, so it is
        // read from the application's shadow.
        click(edu, R.id.templateLibrary);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void sendRecordsShowAndALibraryArticleIsReadCollectedAndSentToPatients() throws Exception {
        // A single seeded send log means the record list must show exactly one row.
        JsonObject log = new JsonParser().parse("{\"doctorCid\":\"d001\",\"doctorAdviceType\":1,\"patientEduCid\":\"edu002\","
                + "\"patientEduTitle\":\"化疗期间的饮食\",\"patientEduUrl\":\"http://127.0.0.1/edu/edu002.html\",\"sendTime\":1700000000000}").getAsJsonObject();
        server.store.insert("eduSendLogs", log);
        WorkBenchPatientEduActivity edu = openEducation();
        ListView sent = edu.findViewById(R.id.patientSendRecordListView);
        waitFor(() -> rows(sent) == 1);
        assertEquals("化疗期间的饮食", text(sent, 0, R.id.pEduName));

        addTemplateBy(edu, R.id.inputFromTemplate);
        WorkBenchPatientEduTemplateLibraryActivity library = follow(edu, WorkBenchPatientEduTemplateLibraryActivity.class);
        ListView articles = library.findViewById(R.id.templateLibraryListView);
        waitFor(() -> rows(articles) >= 1);
        int at = 0;
        // The library's order is not fixed, so the loop scans for the article by title.
        while (!"胸部CT检查须知".equals(text(articles, at, R.id.surveyName))) {
            at++;
        }
        // The row is built from the adapter, which works even when the row is off screen.
        articles.performItemClick(articles.getAdapter().getView(at, null, articles), at, 0);
        PatientEduEssayDetail article = follow(library, PatientEduEssayDetail.class);
        assertEquals("http://127.0.0.1/edu/edu001.html", org.robolectric.Shadows.shadowOf(
                (android.webkit.WebView) article.findViewById(R.id.patientEduDetailWebView)).getLastLoadedUrl());
        click(article, R.id.btn1);
        // The collect call reaches the store before the success alert is checked.
        waitFor(() -> server.store.find("eduCollects", "patientEduCid", "edu001") != null);
        waitFor(() -> article.getString(R.string.collect_success).equals(alertText()));

        // send it to patients: the share panel's 发送给患者, the disclaimer, then the patient picker
        alertGone();
        // Opens the share panel. Its items are maps whose "name" entry holds the label.
        click(article, R.id.btn2);
        GridView panel = ShadowDialog.getLatestDialog().findViewById(com.melnovik.common.R.id.share_gridview);
        int send = 0;
        while (!"发送给患者".equals(((java.util.Map<?, ?>) panel.getAdapter().getItem(send)).get("name"))) {
            send++;
        }
        panel.performItemClick(panel.getAdapter().getView(send, null, panel), send, 0);
        // The disclaimer shows only until it has been accepted once, so the test must handle both
        // cases.
        if (ShadowDialog.getLatestDialog().isShowing()) {  // the disclaimer, until once accepted
            tapDialog(R.id.confirm);
        }
        WorkBenchSurveyChoosePatientSendActivity choose = follow(article, WorkBenchSurveyChoosePatientSendActivity.class);
        ListView patients = drawnRows(choose, 2);
        // Select all, then untick the first row, leaves only p002 to receive the article.
        click(choose, R.id.groupchat_create_select_all);
        assertEquals(R.drawable.ico_xuanze, tapRow(patients, 0));   // 王芳 unticked again
        click(choose, R.id.groupchat_create_select_insure);
        // Two logs are expected: the seeded one plus this send.
        waitFor(() -> server.store.table("eduSendLogs").size() == 2);
        JsonObject sentNow = server.store.table("eduSendLogs").get(1);
        assertEquals("胸部CT检查须知", sentNow.get("patientEduTitle").getAsString());
        assertEquals("[\"p002\"]", sentNow.getAsJsonArray("patientCids").toString());

        // The collected article now appears under my templates.
        click(edu, R.id.patientMyTemplate);
        ListView mine = edu.findViewById(R.id.patientEduMyTemplateListView);
        waitFor(() -> rows(mine) == 1);
        assertEquals("胸部CT检查须知", text(mine, 0, R.id.pEduName));
    }

    /** The patient picker for an article is recreated (a rotation); a patient ticked then gets the article. */
    @Test
    public void theArticlesPatientPickerSurvivesARotation() throws Exception {
        logIn();
        PEduData article = new PEduData();
        article.setPatientEduCid("edu001");
        article.setPatientEduTitle("胸部CT检查须知");
        Intent intent = new Intent(app, WorkBenchSurveyChoosePatientSendActivity.class).putExtra("fromPatientEdu", true)
                .putExtra("pEduData", article).putExtra("doctorCid", "d001").putExtra("doctorName", "张伟");   // as PatientEduEssayDetail starts it
        org.robolectric.android.controller.ActivityController<WorkBenchSurveyChoosePatientSendActivity> choose =
                Robolectric.buildActivity(WorkBenchSurveyChoosePatientSendActivity.class, intent).setup();
        started(choose.get());
        // Recreating acts out a rotation. The new instance is started again, and its list must
        // still work.
        choose.recreate();
        ListView patients = drawnRows(started(choose.get()), 2);
        // A single tap ticks the row, since nothing was preselected after the recreation.
        assertEquals(R.drawable.ico_xuanze_s, tapRow(patients, 0));
        click(choose.get(), R.id.groupchat_create_select_insure);
        // Exactly one log is expected, because nothing was seeded in this test.
        waitFor(() -> server.store.table("eduSendLogs").size() == 1);
        assertEquals("胸部CT检查须知", server.store.table("eduSendLogs").get(0).get("patientEduTitle").getAsString());
    }

    HttpServer page;

    /** A web page with a title, served on this machine; its link is on the clipboard. */
    @Before
    public void servePageAndFreshParser() throws Exception {
        // Port 0 lets the system choose a free port. Tests read it back through getAddress.
        page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/a.html", exchange -> {
            byte[] html = "<html><head><title>术后饮食指导</title></head><body>正文</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            // The body length is known, so the response is sent with a fixed length.
            exchange.sendResponseHeaders(200, html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
        });
        page.start();
        // the parser is a singleton whose handler keeps the looper of the test that made it
        Field parser = ParseHtml.class.getDeclaredField("pht");
        parser.setAccessible(true);
        parser.set(null, null);
    }

    @After
    public void stopPage() {
        page.stop(0);
    }

    PatientEduAddTemplateFromLinkActivity pasteLink(String url) throws Exception {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", url));
        WorkBenchPatientEduActivity edu = openEducation();
        addTemplateBy(edu, R.id.inputFromLink);
        PatientEduAddTemplateFromLinkActivity add = follow(edu, PatientEduAddTemplateFromLinkActivity.class);
        click(add, R.id.stickupLinkBtn);
        return add;
    }

    @Test
    public void aPastedLinkIsParsedAndAddedAsATemplate() throws Exception {
        String url = "http://127.0.0.1:" + page.getAddress().getPort() + "/a.html";
        PatientEduAddTemplateFromLinkActivity add = pasteLink(url);
        EditText title = add.findViewById(R.id.titleET);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("术后饮食指导", title.getText().toString());
        alertGone();
        click(add, R.id.right_btn);
        waitFor(() -> server.store.find("eduCollects", "patientEduTitle", "术后饮食指导") != null);
        assertEquals(url, server.store.find("eduCollects", "patientEduTitle", "术后饮食指导").get("patientEduUrl").getAsString());
    }

    @Test
    public void aParseReportsTheLinkItFetchedWhenAnotherStartsMeanwhile() throws Exception {
        String fast = "http://127.0.0.1:" + page.getAddress().getPort() + "/a.html";
        // a second page that answers (with the first one) only when released
        CountDownLatch release = new CountDownLatch(1);
        HttpServer slowPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Held until the latch is released, then redirects to the fast page. Both parses therefore
        // see the same title, but they finish in reverse order.
        slowPage.createContext("/b.html", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
            }
            exchange.getResponseHeaders().set("Location", fast);
            exchange.sendResponseHeaders(302, -1);
        });
        slowPage.start();
        String slow = "http://127.0.0.1:" + slowPage.getAddress().getPort() + "/b.html";
        List<String> parsed = new ArrayList<String>();
        ParseHtmlCallBack callBack = new ParseHtmlCallBack() {
            @Override
            public void parseSuccess(Map<Integer, String> map, String url) {
                parsed.add(map.get(ParseHtml.Types.TITLE) + " " + url);
            }

            @Override
            public void parseFail() {
                parsed.add("fail");
            }
        };
        try {
            ParseHtml.getParseHtmlInstance().startParse(app, slow, callBack, new int[] {ParseHtml.Types.TITLE});
            ParseHtml.getParseHtmlInstance().startParse(app, fast, callBack, new int[] {ParseHtml.Types.TITLE});
            // The fast parse reports first, while the slow one is still held.
            waitFor(() -> !parsed.isEmpty());
            release.countDown();
            waitFor(() -> parsed.size() == 2);
        } finally {
            // Released again in the finally block, so a failed wait does not leave the server
            // thread blocked before stop.
            release.countDown();
            slowPage.stop(0);
        }
        // Each callback gets the URL its own parse was started with. The slow one reports its URL,
        // not the fast URL it was redirected to.
        assertEquals(Arrays.asList("术后饮食指导 " + fast, "术后饮食指导 " + slow), parsed);
    }

    @Test
    public void aLinkThatIsNoArticleFailsAndAnEmptyTitleIsRefused() throws Exception {
        // A server endpoint that returns no HTML article must end in the parse-failure alert.
        pasteLink("http://127.0.0.1:" + server.port() + "/cim-advice-gwy/advice/querySicknessKind");
        waitFor(() -> "解析失败，请检查链接是否正确".equals(alertText()));
        alertGone();

        PatientEduAddTemplateFromLinkActivity add = pasteLink("http://127.0.0.1:" + page.getAddress().getPort() + "/a.html");
        EditText title = add.findViewById(R.id.titleET);
        waitFor(() -> title.getText().length() > 0);
        alertGone();
        // After the parsed title is cleared, saving must be refused with an alert and no collect
        // request sent.
        title.setText("");
        click(add, R.id.right_btn);
        waitFor(() -> "患教模板文章标题不能为空，请添加!".equals(alertText()));
        assertNull(server.last(A + "/advice/adviceCollect"));
    }
}
