/*
 * Shows one follow-up check record. The record id comes from the "reviewId" extra and the patient
 * id from UserPreferences, and together they go through ReviewRecordPresenter. When onRecordLoaded
 * delivers the response, fillData writes the visit date, hospital, department and doctor, joins
 * the selected check names into one line, and builds an image grid from the option images.
 * onItemClick reads the same imageList to open ViewPagerActivity at the tapped image.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.photo.adapter.ReviewImageFourAdapter;
import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.request.ReviewRecordReqBean;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.ReviewRecordPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewRecordCallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewRecordRespBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 复查确认记录
 */
@NBSInstrumented
public class PatientReviewRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, ReviewRecordCallBack {

    @ViewInject(R.id.tv_review_time)
    TextView timeText;
    @ViewInject(R.id.tv_review_hospital)
    TextView hospitalText;
    @ViewInject(R.id.tv_review_departments)
    TextView departmentsText;
    @ViewInject(R.id.tv_review_doctor)
    TextView doctorText;
    @ViewInject(R.id.flow_pathologic_diagnosis_check_item)
    TextView diagnosisText;

    /**
     * Has no adapter until the first record is filled in, so the grid stays empty before then.
     */
    @ViewInject(R.id.reviewGridView)
    private MyGridView reviewGridView;

    private ReviewRecordPresenter presenter;
    private String reviewId;
    private Context context;

    /**
     * 图片集合
     */
    ReviewImageFourAdapter imageAdapter = null;
    DisplayImageOptions placeholder = null;
    /**
     * Shared by fillData, which rebuilds it, and onItemClick, which reads the server URLs from it.
     */
    private List<ImageSelectBean> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the @ViewInject fields are used right after.
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.title_activity_review_record));
        presenter = new ReviewRecordPresenter(this, this);
        reviewId = getIntent().getStringExtra("reviewId");
        reviewGridView.setOnItemClickListener(this);
        placeholder = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_moren);
        context = this;
        // Sent last, once the presenter, listener and placeholder options are ready.
        requestRecord();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patient_review_record;
    }

    private void requestRecord() {
        ReviewRecordReqBean reqBean = new ReviewRecordReqBean();
        // Unlike the medical record screen, JsonData here is a static nested class created without
        // a bean instance.
        ReviewRecordReqBean.JsonData jsonData = new ReviewRecordReqBean.JsonData();
        UserPreferences userPreferences = new UserPreferences(this);
        // The patient id is the logged-in user's cid from preferences, not an Intent extra; only
        // the recheck id comes from the launcher.
        jsonData.setPatientCid(userPreferences.getCid());
        jsonData.setRecheckCid(reviewId);
        reqBean.setJsonData(jsonData);
        presenter.requestRecord(this, getClass().getSimpleName(), reqBean);
    }

    private void fillData(ReviewRecordRespBean respBean){
        if (null != respBean){
            ReviewRecordRespBean.ResultJson resultJson = respBean.getResultJson();
            if (null != resultJson){
                ReviewRecordRespBean.ResultJson.Data data = resultJson.getData();
                if (null != data){
                    // The visit time is turned into a Long and shown in yyyy-MM-dd form.
                    timeText.setText(DateFormatUtils.dateToString(Long.valueOf(data.getVisitdocTime()), "yyyy-MM-dd"));
                    hospitalText.setText(data.getHosName());
                    departmentsText.setText(data.getOfficeName());
                    doctorText.setText(data.getDocName());
                    // Each selected option contributes its check name, in list order.
                    List<ReviewRecordRespBean.ResultJson.Data.SelectedOptions> selectedOptions = data.getSelectedOptions();
                    List<String> checkNames = new ArrayList<>();
                    for(ReviewRecordRespBean.ResultJson.Data.SelectedOptions part : selectedOptions){
                        checkNames.add(part.getCheckName());
                    }
                    // Names are joined with the ideographic comma, so checks A, B and C show as
                    // "A、B、C"; an empty list gives empty text.
                    diagnosisText.setText(TextUtils.join("、", checkNames));

                    List<ReviewRecordRespBean.ResultJson.Data.OptionImgs> optionImgs = data.getOptionImgs();
                    if (null != imageList){
                        // Cleared before refilling so reloading does not duplicate images.
                        imageList.clear();
                    }
                    // A null optionImgs list skips the loop, leaving an empty image grid.
                    for(int i = 0; null != optionImgs && i < optionImgs.size(); i++){
                        ImageSelectBean item = new ImageSelectBean();
                        item.setImg(null);
                        item.setPercent(0L);
                        // Every entry gets the same fixed img, percent, state and tag values; only
                        // the server URL comes from the response.
                        item.setState('2');
                        item.setTag("serverurl");
                        item.setServerUrl(optionImgs.get(i).getAccessUrl());
                        imageList.add(item);
                    }
                    // A fresh adapter is set over the same imageList on every fill.
                    imageAdapter = new ReviewImageFourAdapter(this, imageList, new Handler(), placeholder);
                    reviewGridView.setAdapter(imageAdapter);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRecordLoaded(ReviewRecordRespBean respBean) {
        fillData(respBean);
    }

    @Override
    public void onRecordFail(int code, String message) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No check on the clicked view's source: every grid item click opens the viewer.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        /**
         * 得到图片数组，传递到查看界面
         */
        List<String> imageUrls = new ArrayList<>();
        // URLs keep grid order, so position indexes the same image in the viewer; tapping the
        // first of four sends currentItem 0 with four URLs.
        for (int i = 0; i < imageList.size(); i++) {
            imageUrls.add(imageList.get(i).getServerUrl());
        }
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) imageUrls);
        intent.putExtra("currentItem", position);
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }
}
