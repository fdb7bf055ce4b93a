/*
 * Lets the user request prescription QR codes for one or more doctors, with a count per doctor,
 * and a delivery address, then submits the request through DoctorMedicinePresenter. initView seeds
 * doctorList with 500 codes per doctor, taken from ApplyQRcodeActivity.selectedDoctors or from a
 * single doctor passed in the intent. The address comes from intent extras, from a result code of
 * a child screen, or from the server list delivered to SubmitCallback; every path writes the same
 * address fields. The flags hasAddress and canSubmit decide whether the submit tap sends anything.
 * The adapter reports count changes back through onQrcodeCountChanged, which keeps the total and
 * the submit button state current.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DoctorMedicinePresenter;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineQrcodeCallBack;
import com.melnovik.dh.ui.medicine.adapter.SubmitQrcodeAdapter;
import com.melnovik.dh.ui.medicine.beans.request.AddressListReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SubmitQRcodeReqBean;
import com.melnovik.dh.ui.medicine.beans.response.AddressListResBean;
import com.melnovik.dh.ui.medicine.beans.response.ApplyQRcodeResBean;
import com.melnovik.dh.ui.medicine.beans.response.CreateAddressResBean;
import com.melnovik.dh.ui.medicine.beans.response.EditAddressResBean;
import com.melnovik.dh.ui.medicine.beans.response.SubmitQRcodeResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述： 申请二维码页面
 */
@NBSInstrumented
public class SubmitQRcodeActivity extends BaseActivity implements View.OnClickListener {

    /**新增地址启动 key**/
    public static String addressNewExtra = "address_new";

    /**编辑地址启动 key**/
    public static String addressEditExtra = "address_edit";

    //申请医生列表
    private List<ApplyQRcodeResBean.ResultJsonBean.DataBean> doctorList = new ArrayList<>();

    /**
     * Holds this activity itself, set in initView; used as the Context for intents, the adapter,
     * the presenter and dialogs.
     */
    private Context activity;

    /**
     * Tapping it and pressing the hardware back key do the same thing: see the R.id.back case in
     * onClick and onKeyDown.
     */
    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    /**申请医生列表  ListView**/
    @ViewInject(R.id.listView_submitdoctor)
    private ListView doctorListView;

    /**总计多少个二维码 TextView**/
    @ViewInject(R.id.tv_total)
    private TextView totalTextView;

    /**提交二维码申请 TextView**/
    @ViewInject(R.id.tv_submit)
    private TextView submitButton;

    /**地址栏 RelativeLayout**/
    @ViewInject(R.id.rl_address)
    private RelativeLayout addressLayout;

    /**收货人姓名 TextView**/
    @ViewInject(R.id.tv_addresseName)
    private TextView addressNameTextView;

    /**收货人号码 TextView**/
    @ViewInject(R.id.tv_addressePhone)
    private TextView addressPhoneTextView;

    /**收货人地址 TextView**/
    @ViewInject(R.id.address)
    private TextView addressTextView;

    /**如果已有地址 显示地址栏**/
    @ViewInject(R.id.address_list)
    private RelativeLayout addressListLayout;

    /**没有收获地址 显示TextView**/
    @ViewInject(R.id.address_empty)
    private TextView addressEmptyTextView;

    /**备注栏 EditText**/
    @ViewInject(R.id.ed_remark)
    private EditText remarkEditText;

    /**编辑地址返回的地址Bean**/
    private EditAddressResBean.ResultJsonBean.DataBean editAddress;

    /**新增地址返回的地址Bean**/
    private CreateAddressResBean.ResultJsonBean.DataBean newAddress;

    /**地址Id**/
    private int addressId;

    /**联系人姓名**/
    private String recipientName;

    /**联系人电话**/
    private String recipientPhone;

    /**联系人地址**/
    private String address;

    /**是否有收货地址**/
    private boolean hasAddress;

    /**是否默认地址**/
    private boolean isDefault;

    /**是否可以提交**/
    private boolean canSubmit;

    /**适配器**/
    private SubmitQrcodeAdapter adapter;

    //mvp
    private DoctorMedicinePresenter presenter;
    /**
     * Passed as the tag with both presenter requests.
     */
    private String requestTag;

    //申请二维码数量
    public int totalQrcodeCount;

    /**
     * Non-empty only when the screen was opened for a single doctor via INTENT_DOCTOR_CID;
     * showSubmitSuccessDialog checks it to decide whether to just finish or to return to
     * ApplyQRcodeActivity.
     */
    private String doctorCid;

    /**申请二维码医生列表信息**/
    private List<SubmitQRcodeReqBean.JsonDataBean.DoctorListBean> doctorRequestList =
            new ArrayList<>();

    //请求过来的地址列表
    private List<AddressListResBean.ResultJsonBean.DataBean> addressList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // super.initView runs first so the base activity is set up before title, list and
        // listeners are touched here.
        super.initView(savedInstanceState);
        activity = this;
        setTitleText("申请处方二维码");
        // Every selected doctor starts at 500 codes; the total below assumes this, so changing one
        // default means changing both.
        for (int i = 0; i < ApplyQRcodeActivity.selectedDoctors.size(); i++) {
            ApplyQRcodeActivity.selectedDoctors.get(i).setQrcodeCount(500);
        }
        if (ApplyQRcodeActivity.selectedDoctors != null) {
            doctorList.addAll(ApplyQRcodeActivity.selectedDoctors);
        }
        Intent intent = getIntent();
        editAddress = (EditAddressResBean.ResultJsonBean.DataBean) intent.getSerializableExtra
                (addressEditExtra);
        newAddress = (CreateAddressResBean.ResultJsonBean.DataBean) intent.getSerializableExtra
                (addressNewExtra);

        // A doctor cid in the intent overrides the shared selection: the list is replaced by one
        // doctor built from the INTENT_DOCTOR_* extras, also starting at 500.
        if (!StringUtil.isEmpty(intent.getStringExtra("INTENT_DOCTOR_CID"))) {
            doctorList.clear();
            ApplyQRcodeResBean.ResultJsonBean.DataBean applyQRcodeBean = new ApplyQRcodeResBean
                    .ResultJsonBean.DataBean();
            doctorCid = intent.getStringExtra("INTENT_DOCTOR_CID");
            applyQRcodeBean.setCid(doctorCid);
            applyQRcodeBean.setUserName(intent.getStringExtra("INTENT_DOCTOR_NAME"));
            applyQRcodeBean.setLevel(intent.getStringExtra("INTENT_DOCTOR_LEVEL"));
            applyQRcodeBean.setQrcodeCount(500);
            doctorList.add(applyQRcodeBean);
        }

        // Derived from the list size rather than summed, e.g. three doctors give 1500; later edits
        // adjust it incrementally in onQrcodeCountChanged.
        totalQrcodeCount = 500 * doctorList.size();
        totalTextView.setText(String.valueOf(totalQrcodeCount));

        // The activity passes itself as the third argument so the adapter can call
        // onQrcodeCountChanged.
        adapter = new SubmitQrcodeAdapter(activity, doctorList, SubmitQRcodeActivity.this);
        doctorListView.setAdapter(adapter);
        presenter = new DoctorMedicinePresenter(activity, new SubmitCallback());
        // With no address in the extras the server list is fetched and
        // SubmitCallback.onAddressList picks one; otherwise an edited address wins over a newly
        // created one if both are present.
        if (null == editAddress && null == newAddress) {
            requestAddressList();
        } else {
            if (null != editAddress) {
                fillEditAddress();
            } else {
                fillNewAddress();
            }
            hasAddress = true;
        }
        // The button starts in its active colours; onAddressList or onQrcodeCountChanged grey it
        // out later if there is no address or no doctor.
        submitButton.setTextColor(this.getResources().getColor(R.color.color_FFFFFF));
        submitButton.setBackgroundColor(this.getResources().getColor(R.color.color_00aff0));
        submitButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        ViewUtils.inject(this);
    }

    /**
     * Copies the edited address into the shared address fields and shows it. The "收货地址：" prefix
     * with a full-width colon matters: submitQrcode splits on that colon and sends the second
     * piece as the address.
     */
    private void fillEditAddress() {
        canSubmit = true;
        addressListLayout.setVisibility(View.VISIBLE);
        addressEmptyTextView.setVisibility(View.GONE);
        addressId = editAddress.getId();
        recipientName = editAddress.getRecipientName();
        recipientPhone = editAddress.getRecipientPhone();
        address = "收货地址：" + editAddress.getAddress() + editAddress.getAddr();
        isDefault = editAddress.isIsDefault();

        addressNameTextView.setText(recipientName);
        addressPhoneTextView.setText(recipientPhone);
        addressTextView.setText(address);
    }

    /**
     * Same as fillEditAddress but reading the bean for a newly created address; both leave
     * canSubmit true.
     */
    private void fillNewAddress() {
        canSubmit = true;
        addressListLayout.setVisibility(View.VISIBLE);
        addressEmptyTextView.setVisibility(View.GONE);
        addressId = newAddress.getId();
        recipientName = newAddress.getRecipientName();
        recipientPhone = newAddress.getRecipientPhone();
        address = "收货地址：" + newAddress.getAddress() + newAddress.getAddr();
        isDefault = newAddress.isIsDefault();

        addressNameTextView.setText(recipientName);
        addressPhoneTextView.setText(recipientPhone);
        addressTextView.setText(address);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_submit_qrcode;
    }

    @Override
    public void onClick(View v) {
        // The trace engine enter and exit calls wrap the whole handler so every branch, including
        // the empty default, reports one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                // Leaving with doctors still listed just closes this screen. If every doctor was
                // removed, ApplyQRcodeActivity is brought forward with CLEAR_TOP and SINGLE_TOP so
                // an existing instance in the task is reused rather than stacked again.
                if (doctorList.size() > 0) {
                    finish();
                } else {
                    Intent activityIntent = new
                            Intent(activity, ApplyQRcodeActivity.class);
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(activityIntent);
                    finish();
                }
                break;
            case R.id.rl_address:
                // With an address known, the list screen is opened with the current id under
                // "ADDRESSId"; otherwise the new address screen is opened. Both outcomes arrive in
                // onActivityResult, which looks only at the result code, not at 200 or 100.
                if (hasAddress) {
                    Intent intent = new Intent(activity, AddressListActivity.class);
                    intent.putExtra("ADDRESSId", addressId);
                    startActivityForResult(intent, 200);
                } else {
                    Intent intent = new Intent(activity, NewAddressActivity.class);
                    intent.putExtra("activity_name", "SubmitQRcodeActivity");
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.tv_submit: //提交医生处方申请
                // Nothing happens while canSubmit is false; the button colours are only a visual
                // hint.
                if (canSubmit) {
                    // Cleared first so that tapping submit again after a failure does not send
                    // each doctor twice.
                    doctorRequestList.clear();
                    for (int i = 0; i < doctorList.size(); i++) {
                        SubmitQRcodeReqBean.JsonDataBean.DoctorListBean doctorInfo =
                                new SubmitQRcodeReqBean().new JsonDataBean().new
                                        DoctorListBean();
                        doctorInfo.setCid(doctorList.get(i).getCid());
                        // Sends each doctor's current count, which the adapter may have changed
                        // from the initial 500.
                        doctorInfo.setApplyNum(doctorList.get(i).getQrcodeCount());
                        doctorRequestList.add(doctorInfo);
                    }
                    submitQrcode();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 监听二维码数量是否有变化
     *
     * @param isAdd          是否是添加二维码 true:增加 false:减少
     * @param isDel
     * @param delIndex
     * @param delQrCodeCount
     */
    public void onQrcodeCountChanged(boolean isAdd, boolean isDel, int delIndex, int
            delQrCodeCount) {
        // Each step adds or removes 100 codes. When isDel is true the step is applied as well as
        // the removal, e.g. a total of 1000 with isAdd false, isDel true and delQrCodeCount 500
        // becomes 900 and then 400.
        if (isAdd) {
            totalQrcodeCount += 100;
            totalTextView.setText(String.valueOf(totalQrcodeCount));
        } else {
            totalQrcodeCount -= 100;
            totalTextView.setText(String.valueOf(totalQrcodeCount));
        }
        if (isDel) {
            // delIndex must be a valid position in doctorList; the adapter is refreshed right away
            // so its rows match the list.
            doctorList.remove(delIndex);
            adapter.notifyDataSetChanged();
            totalQrcodeCount -= delQrCodeCount;
            totalTextView.setText(String.valueOf(totalQrcodeCount));
        }
        // Submitting is allowed only while at least one doctor remains and an address is known. The
        // button colours switch between the active and greyed-out pair to match.
        if (doctorList.size() > 0 && hasAddress) {
            canSubmit = true;
            submitButton.setTextColor(this.getResources().getColor(R.color.color_FFFFFF));
            submitButton.setBackgroundColor(this.getResources().getColor(R.color.color_00aff0));
        } else {
            canSubmit = false;
            submitButton.setTextColor(this.getResources().getColor(R.color.color_AAB2BD));
            submitButton.setBackgroundColor(this.getResources().getColor(R.color.color_E6E9ED));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 40 means the child screen returned a chosen address in the extras under id,
        // recipientName, recipientPhone, address, addr and isDefault; 50 means the stored
        // addresses changed and the list is fetched again. Any other code leaves the current
        // address as it is.
        if (40 == resultCode) {
            canSubmit = true;
            hasAddress = true;
            addressListLayout.setVisibility(View.VISIBLE);
            addressEmptyTextView.setVisibility(View.GONE);
            addressId = data.getExtras().getInt("id");
            recipientName = data.getExtras().getString("recipientName");
            recipientPhone = data.getExtras().getString("recipientPhone");
            // Built with the same full-width colon prefix as in fillEditAddress so that
            // submitQrcode can split it.
            address = "收货地址：" + data.getExtras().getString("address") + data.getExtras().getString
                    ("addr");
            isDefault = data.getExtras().getBoolean("isDefault");

            addressNameTextView.setText(recipientName);
            addressPhoneTextView.setText(recipientPhone);
            addressTextView.setText(address);
        } else if (50 == resultCode) {
            requestAddressList();
        }
    }

    private void submitQrcode() {
        // Takes the text after the full-width colon, i.e. the street part without the "收货地址："
        // label; address must already be set by one of the fill paths.
        String[] ss = address.split("：");
        // The progress dialog stays up until SubmitCallback receives a success, a failure or a
        // system failure.
        showAlertDialog();
        SubmitQRcodeReqBean submitQRcodeReqBean = new SubmitQRcodeReqBean();
        SubmitQRcodeReqBean.JsonDataBean jsonDataBean = submitQRcodeReqBean.new JsonDataBean();
        // The logged-in user's id is sent as the assistant cid; the doctor list is the one just
        // built in onClick.
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setRecipientAddressId(addressId);
        jsonDataBean.setRecipientName(recipientName);
        jsonDataBean.setRecipientPhone(recipientPhone);
        jsonDataBean.setAddr(ss[1]);
        jsonDataBean.setNote(remarkEditText.getText().toString());
        jsonDataBean.setDoctorList(doctorRequestList);
        submitQRcodeReqBean.setJsonData(jsonDataBean);
        presenter.requestSubmitQRcode(requestTag, submitQRcodeReqBean);
    }

    /**
     * Fetches the saved addresses of the logged-in user (createId); the answer arrives in
     * SubmitCallback.onAddressList.
     */
    private void requestAddressList() {
        showAlertDialog();
        AddressListReqBean addressListReqBean = new AddressListReqBean();
        AddressListReqBean.JsonDataBean jsonDataBean = addressListReqBean.new JsonDataBean();
        jsonDataBean.setCreateId(UserSession.getUserId(context));
        addressListReqBean.setJsonData(jsonDataBean);
        presenter.requestAddressList(requestTag, addressListReqBean);
    }

    /**
     * Receives presenter results on behalf of this activity; each handler dismisses the progress
     * dialog that submitQrcode or requestAddressList opened.
     */
    private class SubmitCallback extends MedicineQrcodeCallBack {
        @Override
        public void onAddressList(AddressListResBean addressListResBean) {
            super.onAddressList(addressListResBean);
            dismissAlertDialog();
            // Null data means the user has no saved address: the empty hint is shown and
            // submitting is disabled until an address comes back via onActivityResult or
            // onNewIntent.
            if (null == addressListResBean.getResultJson().getData()) {
                addressListLayout.setVisibility(View.GONE);
                addressEmptyTextView.setVisibility(View.VISIBLE);
                submitButton.setTextColor(SubmitQRcodeActivity.this.getResources().getColor(R
                        .color.color_AAB2BD));
                submitButton.setBackgroundColor(SubmitQRcodeActivity.this.getResources().getColor
                        (R.color.color_E6E9ED));
                submitButton.setFocusable(false);
                canSubmit = false;
                isDefault = false;
                hasAddress = false;
            } else {
                addressListLayout.setVisibility(View.VISIBLE);
                addressEmptyTextView.setVisibility(View.GONE);
                // A non-null but empty list shows the address panel yet changes neither the flags
                // nor the fields.
                if (addressListResBean.getResultJson().getData().size() > 0) {
                    // Appended to addressList without clearing, so each fetch adds to what earlier
                    // fetches stored.
                    addressList.addAll(addressListResBean.getResultJson().getData());
                    submitButton.setTextColor(SubmitQRcodeActivity.this.getResources().getColor(R
                            .color.color_FFFFFF));
                    submitButton.setBackgroundColor(SubmitQRcodeActivity.this.getResources()
                            .getColor(R.color.color_00aff0));
                    submitButton.setFocusable(true);
                    canSubmit = true;
                    hasAddress = true;
                    // The first address flagged as default is shown and the method returns, so
                    // later defaults are ignored.
                    for (int i = 0; i < addressListResBean.getResultJson().getData().size(); i++) {
                        if (addressListResBean.getResultJson().getData().get(i).isIsDefault()) {
                            addressId = addressListResBean.getResultJson().getData().get(i).getId();
                            recipientName = addressListResBean.getResultJson().getData().get(i)
                                    .getRecipientName();
                            recipientPhone = addressListResBean.getResultJson().getData().get(i)
                                    .getRecipientPhone();
                            address = "收货地址：" + addressListResBean.getResultJson().getData().get(i)
                                    .getAddress() + addressListResBean.getResultJson().getData().get
                                    (i).getAddr();

                            addressNameTextView.setText(recipientName);
                            addressPhoneTextView.setText(recipientPhone);
                            addressTextView.setText(address);
                            return;
                        }
                    }
                    // With no default, the first address is used only if nothing is displayed yet,
                    // so an address already picked on this screen is kept.
                    if (StringUtil.isEmpty(addressNameTextView.getText().toString())) {
                        addressId = addressListResBean.getResultJson().getData().get(0).getId();
                        recipientName = addressListResBean.getResultJson().getData().get(0)
                                .getRecipientName();
                        recipientPhone = addressListResBean.getResultJson().getData().get(0)
                                .getRecipientPhone();
                        address = "收货地址：" + addressListResBean.getResultJson().getData().get(0)
                                .getAddress() + addressListResBean.getResultJson().getData().get(0)
                                .getAddr();

                        addressNameTextView.setText(recipientName);
                        addressPhoneTextView.setText(recipientPhone);
                        addressTextView.setText(address);
                    }
                }
            }
        }

        //申请二维码反馈
        @Override
        public void onSubmitQRcode(SubmitQRcodeResBean submitQRcodeResBean) {
            super.onSubmitQRcode(submitQRcodeResBean);
            dismissAlertDialog();
            // The dialog's button decides where the user goes next; see showSubmitSuccessDialog.
            showSubmitSuccessDialog();//提交成功提示框

        }

        @Override
        public void onFail(String error_msg) {
            dismissAlertDialog();
            // The error text from the presenter is not shown; a fixed network warning is displayed
            // instead.
            Alert.getInstance(context).showWarning(getResources().getString(R.string
                    .network_error_operate_later));
        }

        @Override
        public void onSysFail(int resultCode, String resultMsg) {
            dismissAlertDialog();
            // resultCode and resultMsg are ignored; the user sees a generic failure message.
            Alert.getInstance(context).showFailure(getResources().getString(R.string
                    .operate_failed_operate_later));
        }
    }

    private void showSubmitSuccessDialog() {
        DialogUtils.showOneButtonTitleDialog(activity, new DialogTip(activity) {

            @Override
            public String getTitle() {
                return "小橙将尽快寄出二维码";
            }

            @Override
            public String getHint() {
                return "提交成功";
            }

            @Override
            public String getConfirmText() {
                return "我知道了";
            }

            @Override
            public void onClick() {
                // A single-doctor launch just closes this screen. Otherwise ApplyQRcodeActivity is
                // brought forward with CLEAR_TOP and SINGLE_TOP, which removes this activity if
                // that screen sits beneath it in the task.
                if (!StringUtil.isEmpty(doctorCid)) {
                    finish();
                } else {
                    Intent intent = new Intent(activity,
                            ApplyQRcodeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
            }
        }).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the address carried by the new
        // launch.
        setIntent(intent);
        editAddress = (EditAddressResBean.ResultJsonBean.DataBean) intent.getSerializableExtra
                (addressEditExtra);
        newAddress = (CreateAddressResBean.ResultJsonBean.DataBean) intent.getSerializableExtra
                (addressNewExtra);
        // Resets the button to its active colours before deciding the address, mirroring initView;
        // onAddressList greys it again if the server has no address.
        submitButton.setTextColor(this.getResources().getColor(R.color.color_FFFFFF));
        submitButton.setBackgroundColor(this.getResources().getColor(R.color.color_00aff0));
        // Same choice as in initView: fetch the list when neither address extra is present,
        // otherwise fill from the edited or the new address and mark it as known.
        if (null == editAddress && null == newAddress) {
            requestAddressList();
        } else {
            if (null != editAddress) {
                fillEditAddress();
            } else {
                fillNewAddress();
            }
            hasAddress = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the back button rule from onClick to the hardware back key before passing the
        // event on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (doctorList.size() > 0) {
                finish();
            } else {
                Intent intent = new Intent(activity, ApplyQRcodeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
