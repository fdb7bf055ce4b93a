/*
 * Starts history and hospital screens directly, each with one string extra, and checks what they
 * load. The first test starts four screens in turn, each with the id of a seeded record. For three
 * of them it waits until a field shows that record's text. The chat screen is checked through the
 * chat SDK's conversation and the request it sent. The second test lists a city's hospitals, opens
 * the search from there and checks that a picked result comes back in the screen's result intent.
 */
package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.patientcourse.activitys.HospitalActivity;
import com.melnovik.dh.ui.patientcourse.activitys.HospitalSearchActivity;
import com.melnovik.dh.ui.patientcourse.activitys.ChatRecordActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientMARActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientMedicalRecordActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientReviewRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The course history screens (nothing in the code starts them) load and show their record when started. */
public class HistoryScreensTest extends PatientTestBase {

    @Test
    public void historyScreensShowTheirRecords() throws Exception {
        // logIn comes first because these screens are built directly rather than through
        // openCourse, which would log in itself.
        logIn();
        PatientMARActivity mar = start(PatientMARActivity.class, "marCid", "m001");
        waitFor(() -> text(mar, R.id.et_mar_drug_name).equals("吉非替尼"));
        assertEquals("皮疹、腹泻", text(mar, R.id.fl_mar_adverse_reactions));

        PatientMedicalRecordActivity visit = start(PatientMedicalRecordActivity.class, "medicalRecordCid", "vd001");
        waitFor(() -> text(visit, R.id.tv_medical_hospital).equals("浙江省人民医院"));
        assertEquals("肺腺癌 II期", text(visit, R.id.et_medical_pathologic_diagnosis));

        PatientReviewRecordActivity review = start(PatientReviewRecordActivity.class, "reviewId", "rc001");
        waitFor(() -> text(review, R.id.tv_review_hospital).equals("浙江省人民医院"));
        assertEquals("血常规、胸部CT", text(review, R.id.flow_pathologic_diagnosis_check_item));

        start(ChatRecordActivity.class, "groupId", "g001");
        // The chat screen is checked by the message count of conversation g001 rather than by a
        // text field, and the request shows which group it asked for.
        waitFor(() -> EMChatManager.getInstance().getConversation("g001").getAllMessages().size() == 1);
        assertEquals("g001", server.last("/cim-advice-gwy/case/history/clinic/communicate/detail").param("groupCid"));
    }

    /** The hospital screen of the Province → City → Hospital chain lists the city's hospitals; its search finds one. */
    @Test
    public void hospitalSearchFindsAHospitalOfTheCity() throws Exception {
        logIn();
        // As CityActivity starts it for the tapped city.
        HospitalActivity hospitals = start(HospitalActivity.class, "areaCid", "330100");
        ListView all = hospitals.findViewById(R.id.hospitalListView);
        // rows leaves out header and footer views, so two here means exactly the city's two
        // hospitals.
        waitFor(() -> rows(all) == 2);
        assertEquals("330100", server.last("/cim-common-gwy/pub/hospitalList").param("areaCode"));
        hospitals.findViewById(R.id.hospitalSearchLayout).performClick();
        HospitalSearchActivity search = follow(hospitals, HospitalSearchActivity.class);
        assertEquals("取消", text(search, R.id.search_cancel_tv));
        ((EditText) search.findViewById(R.id.search_keys_ed)).setText("第一");
        ListView found = search.findViewById(R.id.search_searchhistory_listview);
        assertEquals(1, rows(found));
        assertEquals("杭州市第一人民医院", rowText(found, 0, R.id.hospitalName));
        found.performItemClick(null, 0, 0);
        // The picked hospital goes back to the caller as a serializable extra named hosBean in the
        // result intent, checked by its cid h002.
        assertEquals("h002", ((HospitalBean) shadowOf(search).getResultIntent().getSerializableExtra("hosBean")).getHospitalCid());
    }

    <T extends Activity> T start(Class<T> screen, String extra, String value) {
        // setup runs the activity through create, start, resume and becoming visible, so the
        // returned screen is ready for findViewById and its loads have been started.
        Intent intent = new Intent(app, screen);
        intent.putExtra(extra, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the id is not in the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
