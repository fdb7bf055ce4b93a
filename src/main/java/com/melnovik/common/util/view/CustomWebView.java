/*
 * Configures a WebView with JavaScript and DOM storage on, attaches stored request headers to
 * ordinary page loads, and reports load errors to a listener. Its own ErrorReportingClient is
 * installed as the real WebViewClient at construction, and setWebViewClient is overridden. A
 * caller's client therefore becomes a delegate that receives each forwarded callback, while errors
 * are also routed to LoadListener. Headers given to setHttpHeadParam are reused on every later
 * loadUrl until they are replaced.
 */
package com.melnovik.common.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnovik.common.network.HttpRequestParams;

import java.util.Map;

/**
 * 应用内的 WebView：开启 JS 与 DOM 存储；setHttpHeadParam 给出的请求头会随每次 loadUrl 发出；
 * 页面加载出错时回调 LoadListener（调用方自己的 WebViewClient 照常收到各回调）。
 */
public class CustomWebView extends WebView {

    /** 页面加载出错 */
    public interface LoadListener {
        void onError(WebView view, int errorCode, String description, String failingUrl);
    }

    /** 页面 JS 调用应用的公共接口（以 addJavascriptInterface 注入） */
    public interface CommonJavascriptInterface {
        void gotoAppPage(int code, String jsonData);

        void isShowBackWarning(boolean isShowBackWarning);
    }

    /**
     * Null until setLoadListener is called. Until then errors are forwarded to the delegate only.
     */
    private LoadListener loadListener;
    /**
     * Null or empty means loadUrl sends no extra headers.
     */
    private Map<String, String> headers;
    /**
     * Starts as a plain WebViewClient, so forwarding always has a non-null target before the
     * caller sets one.
     */
    private WebViewClient clientDelegate = new WebViewClient();

    public CustomWebView(Context context) {
        super(context);
        // Each constructor ends with the same setup, so settings and error reporting are the same
        // whichever constructor inflation or code uses.
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Goes through super to bypass the override below. Calling setWebViewClient here would
        // only store a delegate and leave no error-reporting client installed.
        super.setWebViewClient(new ErrorReportingClient());
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 以后每次 loadUrl 都带上这些请求头。
     */
    public void setHttpHeadParam(HttpRequestParams params) {
        // Keeps the map returned by params. A null params clears the headers for later loads.
        headers = params == null ? null : params.getHttpHeader();
    }

    @Override
    public void loadUrl(String url) {
        // javascript: URLs run script rather than load a page, so they take the plain overload.
        // For example, with headers set, loadUrl("javascript:f()") still calls super.loadUrl(url)
        // without headers.
        if (headers != null && !headers.isEmpty() && url != null && !url.startsWith("javascript:")) {
            super.loadUrl(url, headers);
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Never reaches the framework: the installed client stays ErrorReportingClient. Passing
        // null restores a default delegate.
        clientDelegate = client == null ? new WebViewClient() : client;
    }

    private void reportError(WebView view, int errorCode, String description, String failingUrl) {
        if (loadListener != null) {
            loadListener.onError(view, errorCode, description, failingUrl);
        }
    }

    /** 把回调转给调用方的 WebViewClient，出错时另外通知 LoadListener */
    private class ErrorReportingClient extends WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return clientDelegate.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return clientDelegate.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            clientDelegate.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            clientDelegate.onPageFinished(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The delegate is called first, then the listener. This older callback reports every
            // error, not only main-frame ones.
            clientDelegate.onReceivedError(view, errorCode, description, failingUrl);
            reportError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // 新系统只调这个接口：转给调用方，主框架出错时通知 LoadListener
            clientDelegate.onReceivedError(view, request, error);
            // Subresource failures such as images or scripts still reach the delegate, but not
            // LoadListener.
            if (request.isForMainFrame()) {
                // getDescription returns a CharSequence and getUrl a Uri, hence the String.valueOf
                // conversions to match the listener's String parameters.
                reportError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                        String.valueOf(request.getUrl()));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL and HTTP errors are only forwarded. They never trigger LoadListener.
            clientDelegate.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            clientDelegate.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return clientDelegate.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return clientDelegate.shouldInterceptRequest(view, request);
        }
    }
}
