/*
 * Base Activity that builds a shared screen from a container layout: an optional title bar chosen
 * by getHeadLayoutId, plus the subclass content from getContentLayoutId. It wires back handling
 * for both the title bar and the hardware key, with an optional confirm dialog driven by a static
 * flag that page JavaScript can set. It also gives subclasses delayed hooks after window focus and
 * resume, page-view statistics keyed by the title text, and loading and alert dialog helpers.
 * Other parts send a free phone call request and show its outcome, start a token service, and
 * redirect to login before opening screens that need a session. A login-success broadcast receiver
 * lives from onCreate to onDestroy and forwards to onLoginSuccess.
 */
package com.melnovik.dh.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.common.util.wantu_ali.GetTokenService;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.homepage.activitys.callbacks.FreePhoneCallCallBack;
import com.melnovik.dh.ui.homepage.activitys.presenter.FreePhoneCallPresenter;
import com.melnovik.dh.ui.homepage.beans.request.FreePhoneCallReqBean;
import com.melnovik.dh.ui.homepage.beans.response.FreePhoneCallResBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ToastUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.connectdialog.ConnectInfo;
import com.melnovik.dh.utils.connectdialog.PhoneConnectDialogHelper;
import com.melnovik.dh.utils.viewutils.AlertDialogManager;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.util.Arrays;

/**
 * 描 述：Activity 基类
 * 
 */
@NBSInstrumented
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,CustomWebView.CommonJavascriptInterface {

    private static final String tag = BaseActivity.class.getSimpleName();

    /** WebView中控制晚图界面返回时是否弹出警告弹窗的标志（true表示弹出、false表示不弹出） */
    public static boolean showBackWarning = false;
    /** 头部布局 */
    protected LinearLayout headLayout;
    /** 将自定义view放入此处 */
    protected LinearLayout containerLayout;
    /** 头部返回按钮 */
    protected LinearLayout backLayout;
    /** 头部标题显示 */
    protected TextView titleView;
    /** 头部返回图标 */
    protected ImageView backImage;
    /** 头部右边按钮 */
    protected Button rightButton;
    /** 头部右边按钮 */
    private ImageView rightImage;
    /** 头部右边图片按钮 */
    protected ImageView messageImage;
    /** 头部根布局，用于改变头部背景色 */
    protected RelativeLayout rootLayout;

    protected Context context = null;

    protected boolean isEnabled = true;

    private AlertDialogManager alertDialog;

    protected InputMethodManager inputMethodManager;

    private LoadingDialogManager loadingDialog;

    private LoginSuccessCallBackBroadcast loginReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resetting focusHandled here makes onWindowReady fire once for each new activity
        // instance.
        super.onCreate(savedInstanceState);
        focusHandled = false;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 忽略用户设置的字体大小
        dm.scaledDensity = dm.density;
        context = this;
        // 往配置文件注册信息
        CommonConstants.setConfig(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Registered with the application here and removed again in onDestroy.
        AcaApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_base_container);
        initView(savedInstanceState);
        // The presenter must exist before showPhoneConnectDialog can be confirmed, because
        // callFreePhone uses it without a null check.
        freePhoneCallRequest = new FreePhoneCallPresenter(context, new FreePhoneCallCallback());
        // loginReceiver is null on a fresh instance, so the receiver is registered once.
        // isLoginReceiverRegistered checks the same field, which lets onDestroy unregister it
        // safely.
        if (!isLoginReceiverRegistered()) {
            IntentFilter intentFilterSelectTime = new IntentFilter();
            intentFilterSelectTime.addAction(AppConstants.BroadcastActions.LOGIN_SUCCESS);
            loginReceiver = new LoginSuccessCallBackBroadcast();
            registerReceiver(loginReceiver, intentFilterSelectTime);
        }
    }

    /**
     * 描 述：可用于初始化控件和其他操作
     */
    protected void initView(Bundle savedInstanceState) {
        // Chooses the header by id: -1 hides the title bar and shows only the floating web-view
        // back and right images, 0 hides the title bar, and any other id is inflated into it.
        headLayout = (LinearLayout) findViewById(R.id.layout_headview);
        int headLayoutId = getHeadLayoutId();
        if (headLayoutId == -1) {
            // webview需要的一个默认标题栏
            headLayout.setVisibility(View.GONE);
            ImageView backImageView = (ImageView) findViewById(R.id.webviewBackImage);
            backImageView.setVisibility(View.VISIBLE);
            backImageView.setOnClickListener(this);
            rightImage = (ImageView)findViewById(R.id.webviewRightImage);
            rightImage.setVisibility(View.GONE);
        } else if (headLayoutId == 0) {
            headLayout.setVisibility(View.GONE);
        } else {
            headLayout.addView(getLayoutInflater().inflate(headLayoutId, null),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The title fields and rightButton are found only for the default head. With any other
            // header they stay null, so setTitle, setTitleText, setTitleColor,
            // setBackImageResource and setRightButtonTextColor must only be used with the default
            // head.
            if (headLayoutId == R.layout.layout_default_head) {
                backLayout = (LinearLayout) findViewById(R.id.back);
                backLayout.setOnClickListener(this);
                backImage = (ImageView) findViewById(R.id.backBtnImageView);
                titleView = (TextView) findViewById(R.id.title);
				messageImage = (ImageView)findViewById(R.id.msg_iv);
                rightButton = (Button) findViewById(R.id.right_btn);
                rightButton.setOnClickListener(this);
                rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
            }
        }
        containerLayout = (LinearLayout) findViewById(R.id.layout_container);
        // getContentLayoutId is called twice here, so an override should return the same id each
        // time. An id of 0 hides the container.
        if (getContentLayoutId() != 0) {
            containerLayout.addView(getLayoutInflater().inflate(getContentLayoutId(), null),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            containerLayout.setVisibility(View.GONE);
        }
        // xUtils annotation injection runs last, after both header and content are inflated, so
        // annotated views in either can be found.
        ViewUtils.inject(this);
    }

    private boolean focusHandled;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus change schedules onWindowReady on a worker thread that sleeps about 100
        // ms and then posts back to the UI thread. Later focus changes are ignored.
        if (!focusHandled) {
            focusHandled = true;

            new Thread(new Runnable() {
								       
								           @Override
								           public void run() {					        	   
								               try {
								                    Thread.sleep(100);
								                } catch (InterruptedException e) {
								                    e.printStackTrace();
								                }
								               
								               runOnUiThread(new Runnable() {
								                    
								                    @Override
								                    public void run() {
								                        onWindowReady();
								                    }
								                });						        	   
								           }
								       }).start();
        }
    };

    /**
     * 窗口创建自后的回调
     */
    protected void onWindowReady(){};

    /**
     * 描 述：返回布局id
     */
    protected abstract int getContentLayoutId();

    /**
     * 描 述：返回头部布局
     */
    protected int getHeadLayoutId() {
        return R.layout.layout_default_head;
    }

    public void setRightButtonTextColor(int color) {
        rightButton.setTextColor(color);
    }

    @Override
    public void setTitleColor(int color) {
        // Overrides Activity.setTitleColor but colours the background of the default head's root
        // layout instead of the title text.
        rootLayout.setBackgroundColor(color);
    }

    public void setBackImageResource(int resId) {
        backImage.setBackgroundResource(resId);
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(getResources().getString(resId));
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    public void setRightButtonTextRes(int resId) {
        // Unlike the title setters, the right-button text setters and setRightButtonVisibility
        // check for null, so they are harmless when the default head is absent.
        if (rightButton != null) {
            rightButton.setText(getResources().getString(resId));
        }
    }

    public void setRightButtonText(String rightText) {
        if (rightButton != null) {
            rightButton.setText(rightText);
        }
    }

    public Button getRightButton() {
        return rightButton;
    }

    @Override
    public void onClick(View v) {
        // The switch sits between the tracing engine's enter and exit calls, so every click is
        // recorded even when no case matches.
        NBSEventTraceEngine.onClickEventEnter(v,BaseActivity.this);
        switch (v.getId()) {
            case R.id.right_btn:
                onRightButtonClick();
                break;

            // The back layout case has no break and falls into the web-view back image case, so
            // both go through handleBack.
            case R.id.back:

            case R.id.webviewBackImage:
                handleBack();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void handleBack() {
        // With the flag set, a two-button confirm dialog is shown, and only its confirm action
        // leaves the page. Otherwise the page closes at once.
        if (showBackWarning) {
            DialogUtils.showTwoButtonDialog(this, new DialogTip(this) {

                @Override
                public String getTitle() {
                    return "返回后当前内容将不保存\n确定要返回么？";
                }

                @Override
                public void onClick() {
                    exitPage();
                }
            });
        } else {
            exitPage();
        }
    }

    public void setBackLayoutVisibility(int visibility) {
        if (backLayout != null) {
            backLayout.setVisibility(visibility);
        }
    }

    public void setRightButtonVisibility(int visibility) {
        if (null != rightButton) {
            rightButton.setVisibility(visibility);
        }
    }

    /**
     * The keyboard is hidden before finishing. The static warning flag is cleared so the next
     * screen starts without the confirm prompt.
     */
    protected void exitPage() {
        hideSoftInput();
        finish();
        showBackWarning = false;
    }

    /**
     * 右边按钮点击回调
     */
    protected void onRightButtonClick() {

    }

    public AlertDialogManager showAlertDialog() {
        return createAlertDialog("");
    }

    public LoadingDialogManager showLoadingDialog() {
        return createLoadingDialog("");
    }

    protected AlertDialogManager createAlertDialog(String message) {
        // When hosted inside a parent activity, dialogs and toasts attach to the parent, because a
        // child activity's window cannot show them itself. Each call replaces the stored manager,
        // so dismissAlertDialog and dismissLoadingDialog only reach the most recent one.
        if (getParent() != null) {
            alertDialog = new AlertDialogManager(getParent());
        } else {
            alertDialog = new AlertDialogManager(BaseActivity.this);
        }
        alertDialog.show(message);
        return alertDialog;
    }

    protected LoadingDialogManager createLoadingDialog(String message) {
        if (getParent() != null) {
            loadingDialog = new LoadingDialogManager(getParent());
        } else {
            loadingDialog = new LoadingDialogManager(BaseActivity.this);
        }
        loadingDialog.show(message);
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    protected void showToast(String msg) {
        if (getParent() != null) {
            ToastUtils.showToast(getParent(), msg, true);
        } else {
            ToastUtils.showToast(this, msg, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if this instance registered it, and the field is
        // cleared afterward.
        if (isLoginReceiverRegistered()) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        AcaApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        // Page end and start are reported to both statistics SDKs using the title text as the page
        // name. Screens with no default head or with an empty title are not reported.
        if (titleView != null && !StringUtil.isEmpty(titleView.getText().toString())) {
            StatService.onPageEnd(this, titleView.getText().toString());
            TCAgent.onPageEnd(this, titleView.getText().toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 延时调用onDelayedResume
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        onDelayedResume();
                    }
                });
            }
        }).start();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 如果用户在其它地方设置了APP的字体大小，这里就恢复正常
        dm.scaledDensity = dm.density;
        JPushInterface.onResume(this);
        if (titleView != null && !StringUtil.isEmpty(titleView.getText().toString())) {
            StatService.onPageStart(this, titleView.getText().toString());
            TCAgent.onPageStart(this, titleView.getText().toString());
        }
    }

    private FreePhoneCallPresenter freePhoneCallRequest;

    //呼叫病人
    protected void showPhoneConnectDialog(final PatientInfo patientInfoForIntent) {
        // A missing patient is logged and the dialog is not shown.
        if (patientInfoForIntent == null) {
            CMLog.e(tag, "showPhoneConnectDialog patientInfoForIntent is null.");
            return;
        }
        PhoneConnectDialogHelper.getInstance(context).showConnectDialog(context, new ConnectInfo(context) {

            @Override
            public String getAvatarUrl() {
                return patientInfoForIntent.getPhoto();
            }

            @Override
            public String getName() {
                return patientInfoForIntent.getPatientName() != null ? patientInfoForIntent.getPatientName() : "";
            }

            @Override
            public String getDetail() {
                return "";
            }

            @Override
            public void onConfirm() {
                // On confirm, the helper's own dialog is closed first. The call then goes from the
                // logged-in account name as caller to the patient's cell phone as callee.
                Dialog dialog = PhoneConnectDialogHelper.getInstance(BaseActivity.this.context).getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                callFreePhone(UserSession.getAccountName(BaseActivity.this.context), patientInfoForIntent.getCellPhone());
            }
        });
    }

    private void callFreePhone(String doctorPhone, String patientPhone) {
        FreePhoneCallReqBean freePhoneCallReqBean = new FreePhoneCallReqBean();
        FreePhoneCallReqBean.JsonData jsonData = new FreePhoneCallReqBean.JsonData();
        jsonData.setCaller(doctorPhone);
        jsonData.setCallee(patientPhone);
        freePhoneCallReqBean.setJsonData(jsonData);
        // The request is sent with this class name as tag, and then an alert dialog with an empty
        // message is shown. FreePhoneCallCallback dismisses it on success, failure and system
        // failure alike.
        freePhoneCallRequest.callFreePhone(tag, freePhoneCallReqBean);
        showAlertDialog();
    }

    protected void hideSoftInput() {
        // 当前窗口为隐藏状态时，不进行隐藏提交
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    Intent tokenServiceIntent;
    public void startTokenService() {
        tokenServiceIntent = new Intent(this, GetTokenService.class);
        // The digest is the MD5 of account, timestamp, device id, app code and a fixed suffix
        // concatenated in that order. The whole request is handed to GetTokenService as JSON in
        // the "reqJson" extra.
        BaseRequestBean getTokenReqBean = new BaseRequestBean();
        getTokenReqBean.setAccount("00000000000");
        getTokenReqBean.setTs(StringUtil.getRandomNum());
        String str = getTokenReqBean.getAccount() + getTokenReqBean.getTs() + getTokenReqBean.getImeiuuid() +
            getTokenReqBean.getAppCode() + "aabbcc112233";
        MD5Util md5Util = new MD5Util();
        getTokenReqBean.setDigest(md5Util.getMD5ofStr(str));
        tokenServiceIntent.putExtra("reqJson", GsonHelp.objectToJsonString(getTokenReqBean));
        startService(tokenServiceIntent);
    }

    public void stopTokenService() {
        // A new Intent for the same component is enough to stop the service, so the stored
        // tokenServiceIntent is not needed here.
        stopService(new Intent(this, GetTokenService.class));
    }
public void onTokenReady() {

}

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Every startActivityForResult call on this activity, including plain startActivity calls
        // routed through it, passes through the login check.
        startActivityWithLoginCheck(intent, requestCode, options);
    }

    private void startActivityWithLoginCheck(Intent intent, int requestCode, Bundle options) {
        ComponentName componentName;
        // The class name stays empty when the intent or its component is null, and is otherwise
        // the explicit target's class name.
        String className = "";
        if (intent != null) {
            componentName = intent.getComponent();
            if (componentName != null) {
                className = componentName.getClassName();
            }
        }
        // A logged-out user who targets a listed screen is sent to LoginActivity with the same
        // request code and options instead. The original intent is dropped and is not resumed
        // after login.
        if (!UserSession.isLoggedIn(this) &&
            Arrays.asList(AppConstants.LOGIN_REQUIRED_ACTIVITIES).contains(className)) {
            Intent intentLogin = new Intent(this, LoginActivity.class);
            startActivityForResult(intentLogin, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    public class LoginSuccessCallBackBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again here, so only LOGIN_SUCCESS reaches onLoginSuccess.
            if (AppConstants.BroadcastActions.LOGIN_SUCCESS.equals(intent.getAction())) {
                onLoginSuccess();
            }
        }
    }

    private boolean isLoginReceiverRegistered() {
        return loginReceiver != null;
    }

    public void onLoginSuccess() {

    }

    /**
     * 会诊数据重置后的回调，需要刷新会诊的界面重写
     */
    public void refreshOffice() {
    }

    protected void onDelayedResume() {
    }

    class FreePhoneCallCallback extends FreePhoneCallCallBack {
        @Override
        public void handleFreePhoneCall(FreePhoneCallResBean freePhoneCallResBean) {
            // The call's alert dialog is dismissed first on every path. The connect tips showing
            // the fixed display number appear only when the response, its result JSON and its data
            // are all present. Any missing level counts as a failure.
            dismissAlertDialog();
            super.handleFreePhoneCall(freePhoneCallResBean);
            boolean result = false;
            if (freePhoneCallResBean != null) {
                FreePhoneCallResBean.ResultJsonBean ResultJsonBean = freePhoneCallResBean.getResultJson();
                if (ResultJsonBean != null) {
                    FreePhoneCallResBean.ResultJsonBean.DataBean dataBean = ResultJsonBean.getData();
                    if (dataBean != null) {
                        PhoneConnectDialogHelper.getInstance(BaseActivity.this.context).showConnectTips(BaseActivity.this.context, null, dataBean.getFixedDisplay());
                        result = true;
                    }
                }
            }
            if (!result) {
                Alert.getInstance(BaseActivity.this.context).showFailure("操作失败");
            }
        }

        @Override
        public void onFail(String resultMsg) {
            dismissAlertDialog();
            Alert.getInstance(BaseActivity.this.context).showFailure("操作失败");
        }

        @Override
        public void onSysFail(int resultCode, String resultMsg) {
            dismissAlertDialog();
            Alert.getInstance(BaseActivity.this.context).showFailure("操作失败");
        }
    }

    @Override
    @JavascriptInterface
    public void gotoAppPage(int code, String jsonData) {
        // The intent is limited to this app's package with setPackage, so only the app's own
        // receivers get the page code and JSON from the web page.
        Intent intent = new Intent();
        CMLog.e("codecodecodecodecode", "code" + code);
        intent.setAction("com.melnovik.dh.gotopagebroadcast");
        intent.setPackage(getPackageName());
        intent.putExtra("jsonData", jsonData);
        intent.putExtra("pageCode", code);
        sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public void isShowBackWarning(boolean isShowBackWarning) {

        CMLog.e(tag, isShowBackWarning + "");
        // Lets page script turn the static back-warning flag on or off for whichever activity
        // handles back next.
        showBackWarning = isShowBackWarning;
    }

    /**
     * 手机的硬件返回键的处理
     * 
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // The back key is always consumed and goes through handleBack, so the default finish
            // never runs directly. Other keys keep their default handling.
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                ret = true;
                break;

            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}
