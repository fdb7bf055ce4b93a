/*
 * Shows an HTML drug instruction text, passed in the intent, in a web view, keeping a loading
 * dialog up until the page finishes.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;

/**
 * 药品说明书页面
 */
public class DrugExplainBookActivity extends BaseActivity {

    @ViewInject(R.id.wv_aide)
    CustomWebView webView;
    public static String EXTRA_EXPLAIN_BOOK = "explain_book";
    private String htmlContent;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_drug_explain_book;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("药品说明书");
        // Shown before loading; onPageFinished dismisses it.
        showAlertDialog();
        htmlContent = getIntent().getStringExtra(EXTRA_EXPLAIN_BOOK);
        // Only an empty string takes the warning branch; a missing extra is null, which "".equals
        // rejects, so it reaches the load call.
        if ("".equals(htmlContent)) {
            Alert.getInstance(context).showWarning(getResources().getString(R.string.operate_failed_operate_later), true);
        } else {
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // The encoding argument lets non-ASCII text render as UTF-8.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
            // The client is attached after the load is requested; its only job is to close the
            // loading dialog once the content has rendered.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    dismissAlertDialog();
                }
            });
        }

    }
}
