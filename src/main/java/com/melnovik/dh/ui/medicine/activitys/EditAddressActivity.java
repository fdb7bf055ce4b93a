/*
 * Runs the address-editing screen: four text fields (recipient name, phone, region and detail
 * address) and a "default address" checkbox, optionally prefilled from a record passed by the
 * caller. initView registers this activity as text, focus and click listener, creates the
 * presenter with a SaveCallback, and then fills the form. Every text change posts message 0 to
 * handler, whose updateSaveButton recomputes canSave and restyles the save button. Tapping save
 * while canSave is true builds an EditAddressReqBean from the fields, recordId and isDefault and
 * sends it through the presenter. SaveCallback then either forwards the returned record to
 * SubmitQRcodeActivity and finishes, or shows a warning or failure message.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DoctorMedicinePresenter;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineQrcodeCallBack;
import com.melnovik.dh.ui.medicine.beans.request.EditAddressReqBean;
import com.melnovik.dh.ui.medicine.beans.response.AddressListResBean;
import com.melnovik.dh.ui.medicine.beans.response.EditAddressResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 描述：编辑地址
 */
@NBSInstrumented
public class EditAddressActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Intent extra key under which the caller puts the serializable address record to edit;
     * initView reads it with getSerializableExtra.
     */
    public static String EXTRA_ADDRESS_KEY = "edit_address";

    @ViewInject(R.id.et_consigneeName)
    private EditText consigneeNameEditText;

    @ViewInject(R.id.et_phone)
    private EditText phoneEditText;

    @ViewInject(R.id.et_shengshiqu)
    private EditText regionEditText;

    @ViewInject(R.id.et_address)
    private EditText addressEditText;

    @ViewInject(R.id.default_selet)
    private CheckBox defaultCheckBox;

    @ViewInject(R.id.user_save)
    private TextView saveTextView;

    @ViewInject(R.id.img_cancel1)
    private ImageView clearConsigneeIcon;

    @ViewInject(R.id.img_cancel2)
    private ImageView clearPhoneIcon;

    @ViewInject(R.id.img_cancel3)
    private ImageView clearRegionIcon;

    @ViewInject(R.id.img_cancel4)
    private ImageView clearAddressIcon;

    /**
     * True only when the last updateSaveButton run found all four fields non-empty; onClick
     * refuses to save while it is false.
     */
    private boolean canSave;

    /**
     * Mirrors the checkbox state and is sent as the request's default flag.
     */
    private boolean isDefault;

    private String requestTag;
    /**
     * Record passed in by the caller; when it is absent the form stays blank and recordId keeps
     * its default of 0.
     */
    private AddressListResBean.ResultJsonBean.DataBean editingAddress;

    /**
     * Id of the record being edited, copied from editingAddress in fillForm and sent so the server
     * knows which address to update.
     */
    private int recordId;

    DoctorMedicinePresenter presenter;

    private Context activityContext;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        activityContext = this;
        setTitleText("编辑地址");
        Intent intent = getIntent();   //获取传来的意图

        // New addresses start as default; fillForm overrides both the checkbox and the flag for an
        // existing record.
        defaultCheckBox.setChecked(true);
        isDefault = true;

        saveTextView.setOnClickListener(this);
        consigneeNameEditText.addTextChangedListener(this);
        phoneEditText.addTextChangedListener(this);
        regionEditText.addTextChangedListener(this);
        addressEditText.addTextChangedListener(this);

        consigneeNameEditText.setOnFocusChangeListener(this);
        phoneEditText.setOnFocusChangeListener(this);
        regionEditText.setOnFocusChangeListener(this);
        addressEditText.setOnFocusChangeListener(this);

        clearConsigneeIcon.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
        clearRegionIcon.setOnClickListener(this);
        clearAddressIcon.setOnClickListener(this);

        // The presenter reports edit results to SaveCallback, so the dialog handling and
        // navigation after a save live there.
        presenter = new DoctorMedicinePresenter(activityContext, new SaveCallback());

        // Keeps isDefault in step with the checkbox; the inner setChecked call passes the state
        // the box already has, so CompoundButton does not fire the listener again.
        defaultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = true;
                    defaultCheckBox.setChecked(true);
                } else {
                    isDefault = false;
                    defaultCheckBox.setChecked(false);
                }

            }
        });
        // The form is filled only after the text watchers are attached, so the setText calls post
        // update messages and the save button is enabled for a complete prefilled record.
        editingAddress = (AddressListResBean.ResultJsonBean.DataBean) getIntent().getSerializableExtra(EXTRA_ADDRESS_KEY);
        if (editingAddress != null)
            fillForm();

        ViewUtils.inject(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A clear icon empties its field, which through the text watcher disables saving again;
        // save proceeds only when canSave is set.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_cancel1:
                consigneeNameEditText.setText("");
                break;
            case R.id.img_cancel2:
                phoneEditText.setText("");
                break;
            case R.id.img_cancel3:
                regionEditText.setText("");
                break;
            case R.id.img_cancel4:
                addressEditText.setText("");
                break;
            case R.id.user_save:
                if (canSave) {
                    saveAddress();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shows the clear icon of the field whose focus changed and hides the other three;
        // hasFocus is not checked, so the visible icon follows whichever field's callback ran
        // last.
        switch (v.getId()) {
            case R.id.et_consigneeName:
                clearConsigneeIcon.setVisibility(View.VISIBLE);
                clearPhoneIcon.setVisibility(View.INVISIBLE);
                clearRegionIcon.setVisibility(View.INVISIBLE);
                clearAddressIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.et_phone:
                clearConsigneeIcon.setVisibility(View.INVISIBLE);
                clearPhoneIcon.setVisibility(View.VISIBLE);
                clearRegionIcon.setVisibility(View.INVISIBLE);
                clearAddressIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.et_shengshiqu:
                clearConsigneeIcon.setVisibility(View.INVISIBLE);
                clearPhoneIcon.setVisibility(View.INVISIBLE);
                clearRegionIcon.setVisibility(View.VISIBLE);
                clearAddressIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.et_address:
                clearConsigneeIcon.setVisibility(View.INVISIBLE);
                clearPhoneIcon.setVisibility(View.INVISIBLE);
                clearRegionIcon.setVisibility(View.INVISIBLE);
                clearAddressIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change posts message 0 instead of restyling directly, so updateSaveButton runs on
        // the next loop pass, once the edit has been applied to the field.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A Handler built without a looper binds to the thread that creates the activity, here the
     * main thread, so updateSaveButton may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateSaveButton();
                    break;
            }
        }
    };

    /**
     * 根据输入是否完整更新保存按钮状态
     */
    private void updateSaveButton() {
        // All four fields must be non-empty; with name and phone filled but region empty, the else
        // branch sets the account_tv_drawable background and clears canSave. The text colour is
        // white in both branches, so only the background differs.
        if (!StringUtil.isEmpty(consigneeNameEditText.getText().toString()) && !StringUtil.isEmpty(phoneEditText.getText().toString()) && !StringUtil.isEmpty(regionEditText.getText().toString()) && !StringUtil.isEmpty(addressEditText.getText().toString())) {
            saveTextView.setTextColor(getResources().getColor(R.color.white));
            saveTextView.setBackgroundResource(R.drawable.account_tv_drawables);
            canSave = true;
        } else {
            saveTextView.setTextColor(getResources().getColor(R.color.white));
            saveTextView.setBackgroundResource(R.drawable.account_tv_drawable);
            canSave = false;
        }

    }

    /**
     * 处理保存
     */
    private void saveAddress() {
        // The progress dialog opened here is dismissed in each SaveCallback path.
        showAlertDialog();

        EditAddressReqBean reqParams = new EditAddressReqBean();

        // JsonDataBean is an inner class, so it must be created through the reqParams instance.
        EditAddressReqBean.JsonDataBean jsonDataBean = reqParams.new JsonDataBean();
        jsonDataBean.setCreateId(UserSession.getUserId(context));
        jsonDataBean.setId(recordId);
        jsonDataBean.setRecipientName(consigneeNameEditText.getText().toString());
        jsonDataBean.setRecipientPhone(phoneEditText.getText().toString());
        // The region field maps to address and the detail field maps to addr, the reverse of the
        // mapping in fillForm.
        jsonDataBean.setAddress(regionEditText.getText().toString());
        jsonDataBean.setAddr(addressEditText.getText().toString());
        jsonDataBean.setIsDefault(isDefault);


        reqParams.setJsonData(jsonDataBean);
        presenter.requestEditAddress(requestTag, reqParams);


    }

    private void fillForm() {
        consigneeNameEditText.setText(editingAddress.getRecipientName());
        phoneEditText.setText(editingAddress.getRecipientPhone());
        regionEditText.setText(editingAddress.getAddress());
        addressEditText.setText(editingAddress.getAddr());
        recordId = editingAddress.getId();

        // Both the flag and the checkbox are set here because this call may run before the user
        // touches the box, and the request reads isDefault.
        if (editingAddress.isIsDefault()) {
            isDefault = true;
            defaultCheckBox.setChecked(true);
        } else {
            isDefault = false;
            defaultCheckBox.setChecked(false);
        }
    }

    /**
     * 创建回调类
     */
    private class SaveCallback extends MedicineQrcodeCallBack {


        @Override
        public void onEditAddress(EditAddressResBean bean) {
            super.onEditAddress(bean);
            dismissAlertDialog();
            // Only a response that carries data counts as success; when data is null, the dialog
            // closes, no message appears and the screen stays open.
            if (bean.getResultJson().getData() != null) {
                Alert.getInstance(activityContext).showSuccess("编辑成功");

                Intent intent = new Intent(activityContext, SubmitQRcodeActivity.class);
                intent.putExtra(SubmitQRcodeActivity.addressEditExtra, bean.getResultJson().getData());
                // CLEAR_TOP together with SINGLE_TOP means that if SubmitQRcodeActivity is already
                // in the task, the activities above it are removed and that instance receives the
                // intent in onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activityContext.startActivity(intent);
                finish();
            }

        }

        @Override
        public void onFail(String error) {
            dismissAlertDialog();
            // onFail covers failures reported as network errors, and onSysFail covers error codes
            // returned by the server; both close the progress dialog first.
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errorCode, String resultMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }
}
