/*
 * Shows one leave-message detail page inside a web view and lets that page's script call back into
 * the activity. initView reads the message and viewed-account extras from the launching intent. It
 * installs header parameters and the script bridge, then loads the detail page only when
 * targetType is 1. Links stay in the web view only when they point at the configured server; any
 * other link goes to an external handler. Load errors swap in the failure layouts, and tapping the
 * failure view restores the web view and reloads detailUrl. The page gets session data through
 * getParam and can close the activity or report error codes that become broadcasts.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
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
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * @Description:留言详情
 */
@NBSInstrumented
public class LeaveMessageDetailsActivity extends BaseActivity implements CustomWebView.LoadListener {

    /**
     * Used as the log tag for link failures and as the request tag when building the web view's
     * header parameters.
     */
    private static String TAG = LeaveMessageDetailsActivity.class.getName();


    /**
     * 错误布局，点击重新加载
     */
    @ViewInject(R.id.commonFailView)
    LinearLayout commonFailLayout;

    /**
     * webview加载失败页面
     */
    @ViewInject(R.id.webview_load_failed_layout)
    RelativeLayout webviewLoadFailedLayout;

    /**
     * 顶部返回按钮
     */
    @ViewInject(R.id.address_left)
    LinearLayout addressLeftButton;

    @ViewInject(R.id.leaveMessageWB)
    CustomWebView webView;

    /**
     * Read from the intent with a default of -1 when the extra is absent; only the value 1 leads
     * to a page load in initView.
     */
    int targetType;
    int lookAccountType;
    /**
     * The three lookAccount values come straight from the intent and are handed to the page
     * unchanged by getParam; lookAccountType is -1 when the extra was not supplied.
     */
    String lookAccountCid;
    String lookAccountName;
    String messageCid="";
    /**
     * Assigned only in the targetType 1 branch and reused by the failure-view retry in onClick, so
     * the retry reloads the same address that was first requested.
     */
    String detailUrl = "";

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
        // Extras are read before anything is loaded because getParam, which the page may call as
        // soon as it runs, reports these fields.
        lookAccountCid = getIntent().getStringExtra("lookAccountCid");
        lookAccountName = getIntent().getStringExtra("lookAccountName");
        lookAccountType = getIntent().getIntExtra("lookAccountType", -1);
        targetType = getIntent().getIntExtra("targetType", -1);
        messageCid = getIntent().getStringExtra("messageCid");
        webView.setLoadListener(this);
        addressLeftButton.setOnClickListener(this);
        commonFailLayout.setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches the @JavascriptInterface methods of this activity (getParam, back,
        // showErrorMessage) through this object name; JavaScript is enabled on the line above so
        // the page can call them.
        webView.addJavascriptInterface(this, "cttqWebView");
        // Header parameters come from the BaseRequestCallback parameter builder, with this
        // activity's tag and a fresh BaseRequestBean, so page requests carry the same parameters
        // as the app's own requests.
        webView.setHttpHeadParam(new EmptyRequestCallback().buildRequestParams(TAG, this, new BaseRequestBean(this)));
        // Only targetType 1 maps to a URL here; for any other value nothing is loaded and
        // detailUrl keeps its initial value.
        if (targetType == 1) {
            detailUrl=CommonConstants.SERVER + "/cim-liuye/v107/leavemessage/docDetail.jsp?messageCid="+messageCid;
            webView.loadUrl(detailUrl);
        } else if (targetType == 2) {
        }
        // The client is installed after loadUrl but in the same call, before the page can report
        // any navigation, so every link the page opens goes through shouldOverrideUrlLoading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A same-server link is loaded into this web view explicitly, because the method
                // returns true in every case and so takes over every navigation.
                if (isServerUrl(url)) {
                    // 在webview中继续打开网页
                    view.loadUrl(url);
                } else {
                    try {
                        // Non-server links are handed to whatever app handles ACTION_VIEW for the
                        // URI; when no activity is found the exception is only logged and the web
                        // view stays where it is.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        CMLog.e(TAG, "no activity for url: " + url);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Compares scheme and host case-insensitively and the port exactly against
     * CommonConstants.SERVER; a null URL, or a server string without scheme or host, never
     * matches.
     */
    private boolean isServerUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri server = Uri.parse(CommonConstants.SERVER);
        // Uri.getPort returns -1 when no port is written. So with an https server base that has no
        // port, a target also without a port matches (-1 == -1), while the same host with an
        // explicit 443 does not (-1 != 443).
        return server.getScheme() != null && server.getScheme().equalsIgnoreCase(target.getScheme())
                && server.getHost() != null && server.getHost().equalsIgnoreCase(target.getHost())
                && server.getPort() == target.getPort();
    }

    /**
     * Shows both failure layouts and hides the web view; onClick on commonFailView reverses
     * exactly these three visibilities before reloading.
     */
    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        CMLog.e("leavemessaged", "onError(WebView view, int errorCode, String description, String failingUrl");
        webviewLoadFailedLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        commonFailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Exists only so buildRequestParams can be called for the header parameters in initView; its
     * completion handler does nothing and it reports a null context.
     */
    private class EmptyRequestCallback extends BaseRequestCallback {
        @Override
        public void onComplete(Object result) {
        }

        @Override
        public Context getContext() {
            return null;
        }
    }

    /**
     * Builds the JSON string the page reads for session and viewed-account data. The digest is MD5
     * over the concatenation account + ts + imei + the fixed string. For account "a", ts 42 and
     * imei "i", the hashed input starts "a42i" followed by the fixed string.
     */
    @JavascriptInterface
    public String getParam() {
        String account = UserSession.getAccountName(context);
        String imei = CommonConstants.getImei(context);
        // ts is a random integer from 0 to 9999, not a clock value; it is sent in the clear
        // alongside the digest it helped produce.
        int ts = new Random().nextInt(10000);
        String fixedPwd = "YOUR_DIGEST_SECRET";
        String tmpSource = account + ts + imei + fixedPwd;
        String digest = new MD5Util().getMD5ofStr(tmpSource);
        JSONObject jsonObject = null;
        // A raw HashMap, so the key order in the produced JSON is unspecified; the page has to
        // read fields by name.
        Map param = new HashMap<>();
        param.put("serverUrl", CommonConstants.SERVER);
        param.put("appCode", "cim");
        param.put("sourceType", "android");
        param.put("imeiuuid", imei);
        param.put("ts", ts);
        param.put("digest", digest);
        param.put("account", account);
        // accountType and currentUserType carry the same AppConstants.userType value.
        param.put("accountType", AppConstants.userType);
        param.put("currentUserArea", new UserPreferences(context).getAreaName());
        param.put("currentUserCid", UserSession.getUserId(context));
        param.put("currentUserName", UserSession.getUserName(context));
        param.put("currentUserType", AppConstants.userType);
        param.put("lookAccountCid", lookAccountCid);
        param.put("lookAccountName", lookAccountName);
        param.put("lookAccountType", lookAccountType);
        jsonObject = new JSONObject(param);
        return NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    /**
     * Lets the page close this activity itself, bypassing the native back button.
     */
    @JavascriptInterface
    public void back() {
        finish();
    }


    /**
     * The code argument must be a decimal integer string, because Integer.valueOf throws
     * NumberFormatException on anything else. Codes outside the five listed cases only produce the
     * log line.
     */
    @JavascriptInterface
    public void showErrorMessage(String code) {
        CMLog.e("dynamic", "showErrorMessage and code is : " + code);
        switch (Integer.valueOf(code)) {
            case 108:
            case 132:
            case 228:
            case 356:
                // 按当前包名发送对应的广播
                if (context != null) {
                    Intent intent = new Intent();
                    // The broadcast action equals the package name when the app runs as either of
                    // the two checked packages. Under any other package name the intent is still
                    // sent, but with no action set.
                    if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimd")) {
                        intent.setAction("com.melnovik.cimd");
                    } else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimp")) {
                        intent.setAction("com.melnovik.cimp");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.sendBroadcast(intent);
                }
                break;
            // Same package check as above, but the action gets a ".disable" suffix.
            case 612:
                // 按当前包名发送disable广播
                if (context != null) {
                    Intent intent = new Intent();
                    if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimd")) {
                        intent.setAction("com.melnovik.cimd.disable");
                    } else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimp")) {
                        intent.setAction("com.melnovik.cimp.disable");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * onResume and onPause report the same page label, so each page start is paired with a page
     * end for the statistics service.
     */
    @Override
    public void onResume() {
        StatService.onPageStart(context, "留言详情");
        super.onResume();
    }

    @Override
    public void onPause() {
        StatService.onPageEnd(context, "留言详情");
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.address_left:
                finish();
                break;
            // Retry path: hides both failure layouts, shows the web view again and reloads
            // detailUrl, undoing what onError set.
            case R.id.commonFailView:
                commonFailLayout.setVisibility(View.GONE);
                webviewLoadFailedLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(detailUrl);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
