/*
 * Shows the about screen: onCreate sets the title from a string resource, and getContentLayoutId
 * supplies the layout that BaseActivity inflates.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.os.Bundle;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about_title_string);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }
}
