package com.melnovik.dh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.prefs.NewsUserPreferences;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.WelcomeActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start: Welcome, then login by phone and password, then the main tab screen. */
public class StartTest extends AppTestBase {

    private static final String LOGIN = "/cim-user-gwy/v280/user/userLogin";

    /** Also the README's start command: prints each screen it reaches. */
    @Test
    public void startLogsInAndReachesHome() throws Exception {
        LoginActivity login = launchToLogin();
        HomeFragmentActivity home = logIn(login, "13800000001", "123456", HomeFragmentActivity.class);
        System.out.println("screen: " + home.getClass().getSimpleName());
        assertTrue(home.getSharedPreferences("NewDoctor", 0).contains("NewDoctor"));
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        LoginActivity login = launchToLogin();
        type(login, "13800000001", "000000");
        waitFor(() -> server.last(LOGIN) != null);
        TextView error = passwordForm(login).findViewById(R.id.login_error_hint_tv);
        waitFor(() -> error.getText().length() > 0);
        assertEquals(login.getString(R.string.BE011), error.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneIsRefusedByTheApp() throws Exception {
        LoginActivity login = launchToLogin();
        type(login, "", "123456");
        TextView error = passwordForm(login).findViewById(R.id.login_error_hint_tv);
        assertEquals(login.getString(R.string.login_account_error_string), error.getText().toString());
        assertNull(server.last(LOGIN));
    }

    private LoginActivity launchToLogin() throws Exception {
        new NewsUserPreferences(app).setIsNewsUser(StringUtil.getVersionCode(app));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("screen: " + welcome.getClass().getSimpleName());
        LoginActivity login = follow(welcome, LoginActivity.class);
        System.out.println("screen: " + login.getClass().getSimpleName());
        return login;
    }

    private <T extends Activity> T logIn(LoginActivity login, String phone, String password, Class<T> next) throws Exception {
        type(login, phone, password);
        return follow(login, next);
    }

    /** The password tab's form (the SMS tab, shown first, holds views of the same ids). */
    private View passwordForm(LoginActivity login) {
        login.findViewById(R.id.accountLoginLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login.getSupportFragmentManager().findFragmentByTag(login.getString(R.string.zhanghaomimadenglu_string)).getView();
    }

    private void type(LoginActivity login, String phone, String password) {
        View form = passwordForm(login);
        ((EditText) form.findViewById(R.id.login_phoneaccount_edt)).setText(phone);
        ((EditText) form.findViewById(R.id.login_pwd_edt)).setText(password);
        form.findViewById(R.id.login_login_btn).performClick();
    }
}
