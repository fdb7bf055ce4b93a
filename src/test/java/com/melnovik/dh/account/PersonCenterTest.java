/*
 * Exercises the personal centre and the screens it opens, using data seeded in the local server's
 * store for the logged-in account acc0001. Some tests change the store before a screen opens, to
 * check that the screen loads from the server. Others check the store after an edit, to confirm
 * the server received it. Screens that start a child screen are refreshed with comeBack after the
 * child finishes, and their texts are checked only after that. Dialogs are answered with
 * confirmDialog, while Alerts are awaited with waitForAlert, which also waits until they close.
 */
package com.melnovik.dh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.personinfo.activitys.AccountNumberActivity;
import com.melnovik.dh.ui.personinfo.activitys.PersonCenterActivity;
import com.melnovik.dh.ui.personinfo.activitys.PersonInfoActivity;
import com.melnovik.dh.ui.personinfo.activitys.SettingActivity;
import com.melnovik.dh.ui.personinfo.activitys.UpdateDeptActivity;
import com.melnovik.dh.ui.personinfo.activitys.UpdatePhoneActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** The personal centre, editing personal info, account and security. */
public class PersonCenterTest extends AccountTestBase {

    /** The user comes back to a screen: it pauses and resumes. */
    static void comeBack(Activity a) {
        // This pause then resume is what the later assertions rely on for the parent screen to
        // show data changed by the child screen that just finished.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the confirm button of the dialog shown last. */
    static void confirmDialog() {
        // This looks only at the newest dialog, so it must come right after the tap that opens
        // one. A dialog without this button id makes it throw.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personCenterShowsTheUserAndOpensItsScreens() throws Exception {
        // The wallet is changed before the centre opens, so the amount shown must come from the
        // centre's own load.
        server.store.find("wallets", "userCid", "acc0001").addProperty("canAmount", 450);
        PersonCenterActivity center = openPersonCenter();
        assertEquals("李明", text(center, R.id.userNameTxt));
        assertEquals("康宁医药", text(center, R.id.companyTxt));
        assertEquals("450", text(center, R.id.walletAmountTxt)); // what the wallet can withdraw
        center.findViewById(R.id.headPhotoLayout).performClick();
        // getNextStartedActivity consumes each intent as it checks it, so each assertion sees only
        // the screen its own tap started. None of these screens is built, so the centre stays in
        // front for the next tap.
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        center.findViewById(R.id.walletLayout).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        center.findViewById(R.id.account_numberLayout).performClick();
        assertEquals(AccountNumberActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        center.findViewById(R.id.settingLayout).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editedDepartmentIsSavedAndShown() throws Exception {
        PersonCenterActivity center = openPersonCenter();
        center.findViewById(R.id.headPhotoLayout).performClick();
        // The store is edited after the tap but before the info screen is built, so the new job
        // title can only reach that screen through its own request.
        server.store.find("accounts", "cid", "acc0001").addProperty("jobTitle", "大区经理"); // changed since the login
        PersonInfoActivity info = follow(center, PersonInfoActivity.class);
        waitFor(() -> text(info, R.id.jobTxt).equals("大区经理")); // the page's own load has come back
        assertEquals("学术部", text(info, R.id.deptTxt));
        info.findViewById(R.id.deptLayout).performClick();
        UpdateDeptActivity dept = follow(info, UpdateDeptActivity.class);
        type(dept, R.id.userDeptEdt, "市场部");
        dept.findViewById(R.id.saveBtn).performClick();
        // The edit screen finishes only after the save round trip, so the test waits for that
        // before resuming the info screen.
        waitFor(dept::isFinishing);
        comeBack(info);
        assertEquals("市场部", text(info, R.id.deptTxt));
        assertEquals("市场部", server.store.find("accounts", "cid", "acc0001").get("department").getAsString());
    }

    @Test
    public void wechatIsUnboundAndBoundAgain() throws Exception {
        // An empty package under WeChat's package name is installed before any screen opens, so
        // the device appears to have WeChat.
        PackageInfo wechatApp = new PackageInfo();
        wechatApp.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechatApp);
        PersonCenterActivity center = openPersonCenter();
        center.findViewById(R.id.account_numberLayout).performClick();
        AccountNumberActivity account = follow(center, AccountNumberActivity.class);
        // The seeded account starts with a union id, which the screen's load reports as bound.
        waitFor(() -> text(account, R.id.loginTxt).equals("已绑定"));
        assertEquals("13800000001", text(account, R.id.phoneNumTxt));

        account.findViewById(R.id.weChat_loginLayout).performClick();
        // Unbinding asks for confirmation in a dialog, and so does binding again below.
        confirmDialog();
        waitFor(() -> text(account, R.id.loginTxt).equals("未绑定"));
        // Unbinding leaves an empty string in the stored account, not a missing field, so
        // getAsString still works.
        assertEquals("", server.store.find("accounts", "cid", "acc0001").get("webchatUnionId").getAsString());

        // The rebinding takes its unionid from the ShareSDK data, so this value is expected in the
        // store afterwards.
        ShareSDK.getPlatform(Wechat.NAME).getDb().put("unionid", "wx-union-0009");
        account.findViewById(R.id.weChat_loginLayout).performClick();
        confirmDialog();
        waitFor(() -> text(account, R.id.loginTxt).equals("已绑定"));
        assertEquals("wx-union-0009", server.store.find("accounts", "cid", "acc0001").get("webchatUnionId").getAsString());
    }

    @Test
    public void phoneIsChangedWithTheCodeSentToTheNewPhone() throws Exception {
        PersonCenterActivity center = openPersonCenter();
        center.findViewById(R.id.account_numberLayout).performClick();
        AccountNumberActivity account = follow(center, AccountNumberActivity.class);
        account.findViewById(R.id.phoneNumLayout).performClick();
        UpdatePhoneActivity update = follow(account, UpdatePhoneActivity.class);
        type(update, R.id.updphone_phone_edt, "13900000009");
        update.findViewById(R.id.updphone_getsms_iv).performClick();
        // The code is sent to the new number, so it is looked up by 13900000009 and not by the
        // login phone.
        type(update, R.id.updphone_sms_verification_edt, smsCode("13900000009"));
        update.findViewById(R.id.updphone_confirm_btn).performClick();
        waitFor(update::isFinishing);
        // The stored login phone has changed, but the account screen shows the change only after
        // comeBack.
        assertEquals("13900000009", server.store.find("accounts", "cid", "acc0001").get("account").getAsString());
        comeBack(account);
        assertEquals("13900000009", text(account, R.id.phoneNumTxt));
    }

    @Test
    public void changingToAnExistingPhoneIsRefused() throws Exception {
        PersonCenterActivity center = openPersonCenter();
        center.findViewById(R.id.account_numberLayout).performClick();
        AccountNumberActivity account = follow(center, AccountNumberActivity.class);
        account.findViewById(R.id.phoneNumLayout).performClick();
        UpdatePhoneActivity update = follow(account, UpdatePhoneActivity.class);
        // Confirming with no phone typed raises the phone-format Alert first. waitForAlert also
        // waits until it closes, since a message still up would block the next one.
        update.findViewById(R.id.updphone_confirm_btn).performClick();
        waitForAlert(update.getString(R.string.forgetpwd_phone_error_string));
        // This number belongs to the other seeded account, so asking for a code ends in the BE008
        // Alert. No send-code or change-phone request is recorded.
        type(update, R.id.updphone_phone_edt, "13800000002");
        update.findViewById(R.id.updphone_getsms_iv).performClick();
        waitForAlert(update.getString(R.string.BE008));
        assertNull(server.last(SEND_CODE));
        assertNull(server.last("/cim-user-gwy/user/changePhone"));
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        PersonCenterActivity center = openPersonCenter();
        center.findViewById(R.id.account_numberLayout).performClick();
        AccountNumberActivity account = follow(center, AccountNumberActivity.class);
        account.findViewById(R.id.editLogin).performClick();
        follow(account, LoginActivity.class);
        // Logging out clears the login flag and finishes both the account screen and the centre
        // underneath it.
        assertFalse(new UserPreferences(app).isLogin());
        assertTrue(account.isFinishing() && center.isFinishing());
    }
}
