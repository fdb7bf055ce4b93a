/*
 * Shows a web page whose address and title come from the intent extras INTENT_WEBVIEW_URL and
 * INTENT_WEBVIEW_TITLE, with DOM storage turned on.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.melnovik.dh.ui.BaseWebViewActivity;

public class IndicatorCheckDetailWebActivity extends BaseWebViewActivity {

    private String url = "";

    private String title = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extras are read before super.onCreate, so url and title are already set while the
        // base class's onCreate runs.
        if (intent != null) {
            url = intent.getStringExtra("INTENT_WEBVIEW_URL");
            title = intent.getStringExtra("INTENT_WEBVIEW_TITLE");
        }
        super.onCreate(savedInstanceState);
        setTitleText(title);
    }


    @Override
    public String getLoadUrl2() {
        return url;
    }


    @Override
    public boolean isDomStorageEnabled() {
        return true;
    }
}
