package com.melnovik.dh.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.dynamic.DynamicFragment;
import com.melnovik.dh.ui.personinfo.activitys.PersonCenterActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/** Helpers of the account area's tests. */
public abstract class AccountTestBase extends AppTestBase {

    static final String SEND_CODE = "/cim-sms-gwy/sms/sendVerifyCode";

    /** The code the server sent to the phone (as the user reads it from the SMS). */
    String smsCode(String phone) throws InterruptedException {
        waitFor(() -> server.store.find("smsCodes", "cellPhone", phone) != null);
        return server.store.find("smsCodes", "cellPhone", phone).get("code").getAsString();
    }

    /** Waits until the app's Alert shows the text, then until it goes (the Alert shows one message at a time). */
    void waitForAlert(String text) throws InterruptedException {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView content = d == null ? null : d.findViewById(R.id.content);
            return d != null && d.isShowing() && content != null && text.equals(content.getText().toString());
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        waitFor(() -> !shown.isShowing());
    }

    /** Logs in and opens the personal centre as the workbench page does (its link skipToLocalPage(1, '')). */
    PersonCenterActivity openPersonCenter() throws Exception {
        HomeFragmentActivity home = logIn();
        home.findViewById(R.id.bootomTabLinear).findViewWithTag("工作台").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DynamicFragment workbench = (DynamicFragment) home.getSupportFragmentManager().findFragmentByTag("工作台");
        WebView web = workbench.getView().findViewById(R.id.customwebview);
        ((DynamicFragment) shadowOf(web).getJavascriptInterface("cttqWebView")).skipToLocalPage(1, "");
        return follow(home, PersonCenterActivity.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the finished child screen's result back to the screen that started it. */
    static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
