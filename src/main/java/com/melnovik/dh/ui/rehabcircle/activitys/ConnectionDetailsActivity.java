/*
 * Shows a page in the base activity's WebView and lets the user share it. onCreate enables
 * JavaScript, registers this activity as the "helpHandJsObj" bridge and installs WebPageClient. It
 * then takes one of two paths: it reads the article data from the intent and shows a share button,
 * or, when isFromMore is set, it starts with an empty title and no buttons. Page scripts can call
 * the bridge to get signed account parameters, to hide the buttons or to close the screen.
 * WebPageClient tracks the current URL and a load-error flag, which decide whether the page or the
 * failure view is shown.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseWebViewActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
@NBSInstrumented
public class ConnectionDetailsActivity extends BaseWebViewActivity {

    /**
     * True when opened with isFromMore; while set, links load inside the view and the share and
     * message buttons are hidden. Message 2 sets it and message 3 clears it.
     */
    boolean fromMore;
    @ViewInject(R.id.commonFailView)
    LinearLayout failView;

    private String articleTitle; // 新闻标题
    private String articleForeword; // 文章简介
    private String articleAuthor; // 文章作者
    private String articleLogo; // 文章logo

    private String webUrl;
    private boolean loadError;  // 是否加载失败
    /**
     * Written in onPageStarted on the UI thread and read by getAuthParams on the WebView bridge
     * thread, hence volatile.
     */
    private volatile String currentPageUrl;

    /**
     * Bound to the looper of the thread that creates the activity, so bridge methods post here to
     * change views. Message 2 hides both buttons; message 3 takes a String title from obj, sets it
     * and shows the buttons again.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    fromMore = true;
                    setMsgBtnVisibility(View.GONE);
                    setRightBtnVisibility(View.GONE);
                    break;
                case 3:
                    fromMore = false;
                    String title = (String) msg.obj;
                    setTitleText(title);
                    setMsgBtnVisibility(View.VISIBLE);
                    setRightBtnVisibility(View.VISIBLE);
                    break;
            }
            return false;
        }
    });

    private List<Map<String, Object>> shareItems = new ArrayList<Map<String, Object>>();
    /**
     * shareIcons and shareNames are read by the same index in initShareItems, so they must stay in
     * the same order, with at least as many names as icons.
     */
    int[] shareIcons = {R.drawable.v270_icon_kfq, R.drawable.btn_s102_weixinhaoyou, R.drawable.btn_s102_pengyouquan, R.drawable.btn_s102_qq, R.drawable.btn_s102_weibo};
    String[] shareNames = {"康复圈", "微信好友", "朋友圈", "QQ好友", "微博"};
    ShareUtil.CustomItemCallBack shareCallback = new ShareUtil.CustomItemCallBack() {
        @Override
        public void click(Map<String, Object> item) {
            // Ids come from initShareItems as index minus one. Only -1, the 康复圈 entry, carries
            // this callback; it starts a link post with the page URL, title and logo.
            int btnId = (Integer) item.get("id");
            Intent intent = null;
            switch (btnId) {
                case -1: // 康复圈
                    intent = new Intent(context, PatientSendPostsV270Activity.class);
                    intent.putExtra(PatientSendPostsV270Activity.LINK_URL_KEY, webUrl);        //url
                    intent.putExtra(PatientSendPostsV270Activity.LINK_CONTENT_KEY, articleTitle);    //标题
                    // Falls back to a fixed icon URL when no logo was passed.
                    intent.putExtra(PatientSendPostsV270Activity.LINK_IMAGE_KEY, (StringUtil.isEmpty(articleLogo) ? "http://cdn.example/icon/xueshuquan.png" : articleLogo));    //logo
                    intent.putExtra(PatientSendPostsV270Activity.TYPE_VALUE_KEY, PatientSendPostsV270Activity.POST_TYPE_LINK);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so the article path below runs unless the caller sets the extra.
        fromMore = getIntent().getBooleanExtra("isFromMore", false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Exposes this activity's @JavascriptInterface methods to page scripts under the name
        // helpHandJsObj.
        webView.addJavascriptInterface(this, "helpHandJsObj");
        webView.setWebViewClient(new WebPageClient());


        showAlertDialog();
        if (!fromMore) {
            Intent intent = getIntent();
            webUrl = intent.getStringExtra("webUrl");
            articleTitle = intent.getStringExtra("articleTitle");
            articleForeword = intent.getStringExtra("articleForeword");
            articleAuthor = intent.getStringExtra("articleAuthor");
            articleLogo = intent.getStringExtra("articleLogo");
            setMsgBtnVisibility(View.GONE);
            setRightBtnImageRes(R.drawable.nav_s102_fenxiang);
            setRightBtnVisibility(View.VISIBLE);
            setTitleText(articleTitle);
        } else {
            setTitleText("");
            setMsgBtnVisibility(View.GONE);
            setRightBtnVisibility(View.GONE);
        }


        // The failure view starts visible; onPageFinished hides it once a load ends without an
        // error.
        failView.setVisibility(View.VISIBLE);
        failView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.commonFailView:
                showAlertDialog();
                failView.setVisibility(View.GONE);
                // The flag must be reset before reloading; otherwise onPageFinished would still
                // see the old error and show the failure view again.
                loadError = false;
                webView.loadUrl(webUrl);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @JavascriptInterface
    public String getAuthParams() {
        // Only pages whose host matches SERVER or CMS_NEWS_ADDRESS receive account data; any other
        // page gets an empty JSON object.
        if (!isTrustedPage(currentPageUrl)) {
            return "{}";
        }
        String account = UserSession.getAccountName(context);
        String imei = CommonConstants.getImei(context);
        Random rand = new Random();
        int radix = 10000;
        // ts is a random value from 0 to 9999 and is returned alongside the digest. The digest is
        // the MD5 of account, ts, imei, appCode and role joined in that order, so changing the
        // order or any part changes the digest.
        int ts = rand.nextInt(radix);
        String appCode = "cim";
        String sourceType = "android";
        String role = "YOUR_DIGEST_ROLE";
        String _str = account + ts + imei + appCode + role;
        String digest = new MD5Util().getMD5ofStr(_str);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("serverUrl", CommonConstants.SERVER);
        data.put("account", account);
        data.put("accountType", AppConstants.LOGIN_USER_TYPE);
        data.put("accountCid", UserSession.getUserId(context));
        data.put("appCode", appCode);
        data.put("sourceType", sourceType);
        data.put("imeiuuid", imei);
        data.put("ts", ts);
        data.put("digest", digest);
        JSONObject jsonObj = new JSONObject(data);
        return NBSJSONObjectInstrumentation.toString(jsonObj);
    }


    private boolean isTrustedPage(String url) {
        return StringUtil.isHostOf(url, CommonConstants.SERVER, CommonConstants.CMS_NEWS_ADDRESS);
    }

    @Override
    public String getLoadUrl2() {
        // Also assigns webUrl, so the retry in onClick and the share data use this extra even on
        // the fromMore path, which skips reading the other extras.
        webUrl = getIntent().getStringExtra("webUrl");
        return webUrl;
    }

    @Override
    public boolean isDomStorageEnabled() {
        return true;
    }

    @Override
    public void onRightBtnClick() {

        // A logged-out user is sent to LoginActivity instead of the share sheet.
        if (UserSession.isLoggedIn(context)) {
            // ITEMSPECING is a static field of ShareUtil, so this value carries over to every
            // later use of the share sheet.
            ShareUtil.ITEMSPECING = 72;
            // Rebuilds the item list on every tap; initShareItems clears it first, so repeated
            // taps do not add duplicates.
            initShareItems();
            ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
            shareBean.title = "分享【" + articleTitle + "】";
            // With a non-empty title the share text is the page URL; with an empty or null title a
            // default string resource is used.
            shareBean.text = (!StringUtil.isEmpty(articleTitle) ? webUrl : getString(R.string.share_from_default_docotor_name));
            shareBean.url = webUrl;
            shareBean.DIGEST_ROLE = "YOUR_DIGEST_ROLE";
            shareBean.account = UserSession.getAccountName(this);
            shareBean.accountCid = UserSession.getUserId(this);
            shareBean.shareDataType = 6;
            shareBean.accountType = AppConstants.SHARE_ACCOUNT_TYPE;
            shareBean.appCode = "cim";
            shareBean.actionType = 1;
            shareBean.imagePath = ShareUtil.getInstances(this, null).getDrawableLocalPath(R.drawable.ic_launcher);
            ShareUtil.getInstances(this, shareItems).share(shareBean, new PlatformActionListener() {
                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    showToast("" + arg2.getMessage());
                }

                @Override
                public void onComplete(Platform arg0, int arg1,
                                       HashMap<String, Object> arg2) {
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                }
            });
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private void initShareItems() {
        shareItems.clear();
        for (int i = 0; i < shareIcons.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("icon", shareIcons[i]);
            item.put("name", shareNames[i]);
            // Ids run from -1 to 3: index 0 (康复圈) gets -1 and index 4 (微博) gets 3.
            item.put("id", i - 1);
            // Only the -1 item gets the custom callback; the other items carry none.
            if (i - 1 == -1) {
                item.put("callBack", shareCallback);
            }
            shareItems.add(item);
        }
        ShareUtil.getInstances(this, null).setCustomItem(5, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @JavascriptInterface
    public void disableRightOperBtn() {
        // Bridge calls arrive off the main thread, so the button change is posted to
        // messageHandler.
        messageHandler.sendEmptyMessage(2);
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Always returns true. When fromMore is false, a navigation the page starts is not loaded;
        // when it is true, the URL loads in this same view.
        if (fromMore) {
            view.loadUrl(url);
        }
        return true;
    }

    @JavascriptInterface
    public void back() {
        ConnectionDetailsActivity.this.finish();
    }


    class WebPageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded at the start of each load, so getAuthParams checks the page actually being
            // loaded.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only sets the flag; the views are switched later in onPageFinished.
            loadError = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书无效时不继续加载
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissAlertDialog();
            // Picks between the failure view and the page after every finished load. The flag is
            // set by onReceivedError and cleared only by the retry in onClick.
            if (loadError) {
                failView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
            }
        }
    }

}
