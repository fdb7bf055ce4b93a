/*
 * Lets the user edit the department on their profile. onCreate loads the first stored UserInfo
 * record, shows its department as the field's hint, and wires an AccountPresenter to the callback
 * class. Saving a value that passes the length rule shows a progress dialog and sends a
 * one-property update. On success the local record gets the same text and the screen closes.
 * Otherwise a one-button notice about the 30-character limit is shown.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.UserInfoReqBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 功能：修改科室页面
 * 
 */
@NBSInstrumented
public class UpdateDeptActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.cannelBtn)
    private TextView cancelBtn;
    @ViewInject(R.id.saveBtn)
    private TextView saveBtn;
    @ViewInject(R.id.userDeptEdt)
    private EditText deptEdit;

    private Context context;

    private String className;

    AccountPresenter updatePresenter;

    /**
     * Local profile store. findFirst supplies the record edited here, and updateUser saves it
     * after the server accepts the change.
     */
    UserInfoDao userInfoPresenter;

    /**
     * Loaded once in onCreate and kept, so the success callback can change only the department and
     * then save the whole record.
     */
    private UserInfo userInfo;

    /**
     * @see BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Can run before context is assigned because the listener passed is this activity itself.
        bindClickListeners();
        context = this;
        className = UpdateDeptActivity.class.getSimpleName();
        userInfoPresenter = new UserInfoDao(context);
        userInfo = userInfoPresenter.findFirst();
        // Shown as a hint, so the field starts empty and the old department is never submitted
        // unless retyped.
        deptEdit.setHint(userInfo.getDepartment());
        deptEdit.setSelection(deptEdit.getText().length());
        updatePresenter = new AccountPresenter(context, new CompanyUpdateCallback());

    }

    /** 注册按钮点击监听 */
    private void bindClickListeners() {
        saveBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

    }

    /** 提交修改后的科室 */
    private void submitDepartment() {
        UserInfoReqBean reqBean = new UserInfoReqBean(context);
        UserInfoReqBean.JsonData jsonData = reqBean.new JsonData();
        jsonData.setAccountCid(UserSession.getUserId(context));
        Map<String, Object> map = new HashMap<String, Object>();
        // Only the "department" key is sent, so the request changes that single property for the
        // session's user id.
        map.put("department", deptEdit.getText().toString());
        jsonData.setPropertyMap(map);
        reqBean.setJsonData(jsonData);
        updatePresenter.modifyUserInfo(className, reqBean);
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            // Save needs non-empty text of at most 30 characters once spaces are removed. For
            // example, "a b c" counts as 3, while 31 letters lead to the notice. Removing spaces
            // affects only the count; the submitted text keeps them. An empty field also falls to
            // the else branch and shows the same 30-character notice.
            case R.id.saveBtn:
                // 保存
                if (!StringUtil.isEmpty(deptEdit.getText().toString())
                        && deptEdit.getText().toString().replaceAll(" ", "").length() <= 30) {
                    showAlertDialog();
                    submitDepartment();
                } else {
                    // The notice's onClick is empty, so confirming it takes no further action and
                    // the field keeps its text.
                    DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
                        @Override
                        public void onClick() {

                        }

                        @Override
                        public String getTitle() {
                            return "最多输入30个字";
                        }

                        @Override
                        public String getConfirmText() {
                            return "我知道了";
                        }
                    });
                }
                break;
            case R.id.cannelBtn:
                // 取消
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * @see com.melnovik.dh.ui.BaseActivity#getContentLayoutId()
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_updatedept;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    /**
     * This handles the result of the department update sent from submitDepartment. Each branch
     * dismisses the progress dialog shown on save.
     */
    public class CompanyUpdateCallback extends AccountCallBack {

        /**
         * 修改成功回调
         * 
         * @see com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack#onUserInfoModified()
         */
        @Override
        public void onUserInfoModified() {
            dismissAlertDialog();
            // Takes the text from the field again, so it matches what was sent only if the field
            // was not edited during the request.
            userInfo.setDepartment(deptEdit.getText().toString());
            userInfoPresenter.updateUser(userInfo);
            finish();
        }

        /**
         * 网络异常回调
         * 
         * @see com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack#onFail(java.lang.String)
         */
        @Override
        public void onFail(String error) {
            dismissAlertDialog();
            // The network failure path leaves the local record untouched and the screen open for
            // another attempt.
            Alert.getInstance(UpdateDeptActivity.this.context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        /**
         * 服务器异常回调
         * 
         * @see com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack#onSysFail(int, java.lang.String)
         */
        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            dismissAlertDialog();
            Alert.getInstance(UpdateDeptActivity.this.context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }
}
