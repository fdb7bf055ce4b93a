/*
 * Shows a form for adding a delivery address (recipient name, phone, region, detailed address and
 * a default flag) and submits it to the server. Every text change in the four fields posts message
 * 0 to handler, which calls updateSaveButton to restyle the save button and set canSave; a click
 * on save sends the request only while canSave is true. createAddress shows a progress dialog and
 * hands the request to addressPresenter, whose callback, CreateAddressHandler, dismisses the
 * dialog on every outcome. On success the returned address is passed to SubmitQRcodeActivity and
 * this screen closes. Focusing a field shows only that field's clear icon, and a click on the icon
 * empties the field.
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
import com.melnovik.dh.ui.medicine.beans.request.CreateAddressReqBean;
import com.melnovik.dh.ui.medicine.beans.response.CreateAddressResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * <p/>
 * 类描叙：新增地址页面
 */
@NBSInstrumented
public class NewAddressActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener{
    /**上下文环境*/
    private Context mContext;
    /**收货人名字*/
    @ViewInject(R.id.et_consigneeName)
    private EditText etConsigneeName;
    /**收货人电话*/
    @ViewInject(R.id.et_phone)
    private EditText etPhone;
    /**收货人省市区*/
    @ViewInject(R.id.et_shengshiqu)
    private EditText etRegion;
    /**收货人详细地址*/
    @ViewInject(R.id.et_address)
    private EditText etAddress;
    /**是否设置默认*/
    @ViewInject(R.id.default_selet)
    private CheckBox cbDefault;
    /**保存按钮*/
    @ViewInject(R.id.user_save)
    private TextView tvSave;
    /**清空名字*/
    @ViewInject(R.id.img_cancel1)
    private ImageView clearNameButton;
    /**清空电话*/
    @ViewInject(R.id.img_cancel2)
    private ImageView clearPhoneButton;
    /**清空省市区*/
    @ViewInject(R.id.img_cancel3)
    private ImageView clearRegionButton;
    /**清空详细地址*/
    @ViewInject(R.id.img_cancel4)
    private ImageView clearAddressButton;
    /**添加地址接口*/
    DoctorMedicinePresenter addressPresenter;
    /**是否能添加地址*/
    private boolean canSave;
    /**
     * Passed as the request tag to the presenter in createAddress.
     */
    private String requestTag;
    /**是否设置默认标识*/
    private boolean isDefault;

    /**
     * Sets the default checkbox from the calling screen, wires every listener and creates the
     * presenter whose callback receives the create-address result.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mContext = NewAddressActivity.this;
        setTitleText("添加新地址");

        Intent intent = getIntent();
        // The checkbox starts checked only when the "activity_name" extra equals
        // "SubmitQRcodeActivity" or "AddressListActivity"; for example, any other name leaves it
        // unchecked and isDefault false.
        if (intent.getStringExtra("activity_name").equals("SubmitQRcodeActivity") || intent.getStringExtra("activity_name").equals("AddressListActivity")) {
            cbDefault.setChecked(true);
            isDefault = true;
        } else {
            cbDefault.setChecked(false);
            isDefault = false;
        }

        // All four fields share this activity as their TextWatcher and focus listener, so those
        // callbacks branch on the view id rather than on a separate listener for each field.
        tvSave.setOnClickListener(this);
        etConsigneeName.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        etRegion.addTextChangedListener(this);
        etAddress.addTextChangedListener(this);

        etConsigneeName.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        etRegion.setOnFocusChangeListener(this);
        etAddress.setOnFocusChangeListener(this);

        clearNameButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearRegionButton.setOnClickListener(this);
        clearAddressButton.setOnClickListener(this);

        // The CreateAddressHandler passed here receives the success and failure callbacks for
        // requestCreateAddress.
        addressPresenter = new DoctorMedicinePresenter(mContext, new CreateAddressHandler());

        // Keeps isDefault in step with the checkbox, because createAddress sends isDefault rather
        // than reading the checkbox.
        cbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    isDefault = true;
                    cbDefault.setChecked(true);
                }else {
                    isDefault = false;
                    cbDefault.setChecked(false);
                }
            }
        });
        ViewUtils.inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_address;
    }

    /**
     * The trace engine's enter and exit calls wrap the whole switch, so every click on a
     * registered view is recorded, whatever its id.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            /**清空名字*/
            case R.id.img_cancel1:
                // The clear buttons only empty their field; the resulting text change then
                // recalculates canSave through onTextChanged.
                etConsigneeName.setText("");
                break;
            /**清空电话*/
            case R.id.img_cancel2:
                etPhone.setText("");
                break;
            /**清空省市区*/
            case R.id.img_cancel3:
                etRegion.setText("");
                break;
            /**清空详细地址*/
            case R.id.img_cancel4:
                etAddress.setText("");
                break;
            /**保存*/
            case R.id.user_save:
                // A click on save while any field is empty does nothing, because canSave is set
                // only by updateSaveButton.
                if (canSave){
                    createAddress();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The branch depends only on which field's focus changed, so exactly one of the four clear
     * icons is visible afterwards and the other three are INVISIBLE, keeping their layout space.
     */
    @Override
    public void onFocusChange(View view, boolean isFocused) {
        switch (view.getId()){
            case R.id.et_consigneeName:
                clearNameButton.setVisibility(View.VISIBLE);
                clearPhoneButton.setVisibility(View.INVISIBLE);
                clearRegionButton.setVisibility(View.INVISIBLE);
                clearAddressButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.et_phone:
                clearNameButton.setVisibility(View.INVISIBLE);
                clearPhoneButton.setVisibility(View.VISIBLE);
                clearRegionButton.setVisibility(View.INVISIBLE);
                clearAddressButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.et_shengshiqu:
                clearNameButton.setVisibility(View.INVISIBLE);
                clearPhoneButton.setVisibility(View.INVISIBLE);
                clearRegionButton.setVisibility(View.VISIBLE);
                clearAddressButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.et_address:
                clearNameButton.setVisibility(View.INVISIBLE);
                clearPhoneButton.setVisibility(View.INVISIBLE);
                clearRegionButton.setVisibility(View.INVISIBLE);
                clearAddressButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Instead of updating inline, posts message 0 so updateSaveButton runs on the handler's
        // thread after the current text-change callback returns.
        handler.sendEmptyMessage(0);
    }

    /**
     * 设置保存按钮是否可使用
     */
    private void updateSaveButton() {
        String consigneeName = etConsigneeName.getText().toString();
        String phone = etPhone.getText().toString();
        String region = etRegion.getText().toString();
        String address = etAddress.getText().toString();
        if (!StringUtil.isEmpty(consigneeName) && !StringUtil.isEmpty(phone) && !StringUtil.isEmpty(region) && !StringUtil.isEmpty(address)){
            // Both branches use white text, so the two background drawables are the only visible
            // difference between the enabled and disabled states.
            tvSave.setTextColor(getResources().getColor(R.color.white));
            tvSave.setBackgroundResource(R.drawable.account_tv_drawables);
            canSave = true;
        }else {
            tvSave.setTextColor(getResources().getColor(R.color.white));
            tvSave.setBackgroundResource(R.drawable.account_tv_drawable);
            canSave = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 根据EditText的内容的不同显示按钮的颜色
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /**输入框发生变化*/
                case 0:
                    updateSaveButton();
                    break;
            }
        }
    };

    /**
     * @Description 添加收货人地址
     */
    private void createAddress() {
        // The dialog shown here is dismissed in whichever CreateAddressHandler callback receives
        // the result.
        showAlertDialog();
        CreateAddressReqBean reqBean = new CreateAddressReqBean();
        CreateAddressReqBean.JsonDataBean jsonData = reqBean.new JsonDataBean();
        jsonData.setCreateId(UserSession.getUserId(context));
        jsonData.setRecipientName(etConsigneeName.getText().toString());
        jsonData.setRecipientPhone(etPhone.getText().toString());
        // The region text goes to address and the detailed text goes to addr.
        jsonData.setAddress(etRegion.getText().toString());
        jsonData.setAddr(etAddress.getText().toString());
        // Reads the isDefault field instead of the checkbox, so the field must have been kept in
        // step with cbDefault.
        jsonData.setIsDefault(isDefault);
        reqBean.setJsonData(jsonData);
        addressPresenter.requestCreateAddress(requestTag, reqBean);
    }

    /**
     * Handles the create-address result and closes the progress dialog opened in createAddress on
     * success, on server-reported failure and on system failure alike.
     */
    private class CreateAddressHandler extends MedicineQrcodeCallBack {
        @Override
        public void onCreateAddress(CreateAddressResBean bean) {
            super.onCreateAddress(bean);
            dismissAlertDialog();
            // A response whose data is null is treated as a failed add, and the user stays on this
            // screen.
            if (bean.getResultJson().getData() != null) {
                Intent intent = new Intent(mContext, SubmitQRcodeActivity.class);
                intent.putExtra(SubmitQRcodeActivity.addressNewExtra, bean.getResultJson().getData());
                // CLEAR_TOP with SINGLE_TOP means that, if SubmitQRcodeActivity is already in the
                // task, the activities above it are removed and the existing instance receives
                // this intent instead of a new instance being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);
                finish();
            } else {
                Alert.getInstance(mContext).showSuccess("添加失败");
            }
        }

        /**
         * 接口返回fail
         * @param result    接口返回的自定义错误信息
         */
        @Override
        public void onFail(String result) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        /**
         * 接口返回sysFail
         * @param httpCode  状态码
         * @param result    接口返回的自定义错误信息
         */
        @Override
        public void onSysFail(int httpCode, String result) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }


}
