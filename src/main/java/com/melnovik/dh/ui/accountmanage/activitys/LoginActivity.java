/*
 * Hosts the login screen. It has two tabs, phone verification code and account/password, and each
 * is backed by a fragment that is created on first use and tagged with its tab title; after that
 * it is hidden or shown rather than replaced. The WeChat button starts ShareSDK authorization, and
 * the SDK's complete, error and cancel callbacks are packed into messages for the activity's
 * handler. On success the union id and avatar are kept in fields and a bind check goes through
 * WeChatPresenter. WeChatBindCallback then either opens the binding screen or stores the returned
 * user and moves on to profile completion or home.
 */
package com.melnovik.dh.ui.accountmanage.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.CommonWebActivity;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.LoginWeChatCallback;
import com.melnovik.dh.ui.accountmanage.activitys.login.WeChatPresenter;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.CheckWeChatIdBindReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.CheckWeChatIdBindResBean;
import com.melnovik.dh.ui.accountmanage.fragment.AccountLoginFragment;
import com.melnovik.dh.ui.accountmanage.fragment.QuicklyLoginFragment;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

/**
 * 登录页面
 * <p>
 * 微信登录成功后，将用户信息保存到数据库，保存用户信息到SharedPreferences以及UserSession。
 * 之后判断用户是否已经完善资料，如果没有则跳转到完善资料页
 */
@NBSInstrumented
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    public static final String TAG = LoginActivity.class.getSimpleName();

    @ViewInject(R.id.backBtn)
    private LinearLayout backLayout;
    @ViewInject(R.id.phoneLoginLinearLayout)
    private LinearLayout phoneLoginLayout;
    @ViewInject(R.id.accountLoginLinearLayout)
    private LinearLayout accountLoginLayout;

    @ViewInject(R.id.phoneLoginTxt)
    private TextView phoneLoginText;
    @ViewInject(R.id.phoneLoginImg)
    private ImageView phoneLoginImage;
    @ViewInject(R.id.accountLoginTxt)
    private TextView accountLoginText;
    @ViewInject(R.id.accountLoginImg)
    private ImageView accountLoginImage;
    @ViewInject(R.id.regist_agreement_tv)
    private TextView registAgreementText;
    @ViewInject(R.id.wechat_login_tv)
    private TextView wechatLoginText;

    /**
     * Fragment管理器
     */
    private FragmentManager fragmentManager;
    /**
     * Title of the tab now on screen. It is also the fragment tag, so hideOtherFragments compares
     * against it to leave the active fragment visible.
     */
    private String currentTab;
    /**
     * Both tab titles in display order. hideOtherFragments walks this array as the full set of
     * tags that may have fragments to hide.
     */
    private String[] loginTabTitles;

    private Context loginContext;

    private String className;

    /**
     * These two fields are filled from the authorized WeChat profile in the handler's success
     * branch. WeChatBindCallback reads them later to build the binding intent, so they carry state
     * across the asynchronous bind check.
     */
    private String wechatHeadImg = "";
    private String webchatUnionId = "";

    public static boolean sLoginFlag = false;


    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_accountmanage_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEnabled = false;
        loginContext = this;
        // The SDK is initialized here, before any click can reach ShareSDK.getPlatform in onClick.
        ShareSDK.initSDK(loginContext);
        className = LoginActivity.class.getSimpleName();
        fragmentManager = getSupportFragmentManager();
        // loginTabTitles must be set before the showTab call below, because switchFragment calls
        // hideOtherFragments, which iterates this array.
        loginTabTitles = new String[]{getString(R.string.shoujiyanzhengmadenglu_string), getString(R.string.zhanghaomimadenglu_string)};
        // On first creation no fragment carries this tag yet, so showTab builds a
        // QuicklyLoginFragment.
        showTab(getString(R.string.shoujiyanzhengmadenglu_string));
        currentTab = getString(R.string.shoujiyanzhengmadenglu_string);
        phoneLoginLayout.setOnClickListener(this);
        accountLoginLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        wechatLoginText.setOnClickListener(this);
        registAgreementText.setOnClickListener(this);
        // The phone tab starts bold to match the default tab. resetTabStyles clears it on the first
        // tab click.
        phoneLoginText.getPaint().setFakeBoldText(true);
    }


    /**
     * 显示Fragment
     */
    public void showTab(String curTab) {
        // The tab title is the lookup tag, so a tab opened before is reused with its state instead
        // of rebuilt. Only the two known titles lead to a new fragment below.
        Fragment fragment = fragmentManager.findFragmentByTag(curTab);

        //不存在，则新建
        if (TextUtils.equals(curTab, getString(R.string.shoujiyanzhengmadenglu_string)) && null == fragment) {
            fragment = new QuicklyLoginFragment();

        }

        if (TextUtils.equals(curTab, getString(R.string.zhanghaomimadenglu_string)) && null == fragment) {
            fragment = new AccountLoginFragment();
        }

        switchFragment(fragment, curTab);
    }

    /**
     * 切换到另一个Fragment
     */
    private void switchFragment(Fragment fragment, String curTab) {
        // currentTab is updated before hiding so that hideOtherFragments skips the tab about to be
        // shown.
        currentTab = curTab;
        hideOtherFragments();
        showFragment(fragment, curTab);
    }

    private void hideOtherFragments() {
        //隐藏之前显示的Fragment
        for (int i = 0; i < loginTabTitles.length; i++) {
            Fragment oldFragment = fragmentManager.findFragmentByTag(loginTabTitles[i]);
            // A fragment is hidden only if it exists, is not detached and is not the current tab.
            // Each hide commits in its own transaction.
            if (null != oldFragment && !oldFragment.isDetached() && !TextUtils.equals(currentTab, loginTabTitles[i])) {
                FragmentTransaction localFragmentTransaction = fragmentManager.beginTransaction();
                localFragmentTransaction.hide(oldFragment);
                localFragmentTransaction.commit();
            }
        }
    }

    /**
     * 显示新的Fragment（FragmentTransaction是v4版本里面的类，不要错了）
     */
    private void showFragment(Fragment fragment, String curTab) {
        // Exactly one of show, attach or add applies, checked in that order. add registers curTab
        // as the tag that later findFragmentByTag lookups rely on. A fragment that is already
        // added and visible leaves the transaction empty, and the transaction is still committed.
        FragmentTransaction localFragmentTransaction = fragmentManager.beginTransaction();

        //如果已经被隐藏，则将其显示
        if (fragment.isHidden()) {
            localFragmentTransaction.show(fragment);
        } else if (fragment.isDetached()) {
            localFragmentTransaction.attach(fragment);
        } else if (!fragment.isAdded()) {

            //如果还没加载进来，则加载进入
            localFragmentTransaction.add(R.id.login_content, fragment, curTab);
        }
        localFragmentTransaction.commit();
    }

    /**
     * 恢复常规界面效果
     */
    private void resetTabStyles() {
        // Both tabs go back to grey text, a hidden indicator and normal weight, so the click cases
        // only have to highlight the chosen tab afterwards.
        phoneLoginText.setTextColor(getResources().getColor(R.color.color_aab2bd));
        accountLoginText.setTextColor(getResources().getColor(R.color.color_aab2bd));

        phoneLoginImage.setVisibility(View.INVISIBLE);
        accountLoginImage.setVisibility(View.INVISIBLE);
        phoneLoginText.getPaint().setFakeBoldText(false);
        accountLoginText.getPaint().setFakeBoldText(false);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole switch. Every case ends with break
        // rather than return, so the exit call runs after any case that completes normally.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.backBtn:
                finishLogin();
                break;
            case R.id.phoneLoginLinearLayout:
                resetTabStyles();
                phoneLoginText.setTextColor(this.getResources().getColor(R.color.color_00AFF0));
                phoneLoginText.getPaint().setFakeBoldText(true);
                phoneLoginImage.setVisibility(View.VISIBLE);
                showTab(getString(R.string.shoujiyanzhengmadenglu_string));
                break;

            case R.id.accountLoginLinearLayout:
                resetTabStyles();
                accountLoginText.setTextColor(this.getResources().getColor(R.color.color_00AFF0));
                accountLoginText.getPaint().setFakeBoldText(true);
                accountLoginImage.setVisibility(View.VISIBLE);
                showTab(getString(R.string.zhanghaomimadenglu_string));

                break;

            case R.id.wechat_login_tv:
                // The activity is registered as listener before authorize, so the result returns
                // through onComplete, onError or onCancel below.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this); //设置授权事件回调
                wechat.authorize();
                break;
            case R.id.regist_agreement_tv:
                Intent htmlIntent = new Intent(loginContext, CommonWebActivity.class);
                htmlIntent.putExtra("title", getString(R.string.setting_useragree_string));
                // The agreement is a bundled asset page, opened in CommonWebActivity through its
                // title and url extras.
                htmlIntent.putExtra("url", "file:///android_asset/patientprovisiont.html");
                startActivity(htmlIntent);
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Every SDK callback posts a message with what set to 2 and a result kind in arg1: 1
        // complete, 2 error, 3 cancel. arg2 carries the SDK action code and obj the platform or
        // throwable. The handler switches on arg1 only.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        if (platform.getName().equals(Wechat.NAME)) {

        }

        handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // obj holds the throwable here, and the handler's error branch inspects its class name.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        handler.sendMessage(msg);

    }

    @Override
    public void onCancel(Platform platform, int i) {
        // arg1 3 has no case in the handler, so a cancelled authorization changes nothing on
        // screen.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        handler.sendMessage(msg);
    }

    /**
     * Built while the activity is constructed, so the handler is bound to the main looper. That
     * lets the SDK callbacks open dialogs and start activities from handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1: {
                    //授权成功
                    try {
                        // The progress dialog opened here is closed in each of
                        // WeChatBindCallback's result, failure and system-failure methods.
                        showAlertDialog();
                        Platform plat = (Platform) msg.obj;
                        plat.getDb().getUserName();
                        plat.getDb().getUserIcon();
                        wechatHeadImg = plat.getDb().getUserIcon();
                        // The unionid from the platform's stored user data becomes the key of the
                        // bind check. The icon URL is kept for the binding screen.
                        webchatUnionId = plat.getDb().get("unionid");
                        checkWeChatBind(webchatUnionId);

                    } catch (Exception e) {
                    }
                    break;
                }
                case 2: {
                    //错误处理：未安装微信时提示安装
                    final String errorStr = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(errorStr) ||
                            "WechatTimelineNotSupportedException".equals(errorStr) ||
                            "WechatFavoriteNotSupportedException".equals(errorStr)) {
                        DialogUtils.showTwoButtonDialog(loginContext, new DialogTip(loginContext) {

                            @Override
                            public String getTitle() {
                                return "尚未安装微信\n无法使用微信登录";
                            }

                            @Override
                            public String getCancelText() {
                                return "知道了";
                            }

                            @Override
                            public String getConfirmText() {
                                return "安装微信";
                            }

                            @Override
                            public void onClick() {
                                try {
                                    // Confirm opens the store listing through a market URI. If no
                                    // app can handle it, startActivity throws and a toast says
                                    // there is no app store.
                                    Uri uri = Uri.parse("market://details?id=com.tencent.mm");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e1) {
                                    Toast.makeText(LoginActivity.this.context, "您没有安装应用市场", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public boolean isAutoDismiss() {
                                return true;

                            }
                        });
                    }
                    break;
                }
            }
        }
    };

    private void checkWeChatBind(String unionid) {
        // The request body names the WeChat account type and the union id. className goes to the
        // presenter with it, and the reply arrives in a fresh WeChatBindCallback.
        CheckWeChatIdBindReqBean reqBean = new CheckWeChatIdBindReqBean();
        CheckWeChatIdBindReqBean.JsonData jsonData = new CheckWeChatIdBindReqBean.JsonData();
        jsonData.setAccountType(AppConstants.ACCOUNT_TYPE_WECHAT);
        jsonData.setWebchatUnionId(unionid);
        reqBean.setJsonData(jsonData);
        new WeChatPresenter(context, new WeChatBindCallback()).checkWeChatIdBind(className, reqBean);
    }


    class WeChatBindCallback extends LoginWeChatCallback {
        @Override
        public void handleWeChatBindResult(CheckWeChatIdBindResBean resBean) {
            super.handleWeChatBindResult(resBean);
            dismissAlertDialog();
            // Only two result codes are acted on. BS393 opens BindAccountActivity with the union
            // id and avatar; BS106 stores the returned user. Any other code leaves the login
            // screen open with the dialog dismissed.
            final String msgCode = resBean.getResultJson().getMsgCode();
            if (msgCode.equals("BS393")) {
                //未绑定
                Intent intent = new Intent(context, BindAccountActivity.class);
                intent.putExtra("webchatUnionId", webchatUnionId);
                intent.putExtra("wechatHeadImg", wechatHeadImg);
                startActivity(intent);

            } else if (msgCode.equals("BS106")) {
                //登陆成功
                UserInfoDao userInfoDao = new UserInfoDao(loginContext);
                UserInfo userinfo = resBean.getResultJson().getData();
                // The user is kept in three places: the local database, UserPreferences, and the
                // static UserSession fields.
                userInfoDao.insertUser(userinfo);
                UserPreferences userPrefs = new UserPreferences(loginContext);
                userPrefs.setUserAccount(userinfo.getAccount());
                userPrefs.setUserAccountTemp(userinfo.getAccount());
                userPrefs.setUserName(userinfo.getUserName());
                userPrefs.setCid(userinfo.getCid());
                UserSession.userId = userinfo.getCid();
                userPrefs.setLogin(true);
                UserSession.accountName = userinfo.getAccount();
                userPrefs.setHxUserName(userinfo.getImUserName());
                userPrefs.setHxPasswd(userinfo.getImPasswd());
                userPrefs.setLogin(true);
                // Two more preference files, NewDoctor and NewPatient, each get one key set to a
                // fixed value, committed synchronously.
                SharedPreferences userSp = loginContext.getSharedPreferences("NewDoctor",
                        Context.MODE_PRIVATE);
                final SharedPreferences.Editor userSpEdit = userSp.edit();
                userSpEdit.putString("NewDoctor", "doctor");
                userSpEdit.commit();
                SharedPreferences patientSp = loginContext.getSharedPreferences("NewPatient",
                        Context.MODE_PRIVATE);
                final SharedPreferences.Editor patientSpEdit = patientSp.edit();
                patientSpEdit.putString("NewPatient", "patient");
                patientSpEdit.commit();
                // Profile completion is needed only when both flags differ from 1. For example,
                // authenticateState 0 with isCttqUser 1 goes home, while 0 and 0 opens
                // PerfectinformationActivity with Coming set to 1. Either way the login screen
                // finishes.
                if (userinfo.getAuthenticateState() != 1 && userinfo.getIsCttqUser() != 1) {
                    final Intent intent = new Intent(loginContext, PerfectinformationActivity.class);
                    intent.putExtra("Coming", "1");
                    startActivity(intent);
                    finish();
                } else {
                    //存放了登录信息,到主页去
                    startActivity(new Intent(loginContext, HomeFragmentActivity.class));
                    finish();
                }
            }


        }

        @Override
        public void onFail(String errorMsg) {
            dismissAlertDialog();

        }

        @Override
        public void onSysFail(int eCode, String eMsg) {
            dismissAlertDialog();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the screen, and the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finishLogin();
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 登录页面点击返回按钮
     */
    private void finishLogin() {
        finish();
    }
}
