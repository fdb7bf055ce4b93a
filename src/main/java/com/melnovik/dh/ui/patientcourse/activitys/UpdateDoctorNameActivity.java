/*
 * Edits a name that arrives in the "doctorName" extra and returns the edited value under the same
 * key. On save, all spaces are removed from the text, which is then checked with RegularVerify and
 * a six-character limit. A valid name is returned and the screen closes; an invalid one shows a
 * dialog. Cancel closes the screen without setting a result.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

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
 * 修改姓名
 */
@NBSInstrumented
public class UpdateDoctorNameActivity extends BaseActivity  implements View.OnClickListener{

    /**
     * Also assigned with findViewById in initViews.
     */
    @ViewInject(R.id.saveBtn)
    private TextView saveBtn;
    @ViewInject(R.id.cannelBtn)
    private TextView cancelBtn;
    @ViewInject(R.id.userNameEdt)
    private EditText userNameEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        String userName=getIntent().getStringExtra("doctorName");
        // A missing extra becomes an empty string, so setText and setSelection get a non-null
        // value.
        userName=userName==null?"":userName;
        userNameEdt.setText(userName);
        // Puts the cursor after the last character of the prefilled name.
        userNameEdt.setSelection(userNameEdt.getText().length());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_updatedoctorname;
    }

    private void initViews(){

        saveBtn= (TextView) findViewById(R.id.saveBtn);
        cancelBtn= (TextView) findViewById(R.id.cannelBtn);
        userNameEdt= (EditText) findViewById(R.id.userNameEdt);

        saveBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case  R.id.saveBtn:

                // Removes every space, not just leading and trailing ones; for example, "Li Ming"
                // becomes "LiMing". If nothing is left, save does nothing and no dialog appears.
                if(!StringUtil.isEmpty(userNameEdt.getText().toString().replaceAll(" ", ""))){
                    // The six-character limit counts the text after spaces are removed. A
                    // seven-character name shows the dialog instead.
                    if(RegularVerify.checkString(userNameEdt.getText().toString().replaceAll(" ",""))
                            &&userNameEdt.getText().toString().replaceAll(" ","").length()<=6){
                        // The soft keyboard is hidden before finishing.
                        StringUtil.hideSoftInput(context);

                        Intent intent=new Intent();
                        // Returns the text with spaces removed, not the raw input.
                        intent.putExtra("doctorName",userNameEdt.getText().toString().replaceAll(" ",""));
                        setResult(RESULT_OK, intent);
                        finish();

                    }else {
                        DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
                            @Override
                            public String getTitle() {
                                return "姓名只能包含中文、英文和数字,最多输入6个字";
                            }

                            @Override
                            public String getConfirmText() {
                                return "我知道了";
                            }

                            @Override
                            public void onClick() {
                            }
                        });
                    }
                }
                break;
            case R.id.cannelBtn:
                // No result is set, so the caller gets the default canceled result.
                finish();
                break;
        }
        // Closes the click trace that was opened on entry.
        NBSEventTraceEngine.onClickEventExit();
    }
}
