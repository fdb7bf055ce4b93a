/*
 * Hosts a single WebView under a title bar with back, message and right buttons, and loads the URL
 * a subclass supplies. onCreate binds the views and then configures the WebView and starts the
 * page load, so whatever getLoadUrl2 and isDomStorageEnabled read must be ready before
 * super.onCreate returns. Clicks on the three title-bar views go through onClick to onBackPressed
 * or to the empty onMsgBtnClick and onRightBtnClick hooks. Back walks the WebView history first.
 * The activity's resume, pause and destroy are passed on to the WebView.
 */
package com.melnovik.dh.ui;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.InvocationTargetException;

/**
 * Base class of activities that use WebView to browse something on Internet to
 * show in this app.
 */
@NBSInstrumented
@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebViewActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = BaseWebViewActivity.class.getSimpleName();

    /**
     * The returned string represents the backend URL or front URL to browse.
     */
    public abstract String getLoadUrl2();

    /**
     * Checked once in initWebView; returning true turns on DOM storage before the first page
     * loads.
     */
    public abstract boolean isDomStorageEnabled();

    /**
     * Hook behind shouldOverrideUrlLoading: returning false lets the WebView load every link
     * itself, while a subclass returns true for a URL it handles on its own.
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    /**
     * Set in initWebView and set to null in onDestroy; back handling and the pause and resume
     * forwarding use it without a null check, so they assume onCreate has run and onDestroy has
     * not.
     */
    protected WebView webView;
    public RelativeLayout titleBar;
    private LinearLayout rootLayout;
    private LinearLayout backLayout;
    private TextView titleView;
    public ImageView msgBtn, rightBtn;
    /**
     * The image ids last passed to the two setters, kept so the current image can be read back.
     */
    private int msgBtnImageRes, rightBtnImageRes;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    /**
     * The title and button setters need the views that initViews binds here, and the page load
     * also starts here, so getLoadUrl2 must already return its final URL.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initWebView();
    }

    // Set title of current page
    @Override
    public void setTitleText(String title) {
        // titleView is assigned only in initViews, so calling this before onCreate throws
        // NullPointerException.
        titleView.setText(title);
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        msgBtn = (ImageView) findViewById(R.id.msg_btn);
        rightBtn = (ImageView) findViewById(R.id.right_btn);
        backLayout.setOnClickListener(this);

        msgBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    public void setRootVisibility(int visibility) {
        rootLayout.setVisibility(visibility);
    }

    public void setMsgBtnVisibility(int visibility) {
        msgBtn.setVisibility(visibility);
    }

    public void setMsgBtnImageRes(int id) {
        msgBtnImageRes = id;
        msgBtn.setImageResource(id);
    }

    public int getMsgBtnImageRes() {
        return msgBtnImageRes;
    }

    public void onMsgBtnClick() {
    }

    /**
     * 设置右边按钮可见性
     */
    public void setRightBtnVisibility(int visibility) {
        rightBtn.setVisibility(visibility);
    }

    public void setRightBtnImageRes(int id) {
        rightBtnImageRes = id;
        rightBtn.setImageResource(id);
    }

    public void onRightBtnClick() {

    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView history first; the activity itself closes only when there
        // is no page left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                // The back view goes through onBackPressed, so it navigates the web history before
                // it closes the activity.
                onBackPressed();
                break;
            case R.id.msg_btn:
                onMsgBtnClick();
                break;
            case R.id.right_btn:
                onRightBtnClick();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Unlike the back view, this closes the activity at once and ignores the web history.
     */
    public void backBtnClick() {
        finish();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.baseWebView);
        WebSettings s = webView.getSettings();
        if (isDomStorageEnabled()) {
            s.setDomStorageEnabled(true);
        }
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Both callbacks are empty, so page progress and page titles never reach the title bar;
        // setTitleText is the only way to change it.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrl(view, url);
            }

            // No path calls handler.proceed, so any certificate error ends the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时停止加载
                handler.cancel();
            }

        });

        // getLoadUrl2 is called twice, once for the log and once for the load, so it should return
        // the same value both times.
        CMLog.d(TAG, "getLoadUrl(): " + getLoadUrl2());
        webView.loadUrl(getLoadUrl2());
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadWebViewState(true);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super.onPause, which is the reverse of the resume order.
        reloadWebViewState(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Stops any pending load before destroying the WebView, and the null check keeps a
            // second destroy from running.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Calls WebView.onResume or onPause by name through reflection. If the method cannot be found
     * or invoked, the failure is logged and swallowed and the activity lifecycle carries on. An
     * exception thrown inside the WebView method arrives wrapped as InvocationTargetException.
     */
    private void reloadWebViewState(boolean isOnResume) {
        try {
            if (isOnResume) {
                webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
            } else {
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
            }
        } catch (IllegalAccessException e) {
            CMLog.w(TAG, "baseWebView IllegalAccessException, isOnResume: " + isOnResume);
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            CMLog.w(TAG, "baseWebView IllegalArgumentException, isOnResume: " + isOnResume);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            CMLog.w(TAG, "baseWebView InvocationTargetException, isOnResume: " + isOnResume);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            CMLog.w(TAG, "baseWebView NoSuchMethodException, isOnResume: " + isOnResume);
            e.printStackTrace();
        }
    }
}
