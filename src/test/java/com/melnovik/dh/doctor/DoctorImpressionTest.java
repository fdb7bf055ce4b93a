package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.webkit.WebView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.dynamic.activitys.DoctorImpressionActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The impression page (an H5 page in the app's assets), from the doctor's page; the page's
 * calls to the app's JS bridge and to the server are made here as the page makes them (Robolectric runs no JS).
 */
public class DoctorImpressionTest extends DoctorTestBase {

    @Test
    public void impressionsChosenOnThePageAreSavedAndStayOnTheDoctorsPage() throws Exception {
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        tap(my, "张伟");
        PersonalInformationToDoctorActivity20170605 detail = follow(my, PersonalInformationToDoctorActivity20170605.class);
        waitFor(() -> shows(detail, "肺癌"));
        detail.findViewById(R.id.addTabTipImg).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).peekNextStartedActivityForResult();
        DoctorImpressionActivity page = follow(detail, DoctorImpressionActivity.class);

        WebView web = page.findViewById(R.id.customwebview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/liuy/tip.html", url);
        String save = "/cim-liuye/v107/doctor/addImpression";
        try (InputStream tip = app.getAssets().open("liuy/tip.html")) {
            assertTrue(new String(tip.readAllBytes(), StandardCharsets.UTF_8).contains("param.serverUrl + '" + save + "'"));
        }
        JSONObject param = new JSONObject(page.getParam());
        assertEquals("d001", param.getString("lookAccountCid"));
        assertEquals("张伟", param.getString("lookAccountName"));

        // 完成 on the page: it saves the chosen impression for the doctor, then hands the choice back
        String chosen = "[{\"tagContent\":\"耐心细致\"}]";
        http(param.getString("serverUrl") + save, "{\"doctorCid\":\""
                + param.getString("lookAccountCid") + "\",\"tagList\":" + chosen + "}");
        page.back("{\"tagList\":" + chosen + "}");
        assertTrue(page.isFinishing());
        shadowOf(detail).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(shows(detail, "耐心细致"));

        // back on the doctor's page, which reloads the profile: the saved impression stays, beside the earlier tag
        new Instrumentation().callActivityOnResume(detail);
        waitFor(() -> shows(detail, "肺癌") && shows(detail, "耐心细致"));
    }
}
