/*
 * Hosts an H5 resource-application page in a CustomWebView, with a share button in the title bar.
 * The page URL carries the current user id, account name and account type, and page script calls
 * back() and jumpToLogin() through the "cttqWebView" bridge. Two flags tie loading together:
 * loadFailed, set by the load listener, decides in onPageFinished whether the fail view or the
 * page is shown, and pendingApply, set when the page asks for login, makes the reload after
 * onLoginSuccess run the page's applyResource() once. Sharing builds six panel items, two of which
 * are handled here by opening in-app post or doctor-share screens.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 资源申请页面
 */
@NBSInstrumented
public class ResourcesSubmitActivity extends BaseActivity {

    /**
     * Set only by jumpToLogin and consumed by the next successful onPageFinished; retry, share and
     * a failed load all clear it, so applyResource() fires only after a login the page itself
     * requested.
     */
    private boolean pendingApply;//标志符，表示是否点击了申请按钮

    @ViewInject(R.id.resource_submission)
    CustomWebView webView;

    @ViewInject(R.id.commonFailView)
    LinearLayout failView;

    /**
     * Only ever set by LoadErrorListener; each reload path resets it first, otherwise a past error
     * would hide a later good page.
     */
    private boolean loadFailed;
    private String shareUrl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_resources_submit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("学术圈");
        messageImage.setImageResource(R.drawable.nav_s102_fenxiang);
        messageImage.setVisibility(View.VISIBLE);
        failView.setOnClickListener(this);
        messageImage.setOnClickListener(this);
        // Built from the session at this moment; onLoginSuccess rebuilds it the same way, so both
        // copies must change together.
        shareUrl = CommonConstants.SERVER + "/cim-liuye/v270/user/resourceApplyH5?accountCid=" + UserSession.getUserId(context) + "&account=" + UserSession.getAccountName(context)
                + "&accountType=" + AppConstants.ACCOUNT_TYPE;
        initWebView();
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void back() {
        finish();
    }

    /**
     * h5跳转到登陆页面进行登陆
     */
    @JavascriptInterface
    public void jumpToLogin() {
        // Called from page script through the bridge; the flag is raised before the login screen
        // opens so the reload after login can finish the application.
        pendingApply = true;
        startActivity(new Intent(context, LoginActivity.class));
    }


    @Override
    public void onLoginSuccess() {
        loadFailed = false;
        showAlertDialog();
        // Rebuilt because the user id and account name change once the login succeeds.
        shareUrl = CommonConstants.SERVER + "/cim-liuye/v270/user/resourceApplyH5?accountCid=" + UserSession.getUserId(context) + "&account=" + UserSession.getAccountName(context)
                + "&accountType=" + AppConstants.ACCOUNT_TYPE;
        webView.loadUrl(shareUrl);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commonFailView:
                // A manual retry is not an apply request, so any pending apply is dropped before
                // reloading.
                pendingApply = false;
                loadFailed = false;
                showAlertDialog();
                webView.loadUrl(shareUrl);
                break;
            case R.id.msg_iv:
                // Cleared so that a login opened from the share path does not trigger
                // applyResource() on the following reload.
                pendingApply = false;
                showShareDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 初始化网页并加载
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity's @JavascriptInterface methods, back and jumpToLogin, to page
        // script under the name "cttqWebView".
        webView.addJavascriptInterface(this, "cttqWebView");
        webView.setWebViewClient(new WebPageClient());
        webView.setLoadListener(new LoadErrorListener());
        webView.loadUrl(shareUrl);
        // The loading dialog stays up until onPageFinished dismisses it, on both the error and the
        // success path.
        showAlertDialog();

    }

    class LoadErrorListener implements CustomWebView.LoadListener {

        @Override
        public void onError(WebView view, int errorCode, String description, String failingUrl) {
            loadFailed = true;
        }
    }

    class WebPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every load; loadFailed, written by the error listener during the same
            // load, picks which of the fail view and the page is visible.
            dismissAlertDialog();
            if (loadFailed) {
                failView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                pendingApply = false;
            } else {
                webView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                if (pendingApply) {
                    // Calls the page's applyResource() once and clears the flag so later page
                    // loads do not repeat it.
                    webView.loadUrl("javascript:applyResource()");
                    pendingApply = false;
                }
            }
        }
    }

    /**
     * 康复圈、我的医生、微信好友、朋友圈、QQ好友、微博 所对应的图标
     */
    int[] iconIds = {R.drawable.v270_icon_kfq, R.drawable.v270_ico_wodeyisheng, R.drawable.btn_s102_weixinhaoyou, R.drawable.btn_s102_pengyouquan,
            R.drawable.btn_s102_qq, R.drawable.btn_s102_weibo};
    /**
     * 康复圈、我的医生、微信好友、朋友圈、QQ好友、微博 所对应的文字
     */
    String[] itemNames = {"康复圈", "我的医生", "微信好友", "朋友圈", "QQ好友", "微博"};

    /**
     * 自定义item集合
     */
    private List<Map<String, Object>> shareItems = new ArrayList<>();
    /**
     * 自定义item的监听事件
     */
    ShareUtil.CustomItemCallBack itemCallBack = new ShareUtil.CustomItemCallBack() {

        @Override
        public void click(Map<String, Object> itemmap) {
            // Ids are assigned in initShareItems as index minus 2, so -2 is the first entry and -1
            // the second; other ids have no callback attached.
            int id = (Integer) itemmap.get("id");

            switch (id) {
                case -2:
                    Intent intent2 = new Intent(context, PatientSendPostsV270Activity.class);
                    intent2.putExtra(PatientSendPostsV270Activity.LINK_URL_KEY, shareUrl);
                    intent2.putExtra(PatientSendPostsV270Activity.LINK_CONTENT_KEY, getResources().getString(R.string.resources_submit_title));
                    intent2.putExtra(PatientSendPostsV270Activity.LINK_IMAGE_KEY, "http://cdn.example/icon/xueshuquan.png");
                    intent2.putExtra(PatientSendPostsV270Activity.TYPE_VALUE_KEY, PatientSendPostsV270Activity.POST_TYPE_LINK);
                    startActivity(intent2);
                    break;
                case -1:
                    Intent intent = new Intent(context, ShareDoctorActivity.class);
                    intent.putExtra("INTENT_ARTICLE_TITLE", getResources().getString(R.string.resources_submit_title));
                    // Unlike the link post, this URL carries no user query parameters.
                    intent.putExtra("INTENT_ARTICLE_URL", CommonConstants.SERVER + "/cim-liuye/v270/user/resourceApplyH5");
                    intent.putExtra("INTENT_ARTICLE_TYPE", 2);
                    startActivity(intent);
                    break;
            }

        }
    };

    /**
     * 已登录时弹出分享面板，否则跳转登录页面
     */
    public void showShareDialog() {

        // Without a login the share panel is skipped and only the login screen opens; pendingApply
        // stays false, so no apply follows.
        if (UserSession.isLoggedIn(context)) {
            initShareItems();
            ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
            shareBean.title = getResources().getString(R.string.resources_submit_title);
            shareBean.text = getResources().getString(R.string.resources_submit_content);
            shareBean.url = shareUrl;
            shareBean.DIGEST_ROLE = "DIGEST_ROLE_PLACEHOLDER";
            shareBean.account = UserSession.getAccountName(this);
            shareBean.accountCid = UserSession.getUserId(this);
            shareBean.shareDataType = 5;
            shareBean.accountType = AppConstants.ACCOUNT_TYPE;
            shareBean.appCode = "cim";
            shareBean.actionType = 1;
            // Takes a local file path for the app icon from ShareUtil and uses it as the share
            // image.
            String imgPath = ShareUtil.getInstances(this, null).getDrawableLocalPath(R.drawable.icon);
            shareBean.imagePath = imgPath;

            ShareUtil.getInstances(this, shareItems).share(shareBean, new PlatformActionListener() {

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    // Shows the error's message text; the empty-string prefix turns a null message
                    // into the text "null" rather than failing.
                    showToast("" + arg2.getMessage());
                }

                @Override
                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                }

            });
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * 初始化分享内容
     */
    private void initShareItems() {
        // Cleared first because the panel is rebuilt on every share tap and the list is a field.
        shareItems.clear();
        // iconIds and itemNames are parallel arrays indexed together, so they must keep the same
        // length and order.
        for (int i = 0; i < iconIds.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("icon", iconIds[i]);
            item.put("name", itemNames[i]);
            item.put("id", i - 2);
            // Only the first two entries, ids -2 and -1, get itemCallBack; the other four carry
            // ids 0 to 3 and no callback.
            if (i - 2 == -2 || i - 2 == -1) {
                item.put("callBack", itemCallBack);
            }
            shareItems.add(item);
        }

        // Passes 6, which matches the number of entries built above.
        ShareUtil.getInstances(this, null).setCustomItem(6, true);
        ShareUtil.WeChatIsTitle = true;

    }
}
