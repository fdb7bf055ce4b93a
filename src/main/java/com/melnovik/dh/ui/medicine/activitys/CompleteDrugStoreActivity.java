/*
 * Collects a pharmacy's name, city, address, contact phones, business hours and one cropped photo,
 * then submits them through PharmacyEditApi.editPharmacy. A pharmacy bean from the launching
 * intent pre-fills the form; otherwise an empty bean is made. That bean is the shared record:
 * saveInput, the business-hours reply and the submit step all write into it. A photo goes from the
 * picker or camera to the crop screen, which writes picPath, and is then uploaded. The upload
 * listener stores the returned URL as the pharmacy image. A successful reply opens the manager
 * screen with the bean, and leaving by back needs a confirmation.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.ScreenUtil;
import com.melnovik.common.util.ShowPhotoUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.wantu_ali.FileUploadUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.PharmacyEditApi;
import com.melnovik.dh.ui.medicine.activitys.callback.CreateDrugStoreCallBack;
import com.melnovik.dh.ui.medicine.beans.request.CreateDrugStoreReqBean;
import com.melnovik.dh.ui.medicine.beans.response.CreateDrugStoreResBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;
import com.melnovik.dh.ui.personinfo.activitys.SelectHospitalActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.CompleteMedicineItemLinearLayout;
import com.melnovik.dh.utils.viewutils.DialogUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CompleteDrugStoreActivity extends BaseActivity {

    private static final String TAG = CompleteDrugStoreActivity.class.getSimpleName();

    /**
     * The record edited in place and finally sent; after initViews it is never null, since it
     * either comes from the intent or is created empty.
     */
    private DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmacyBean;

    @ViewInject(R.id.drugStoreName)
    CompleteMedicineItemLinearLayout drugStoreNameView;
    @ViewInject(R.id.drugStoreCityLinear)
    LinearLayout cityLinearLayout;
    @ViewInject(R.id.cityValueTv)
    TextView cityValueView;
    /**
     * Set from the incoming bean or from the area search reply, and copied into the bean by
     * saveInput.
     */
    private String cityName;
    @ViewInject(R.id.drugStoreAddress)
    CompleteMedicineItemLinearLayout drugStoreAddressView;

    @ViewInject(R.id.removePicTv)
    TextView removePicView;

    @ViewInject(R.id.addImageTipImg)
    ImageView addImageTipView;
    @ViewInject(R.id.addedImg)
    ImageView addedImageView;
    @ViewInject(R.id.masureAddImgWidthView)
    View addImageWidthView;

    @ViewInject(R.id.drugStoreContactPhone)
    LinearLayout contactPhoneLayout;

    @ViewInject(R.id.tv_business_time)
    TextView businessTimeView;

    private PharmacyEditApi presenter;
    private Context context21;

    private DisplayImageOptions placeholderOptions;

    /**
     * Text colour of the right button once saveInput has enabled it.
     */
    private int enabledColor;

    /**
     * Text colour of the right button while it is still unclickable at the start of initViews.
     */
    private int disabledColor;

    /**
     * Pixel width of the shown photo and of the crop output; 0 means not measured yet, and
     * initAddedPicWidth fills it once.
     */
    private int addedPicWidth;
    /**
     * File URI of picPath: the camera reply crops it, the crop reply checks it, and a finished
     * upload shows it.
     */
    private Uri picUri;

    private String pharmacyName;

    private String locationAddress;

    /**
     * Remote URL of the uploaded photo, written into the bean as the pharmacy image; it becomes ""
     * after removal, a crop cancel or a failed or cancelled upload.
     */
    private String picUrl;
    private String picFileName = "";
    private String picPath = "";
    /**
     * The %d gets the current time in milliseconds, so each pick gets a new file name, e.g. 12345
     * gives drugstore_12345.png.
     */
    private String picNameFormat = "drugstore_%d.png";

    //营业时间列表
    List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList>
            businessHours = new ArrayList<DrugPharmacyResBean.ResultJsonBean.DataBean.
            PharmacyListBean.BusinessHourList>();


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_complete_drug_store_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the Context for the API, alerts and intents, including from the anonymous
        // callbacks below.
        context21 = this;
        initViews();
    }

    private void initViews() {
        setTitleText("完善药店信息");
        disabledColor = getResources().getColor(R.color.color_E6E9ED);
        enabledColor = getResources().getColor(R.color.color_00AFF0);
        // The right button starts greyed and unclickable; the saveInput call at the end of this
        // method enables it.
        setRightButtonTextColor(disabledColor);
        setRightButtonText("添加");
        getRightButton().setClickable(false);
        setRightButtonVisibility(View.VISIBLE);


        // Same extra key that jumpToManager uses when it hands the bean on.
        pharmacyBean = (DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean) getIntent()
                .getSerializableExtra("add_drugstor_success");

        if (pharmacyBean != null) {
            String pharmacyName = pharmacyBean.getPharmacyName();
            cityName = pharmacyBean.getLocationCityName();
            String locationAddress = pharmacyBean.getLocationAddress();
            String linkNumber = pharmacyBean.getLinkNumber();
            // This replaces the empty default list and may be null; showBusinessHours()
            // checks for null and empty before drawing.
            businessHours = pharmacyBean.getBusinessHourList();
            drugStoreNameView.setValue(pharmacyName);
            if (!StringUtil.isEmpty(pharmacyName)) {
            }
            cityValueView.setText(cityName);
            drugStoreAddressView.setValue(locationAddress);
            showBusinessHours();
            // Adds one editable phone row per comma-separated number.
            fillPhoneNumbers(linkNumber);
        } else {
            CMLog.w(TAG, "pharmacyListBeanFromIntent is null.");
            // An empty bean gives saveInput and onRightButtonClick a target for their setters.
            pharmacyBean = new
                    DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean();
        }

        cityLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Copies the current field values into the bean and enables the right button.
        saveInput();
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        // The API object and its callback are built on the first click and reused for every later
        // submit.
        if (presenter == null) {
            presenter = new PharmacyEditApi(context21, new CreateDrugStoreCallBack() {
                @Override
                public void onCreateDrugStore(CreateDrugStoreResBean createDrugStoreResBean) {
                    dismissAlertDialog();

                    // Success needs both the response and its result JSON; anything else falls
                    // through to onFinish, which shows the failure alert.
                    boolean isSucc = false;
                    if (createDrugStoreResBean != null && createDrugStoreResBean.getResultJson() != null) {
                        isSucc = true;
                        jumpToManager();
                    }

                    if (!isSucc) {
                        onFinish();
                    }
                }

                @Override
                public void onStart() {
                    // Dismisses the loading dialog and leaves for the manager screen, as a
                    // successful reply does.
                    dismissAlertDialog();
                    jumpToManager();
                }

                @Override
                public void onFinish() {
                    Alert.getInstance(context21).showFailure(context21.getString(R.string.operate_failed_operate_later));
                    dismissAlertDialog();
                }

                @Override
                public void onFail(String failMsg) {
                    Alert.getInstance(context21).showFailure(context21.getString(R.string.operate_failed_operate_later));
                    dismissAlertDialog();
                }

                @Override
                public void onSysFail(int failMsgCode, String failMsg) {
                    Alert.getInstance(context21).showFailure(context21.getString(R.string.operate_failed_operate_later));
                    dismissAlertDialog();
                }
            });
        }

        CreateDrugStoreReqBean createDrugStoreReqBean = new CreateDrugStoreReqBean();
        // Assistant id and name come from the session and the phone string from the rows,
        // overwriting what the bean held before it goes out as the request's JSON data.
        pharmacyBean.setAssistantCid(UserSession.getUserId(context21));
        pharmacyBean.setAssistantName(UserSession.getUserName(context21));
        pharmacyBean.setLinkNumber(collectPhoneNumbers());
        createDrugStoreReqBean.setJsonData(pharmacyBean);

        presenter.editPharmacy(TAG, createDrugStoreReqBean);
        // The request is sent first and the dialog shown after; every callback above dismisses it.
        showAlertDialog();
    }

    //营业时间点击事件
    @OnClick(R.id.tv_business_time)
    public void onClickBusinessTime(View v) {
        Intent intent = new Intent(context21, AddBusinessTimeActivity.class);
        // Passes the current list, which is null when the incoming bean carried none;
        // onActivityResult picks up the edited list by result code 1002.
        intent.putExtra("business_time_list", (Serializable) businessHours);
        startActivityForResult(intent, 1001);
    }

    //添加电话
    @OnClick(R.id.iv_btn_add)
    public void onClickAddPhone(View v) {
        // Adds an empty row just before the layout's last child.
        addPhoneItem("");
    }

    //移除图片
    @OnClick(R.id.removePicTv)
    public void onClickRemovePicTv(View v) {
        // Writes "" into the bean as the image and brings back the add-picture tip; the local file
        // is not touched.
        picUrl = "";
        saveInput();
        addedImageView.setVisibility(View.GONE);
        removePicView.setVisibility(View.GONE);
        addImageTipView.setVisibility(View.VISIBLE);
    }

    //选择图片
    @OnClick(R.id.addImageTipImg)
    public void onClickAddImageTipImg(View v) {
        // The width must be known before startImageCrop reads it.
        initAddedPicWidth();
        if (placeholderOptions == null) {
            placeholderOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        }

        // Builds a fresh file name and a path in the patient temp directory; the camera writes
        // there and the crop screen saves over it.
        picFileName = String.format(picNameFormat, Calendar.getInstance().getTimeInMillis());
        picPath = FileSystemManager.getPatientImgPathTemp(context21) + picFileName;
        picUri = Uri.fromFile(new File(picPath));
        CMLog.d(TAG, "picNameWithPath: " + picPath + "\npictureUri: " + picUri);

        // Replies come back as CAMERA_IMG, where the picked image is in the intent data, or
        // TAKE_PHOTO, where the image is read from picUri built above.
        ShowPhotoUtil.getInstance().showSelectOnePhotoDiaLog(CompleteDrugStoreActivity.this, picFileName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //关闭弹出框
        ShowPhotoUtil.getInstance().dialogDismiss();
        // Area search reply: shows the chosen area name; saveInput later copies it into the bean.
        if (requestCode == SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL) {
            if (data != null) {
                cityName = data.getStringExtra("areaName");
                cityValueView.setText(cityName);
            }
        } else if (requestCode == ShowPhotoUtil.CAMERA_IMG) {
            if (data != null) {
                // Gallery pick: the chosen image's URI is sent to the crop screen.
                startImageCrop(data.getData());
            }
        } else if (requestCode == ShowPhotoUtil.TAKE_PHOTO) {
            // Camera shot: the photo was written to picUri, so that file is cropped.
            startImageCrop(picUri);
        } else if (requestCode == ShowPhotoUtil.Zoom_PHOTO) {
            if (picUri != null) {
                // cropping was cancelled
                if (resultCode == ShowPhotoUtil.Zoom_CANCEL) {
                    picUrl = "";
                } else {
                    // Uploads the file named picFileName from the temp directory, the same file
                    // the crop screen saved at picPath; UploadResultListener then stores or clears
                    // the URL.
                    FileUploadUtils.uploadImage(FileSystemManager.getPatientImgPathTemp(context21), false,
                            new UploadResultListener(), 0, 0, 0, picFileName, context21);
                }
            }
        } else if (resultCode == 1002) {
            businessHours = (List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList>)
                    data.getSerializableExtra("business_time_list");
            showBusinessHours();
            pharmacyBean.setBusinessHourList(businessHours);
        }
    }

    public void showBusinessHours() {
        // A null or empty list leaves the view with its layout text.
        if (businessHours != null && businessHours.size() > 0) {
            businessTimeView.setTextColor(getResources().getColor(R.color.QR_code_color2));
            businessTimeView.setText("");
            String str = "";
            // Each entry adds a line with its label by hourType 1, 2 or 3, e.g. type 1 with 08:00
            // and 18:00 adds the workday label then "08:00 - 18:00" and a newline.
            for (int i = 0; i < businessHours.size(); i++) {
                DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList businessHour = businessHours.get(i);
                if (businessHour.getHourType() == 1) {
                    str = str + "工作日  " + businessHour.getBeginHour() + " - " + businessHour.getEndHour() + "\n";
                } else if (businessHour.getHourType() == 2) {
                    str = str + "休息日  " + businessHour.getBeginHour() + " - " + businessHour.getEndHour() + "\n";
                } else if (businessHour.getHourType() == 3) {
                    str = str + "全年无休  " + businessHour.getBeginHour() + " - " + businessHour.getEndHour() + "\n";
                }
            }
            // Drops the newline after the last line.
            businessTimeView.setText(str.substring(0, str.length() - 1));
        }
    }

    //完善信息的时候，初始化电话
    public void fillPhoneNumbers(String linkNumber) {
        // E.g. "123,456" adds two rows and "123" one row; null or empty adds none.
        if (!StringUtil.isEmpty(linkNumber)) {
            if (linkNumber.contains(",")) {
                String[] linkNumbers = linkNumber.split(",");
                for (int i = 0; i < linkNumbers.length; i++) {
                    addPhoneItem(linkNumbers[i]);
                }
            } else {
                addPhoneItem(linkNumber);
            }
        }
    }

    public void addPhoneItem(String cellPhone) {
        // Inflated with no parent; it is attached below by addView.
        final View itemView = getLayoutInflater().inflate(R.layout.item_add_phone, null);
        ImageView deleteButton = (ImageView) itemView.findViewById(R.id.iv_btn_del);
        EditText editText = (EditText) itemView.findViewById(R.id.et_phone);

        if (!StringUtil.isEmpty(cellPhone)) {
            editText.setText(cellPhone);
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A removed row is no longer a child, so collectPhoneNumbers skips its number.
                contactPhoneLayout.removeView(itemView);
            }
        });
        // The last child of contactPhoneLayout stays last. collectPhoneNumbers() relies on this by
        // reading every child except the last.
        int index = contactPhoneLayout.getChildCount();
        //添加View,始终都要在倒数第二个位置！
        contactPhoneLayout.addView(itemView, index - 1);
    }

    /**
     * Joins the trimmed text of every non-empty phone row with commas, e.g. rows "123 ", "" and
     * "456" give "123,456"; with no filled rows the result is "".
     */
    public String collectPhoneNumbers() {
        String phone = "";
        for (int i = 0; i < contactPhoneLayout.getChildCount() - 1; i++) {
            View layout = contactPhoneLayout.getChildAt(i);
            EditText editText = (EditText) layout.findViewById(R.id.et_phone);
            if (!StringUtil.isEmpty(editText.getText().toString())) {
                phone = phone + editText.getText().toString().trim() + ",";
            }

        }
        if (!StringUtil.isEmpty(phone)) {
            // Removes the trailing comma left by the loop.
            phone = phone.substring(0, phone.length() - 1);
        }
        return phone;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void startImageCrop(Uri data) {
        Intent intent = new Intent();
        intent.setClass(context21, CompleteDrugStoreImageCropViewActivity.class);
        intent.setDataAndType(data, "image/*");

        //传递参数
        intent.putExtra("INTENT_KEY_PIC_ASPECT_X", 2);
        intent.putExtra("INTENT_KEY_PIC_ASPECT_Y", 1);
        intent.putExtra("INTENT_KEY_PIC_OUTPUT_X", addedPicWidth);
        intent.putExtra("INTENT_KEY_PIC_OUTPUT_Y", addedPicWidth / 2);
        intent.putExtra("INTENT_KEY_PIC_SAVE_FILE_PATH", picPath);
        startActivityForResult(intent, ShowPhotoUtil.Zoom_PHOTO);
    }

    private void initAddedPicWidth() {
        // Runs only while the width is still 0, so it is measured once per activity.
        if (addedPicWidth == 0) {
            // The measuring view is shown just to read its width; getWidth returns 0 when the view
            // has not been laid out yet, hence the fallbacks.
            addImageWidthView.setVisibility(View.VISIBLE);
            addedPicWidth = addImageWidthView.getWidth();
            CMLog.d(TAG, "addedPicWidth1 = " + addedPicWidth);
            addImageWidthView.setVisibility(View.GONE);
            if (addedPicWidth == 0) {
                // Screen width minus the side padding taken twice, e.g. 1080 − 2 × 30 = 1020.
                addedPicWidth = (int) (ScreenUtil.getScreenSize(context21).getmWidth() -
                        getResources().getDimension(R.dimen.drugstore_addedpic_paddingleft) * 2);
                CMLog.d(TAG, "addedPicWidth2 = " + addedPicWidth);
                if (addedPicWidth == 0) {
                    // Last fallback when both measures gave 0.
                    addedPicWidth = 600;
                    CMLog.d(TAG, "addedPicWidth3 = " + addedPicWidth);
                }
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addedImageView.getLayoutParams();
            // Preview height is half the width, matching the 2:1 crop.
            layoutParams.height = addedPicWidth / 2;
            addedImageView.setLayoutParams(layoutParams);
        }
    }

    private void saveInput() {
        // Reads the name and address straight from their edit texts at call time.
        pharmacyName = drugStoreNameView.getEditText().getText().toString();
        locationAddress = drugStoreAddressView.getEditText().getText().toString();

        if (pharmacyBean != null) {
            pharmacyBean.setPharmacyName(pharmacyName);
            pharmacyBean.setLocationCityName(cityName);
            pharmacyBean.setLocationAddress(locationAddress);
            pharmacyBean.setPharmacyImg(picUrl);
        }

        // Enables the right button on every call, whatever the fields hold.
        setRightButtonTextColor(enabledColor);
        getRightButton().setClickable(true);
    }

    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            saveInput();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // A first back press opens the confirmation and consumes the key; repeats from a held key
        // go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitConfirm();
            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    @Override
    protected void exitPage() {
        // The title-bar back goes through the same confirmation as the back key.
        showExitConfirm();
    }

    public void showExitConfirm() {
        DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {
            @Override
            public String getTitle() {
                return "返回后将不保存本次修改内容\n确定返回吗?";
            }

            @Override
            public void onClick() {
                // Confirming hides the keyboard and closes without sending anything.
                hideSoftInput();
                finish();
            }
        });
    }

    //新建成功后跳转到管理药店页面
    private void jumpToManager() {
        Intent intent = new Intent(context21, ManagerDrugstoreActivity.class);
        // Hands the bean on under the key initViews reads; CLEAR_TOP with SINGLE_TOP reuses a
        // manager screen already in the task and closes the activities above it.
        intent.putExtra("add_drugstor_success", pharmacyBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    class UploadResultListener implements UploadListener {
        @Override
        public void onUploadCancelled(UploadTask uploadTask) {
            // Clears the image URL in the bean and reports the failure.
            picUrl = "";
            saveInput();
            Alert.getInstance(context).showFailure("上传图片失败");
        }

        @Override
        public void onUploadComplete(UploadTask uploadTask) {
            // The remote URL from the finished upload becomes the pharmacy image through
            // saveInput.
            String url = uploadTask.getResult().url;

            CMLog.d(TAG, "上传url成功 " + url);

            picUrl = url;
            saveInput();

            // The preview shows the local cropped file, not the remote URL.
            addedImageView.setImageURI(picUri);
            addedImageView.setVisibility(View.VISIBLE);
            removePicView.setVisibility(View.VISIBLE);
            addImageTipView.setVisibility(View.GONE);
        }

        @Override
        public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
            // Same handling as a cancelled upload: empty image URL and a failure alert.
            picUrl = "";
            saveInput();
            Alert.getInstance(context).showFailure("上传图片失败");
        }

        @Override
        public void onUploading(UploadTask uploadTask) {
            CMLog.d(TAG, "上传中");
        }
    }
}
