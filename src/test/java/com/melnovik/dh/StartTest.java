/*
 * Drives the app's start-up with the AppTestBase helpers against the local server, checking both
 * what the screens show and what the server received. A good login reaches the main tab screen. A
 * password the server refuses leaves the user on login with the server's error text. An empty
 * phone is stopped before any request is sent.
 */
package com.melnovik.dh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;

import org.junit.Test;

/** The app's start: Welcome, then login by phone and password, then the main tab screen. */
public class StartTest extends AppTestBase {

    /**
     * server.last on this path gives the last login request, or null when none came.
     */
    private static final String LOGIN = "/cim-user-gwy/v280/user/userLogin";

    /** Also the README's start command: prints each screen it reaches. */
    @Test
    public void startLogsInAndReachesHome() throws Exception {
        HomeFragmentActivity home = logIn();
        assertEquals("13800000001", server.last(LOGIN).param("account"));
        // Only the presence of this key is checked, not its value.
        assertTrue(home.getSharedPreferences("NewDoctor", 0).contains("NewDoctor"));
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        LoginActivity login = launchToLogin();
        typeLogin(login, "13800000001", "000000");
        TextView error = passwordForm(login).findViewById(R.id.login_error_hint_tv);
        // The error text is filled in only after the server's answer comes back, so the looper has
        // to run until the text appears.
        waitFor(() -> error.getText().length() > 0);
        assertEquals(login.getString(R.string.BE011), error.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneIsRefusedByTheApp() throws Exception {
        LoginActivity login = launchToLogin();
        typeLogin(login, "", "123456");
        TextView error = passwordForm(login).findViewById(R.id.login_error_hint_tv);
        // The empty phone's error is already set when the click returns, with no waiting, because
        // the app refuses it before sending anything.
        assertEquals(login.getString(R.string.login_account_error_string), error.getText().toString());
        assertNull(server.last(LOGIN));
    }
}
