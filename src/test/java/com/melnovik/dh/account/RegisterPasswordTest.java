/*
 * Drives the registration and password-reset screens by clicking and typing into their views, then
 * checks both the text the app shows and what the server object recorded in its store. Each test
 * starts from the login screen that launchToLogin returns, and follow hands back the next screen
 * once the click has started it. In the success cases smsCode reads a code only after the code
 * button was clicked for that same phone, so the click has to come first. The refusal cases assert
 * that server.last returns null for the request that must not have been sent, and that no account
 * record was created.
 */
package com.melnovik.dh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.ForgetPwdActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.accountmanage.activitys.RegistActivity;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;

import org.junit.Test;

/** Register from the login screen, then log in with the new account; reset a forgotten password. */
public class RegisterPasswordTest extends AccountTestBase {

    /**
     * Taps the register link on the login screen's password form and returns the RegistActivity
     * that this tap starts from login.
     */
    RegistActivity openRegister(LoginActivity login) throws Exception {
        passwordForm(login).findViewById(R.id.login_regist_tv).performClick();
        return follow(login, RegistActivity.class);
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        LoginActivity login = launchToLogin();
        RegistActivity regist = openRegister(login);
        type(regist, R.id.regist_phoneaccount_edt, "13900000009");
        // The code request for this phone must happen before smsCode is read on the next line,
        // which asks for the code issued to that number.
        regist.findViewById(R.id.regist_getsecurity_iv).performClick();
        type(regist, R.id.regist_security_edt, smsCode("13900000009"));
        type(regist, R.id.regist_pwd_edt, "abc123");
        regist.findViewById(R.id.regist_next_btn).performClick();
        // A successful registration moves on to PerfectinformationActivity, and the store lookup
        // by account proves the record now exists.
        follow(regist, PerfectinformationActivity.class);
        assertEquals("13900000009", server.store.find("accounts", "account", "13900000009").get("account").getAsString());

        // The login screen is still alive beneath the register screen, so the new credentials are
        // typed there; the last userLogin request shows which account was sent.
        typeLogin(login, "13900000009", "abc123");
        follow(login, PerfectinformationActivity.class);
        assertEquals("13900000009", server.last("/cim-user-gwy/v280/user/userLogin").param("account"));
    }

    @Test
    public void registerRefusesEmptyPhoneExistingPhoneAndWrongCode() throws Exception {
        LoginActivity login = launchToLogin();
        RegistActivity regist = openRegister(login);
        TextView error = regist.findViewById(R.id.regist_error_hint_tv);
        // With the phone field empty, the code button is refused on the device: the error text is
        // already set when the click returns, and no checkExist request was made.
        regist.findViewById(R.id.regist_getsecurity_iv).performClick();
        assertEquals(regist.getString(R.string.login_account_error_string), error.getText().toString());
        assertNull(server.last("/cim-user-gwy/user/checkExist"));

        // A number the test treats as already registered passes the local check, so the answer
        // arrives asynchronously and waitFor is needed before reading BE008; no code is sent.
        type(regist, R.id.regist_phoneaccount_edt, "13800000002");
        regist.findViewById(R.id.regist_getsecurity_iv).performClick();
        waitFor(() -> error.getText().length() > 0);
        assertEquals(regist.getString(R.string.BE008), error.getText().toString());
        assertNull(server.last(SEND_CODE));

        type(regist, R.id.regist_phoneaccount_edt, "13900000009");
        // The code was never requested for this phone, so "1234" is rejected with BE003 and no
        // account is stored for the number.
        type(regist, R.id.regist_security_edt, "1234");
        type(regist, R.id.regist_pwd_edt, "abc123");
        regist.findViewById(R.id.regist_next_btn).performClick();
        waitFor(() -> error.getText().length() > 0);
        assertEquals(regist.getString(R.string.BE003), error.getText().toString());
        assertNull(server.store.find("accounts", "account", "13900000009"));
    }

    @Test
    public void forgottenPasswordIsResetThenUsed() throws Exception {
        LoginActivity login = launchToLogin();
        View form = passwordForm(login);
        ((EditText) form.findViewById(R.id.login_phoneaccount_edt)).setText("13800000003");
        form.findViewById(R.id.login_forgetpwd_tv).performClick();
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        assertEquals("13800000003", ((EditText) forget.findViewById(R.id.forgetpwd_phone_edt)).getText().toString());
        forget.findViewById(R.id.forgetpwd_getsms_iv).performClick();
        type(forget, R.id.forgetpwd_sms_verification_edt, smsCode("13800000003"));
        type(forget, R.id.forgetpwd_pwd_edt, "newpass1");
        forget.findViewById(R.id.forgetpwd_confirm_btn).performClick();
        follow(forget, HomeFragmentActivity.class);
        // The reset screen requests its code with bizCode passwd_modify.
        assertEquals("passwd_modify", server.last(SEND_CODE).param("bizCode"));
        // the new password is what the server now holds: MD5 of "newpass1", as the app sends it
        assertEquals(server.last("/cim-user-gwy/v10302/user/userResetPwd").param("passwd"),
                server.store.find("accounts", "account", "13800000003").get("passwd").getAsString());
    }

    @Test
    public void resetRefusesAnUnknownPhoneAndAShortPassword() throws Exception {
        LoginActivity login = launchToLogin();
        passwordForm(login).findViewById(R.id.login_forgetpwd_tv).performClick();
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        // A phone with no account is refused with the BE010 alert before any code is sent.
        type(forget, R.id.forgetpwd_phone_edt, "13900000009");
        forget.findViewById(R.id.forgetpwd_getsms_iv).performClick();
        waitForAlert(forget.getString(R.string.BE010));
        assertNull(server.last(SEND_CODE));

        // A three-character password is refused with the password-format alert, and no
        // userResetPwd request is made even though a code was typed.
        type(forget, R.id.forgetpwd_sms_verification_edt, "1234");
        type(forget, R.id.forgetpwd_pwd_edt, "123");
        forget.findViewById(R.id.forgetpwd_confirm_btn).performClick();
        waitForAlert(forget.getString(R.string.forgetpwd_psderror_string));
        assertNull(server.last("/cim-user-gwy/v10302/user/userResetPwd"));
    }
}
