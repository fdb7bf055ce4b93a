/*
 * Screen for editing a patient's name. The current name, passed in the launching Intent under
 * "userPatientName", is shown as the hint of an edit field. On save, the entry has its ASCII
 * spaces stripped, is validated and is returned to the caller with result code 1 in the "userName"
 * extra. Cancel finishes with no result set. An invalid name raises a one-button dialog and keeps
 * the screen open, while an empty or all-space entry is ignored.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.RegularVerify;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 功能：修改姓名
 */
@NBSInstrumented
public class UpdatePatientNameActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.saveBtn)
    private TextView saveBtn;

    @ViewInject(R.id.cannelBtn)
    private TextView cancelBtn;

    @ViewInject(R.id.phoneNumEdt)
    private EditText nameEdt;

    private String patientName;

    private String tag;
    private Context context;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_updatepatientname;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the Intent is read, because it assigns nameEdt, which the hint and
        // selection calls below use.
        initViews();
        context = this;
        tag = UpdatePatientNameActivity.class.getSimpleName();
        // The current name only becomes a hint, so the field starts empty and tapping save without
        // typing does nothing.
        patientName=getIntent().getStringExtra("userPatientName");
        if(patientName!=null){
            nameEdt.setHint(patientName);
            // Only the hint was set, so the text is empty here and the cursor goes to position 0.
            nameEdt.setSelection(nameEdt.getText().length());
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        saveBtn = (TextView) findViewById(R.id.saveBtn);
        cancelBtn = (TextView) findViewById(R.id.cannelBtn);
        nameEdt = (EditText) findViewById(R.id.phoneNumEdt);
        saveBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.saveBtn:
                // Only plain spaces are stripped before every check; for example " 李 雷 " becomes
                // "李雷". An empty result falls through to break with no feedback.
                if (!StringUtil.isEmpty(nameEdt.getText().toString().replaceAll(" ", ""))) {
                    // Length is counted after stripping: "AnnaLee1" has 8 chars and is refused,
                    // while "张三" has 2 and passes. Which characters are allowed is decided by
                    // RegularVerify.checkString.
                    if (RegularVerify.checkString(nameEdt.getText().toString().replaceAll(" ", "")) && nameEdt.getText().toString().replaceAll(" ", "").length() <= 6) {
                        //隐藏输入法
                        StringUtil.hideSoftInput(context);
                        Intent intent = new Intent();
                        intent.putExtra("userName", nameEdt.getText().toString().replaceAll(" ", ""));
                        // The caller must check for result code 1 before reading the "userName"
                        // extra.
                        setResult(1, intent);
                        finish();
                    } else {
                        // The dialog's confirm handler is empty, so dismissing it leaves the user
                        // on this screen to correct the name.
                        DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
                            @Override
                            public void onClick() {

                            }

                            @Override
                            public String getTitle() {
                                return "姓名只能包含中文、英文和数字,最多输入6个字";
                            }

                            @Override
                            public String getConfirmText() {
                                return "我知道了";
                            }
                        });
                    }
                }
                break;
            case R.id.cannelBtn:
                finish();
                break;
            default:
                break;
        }
        // Reached on every branch, since none returns early, which keeps the trace enter and exit
        // calls paired.
        NBSEventTraceEngine.onClickEventExit();
    }
}
