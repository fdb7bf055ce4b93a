/*
 * Shows the web page named by the "url" intent extra in a CustomWebView and exposes this activity
 * to the page's JavaScript as "cttqWebView". Every link opens inside the same view. onPageStarted
 * records the address that isTrustedPage checks before getParam hands out session data or
 * jumpToLocalPersonInfoPage opens the profile screen. A load error swaps the web view for a
 * failure view that reloads the launch URL when tapped. Card sharing downloads an image, writes it
 * as a PNG into the share folder and then opens a share panel on the main thread.
 */
package com.melnovik.dh.ui.homepage.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.FileUtil;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.personinfo.activitys.PersonInfoActivity;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

@NBSInstrumented
public class LiuyeWebActivity extends BaseActivity implements CustomWebView.LoadListener {

    /**
     * Used as the log tag and passed when building the request header parameters.
     */
    private static String TAG = LiuyeWebActivity.class.getName();

    @ViewInject(R.id.leaveMessageWB)
    CustomWebView webView;
    @ViewInject(R.id.commonFailView)
    LinearLayout failView;
    /**
     * Stays "" only when there is no intent; getStringExtra returns null if the extra is absent.
     */
    String url = "";
    /**
     * Written on the UI thread in onPageStarted and read by JavaScript interface methods, which
     * run on a separate WebView thread, hence volatile.
     */
    private volatile String currentPageUrl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_liuye_web_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleView.setText("");
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Only methods annotated with @JavascriptInterface can be called from the page, as
        // cttqWebView.methodName().
        webView.addJavascriptInterface(this, "cttqWebView");
        // Header values come from HeaderParamsBuilder.buildRequestParams with a BaseRequestBean
        // for this activity.
        webView.setHttpHeadParam(new HeaderParamsBuilder().buildRequestParams(TAG, LiuyeWebActivity.this, new BaseRequestBean(LiuyeWebActivity.this)));
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation in this same view and returns true so the system does not
                // open it elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded as loading begins, so bridge calls made by the new page are checked
                // against its own address.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setLoadListener(this);
        // Taps on the failure view reach onClick, which hides it and reloads.
        failView.setOnClickListener(this);

    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        // The commonFailView branch of onClick reverses this swap.
        webView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);

    }

    @JavascriptInterface
    public String getParam() {
        // Pages that fail the check get an empty JSON object and no session data.
        if (!isTrustedPage(currentPageUrl)) {
            return "{}";
        }
        String account = UserSession.getAccountName(context);
        String imeiuuid = CommonConstants.getImei(context);
        // ts is a random integer from 0 to 9999, not a time; the same value goes into both the
        // digest input and the map.
        int ts = new Random().nextInt(10000);
        // The input joins account, ts, imeiuuid and a fixed suffix in that order, e.g. account
        // "a", ts 42 and imei "X" give "a42X" followed by the suffix; its MD5 is sent as digest.
        String digest = account + ts + imeiuuid + "cimYOUR_DIGEST_SECRET";
        String realDigest = new MD5Util().getMD5ofStr(digest);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serverUrl", CommonConstants.SERVER);
        CMLog.e("serverUrl", "serverUrl is : " + CommonConstants.SERVER);
        map.put("appCode", "cim");
        map.put("sourceType", "android");
        map.put("imeiuuid", imeiuuid);
        map.put("ts", ts);
        map.put("digest", realDigest);
        map.put("account", account);
        map.put("accountType", AppConstants.ACCOUNT_TYPE);
        // Area, id and name are read at call time, so they reflect whoever is signed in when the
        // page asks.
        map.put("currentUserArea", new UserPreferences(context).getAreaName());
        map.put("currentUserCid", UserSession.getUserId(context));
        map.put("currentUserName", UserSession.getUserName(context));
        map.put("currentUserType", AppConstants.ACCOUNT_TYPE);
        JSONObject jsonObject = new JSONObject(map);
        return !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                : NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    private boolean isTrustedPage(String pageUrl) {
        // String.valueOf turns a null launch URL into the text "null" rather than passing null.
        return StringUtil.isHostOf(pageUrl, CommonConstants.SERVER, String.valueOf(url));
    }

    @JavascriptInterface
    public void back() {

    }

    @JavascriptInterface
    public void showErrorMessage(String code) {
        CMLog.e("dynamic","showErrorMessage and code is : "+code);
        Intent intent;
        // A non-numeric code throws NumberFormatException before any broadcast is sent.
        switch (Integer.valueOf(code)) {
            case 108:
            case 132:
            case 228:
            case 356:
                if (null != context) {
                    intent = new Intent();
                    // For these codes the broadcast action is the app's own package name; if the
                    // package matches none of the three, an intent with no action is still sent.
                    if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimd")) {
                        intent.setAction("com.melnovik.cimd");
                    } else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimp")) {
                        intent.setAction("com.melnovik.cimp");
                    } else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.dh")) {
                        intent.setAction("com.melnovik.dh");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.sendBroadcast(intent);//发送广播重新登录
                }
                break;
            // Code 612 sends the same package-based action with ".disable" appended.
            case 612:
                if (null != context) {
                    intent = new Intent();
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
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Back walks the web history first and closes the screen only when there is none.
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
                webView.setVisibility(View.VISIBLE);
                // Retries the launch URL, not the last page visited.
                webView.loadUrl(url);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware key follows the same rule as the back button: it goes through web history
        // while there are entries, and otherwise default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 对外接口：共享用户名片
     */
    @JavascriptInterface
    public void excuteCardShare(String imageUrl) {
        // The new ImageView is only a target for the loader; the saving and sharing happen in
        // shareImageListener.onLoadingComplete.
        ImageLoader.getInstance().displayImage(imageUrl, new ImageView(context), shareImageListener);
    }

    @JavascriptInterface
    public void jumpToLocalPersonInfoPage() {
        // Same page check as getParam; calls from other pages are ignored.
        if (!isTrustedPage(currentPageUrl)) {
            return;
        }
        startActivity(new Intent(context, PersonInfoActivity.class));
    }

    /**
     * Used only so initView can call buildRequestParams; onComplete does nothing and getContext
     * returns null.
     */
    private class HeaderParamsBuilder extends BaseRequestCallback {

        @Override
        public void onComplete(Object resObj) {
        }

        @Override
        public Context getContext() {
            return null;
        }
    }

    /**
     * Only onLoadingComplete does anything; on failure or cancel no file is written and no share
     * panel appears.
     */
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener shareImageListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            FileUtil.deleteDirectory(FileSystemManager.getSharePicPath(context));
            // This path must match shareBean.imagePath below: getSharePicPath plus "share3",
            // written after FileUtil.deleteDirectory has run on the same folder.
            saveBitmap(FileSystemManager.getSharePicPath(context) + "share3", bitmap);

            // runOnUiThread makes the panel be built on the main thread, whichever thread
            // delivered the image.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
                    shareBean.url = "";
                    shareBean.DIGEST_ROLE = "YOUR_DIGEST_SECRET";
                    shareBean.account = UserSession.getAccountName(context);
                    shareBean.accountCid = UserSession.getUserId(context);
                    shareBean.shareDataType = 99;
                    shareBean.accountType = AppConstants.ACCOUNT_TYPE;
                    shareBean.appCode = "cim";
                    shareBean.imagePath = FileSystemManager.getSharePicPath(context) + "share3";
                    // Each custom entry is a map of icon, name and either an id or a callBack;
                    // both maps go to ShareUtil.getInstances in this order.
                    Map<String, Object> qqFriend = new HashMap<String, Object>();
                    qqFriend.put("icon", R.drawable.btn_s102_qq);
                    qqFriend.put("name", "QQ好友");
                    qqFriend.put("id", 2);
                    Map<String, Object> saveImage = new HashMap<String, Object>();
                    saveImage.put("icon", R.drawable.v1231_btn_xiangce);
                    saveImage.put("name", "保存到相册");
                    saveImage.put("callBack", new ShareUtil.CustomItemCallBack() {
                        @Override
                        public void click(Map<String, Object> map) {
                        }
                    });


                    List<Map<String, Object>> plats = new ArrayList<Map<String, Object>>();
                    plats.add(qqFriend);
                    plats.add(saveImage);
                    ShareUtil shareUtil = ShareUtil.getInstances(context, plats);
                    // The outcome is only logged under TAG.
                    shareUtil.share(shareBean, new PlatformActionListener() {

                        @Override
                        public void onError(Platform platform, int action, Throwable throwable) {
                            CMLog.e(TAG, throwable.getMessage());
                        }

                        @Override
                        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                            CMLog.e(TAG, "share success");

                        }

                        @Override
                        public void onCancel(Platform platform, int action) {
                            CMLog.e(TAG, "share cancel");
                        }
                    });
                }
            });
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };

    /**
     * Writes bmp as a PNG to savePath; failures are printed and swallowed, so the share panel
     * still opens afterwards.
     */
    public void saveBitmap(String savePath, Bitmap bmp) {
        try {
            File file = new File(savePath);
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
