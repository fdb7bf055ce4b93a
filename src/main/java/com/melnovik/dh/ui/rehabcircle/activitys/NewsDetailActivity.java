/*
 * Shows one news article in a WebView and lets the user collect (bookmark) it, share it, or open
 * related articles, reporting the collect state to the caller on exit. onCreate reads the
 * launching intent and, unless the screen was opened in "more" mode, queries the article's collect
 * state through NewsCollectRequester, whose CollectCallback sets the title-bar message button
 * icon. That icon is the only record of the collect state: collectArticle, setCollectResult and
 * the callback all read or flip it. Page JavaScript calls the @JavascriptInterface methods on a
 * WebView thread, so UI changes go through the main-thread handler. PageWebViewClient records the
 * loading URL that gates those calls and swaps in the failure view.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.account.AccountLoginInfo;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseWebViewActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ColumnsNewsCallBack;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.NewsCollectRequester;
import com.melnovik.dh.ui.rehabcircle.beans.request.NewsCollectIsCollectReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.NewsCollectReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectIsCollectRespBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectRespBean;
import com.melnovik.dh.utils.AccountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class NewsDetailActivity extends BaseWebViewActivity {

    @ViewInject(R.id.commonFailView)
    LinearLayout failView ;

    private NewsCollectRequester presenter;
    /**
     * Set by PageWebViewClient.onReceivedError and read in onPageFinished to pick the failure
     * view; cleared again only when the failure view is tapped.
     */
    private boolean loadError ;

    private String articleCid;
    private String articleTitle;
    private String articleForeword;
    private String articleAuthor;
    private String articleLogo;
    private String columnName;
    private String webUrl ;
    /**
     * True when the intent carried isFromMore or page script called disableRightOperBtn; it hides
     * the collect and share buttons and routes link clicks through shouldOverrideUrl.
     */
    boolean fromMore;
    private Intent intent;
    /**
     * Written in onPageStarted on the UI thread and read by JavaScript bridge methods on another
     * thread, hence volatile.
     */
    private volatile String currentPageUrl;

    /**
     * Created during activity construction, so it posts to the main looper; bridge methods use it
     * to touch views from the JavaScript thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by disableRightOperBtn: switches to "more" mode and hides both title-bar
                // buttons.
                case 2:
                    fromMore = true;
                    setMsgBtnVisibility(View.GONE);
                    setRightBtnVisibility(View.GONE);
                    break;
                // Expects msg.obj to be the new title String; leaves "more" mode and shows both
                // buttons again.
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

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read before anything else because the branch below and the link handling both depend on
        // it; it defaults to false when the extra is absent.
        fromMore = getIntent().getBooleanExtra("isFromMore",false);

        presenter = new NewsCollectRequester(new CollectCallback(), this);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        //资讯详情H5接口需要的原生接口
        webView.addJavascriptInterface(this, "helpHandJsObj");
        intent = getIntent();
        webView.setWebViewClient(new PageWebViewClient());

        // In normal mode the article metadata is kept so it can be sent when collecting and
        // sharing; in "more" mode all of these stay null and the buttons stay hidden.
        if(!fromMore){
            webUrl = intent.getStringExtra("webUrl");
            articleCid = intent.getStringExtra("articleCid");
            articleTitle = intent.getStringExtra("articleTitle");
            articleForeword = intent.getStringExtra("articleForeword");
            articleAuthor = intent.getStringExtra("articleAuthor");
            articleLogo = intent.getStringExtra("articleLogo");
            columnName = intent.getStringExtra("columnName");
            setMsgBtnImageRes(R.drawable.nav_s102_shoucang);
            setMsgBtnVisibility(View.VISIBLE);
            setRightBtnImageRes(R.drawable.nav_s102_fenxiang);
            setRightBtnVisibility(View.VISIBLE);
            setTitleText(columnName);

            //查询文章的收藏状态
            NewsCollectIsCollectReqBean requestBean = new NewsCollectIsCollectReqBean(NewsDetailActivity.this);
            NewsCollectIsCollectReqBean.JsonData jsonData = new NewsCollectIsCollectReqBean.JsonData();
            jsonData.setAccountCid(new AccountLoginInfo(NewsDetailActivity.this).getCid());
            jsonData.setAccountType(AppConstants.COLLECT_ACCOUNT_TYPE);
            jsonData.setArticleCid(articleCid);
            requestBean.setJsonData(jsonData);
            // The result arrives in CollectCallback.onNewsCollectStateSuccess, which chooses the
            // icon; until then the button shows the not-collected icon set above.
            presenter.queryCollectState(NewsDetailActivity.this, NewsDetailActivity.this.getClass().getName(), requestBean);
        } else {
            setTitleText("");
            setMsgBtnVisibility(View.GONE);
            setRightBtnVisibility(View.GONE);
        }


        //加载失败界面点击事件
        failView.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Retries by clearing the error flag before reloading, so onPageFinished shows the
            // WebView again unless onReceivedError fires once more.
            case R.id.commonFailView://加载失败的视图
                failView.setVisibility(View.GONE);
                loadError = false;
                webView.loadUrl(webUrl);
                break;
        }
    }

    @Override
    public String getLoadUrl2() {
        // Reassigns webUrl from the launching intent on every call, so the field and the returned
        // URL always match.
        webUrl = getIntent().getStringExtra("webUrl");
        return webUrl;
    }

    @Override
    public boolean isDomStorageEnabled() {
        return true;
    }

    @Override
    public void onMsgBtnClick() {
        //根据登录状态处理收藏/取消收藏
        if (AccountUtil.isLogin(context)) {
            // Without an article cid there is nothing to collect, so the tap is ignored; this is
            // the case in "more" mode, where the cid is never read.
            if (!TextUtils.isEmpty(articleCid)) {
                collectArticle(articleCid,articleTitle,articleForeword,articleAuthor,articleLogo,columnName,webUrl);
            }
        } else {
            // 如果为未登录状态,跳转登录界面
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private void collectArticle(String articleCid, String articleTitle, String articleForeword, String articleAuthor, String articleLogo, String columnName,String articleUrl) {
        NewsCollectReqBean requestBean = new NewsCollectReqBean();
        NewsCollectReqBean.JsonData jsonData = new NewsCollectReqBean.JsonData();
        AccountLoginInfo accountLoginInfo = new AccountLoginInfo(context);
        jsonData.setAccountCid(accountLoginInfo.getCid());
        jsonData.setAccountType(AppConstants.COLLECT_ACCOUNT_TYPE);
        jsonData.setArticleCid(articleCid);
        jsonData.setArticleTitle(articleTitle);
        jsonData.setArticleForeword(articleForeword);
        jsonData.setArticleAuthor(articleAuthor);
        jsonData.setArticleLogo(articleLogo);
        jsonData.setArticleUrl(articleUrl);
        jsonData.setColumnName(columnName);
        // 1:收藏 2:取消收藏
        jsonData.setOperateType(getMsgBtnImageRes() == R.drawable.nav_s102_shoucang ? 1 : 2);
        requestBean.setJsonData(jsonData);

        // The button icon is flipped only when CollectCallback.onNewsCollectSuccess runs, not
        // here, so a failed request leaves the state unchanged.
        presenter.collectNews(context, "CopyOfNewsDetailActivity", requestBean);
    }

    @Override
    public void onRightBtnClick() {
        if (AccountUtil.isLogin(context)) {
            // Rebuilds the six share entries on each tap, because shareItems is cleared and
            // refilled rather than built once.
            initShareItems();
            ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
            shareBean.title = "分享【" + columnName + "】";
            shareBean.text = !StringUtil.isEmpty(articleTitle) ? articleTitle : getString(R.string.share_from_default_docotor_name);
            // Appends with '&', so webUrl is expected to already carry a query string; a logged-in
            // account cid and the source type are added to the shared link.
            shareBean.url = webUrl + "&accountCid=" + new AccountLoginInfo(context).getCid() + "&sourceType=android";
            shareBean.DIGEST_ROLE = "DIGEST_ROLE_PLACEHOLDER";
            shareBean.account = AccountUtil.getAccount(NewsDetailActivity.this);
            shareBean.accountCid = AccountUtil.getAccountCid(NewsDetailActivity.this);
            shareBean.shareDataType = 5;
            shareBean.accountType = AppConstants.ACCOUNT_TYPE;
            shareBean.appCode = "cim";
            shareBean.actionType = 1;
            shareBean.imagePath = ShareUtil.getInstances(this, null).getDrawableLocalPath(R.drawable.icon);

            try {
                ShareUtil.getInstances(this, shareItems).share(shareBean, new PlatformActionListener() {

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable e) {
                        // Only the error is shown to the user; completion and cancel do nothing.
                        showToast("" + e.getMessage());
                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //用户未登录状态,提醒用户跳到登录页面
            startActivity(new Intent(context, LoginActivity.class));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @JavascriptInterface
    public void backBtnClick() {
        // Callable from page script as well as from the title bar; the collect result is set
        // before the base class handles the back action.
        setCollectResult();
        super.backBtnClick();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the result is set and the activity finished directly.
        setCollectResult();
        this.finish();
    }

    /**
     * 网页返回按钮执行,[手机或标题栏]返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first key-down of a back press counts; held-key repeats fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back walks the WebView history first and leaves the screen, reporting the collect
            // state, only when there is no page to go back to. Both paths consume the key.
            if(webView.canGoBack()){
                webView.goBack();
            }else {
                setCollectResult();
                this.finish();
            }
            result = true;
        } else {
           result = super.onKeyDown(keyCode, event);
        }
        return result; //以处理返回
    }

    void setCollectResult(){
        // The Intent targets NewsCollectListActivity, but only its extras reach the caller through
        // setResult.
        Intent intent1 = new Intent(context,NewsCollectListActivity.class);
        //向收藏页返回收藏状态
        intent1.putExtra("isCollect", getMsgBtnImageRes() == R.drawable.nav_s102_shoucang ? false : true);
        intent1.putExtra("cid", articleCid);//如果是取消收藏,需要告诉列表是哪一个cid
        //结果地址列表界面onActivityResult的resultCode匹配
        setResult(200, intent1);
        //发送取消收藏的广播,标示收藏状态取消
        boolean isCollect = getMsgBtnImageRes() == R.drawable.nav_s102_shoucang ? false : true;
        if(!isCollect){
            Intent intent = new Intent();
            intent.setAction("com.melnovik.d.update_collectlist");
            intent.putExtra("cid",articleCid);
            // Sent with the article cid so that any list listening for this action can drop the
            // entry; with a null cid the extra is simply null.
            sendBroadcast(intent);
        }
    }

//-----------------------------H5 js 调用-------------------------------------------------------

    /**
     * 禁用收藏分享按钮
     */
    @JavascriptInterface
    public void disableRightOperBtn() {
        // Called on a JavaScript thread, so it only posts message 2 and leaves the view changes to
        // the handler.
        handler.sendEmptyMessage(2);
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        //根据 是否来自更多 处理网页加载
        //重写不走父类逻辑,只会加载后台给的online地址,不会加载推荐连接
        if (fromMore) {
            String host = Uri.parse(url).getHost();
            String originHost = webUrl == null ? null : Uri.parse(webUrl).getHost();
            // Same-host links load in this WebView; a null host or a null webUrl (originHost null)
            // sends the link to the external branch instead.
            if (host != null && host.equalsIgnoreCase(originHost)) {
                webView.loadUrl(url);
            } else {
                //站外链接交给系统浏览器打开
                try {
                    // Any exception, such as no app able to handle the URL, is only printed; the
                    // link is not loaded anywhere.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning true always means the WebView never loads the URL on its own, only through the
        // explicit loadUrl above.
        return true;
    }

    /**
     * 生成H5鉴权所需的参数
     * @return
     */
    @JavascriptInterface
    public String getAuthParams() {
        // Checks the page that is currently loading, not the caller; a rejected page gets an empty
        // JSON object rather than null.
        if (!isTrustedPage(currentPageUrl)) {
            return "{}";
        }
        String account = AccountUtil.getAccount(context);
        String imei = CommonConstants.getImei(context);
        // ts is a random int from 0 to 9999, not a clock value, and it is sent alongside the
        // digest so the server can rebuild the same string.
        int ts = new Random().nextInt(10000);
        // The pieces are joined with no separator: account "u1", ts 42 and imei "x" give "u142x"
        // followed by "cim" and the role text.
        String rawDigest = account + ts + imei + "cim" + "DIGEST_ROLE_PLACEHOLDER";//依次签名顺序:userAccount, ts , imei , app_code, DIGEST_ROLE
        String digest = new MD5Util().getMD5ofStr(rawDigest);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serverUrl", CommonConstants.SERVER);
        params.put("account", account);
        params.put("accountType", AppConstants.ACCOUNT_TYPE);
        params.put("accountCid", AccountUtil.getAccountCid(context));
        params.put("appCode", "cim");
        params.put("sourceType", "android");
        params.put("imeiuuid", imei);
        params.put("ts", ts);
        params.put("digest", digest);
        // Built from a Map so the int ts stays a JSON number while the other values are strings.
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }

    private boolean isTrustedPage(String url) {
        // Delegates to StringUtil.isHostOf with the server address and the article URL; a null
        // webUrl is passed as the text "null".
        return StringUtil.isHostOf(url, CommonConstants.SERVER, String.valueOf(webUrl));
    }

    /**
     * 推荐文章时js调用 ,响应网页上的onclick方法,打开原生
     * @param webUrl
     */
    @JavascriptInterface
    public void getArctitleDetails(String articleCid, String articleTitle, String articleForeword, String articleAuthor, String articleLogo, String columnName, String webUrl) {
        // Same page check as getAuthParams: requests from other pages are ignored without any
        // feedback.
        if (!isTrustedPage(currentPageUrl)) {
            return;
        }
        CMLog.e("TAG", "articleTitle is : " + articleTitle + "arcticleUrl is " + webUrl);
        // The new instance gets no isFromMore extra, so it opens in normal mode with collect and
        // share buttons and its own collect-state query.
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("articleCid", articleCid);
        intent.putExtra("articleTitle", articleTitle);
        intent.putExtra("articleForeword", articleForeword);
        intent.putExtra("articleAuthor", articleAuthor);
        intent.putExtra("articleLogo", articleLogo);
        intent.putExtra("columnName", columnName);
        context.startActivity(intent);
    }


    /**
     * Rebuilt by initShareItems before each share and handed to ShareUtil; the two arrays below
     * must stay the same length and in the same order.
     */
    private List<Map<String, Object>> shareItems = new ArrayList<Map<String, Object>>();
    int[] shareIcons = {R.drawable.v270_icon_kfq, R.drawable.v270_ico_wodeyisheng,
            R.drawable.btn_s102_weixinhaoyou, R.drawable.btn_s102_pengyouquan, R.drawable.btn_s102_qq,
            R.drawable.btn_s102_weibo};
    String[] shareNames = {"康复圈", "我的医生", "微信好友", "朋友圈", "QQ好友", "微博"};


    private void initShareItems() {
        shareItems.clear();
        for (int i = 0; i < shareIcons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", shareIcons[i]);
            map.put("name", shareNames[i]);
            // Ids run from -2 to 3: index 0 (康复圈) gets -2 and index 1 (我的医生) gets -1, and only
            // those two receive shareCallBack.
            map.put("id", i - 2);
            //根据id判断 区分哪个分享按钮 如果id等于 -2,-1 添加自定义点击事件
            if (map.get("id").equals(-2) || map.get("id").equals(-1)) {
                map.put("callBack", shareCallBack);
            }
            shareItems.add(map);
        }
        ShareUtil.getInstances(this, null).setCustomItem(6, true);
    }

    ShareUtil.CustomItemCallBack shareCallBack = new ShareUtil.CustomItemCallBack() {
        @Override
        public void click(Map<String, Object> map) {
            // Cast back to int from the Integer stored by initShareItems; only the ids -2 and -1
            // reach this callback.
            int id = (int) map.get("id");
            switch (id) {
                case -2:// 分享到康复圈
                    Intent intentSend = new Intent(context, PatientSendPostsV270Activity.class);
                    intentSend.putExtra(PatientSendPostsV270Activity.LINK_URL_KEY, webUrl);
                    intentSend.putExtra(PatientSendPostsV270Activity.LINK_CONTENT_KEY, articleTitle);
                    // When the article has no logo, a fixed image URL is used for the post link
                    // instead.
                    intentSend.putExtra(PatientSendPostsV270Activity.LINK_IMAGE_KEY, StringUtil.isEmpty(articleLogo) ? "http://cim.image.alimmdn.com/icon/xueshuquan.png" : articleLogo);
                    intentSend.putExtra(PatientSendPostsV270Activity.TYPE_VALUE_KEY, PatientSendPostsV270Activity.POST_TYPE_LINK);
                    NewsDetailActivity.this.startActivity(intentSend);
                    break;
                case -1:// 分享给我的医生
                    Intent intentSendArticle = new Intent(context, ShareDoctorActivity.class);
                    intentSendArticle.putExtra("INTENT_ARTICLE_TITLE", articleTitle);
                    intentSendArticle.putExtra("INTENT_ARTICLE_URL", webUrl);
                    intentSendArticle.putExtra("INTENT_ARTICLE_TYPE", 1);
                    intentSendArticle.putExtra("INTENT_ARTICLE_COLUMN_NAME", columnName);
                    intentSendArticle.putExtra("INTENT_ARTICLE_AUTHOR", articleAuthor);
                    intentSendArticle.putExtra("INTENT_ARTICLE_LOGO", articleLogo);
                    intentSendArticle.putExtra("INTENT_ARTICLE_CID", articleCid);
                    intentSendArticle.putExtra("INTENT_ARTICLE_FOREWORD", articleForeword);
                    NewsDetailActivity.this.startActivity(intentSendArticle);
                    break;
            }
        }
    };

    class PageWebViewClient extends WebViewClient {

        // Replaces the base client, so links in more mode must still go through shouldOverrideUrl.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // In normal mode this returns false, so the WebView follows every link in place.
            return fromMore && shouldOverrideUrl(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before super so bridge calls made by the new page are checked against the
            // URL it is loading.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {//处理网络加载出错的反馈机制
            // Only flags the error; the view swap waits for onPageFinished, which WebView still
            // calls after a failed load.
            loadError = true ;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A page that failed stays hidden behind the failure view until the user taps it to
            // retry.
            if(loadError){
                failView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }else {
                webView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
            }


        }
    }

    class CollectCallback extends ColumnsNewsCallBack {
        @Override
        public void onNewsCollectSuccess(NewsCollectRespBean newsCollectRespBean) {
            super.onNewsCollectSuccess(newsCollectRespBean);
            // Flips the icon on any successful response, whatever its message code, so it
            // alternates between the plain and selected icons after each collect or un-collect.
            int img = getMsgBtnImageRes() == R.drawable.nav_s102_shoucang ? R.drawable.nav_s102_shoucang_s : R.drawable.nav_s102_shoucang;
            setMsgBtnImageRes(img);
            NewsCollectRespBean.ResultJson rj = newsCollectRespBean.getResultJson();
            // Each known message code selects a string resource for the alert; an unlisted code
            // shows nothing but the icon is still flipped.
            if ("BS156".equals(rj.getMsgCode())) {
                Alert.getInstance(context).showSuccess(context.getString(R.string.collect_success));
            } else if ("BE163".equals(rj.getMsgCode())) {
                Alert.getInstance(context).showSuccess(getResources().getString(R.string.collect_failed));
            } else if ("BS155".equals(rj.getMsgCode())) {
                Alert.getInstance(context).showSuccess(context.getString(R.string.cancel_success));
            } else if ("BE164".equals(rj.getMsgCode())) {
                Alert.getInstance(context).showSuccess(context.getString(R.string.cancel_failed));
            }
        }

        @Override
        public void onNewsCollectStateSuccess(NewsCollectIsCollectRespBean newsCollectRespBean) {
            super.onNewsCollectStateSuccess(newsCollectRespBean);
            //设置按钮信息
            int img = newsCollectRespBean.getResultJson().getData().getIsCollect() == 1 ? R.drawable.nav_s102_shoucang_s : R.drawable.nav_s102_shoucang;
            setMsgBtnImageRes(img);
        }

        @Override
        public void onFail(String resultMsg) {
        }

        @Override
        public void onSysFail(int failTypeCode, String resultMsg) {
        }
    }
}
