/*
 * Covers the ways into the app other than the password login: the first-run guide, login by an SMS
 * code, and WeChat login. A WeChat identity the server already knows signs straight in, and one it
 * does not know goes through binding to a phone. The agreement link is covered as well. WeChat
 * identities are set by writing a unionid, and for new accounts an icon, into the ShareSDK WeChat
 * platform's stored data before the WeChat button is tapped. SMS codes are read back from the
 * server's store with smsCode.
 */
package com.melnovik.dh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.prefs.NewsUserPreferences;
import com.melnovik.dh.ui.CommonWebActivity;
import com.melnovik.dh.ui.GuideActivity;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.WelcomeActivity;
import com.melnovik.dh.ui.accountmanage.activitys.BindAccountActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** The first-run guide, SMS-code login, WeChat login / binding and the agreement page. */
public class LoginVariantsTest extends AccountTestBase {

    @Test
    public void firstRunShowsTheGuideThenLogin() throws Exception {
        // No guide-seen preference is set here, unlike launchToLogin, so Welcome is expected to
        // open the guide rather than login.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        GuideActivity guide = follow(welcome, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // There are five pages, and the go button is checked for visibility only on the last one,
        // index 4.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        View go = guide.findViewById(R.id.ibtn_goto);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        follow(guide, LoginActivity.class);
        // Leaving the guide stores a positive value in the same preference that launchToLogin
        // fills with the version code.
        assertTrue(new NewsUserPreferences(app).getIsNewsUser() > 0);
    }

    @Test
    public void aLoggedInUserSkipsTheGuideOfANewVersionToHome() throws Exception {
        logIn();
        // The session from logIn is kept, so the guide's own button leads to the home screen and
        // not to login.
        new NewsUserPreferences(app).setIsNewsUser(0);  // the guide of this version not seen yet
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        GuideActivity guide = follow(welcome, GuideActivity.class);
        guide.findViewById(R.id.ibtn_gotomain).performClick();
        follow(guide, HomeFragmentActivity.class);
    }

    @Test
    public void smsCodeLoginReachesHome() throws Exception {
        LoginActivity login = launchToLogin();
        // The SMS tab is the one shown first, so its fragment is found by its title tag without
        // any tab switch, unlike passwordForm.
        View form = login.getSupportFragmentManager()
                .findFragmentByTag(login.getString(R.string.shoujiyanzhengmadenglu_string)).getView();
        ((EditText) form.findViewById(R.id.login_phoneaccount_edt)).setText("13800000001");
        // The tap makes the server record a code for this phone, and smsCode waits until the store
        // holds it.
        form.findViewById(R.id.login_getsecurity_iv).performClick();
        ((EditText) form.findViewById(R.id.login_security_edt)).setText(smsCode("13800000001"));
        form.findViewById(R.id.login_login_btn).performClick();
        follow(login, HomeFragmentActivity.class);
        // The login request of this flow must carry loginType 1.
        assertEquals("1", server.last("/cim-user-gwy/v280/user/userLogin").param("loginType"));
    }

    @Test
    public void smsLoginRefusesAMissingAndAWrongCode() throws Exception {
        LoginActivity login = launchToLogin();
        View form = login.getSupportFragmentManager()
                .findFragmentByTag(login.getString(R.string.shoujiyanzhengmadenglu_string)).getView();
        TextView error = form.findViewById(R.id.login_error_hint_tv);
        ((EditText) form.findViewById(R.id.login_phoneaccount_edt)).setText("13800000001");
        // With the phone typed but no code, the error is set during the click itself and no login
        // request reaches the server.
        form.findViewById(R.id.login_login_btn).performClick();
        assertEquals(login.getString(R.string.forgetpwd_sms_verification_error_string), error.getText().toString());
        assertNull(server.last("/cim-user-gwy/v280/user/userLogin"));

        ((EditText) form.findViewById(R.id.login_security_edt)).setText("12345");
        form.findViewById(R.id.login_login_btn).performClick();
        waitFor(() -> login.getString(R.string.BE003).equals(error.getText().toString()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void boundWechatLogsIn() throws Exception {
        LoginActivity login = launchToLogin();
        // The app takes the WeChat identity from the platform's stored data, and this unionid
        // belongs to an account already bound on the server.
        ShareSDK.getPlatform(Wechat.NAME).getDb().put("unionid", "wx-union-0001");
        login.findViewById(R.id.wechat_login_tv).performClick();
        follow(login, HomeFragmentActivity.class);
    }

    /** Signs in with a new WeChat account whose head picture is at icon, and binds it to 13800000002. */
    private void bindNewWechat(String icon) throws Exception {
        LoginActivity login = launchToLogin();
        // No account holds this unionid, so the app opens the binding screen. The icon sets the
        // head picture address the WeChat data reports.
        ShareSDK.getPlatform(Wechat.NAME).getDb().put("unionid", "wx-new");
        ShareSDK.getPlatform(Wechat.NAME).getDb().put("icon", icon);
        login.findViewById(R.id.wechat_login_tv).performClick();
        BindAccountActivity bind = follow(login, BindAccountActivity.class);
        ((EditText) bind.findViewById(R.id.bind_phone_edt)).setText("13800000002");
        bind.findViewById(R.id.bind_getsms_iv).performClick();
        ((EditText) bind.findViewById(R.id.bind_sms_verification_edt)).setText(smsCode("13800000002"));
        bind.findViewById(R.id.bind_account_confirm_btn).performClick();
        // Binding ends on the profile form, the same screen the password login of 13800000002
        // leads to in ProfileTest.
        follow(bind, PerfectinformationActivity.class);
    }

    @Test
    public void newWechatIsBoundToAPhone() throws Exception {
        // The picture address is on the local server's own port.
        bindNewWechat("http://127.0.0.1:" + server.port() + "/nohead.png");
        assertEquals("wx-new", server.store.find("accounts", "account", "13800000002").get("webchatUnionId").getAsString());
    }

    @Test
    public void newWechatWithoutAHeadPictureIsBound() throws Exception {
        // An empty icon checks that binding still completes when there is no picture address.
        bindNewWechat("");
    }

    @Test
    public void agreementLinkShowsTheAgreementPage() throws Exception {
        LoginActivity login = launchToLogin();
        login.findViewById(R.id.regist_agreement_tv).performClick();
        CommonWebActivity web = follow(login, CommonWebActivity.class);
        assertEquals(login.getString(R.string.setting_useragree_string), ((TextView) web.findViewById(R.id.title)).getText().toString());
        WebView page = web.findViewById(R.id.baseWebView);
        // The shadow WebView records the last URL loaded, here a page bundled in the app's assets.
        assertEquals("file:///android_asset/patientprovisiont.html", shadowOf(page).getLastLoadedUrl());
    }
}
