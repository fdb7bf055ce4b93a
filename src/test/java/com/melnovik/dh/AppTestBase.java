package com.melnovik.dh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.prefs.NewsUserPreferences;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.utils.FastClickUtil;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.ui.WelcomeActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.Store;

/**
 * Runs the real app under Robolectric against a fresh local server (stubs/server) on a free port of
 * this machine: the manifest's SERVER_PORT meta-data is pointed at it before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected LocalServer server;
    protected AcaApplication app;
    /** The main tab screen reached by the last logIn(). */
    protected HomeFragmentActivity home;

    @Before
    public void startServer() throws Exception {
        // The app's Alert shows one message at a time, marked in a static field that only its dialog's dismissal
        // clears: a message still up when an earlier test ended would silence every later one.
        Field pendingAlert = Alert.class.getDeclaredField("mThread");
        pendingAlert.setAccessible(true);
        pendingAlert.set(null, null);
        // The app's database helper and session are static: a new test's app starts without the last one's.
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        for (String field : new String[] {"userId", "userImage", "imUserName", "imPassword", "accountName", "userName"}) {
            ReflectionHelpers.setStaticField(UserSession.class, field, null);
        }
        // The double-tap guard keeps the last tap's time, and each test's clock starts at the same time again:
        // a tap of the last test could make this test's first tap of the same button a "double tap".
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
        server = new LocalServer(Store.load()).start(0);
        app = (AcaApplication) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("SERVER_PORT", server.port());
        CommonConstants.setConfig(app);
    }

    @After
    public void stopServer() throws Exception {
        // An Alert still up has a thread that posts its dismissal later: let it finish inside this test.
        Field pendingAlert = Alert.class.getDeclaredField("mThread");
        pendingAlert.setAccessible(true);
        Thread alert = (Thread) pendingAlert.get(null);
        if (alert != null) {
            alert.join(5000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
    }

    /** Runs the main looper (and the clock, 100 ms a round) until the condition holds, for at most 10 s of real time. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** The next activity the given one started, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** From the app's start (the guide already seen) to the login screen. */
    protected LoginActivity launchToLogin() throws Exception {
        new NewsUserPreferences(app).setIsNewsUser(StringUtil.getVersionCode(app));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("screen: " + welcome.getClass().getSimpleName());
        LoginActivity login = follow(welcome, LoginActivity.class);
        System.out.println("screen: " + login.getClass().getSimpleName());
        return login;
    }

    /** The login screen's password tab (the SMS tab, shown first, holds views of the same ids). */
    protected View passwordForm(LoginActivity login) {
        login.findViewById(R.id.accountLoginLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login.getSupportFragmentManager().findFragmentByTag(login.getString(R.string.zhanghaomimadenglu_string)).getView();
    }

    /** Types a phone and password into the password tab and taps login. */
    protected void typeLogin(LoginActivity login, String phone, String password) {
        View form = passwordForm(login);
        ((EditText) form.findViewById(R.id.login_phoneaccount_edt)).setText(phone);
        ((EditText) form.findViewById(R.id.login_pwd_edt)).setText(password);
        form.findViewById(R.id.login_login_btn).performClick();
    }

    /** Starts the app and logs in as the seeded authenticated assistant (13800000001): the main tab screen. */
    protected HomeFragmentActivity logIn() throws Exception {
        LoginActivity login = launchToLogin();
        typeLogin(login, "13800000001", "123456");
        home = follow(login, HomeFragmentActivity.class);
        System.out.println("screen: " + home.getClass().getSimpleName());
        return home;
    }

    /** Logs in and taps the home screen's module with this label (its clickable slot): the screen it opens. */
    protected <T extends Activity> T openModule(String label, Class<T> screen) throws Exception {
        logIn();
        View root = home.getWindow().getDecorView();
        waitFor(() -> textView(root, label) != null);
        View slot = textView(root, label);
        while (!slot.hasOnClickListeners() && slot.getParent() instanceof View) {
            slot = (View) slot.getParent();
        }
        slot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return follow(home, screen);
    }

    /** The first shown TextView under root with the text, or null. */
    protected static TextView textView(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
