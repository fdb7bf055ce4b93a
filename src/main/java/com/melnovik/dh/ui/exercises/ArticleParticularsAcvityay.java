/*
 * Shows an article page in a WebView, switching to a failure view when loading reports an error
 * and reloading when that view is tapped. initView reads the page address and title from intent
 * extras, and initWebView installs the page client and error listener and starts the first load.
 * The error listener only sets loadFailed, and onPageFinished reads that flag to pick which view
 * to show. This relies on the error being reported before onPageFinished runs for the same load.
 */
package com.melnovik.dh.ui.exercises;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ArticleParticularsAcvityay extends BaseActivity {


    @ViewInject(R.id.commonFailView)
    LinearLayout failView;

    @ViewInject(R.id.postProgressBar)
    ProgressBar progressBar;//加载进度条

    @ViewInject(R.id.wv_text)
    CustomWebView webView;

    @ViewInject(R.id.tv_article)
    TextView articleView;

    @ViewInject(R.id.address_left)
    LinearLayout backView;

    /**
     * Set only by the error listener and cleared only when a retry starts, so it carries the
     * result of the most recent load into onPageFinished.
     */
    private boolean loadFailed;//加载失败

    private String articleUrl;//文章地址


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_article_particulars;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        articleUrl = getIntent().getStringExtra("Article_Particulars");
        String title = getIntent().getStringExtra("title_name");
        articleView.setText(title);
        // Hides the base activity's header, since this layout supplies its own title text and back
        // button.
        headLayout.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        backView.setOnClickListener(this);
        failView.setOnClickListener(this);
        initWebView();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.address_left:
                finish();
                break;
            case R.id.commonFailView:
                // Clearing the flag first means a successful retry shows the page instead of the
                // failure view again.
                loadFailed = false;
                progressBar.setVisibility(View.VISIBLE);
                webView.loadUrl(articleUrl);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ArticleWebViewClient());
        webView.setLoadListener(new CustomWebView.LoadListener() {
            @Override
            public void onError(WebView webView, int errorCode, String description, String failingUrl) {
                loadFailed = true;
            }
        });
        webView.loadUrl(articleUrl);
    }

    class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // A failed load hides the WebView so the failure view, which starts a retry when
            // tapped, takes its place.
            if (loadFailed) {
                failView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
            }
        }
    }
}
