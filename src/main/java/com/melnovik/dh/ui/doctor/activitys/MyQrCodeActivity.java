/*
 * Shows a doctor's profile and QR code image, taken from the profile object passed in the
 * launching intent under "doctorPersonInfo". onCreate builds two display option sets and forms the
 * QR URL from CommonConstants.SERVER and the profile's qrcode path. It then starts the QR load
 * with imageLoadListener and fills the text fields and avatar. The listener switches the loading
 * and failure overlays as the load moves on. The refresh button reloads the same stored qrCodeUrl
 * through the same listener, so both paths share that URL and the overlay state.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean.DoctorPersonalInfo;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * @描述 医生二维码页
 *
 *
 */
public class MyQrCodeActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * 我的头像
     */
    @ViewInject(R.id.my_photo_img)
    CircleImageView photoImage = null;
    /**
     * 我的名字
     */
    @ViewInject(R.id.my_name_tv)
    TextView nameText = null;
    /**
     * 我的职位
     */
    @ViewInject(R.id.my_job_tv)
    TextView jobText = null;
    /**
     * 我的医院
     */
    @ViewInject(R.id.hospital_tv)
    TextView hospitalText = null;
    /**
     * 我的所属科室
     */
    @ViewInject(R.id.sections_tv)
    TextView sectionsText = null;
    /**
     * 我的性别
     */
    @ViewInject(R.id.my_sex_tv)
    TextView sexText = null;
    /**
     * 我的二维码
     */
    @ViewInject(R.id.my_qr_code_img)
    ImageView qrCodeImage = null;

    /**
     * 正在加载背景层
     */
    @ViewInject(R.id.loading_layout)
    FrameLayout loadingLayout = null;
    /**
     * Failure overlay: onLoadingFailed shows it, and a new load start or a completed load hides
     * it.
     */
    @ViewInject(R.id.loading_failure_layout)
    FrameLayout loadingFailureLayout = null;
    /**
     * 二维码加载属性
     */
    private DisplayImageOptions qrDisplayOptions;
    /**
     * 头像加载属性
     */
    private DisplayImageOptions photoDisplayOptions;

    private String imgName = "";
    /**
     * 二维码地址
     */
    private String qrCodeUrl = "";
    private String filepath = "";


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("医生二维码");
        // Both option sets are built before the intent is read, so they exist for the first load
        // and for later refreshes from reacquireQrImg.
        qrDisplayOptions = ImageLoaderUtils.createDisplayOptionsWithSize(R.drawable.ico_morentouxiang, R.drawable.s104_ico_null);
        photoDisplayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);

        Intent intent = getIntent();
        // With no intent or no profile extra, nothing loads and qrCodeUrl stays empty, so a later
        // refresh asks the loader for an empty URI.
        if (intent != null) {
            DoctorPersonalInfo doctorPersonInfo = (DoctorPersonalInfo) (intent.getSerializableExtra("doctorPersonInfo"));
            if (doctorPersonInfo != null) {
                // Plain concatenation with no separator added: SERVER "S" and qrcode "q/1.png"
                // give "Sq/1.png", so any slash must already be on one side.
                qrCodeUrl = String.format("%s%s",
                        CommonConstants.SERVER, doctorPersonInfo.getQrcode());
                // The listener is passed here and in reacquireQrImg, so first load and refresh
                // drive the same overlays.
                ImageLoader.getInstance().displayImage(qrCodeUrl, qrCodeImage, qrDisplayOptions, imageLoadListener);
                fillInfo(doctorPersonInfo);
            }
        }
    }

    /**
     * @param doctorPersonInfo
     * @描述 填充信息
     */
    private void fillInfo(DoctorPersonalInfo doctorPersonInfo) {
        nameText.setText(doctorPersonInfo.getUserName());
        jobText.setText(doctorPersonInfo.getLevel());
        hospitalText.setText(doctorPersonInfo.getHospital());
        sectionsText.setText(doctorPersonInfo.getOffice());
        // Only the value 2 maps to female; any other value, including 0, shows male.
        sexText.setText(doctorPersonInfo.getSex() == 2 ? "女" : "男");
        // The photo URL is used as given, not prefixed with SERVER like the QR path, and no
        // listener is attached, so avatar loads never touch the overlays.
        ImageLoader.getInstance().displayImage(doctorPersonInfo.getPhoto(), photoImage, photoDisplayOptions);
    }

    @OnClick(R.id.my_qr_code_refresh_img)
    public void reacquireQrImg(View view) {
        // Reuses qrCodeUrl from onCreate; it is never rebuilt here.
        ImageLoader.getInstance().displayImage(qrCodeUrl, qrCodeImage, qrDisplayOptions, imageLoadListener);
    }

    ImageLoadingListener imageLoadListener = new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // The view is the ImageView being loaded; it is disabled while the load runs.
            view.setEnabled(false);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingFailureLayout.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // Re-enabled only after a failure.
            view.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
            loadingFailureLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // The view stays disabled after a successful load.
            view.setEnabled(false);
            loadingLayout.setVisibility(View.GONE);
            loadingFailureLayout.setVisibility(View.GONE);
        }

        // Cancellation changes nothing, so the loading overlay stays as it was when the load
        // began.
        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };
}
