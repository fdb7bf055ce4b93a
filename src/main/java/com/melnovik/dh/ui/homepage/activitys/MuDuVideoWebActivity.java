/*
 * Shows a video page in a Tencent smtt WebView subclass and lets the user share it. initView reads
 * the video id, name, cover image and URL from the launching Intent and shows a progress dialog. A
 * guest's view then loads the URL at once. For a logged-in user the watch is first reported
 * through WatchStatusRequest, and WatchStatusCallback picks the page to load from the reply;
 * onPageFinished hides the dialog. The title-bar icon runs shareVideo, which rebuilds a six-entry
 * share panel, and the first two entries come back here through shareCallback to open in-app
 * screens.
 */
package com.melnovik.dh.ui.homepage.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.homepage.activitys.callbacks.WatchStatusCallBack;
import com.melnovik.dh.ui.homepage.activitys.presenter.WatchStatusRequest;
import com.melnovik.dh.ui.homepage.beans.request.WatchStatusReqBean;
import com.melnovik.dh.ui.homepage.beans.response.WatchStatusResBean;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;
import com.melnovik.dh.ui.rehabcircle.activitys.ShareDoctorActivity;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.mudu.plyer.WebView;

@NBSInstrumented
public class MuDuVideoWebActivity extends BaseActivity {
    /**
     * Passed as the request tag when the watch-status request is sent.
     */
    private static final String TAG = MuDuVideoWebActivity.class.getName();
    /**
     * Filled from the layout by the xUtils ViewInject annotation; fullView is handed to the player
     * through setFullView in initView.
     */
    @ViewInject(R.id.muduWebView)
    private WebView webView;
    @ViewInject(R.id.videoFullView)
    private FrameLayout fullView;
    /**
     * Read from Intent extras in initView and reused by the watch-status request, sharing and the
     * forwarded Intents; a missing extra leaves videoId at 0 and the strings null.
     */
    private String videoUrl;
    private int videoId;
    private String videoName;
    private String coverImage;

    @Override
    protected int getContentLayoutId() {
        return R.layout.mudu_video_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The generic title-bar message icon becomes the share button; its clicks reach onClick,
        // where R.id.msg_iv starts sharing.
        messageImage.setImageResource(R.drawable.nav_s102_fenxiang);
        messageImage.setVisibility(View.VISIBLE);
        messageImage.setOnClickListener(this);
        // These four extra keys are the same ones shareCallback writes when it opens
        // ShareDoctorActivity, so the two screens pass the video along unchanged.
        videoId = getIntent().getIntExtra("INTENT_MUDUVIDEO_ID", 0);
        videoName = getIntent().getStringExtra("INTENT_MUDU_VIDEO_NAME");
        coverImage = getIntent().getStringExtra("INTENT_MUDU_VIDEO_COVER_IMAGE");
        videoUrl = getIntent().getStringExtra("INTENT_MUDU_URL");
        webView.setFullView(fullView);
        initWebSettings();
        // Dismisses the dialog shown near the end of initView once a page finishes, whether that
        // is videoUrl or the address returned by the watch-status call.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                dismissAlertDialog();
            }
        });
        // The margins are raw pixels, since LayoutParams margins are not in dp; the cast requires
        // titleView to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.leftMargin = 120;
        layoutParams.rightMargin = 120;
        titleView.setLayoutParams(layoutParams);
        setTitleText(videoName);
        // The dialog stays up until onPageFinished; a guest's view loads videoUrl directly, while
        // a logged-in user's waits for the watch-status reply to choose the page.
        showAlertDialog();
        if(UserSession.isLoggedIn(context)){
            sendWatchStatus();
        }else{
            webView.loadUrl(videoUrl);
        }
    }

    /**
     * Applies to every page this WebView loads, including the one named in the server's reply.
     */
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); //DOM Storage
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; only R.id.msg_iv is acted on here and every other id falls to
        // the empty default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.msg_iv:
                shareVideo();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the request from the session user (id, name, photo and the app's USER_TYPE) plus the
     * video fields, with videoUrl placed in the mobile slot. It sends the request tagged with TAG,
     * and the reply arrives in a new WatchStatusCallback.
     */
    public void sendWatchStatus() {
        WatchStatusRequest watchStatusRequest = new WatchStatusRequest(new WatchStatusCallback(), context);
        WatchStatusReqBean reqBean = new WatchStatusReqBean();
        // JsonDataBean is an inner class, so it has to be created through the reqBean instance.
        WatchStatusReqBean.JsonDataBean jsonDataBean = reqBean.new JsonDataBean();
        jsonDataBean.setUserCid(UserSession.getUserId(context));
        jsonDataBean.setUserType(AppConstants.USER_TYPE);
        jsonDataBean.setUserName(UserSession.getUserName(context));
        jsonDataBean.setUserPhoto(UserSession.getUserImage(context));
        jsonDataBean.setVideoId(videoId);
        jsonDataBean.setVideoName(videoName);
        jsonDataBean.setMobile(videoUrl);
        jsonDataBean.setCoverImage(coverImage);
        reqBean.setJsonData(jsonDataBean);
        watchStatusRequest.sendWatchStatus(context, TAG, reqBean);
    }

    /**
     * Inner class so the reply handlers can reach webView, videoUrl and the activity's context.
     */
    class WatchStatusCallback extends WatchStatusCallBack {
        @Override
        public void handleWatchStatus(WatchStatusResBean resBean) {
            // A non-empty html value is loaded as the page address instead of videoUrl, and a null
            // data block or empty html falls back to videoUrl. For example, data == null loads the
            // original URL, while html set to another page address loads that page.
            WatchStatusResBean.ResultJsonBean.DataBean dataBean = resBean.getResultJson().getData();
            if (dataBean == null || StringUtil.isEmpty(dataBean.getHtml())) {
                webView.loadUrl(videoUrl);
            } else {
                webView.loadUrl(dataBean.getHtml());
            }
        }

        /**
         * Both failure paths only show the same network-error alert; neither one loads a page.
         */
        @Override
        public void onSysFail(int errorType, String msg) {
            Alert.getInstance(context).showFailure(
                    getResources().getString(R.string.network_error_operate_later), true);
        }

        @Override
        public void onFail(String info) {
            Alert.getInstance(context).showFailure(
                    getResources().getString(R.string.network_error_operate_later), true);
        }
    }
    
    /**
     * Opens the share panel for a logged-in user and starts LoginActivity otherwise.
     */
    public void shareVideo() {
        if (UserSession.isLoggedIn(context)) {
            // The list is rebuilt before ShareUtil.getInstances receives shareItems, so the panel
            // sees fresh entries.
            fillShareItems();
            ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
            shareBean.title = videoName;
            shareBean.text = "柳叶直播，为医者立言！";
            // The cid and source marker are joined with '&', so videoUrl must already carry a
            // query string. For example, a URL ending in ?id=7 with cid 42 is shared as
            // ...?id=7&accountCid=42&sourceType=android.
            shareBean.url = videoUrl + "&accountCid=" + new UserPreferences(context).getCid() + "&sourceType=android";
            shareBean.DIGEST_ROLE = "aabbcc112233";
            shareBean.account = UserSession.getAccountName(this);
            shareBean.accountCid = UserSession.getUserId(this);
            shareBean.shareDataType = 6;
            shareBean.accountType = AppConstants.USER_TYPE;
            shareBean.appCode = "cim";
            shareBean.actionType = 1;
            // The logo drawable is turned into a local file path for the share image.
            shareBean.imagePath = ShareUtil.getInstances(this, null).getDrawableLocalPath(R.drawable.logo2);
            ShareUtil.getInstances(this, shareItems).share(shareBean, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    // Appending an empty string turns a null message into the text "null" instead
                    // of passing null to showToast.
                    showToast(throwable.getMessage() + "");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });
        } else {
            // A guest is sent to LoginActivity; nothing is shared and the panel is not built.
            Intent login = new Intent(context, LoginActivity.class);
            startActivity(login);
        }
    }

    /**
     * Rebuilt by fillShareItems on every share; the instance initializer only makes sure it exists
     * before the first call.
     */
    private List<Map<String, Object>> shareItems;
    {
        shareItems = new ArrayList<Map<String, Object>>();
    }

    /**
     * shareIcons and shareNames are parallel arrays read at the same index, and the loop runs over
     * shareIcons.length, so shareNames must be at least as long.
     */
    int[] shareIcons = {R.drawable.v270_icon_kfq, R.drawable.v270_ico_wodeyisheng,
            R.drawable.btn_s102_weixinhaoyou, R.drawable.btn_s102_pengyouquan, R.drawable.btn_s102_qq,
            R.drawable.btn_s102_weibo};
    String[] shareNames = {"康复圈", "我的医生", "微信好友", "朋友圈", "QQ好友", "微博"};

    private void fillShareItems() {
        // Cleared first so that repeated shares don't keep appending the same six entries.
        shareItems.clear();
        for (int i = 0; i < shareIcons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", shareIcons[i]);
            map.put("name", shareNames[i]);
            // Each entry gets id i - 2, so the six entries carry ids -2, -1, 0, 1, 2, 3. Only the
            // two negative ids get shareCallback, and that callback is the only place those ids
            // are acted on.
            map.put("id", i - 2);
            if (i - 2 == -2 || i - 2 == -1) {
                map.put("callBack", shareCallback);
            }
            shareItems.add(map);
        }
        ShareUtil.getInstances(this, null).setCustomItem(6, true);
        // WeChatIsTitle is a static flag on ShareUtil, so once set it stays true for later
        // ShareUtil use in the process.
        ShareUtil.WeChatIsTitle = true;
    }

    /**
     * Handles clicks on the entries with ids -2 and -1. The id is stored boxed in the map and
     * unboxed by the (int) cast; any other id does nothing here.
     */
    ShareUtil.CustomItemCallBack shareCallback = new ShareUtil.CustomItemCallBack() {
        @Override
        public void click(Map<String, Object> item) {
            switch ((int) item.get("id")) {
                case -2://康复圈自定义图标跳转
                    Intent intent = new Intent(context, PatientSendPostsV270Activity.class);
                    intent.putExtra(PatientSendPostsV270Activity.LINK_URL_KEY, videoUrl);
                    // The fixed bracketed prefix is added only when videoName doesn't already
                    // contain it, so it never appears twice.
                    intent.putExtra(PatientSendPostsV270Activity.LINK_CONTENT_KEY, videoName.contains("【柳叶直播】") ? videoName : ("【柳叶直播】" + videoName));
                    intent.putExtra(PatientSendPostsV270Activity.LINK_IMAGE_KEY, "http://images.example/icon/logo2.png");
                    intent.putExtra(PatientSendPostsV270Activity.TYPE_VALUE_KEY, PatientSendPostsV270Activity.POST_TYPE_LINK);
                    startActivity(intent);
                    break;
                case -1://我的医师自定义图标跳转
                    // Forwards the same four values under the keys this activity reads in
                    // initView.
                    intent = new Intent(context, ShareDoctorActivity.class);
                    intent.putExtra("INTENT_MUDU_URL", videoUrl);
                    intent.putExtra("INTENT_MUDUVIDEO_ID", videoId);
                    intent.putExtra("INTENT_MUDU_VIDEO_NAME", videoName);
                    intent.putExtra("INTENT_MUDU_VIDEO_COVER_IMAGE", coverImage);
                    startActivity(intent);
                    break;
            }
        }
    };
}
