/*
 * Shows a web page in the base web activity, with the url and title taken from the launching
 * intent. getLoadUrl2 hands the url to the base class, and DOM storage is reported off.
 */
package com.melnovik.dh.ui;

import android.os.Bundle;

import com.melnovik.dh.R;

/**
 * 通用网页页面：显示 extra "url" 指向的网页（如用户协议），标题取 extra "title"
 */
public class CommonWebActivity extends BaseWebViewActivity {

    /**
     * onCreate overwrites this from the intent; if the extra is missing it becomes null rather
     * than the empty default.
     */
    private String url = "";

    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, which loads getLoadUrl2().
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        setTitleText(title);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public String getLoadUrl2() {
        return url;
    }

    @Override
    public boolean isDomStorageEnabled() {
        return false;
    }
}
