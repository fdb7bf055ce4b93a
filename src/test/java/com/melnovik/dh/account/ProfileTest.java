/*
 * Runs the profile and authentication flow for the seeded unauthenticated assistant 13800000002,
 * whose login lands on the profile form. The name, company and area come from child screens that
 * finish with a result, which returnResult hands back to the form. The two card pictures come from
 * a simulated gallery pick, answered with an in-memory PNG. The tests check the apply request, the
 * authentication record and account state it leaves in the store, and the review dialog. They also
 * cover the empty-name refusal and the company list coming back on refresh.
 */
package com.melnovik.dh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.personinfo.activitys.ChoiceCompanyActivity;
import com.melnovik.dh.ui.personinfo.activitys.OfficeAreaHospitalActivity;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.ui.personinfo.activitys.UpdateNameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** An unauthenticated assistant completes the profile and applies for authentication. */
public class ProfileTest extends AccountTestBase {

    /**
     * The application request's path, read through server.last to see whether the app applied.
     */
    static final String APPLY = "/cim-liuye/v107/assistant/authenticateApply";

    /** Logs in as 13800000002 (not authenticated): the app opens the profile form. */
    PerfectinformationActivity openProfileForm() throws Exception {
        LoginActivity login = launchToLogin();
        typeLogin(login, "13800000002", "123456");
        PerfectinformationActivity form = follow(login, PerfectinformationActivity.class);
        // The form asks for the assistant's authentication record on opening. Waiting for that
        // request and then idling lets its answer settle before the test acts.
        waitFor(() -> server.last("/cim-liuye/v107/assistant/queryAuthenticateRecord") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Taps an image slot and picks a picture from the gallery. */
    void pickPicture(PerfectinformationActivity form, int slot, int color) throws Exception {
        form.findViewById(slot).performClick();
        // The slot opens a picture-source dialog, and its gallery button starts a pick for a
        // result, checked to be ACTION_PICK.
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 40 by 24 picture in one colour is built as PNG bytes. The colour also ends the content
        // URI, so the two slots get different pictures at different addresses.
        Bitmap card = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        card.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + color);
        // The shadow content resolver hands out these bytes when the app opens that URI.
        shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The newest dialog after the result is the loading one shown while the picture is
        // handled, and the pick is done once it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void unauthenticatedAssistantCompletesProfileAndApplies() throws Exception {
        PerfectinformationActivity form = openProfileForm();

        form.findViewById(R.id.userNameLayout).performClick();
        UpdateNameActivity name = follow(form, UpdateNameActivity.class);
        type(name, R.id.userNameEdt, "张三");
        name.findViewById(R.id.saveBtn).performClick();
        // Each edit screen passes its value back through its result, so the form is updated only
        // after returnResult delivers it.
        returnResult(form, name);

        form.findViewById(R.id.ChoiceCompany).performClick();
        ChoiceCompanyActivity company = follow(form, ChoiceCompanyActivity.class);
        ListView companies = company.findViewById(R.id.listView_choice_company);
        // The seeded store gives three companies, and position 1 is the one whose name is expected
        // on the form later.
        waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 3);
        companies.performItemClick(null, 1, 1);
        returnResult(form, company);

        form.findViewById(R.id.officeNameLayout).performClick();
        OfficeAreaHospitalActivity area = follow(form, OfficeAreaHospitalActivity.class);
        ListView cities = area.findViewById(R.id.cityLV);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        cities.performItemClick(null, 0, 0);
        returnResult(form, area);

        assertEquals("张三", ((TextView) form.findViewById(R.id.userNameTxt)).getText().toString());
        assertEquals("华东医药", ((TextView) form.findViewById(R.id.companyNameTxt)).getText().toString());
        assertEquals("杭州市", ((TextView) form.findViewById(R.id.locationTxt)).getText().toString());

        pickPicture(form, R.id.img_mingpianzheng, 0xff3366cc);
        pickPicture(form, R.id.img_mingpianfan, 0xffcc6633);
        // The submit button stays unclickable until the form is complete, so the test waits for it
        // rather than tapping at once.
        waitFor(() -> form.findViewById(R.id.submit_auditBtn).isClickable());
        form.findViewById(R.id.submit_auditBtn).performClick();

        waitFor(() -> server.last(APPLY) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", server.last(APPLY).param("operatorType"));
        JsonObject record = server.store.find("authentications", "assistantCid", "acc0002");
        assertEquals("张三", record.get("assistantName").getAsString());
        assertEquals("co002", record.get("companyCid").getAsString());
        assertEquals("杭州市", record.get("areaName").getAsString());
        assertTrue(record.get("workCardUrl").getAsString().length() > 0 && record.get("workCardUrl2").getAsString().length() > 0);
        // Applying moves the stored account's authentication state to 2.
        assertEquals(2, server.store.find("accounts", "account", "13800000002").get("authenticateState").getAsInt());
        // The dialog shown after applying carries the review title.
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals(form.getString(R.string.assistant_reviewpopups_title), shown.getText().toString());
    }

    @Test
    public void savingRefusesAnEmptyName() throws Exception {
        PerfectinformationActivity form = openProfileForm();
        // Submitting the untouched form fails the name check first, so no application request is
        // sent.
        form.findViewById(R.id.next_submit_auditTxt).performClick();
        waitForAlert(form.getString(R.string.assistant_errordialog_username));
        assertNull(server.last(APPLY));
    }

    @Test
    public void companiesShowAgainOnRefreshAfterASearchFoundNone() throws Exception {
        logIn();
        // Built on its own, not from the profile form, since the company list needs only the
        // session from logIn.
        ChoiceCompanyActivity company = Robolectric.buildActivity(ChoiceCompanyActivity.class).setup().get();
        ListView companies = company.findViewById(R.id.listView_choice_company);
        waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 3);
        // A keyword matching no company empties the list and shows the no-data view.
        type(company, R.id.search_doctor_key_et, "不存在");
        company.findViewById(R.id.myalldoctor_search_tv).performClick();
        waitFor(() -> company.findViewById(R.id.zanwushuju).getVisibility() == View.VISIBLE);

        type(company, R.id.search_doctor_key_et, "");
        // The keyword is cleared before the pull-down refresh, so the refresh must bring back all
        // three companies, show the list again and hide the no-data view.
        company.onHeaderRefresh((PullToRefreshView) company.findViewById(R.id.pull_refresh_view));
        waitFor(() -> companies.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, companies.getVisibility());
        assertEquals(View.GONE, company.findViewById(R.id.zanwushuju).getVisibility());
    }
}
