/*
 * Exercises the settings screen, the about, agreement and feedback pages, the version check, and
 * the two dialogs that force a logout, changing records in the server's store between steps to
 * steer what the app is told. openSettings logs in through openPersonCenter and taps the settings
 * row, and each test then clicks views and uses follow to get the next activity. The version test
 * inserts an appVersions record between two taps, so the same row first gives the up-to-date alert
 * and then the update dialog. The logout tests clear the static DialogUtils.currentDialog before
 * and after, because their wait condition depends on it becoming non-null.
 */
package com.melnovik.dh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.CommonWebActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.personinfo.activitys.AboutActivity;
import com.melnovik.dh.ui.personinfo.activitys.FeedBackActivity;
import com.melnovik.dh.ui.personinfo.activitys.PersonCenterActivity;
import com.melnovik.dh.ui.personinfo.activitys.PersonInfoActivity;
import com.melnovik.dh.ui.personinfo.activitys.SettingActivity;
import com.melnovik.dh.utils.viewutils.DialogUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Settings, about, agreement, feedback and the version check, and the forced re-login / disabled-account broadcast. */
public class SettingsTest extends AccountTestBase {

    /**
     * Returns the SettingActivity started from the person centre's settingLayout row.
     */
    SettingActivity openSettings() throws Exception {
        PersonCenterActivity center = openPersonCenter();
        center.findViewById(R.id.settingLayout).performClick();
        return follow(center, SettingActivity.class);
    }

    @Test
    public void settingsOpenAboutAgreementAndFeedback() throws Exception {
        SettingActivity settings = openSettings();
        // The version label shows "1.0" for the build under test.
        assertEquals("1.0", text(settings, R.id.versionTxt));
        settings.findViewById(R.id.aboutLayout).performClick();
        AboutActivity about = follow(settings, AboutActivity.class);
        assertEquals(about.getString(R.string.about_title_string), text(about, R.id.title));
        // The agreement row opens CommonWebActivity on a bundled asset page; the shadow WebView
        // records the last URL it was asked to load, which is what the assertion reads.
        settings.findViewById(R.id.useragreeLayout).performClick();
        CommonWebActivity agreement = follow(settings, CommonWebActivity.class);
        assertEquals("file:///android_asset/patientprovisiont.html",
                shadowOf((WebView) agreement.findViewById(R.id.baseWebView)).getLastLoadedUrl());

        settings.findViewById(R.id.feedbackLayout).performClick();
        FeedBackActivity feedback = follow(settings, FeedBackActivity.class);
        // Confirming with empty content must not reach the userAdviceRecord endpoint.
        feedback.findViewById(R.id.feedConfirmBtn).performClick();
        assertNull(server.last("/cim-common-gwy/user/userAdviceRecord"));
        type(feedback, R.id.feedRemindContentEdt, "希望增加夜间模式");
        feedback.findViewById(R.id.feedConfirmBtn).performClick();
        waitForAlert(feedback.getString(R.string.suggestions_success_string));
        // The stored feedback is found by the logged-in account's cid and carries that account's
        // phone, which the test never typed, so the app adds it itself.
        JsonObject sent = server.store.find("feedbacks", "accountCid", "acc0001");
        assertEquals("希望增加夜间模式", sent.get("content").getAsString());
        assertEquals("13800000001", sent.get("phone").getAsString());
    }

    @Test
    public void versionCheckSaysNewestOrOffersTheNewerVersion() throws Exception {
        SettingActivity settings = openSettings();
        // With no newer record in appVersions, the check answers with the has_been_new_version
        // alert.
        settings.findViewById(R.id.versionLayout).performClick();
        waitForAlert(settings.getString(R.string.has_been_new_version));

        // This record has appVersionCode 2 and updateType 1; the dialog shows its name and
        // fileSize as given.
        JsonObject newer = new JsonObject();
        newer.addProperty("appBusiType", "3");
        newer.addProperty("appVersionCode", 2);
        newer.addProperty("appVersionName", "2.0");
        newer.addProperty("downloadUrl", "http://127.0.0.1/app-2.0.apk");
        newer.addProperty("fileSize", "12M");
        newer.addProperty("updateType", 1);
        server.store.insert("appVersions", newer);
        settings.findViewById(R.id.versionLayout).performClick();
        // The update dialog appears asynchronously, so the wait is for the latest dialog to be one
        // that has app_version_tv, not merely for any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.app_version_tv) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本:2.0", ((TextView) update.findViewById(R.id.app_version_tv)).getText().toString());
        assertEquals("12M", ((TextView) update.findViewById(R.id.app_size_title)).getText().toString());
        update.findViewById(R.id.btn_update_app_rightnow).performClick();
        // Update-now starts an activity whose data string is the record's downloadUrl.
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals("http://127.0.0.1/app-2.0.apk", download.getDataString());
    }


    @Test
    public void loginElsewhereSendsTheUserBackToLogin() throws Exception {
        PersonCenterActivity center = openPersonCenter();
        // the same account logs in on another phone
        server.store.find("accounts", "cid", "acc0001").addProperty("loginDevice", "another-phone");
        // currentDialog is static, so it is cleared first to keep a dialog from an earlier step
        // from satisfying the wait.
        DialogUtils.currentDialog = null;
        center.findViewById(R.id.headPhotoLayout).performClick();
        follow(center, PersonInfoActivity.class);
        waitFor(() -> DialogUtils.currentDialog != null && DialogUtils.currentDialog.isShowing());
        assertEquals("下线通知", ((TextView) DialogUtils.currentDialog.findViewById(R.id.title)).getText().toString());
        // The login flag is already cleared when the dialog shows, before the user picks a button.
        assertFalse(new UserPreferences(app).isLogin());
        DialogUtils.currentDialog.findViewById(R.id.cancel).performClick(); // 重新登录
        // Idling the main looper runs the work the click posted, so the started activity can be
        // read from the application's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        DialogUtils.currentDialog = null;
    }

    @Test
    public void disabledAccountIsLoggedOut() throws Exception {
        PersonCenterActivity center = openPersonCenter();
        // A disabled flag on the stored account makes the same profile request end in the
        // disabled-account dialog instead.
        server.store.find("accounts", "cid", "acc0001").addProperty("disabled", true);
        DialogUtils.currentDialog = null;
        center.findViewById(R.id.headPhotoLayout).performClick();
        follow(center, PersonInfoActivity.class);
        waitFor(() -> DialogUtils.currentDialog != null && DialogUtils.currentDialog.isShowing());
        assertEquals("账号禁用", ((TextView) DialogUtils.currentDialog.findViewById(R.id.title)).getText().toString());
        assertFalse(new UserPreferences(app).isLogin());
        DialogUtils.currentDialog.findViewById(R.id.confirm).performClick(); // 联系客服
        shadowOf(Looper.getMainLooper()).idle();
        // Its confirm button starts ACTION_CALL with a tel: number rather than the login screen.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        // Cleared again so the static dialog does not carry into later tests.
        DialogUtils.currentDialog = null;
    }
}
