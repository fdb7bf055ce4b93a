/*
 * Hosts a web message board inside a CustomWebView. initView loads the doctor or patient list page
 * chosen by the targetType extra, exposes this activity to page scripts as "cttqWebView", and
 * keeps links to the configured server inside the view while handing other links to the system.
 * The page calls getParam for a JSON object with the user's identity, a digest and the viewed
 * account. It calls back to close the screen, showErrorMessage to broadcast session events, and
 * skipToLocalPage to open native profile screens. A failed load swaps in a retry view, and the
 * back key walks the web history before it leaves.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.dynamic.beans.DynamicParamBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Title:留言板<br>
 * Description:留言板<br>
 */
@NBSInstrumented
public class LeaveMessageActivity extends BaseActivity implements CustomWebView.LoadListener {
    /**
     * Passed as the caller name when building the HTTP header parameters for the web view.
     */
    private static String className = LeaveMessageActivity.class.getName();
    @ViewInject(R.id.leaveMessageWB)
    CustomWebView webView;
    /**
     * The four fields below come from intent extras; a missing int extra gives -1, and a
     * targetType other than 1 or 2 loads no page, leaving url as the empty string.
     */
    String lookAccountCid; // 被关注的医生或患者cid（关注对象）
    String lookAccountName; // 用户姓名
    int lookAccountType; // 关注对象的用户类型，1：医生 2：患者
    int targetType; // 1：加载医生留言列表，2：加载患者留言列表

    @ViewInject(R.id.commonFailView)
    LinearLayout failView;
    @ViewInject(R.id.webview_load_failed_layout)
    RelativeLayout webviewLoadFailedLayout;

    /**
     * Clicking this layout finishes the activity directly, without stepping back through the web
     * history.
     */
    @ViewInject(R.id.address_left)
    LinearLayout backLayout;

    /**
     * Remembered so that the retry click in onClick can reload the same page after an error.
     */
    String url = "";


    /**
     * Filled from the first record the DAO returns; within this class it is read only in
     * getParam's log line.
     */
    UserInfo currentUser = null;
    UserInfoDao userInfoProvider = null;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_leavemessage_layout;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        userInfoProvider = new UserInfoDao(context);
        currentUser = userInfoProvider.findFirst(); // 获取当前登录用户信息

        lookAccountCid=getIntent().getStringExtra("lookAccountCid");
        lookAccountName=getIntent().getStringExtra("lookAccountName");
        lookAccountType=getIntent().getIntExtra("lookAccountType",-1);
        targetType=getIntent().getIntExtra("targetType",-1);


        // JavaScript must be on and the bridge added before the page loads, because the page reads
        // its parameters through getParam.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "cttqWebView");
        // The header parameters are built once here and set before the first loadUrl.
        webView.setHttpHeadParam(new HeadRequestCallback().buildRequestParams(className, this, new BaseRequestBean(this)));

        if (targetType == 1) {
            url=CommonConstants.SERVER + "/cim-liuye/v107/leavemessage/docList.jsp";
            webView.loadUrl(url);
        } else if (targetType == 2) {
            url=CommonConstants.SERVER + "/cim-liuye/v107/leavemessage/patList.jsp";
            webView.loadUrl(url);
        }

        // Returning true in both branches means the WebView never navigates on its own: links to
        // the configured server reload in this view, and all others go to an ACTION_VIEW intent.
        // With no handler app, the ActivityNotFoundException is caught and printed.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isServerUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        webView.setLoadListener(this);

        backLayout.setOnClickListener(this);
        failView.setOnClickListener(this);
    }



    /**
     * Scheme and host are compared without regard to case, and ports must match exactly, with
     * getPort returning -1 when a URI names none. So a link to the same host with an explicit
     * 8443, when SERVER gives no port, compares -1 with 8443 and is opened outside the app; a null
     * target also returns false.
     */
    private boolean isServerUrl(String target) {
        if (target == null) {
            return false;
        }
        Uri server = Uri.parse(CommonConstants.SERVER);
        Uri uri = Uri.parse(target);
        return server.getScheme() != null && server.getScheme().equalsIgnoreCase(uri.getScheme())
                && server.getHost() != null && server.getHost().equalsIgnoreCase(uri.getHost())
                && server.getPort() == uri.getPort();
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        webviewLoadFailedLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
    }






    /**
     * Title：网页获取参数<br>
     * Description: 网页获取参数的方法<br>
     */
    @JavascriptInterface
    public String getParam() {
        // Dereferences currentUser, so it relies on initView having found a stored user.
        CMLog.e("rizhi", "currentUserArea is : " + new UserPreferences(context).getAreaName() + "currentUserCid is " + currentUser.getCid()
                + "currentUserName is " + currentUser.getUserName());
        CMLog.e("rizhi", "lookAccountCid is : " + lookAccountCid + "lookAccountName is " + lookAccountName + "lookAccountType is " + lookAccountType);

        // ts is a random integer from 0 to 9999; the digest is the MD5 of account, ts, IMEI and a
        // fixed string concatenated in that order, and ts and digest are returned together.
        String account = UserSession.getAccountName(context);
        String imei = CommonConstants.getImei(context);
        Random r = new Random();
        int ts = r.nextInt(10000);
        String key = account + ts + imei + "YOUR_DIGEST_SALT";
        String digest = new MD5Util().getMD5ofStr(key);

        // The currentUser* entries are read from UserPreferences, not from the currentUser record,
        // while the lookAccount* entries echo the intent extras (the type as an int, -1 if
        // absent).
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serverUrl", CommonConstants.SERVER);
        CMLog.e("serverUrl", "serverUrl is : " + CommonConstants.SERVER);
        map.put("appCode", "cim");
        map.put("sourceType", "android");
        map.put("imeiuuid", imei);
        map.put("ts", ts);
        map.put("digest", digest);
        map.put("account", account);//账号
        map.put("accountType", AppConstants.ACCOUNT_TYPE);//账号类型
        map.put("currentUserArea", new UserPreferences(context).getAreaName());
        map.put("currentUserCid", new UserPreferences(context).getCid());
        map.put("currentUserName", new UserPreferences(context).getUserName());
        map.put("currentUserType", AppConstants.ACCOUNT_TYPE);
        map.put("lookAccountCid", lookAccountCid);
        map.put("lookAccountName", lookAccountName);
        map.put("lookAccountType", lookAccountType);


        JSONObject jsonObject=new JSONObject(map);

        // jsonObject is always a JSONObject, so the instrumented toString branch is the one taken
        // and it yields the JSON text.
        return !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject) ;
    }

    /**
     * Called from page script to close the screen.
     */
    @JavascriptInterface
    public void back() {
        LeaveMessageActivity.this.finish();
    }


    /**
     * Title：相应错误消息事件<br>
     * Description: 相应错误消息事件<br>
     */
    @JavascriptInterface
    public void showErrorMessage(String errorCode) {
        // Integer.valueOf throws NumberFormatException on a non-numeric code; codes not listed
        // fall through with no effect.
        CMLog.e("dynamic", "showErrorMessage and code is : " + errorCode);
        switch (Integer.valueOf(errorCode)) {
            case 228:
            case 356:
            case 108:
            case 132:
                // The broadcast action is the app's own package name, picked from three known
                // names; for any other package the action stays unset and the intent is still
                // broadcast.
                if (context != null) {
                    Intent intent = new Intent();
                    if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimd")) {
                        intent.setAction("com.melnovik.cimd");
                    } else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimp")) {
                        intent.setAction("com.melnovik.cimp");
                    } else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.dh")) {
                        intent.setAction("com.melnovik.dh");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.sendBroadcast(intent);
                }
                break;
            // Same package-based choice as above, but with a ".disable" suffix on the action.
            case 612:
                /**被禁用 */
                if (context != null) {
                    Intent intent = new Intent();
                    if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimd")) {
                        intent.setAction("com.melnovik.cimd.disable");
                    } else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimp")) {
                        intent.setAction("com.melnovik.cimp.disable");
                    } else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.dh")) {
                        intent.setAction("com.melnovik.dh.disable");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.sendBroadcast(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Page statistics start here under the board's title and end in onPause, so each visible
        // period is counted once.
        StatService.onPageStart(context, "留言板");
        super.onResume();
    }

    @Override
    public void onPause() {
        StatService.onPageEnd(context, "留言板");
        super.onPause();
    }

    /**
     * Title：换页<br>
     * Description: 换页<br>
     */
    @JavascriptInterface
    public void skipToLocalPage(int pageTag, String paramStr) {
        // Only tag 5 is handled: paramStr is parsed into a DynamicParamBean, and accountType "2"
        // opens the patient course screen with a PatientInfo holding only the cid, while "1" opens
        // the doctor's card. Other values do nothing, and parse errors or a null accountType are
        // caught and printed.
        CMLog.e("skipToLocalPage", "skipToLocalPage and type is " + pageTag);
        switch (pageTag) {
            case 5:
                try {
                    DynamicParamBean dynamicBean = (DynamicParamBean) GsonHelp.jsonStringToObject(paramStr,
                            DynamicParamBean.class, context);
                    // 账号类型(int 1-医生账号、2-患者账号)
                    if (dynamicBean.getAccountType().equals("2")) {
                        PatientInfo patient = new PatientInfo();
                        patient.setPatientCid(dynamicBean.getAccountCid());
                        Intent intent = new Intent();
                        intent.setClass(context, PatientCourseOfDiseaseActivity.class);
                        intent.putExtra("INTENT_PATIENT_INFO", patient);
                        context.startActivity(intent);
                    } else if (dynamicBean.getAccountType().equals("1")) {
                        Intent intent = new Intent(context,
                                PersonalInformationToDoctorActivity20170605.class); // 跳转到个人名片
                        intent.putExtra("doctorCid", dynamicBean.getAccountCid());
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The back id steps back in web history before it finishes; address_left always finishes;
        // commonFailView hides the failure layouts, shows the web view and reloads the stored url.
        switch (v.getId()) {
            case R.id.back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.address_left:
                finish();
                break;
            case R.id.commonFailView:
                failView.setVisibility(View.GONE);
                webviewLoadFailedLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is taken by the web view while it has history and reaches the default
        // handling only on the first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Title: HeadRequestCallback<br>
     * Description:头部请求Callback <br>
     */
    private class HeadRequestCallback extends BaseRequestCallback {

        @Override
        public void onComplete(Object obj) {

        }

        @Override
        public Context getContext() {
            return null;
        }
    }
}
