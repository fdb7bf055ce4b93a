// Stand-in for the Tencent X5 web engine's WebViewClient: told when a page of the WebView has loaded.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }
}
