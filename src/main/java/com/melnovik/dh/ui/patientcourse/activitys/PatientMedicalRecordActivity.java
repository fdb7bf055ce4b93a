/*
 * Shows one patient medical record. On creation it reads the record and patient ids from the
 * launching Intent, sends them through MedicalRecordDetailPresenter, and when the detail comes
 * back through onMedicalRecordDetail it fills the visit date, hospital, department, doctor and
 * diagnosis text plus a grid of server-hosted diagnosis images. The image list is a field shared
 * by fillData, which rebuilds it, and onItemClick, which turns it into URLs for ViewPagerActivity,
 * so a tap opens the images of the most recently loaded record.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.photo.adapter.ReviewImageFourAdapter;
import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.MedicalRecordDetailPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.MedicalRecordDetailCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.MedicalRecordDetailReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MedicalRecordDetailRespBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子病历界面
 */
@NBSInstrumented
public class PatientMedicalRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, MedicalRecordDetailCallBack {

    @ViewInject(R.id.ll_medical_time)
    private LinearLayout timeLayout;
    @ViewInject(R.id.ll_medical_hospital)
    private LinearLayout hospitalLayout;
    @ViewInject(R.id.ll_medical_departments)
    private LinearLayout departmentsLayout;
    @ViewInject(R.id.ll_medical_doctor)
    private LinearLayout doctorLayout;

    @ViewInject(R.id.tv_medical_time)
    private TextView timeText;
    @ViewInject(R.id.tv_medical_hospital)
    private TextView hospitalText;
    @ViewInject(R.id.tv_medical_departments)
    private TextView departmentsText;
    @ViewInject(R.id.tv_medical_doctor)
    private TextView doctorText;
    @ViewInject(R.id.et_medical_pathologic_diagnosis)
    private TextView diagnosisText;

    /**
     * Id of the record to show, read from the "medicalRecordCid" extra and sent as the visit
     * document cid; null when the extra is missing.
     */
    private String medicalRecordCid;
    private MedicalRecordDetailPresenter presenter;
    private String patientCid;
    private Context context;
    @ViewInject(R.id.pathologicalGridView)
    private MyGridView pathologicalGridView;

    /**
     * 图片集合
     */
    List<ImageSelectBean> imageList = null;

    /**
     * Replaced by a fresh adapter each time fillData runs, always over the same imageList
     * instance.
     */
    ReviewImageFourAdapter imageAdapter = null;
    DisplayImageOptions placeholder = null;
    protected boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the lines below dereference the @ViewInject view fields.
        super.onCreate(savedInstanceState);
        presenter = new MedicalRecordDetailPresenter(this, this);
        setTitleText(getString(R.string.title_activity_medical_record));
        timeLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        departmentsLayout.setOnClickListener(this);
        doctorLayout.setOnClickListener(this);
        // Both ids come from the launching Intent, so the caller must put "medicalRecordCid" and
        // "patientCid" as string extras.
        medicalRecordCid = getIntent().getStringExtra("medicalRecordCid");
        patientCid = getIntent().getStringExtra("patientCid");
        context = this;
        pathologicalGridView.setOnItemClickListener(this);
        placeholder = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_moren);
        // The grid starts with an empty adapter so it can be shown before any record has arrived.
        imageList = new ArrayList<>();
        imageAdapter = new ReviewImageFourAdapter(this, imageList, new Handler(), placeholder);
        pathologicalGridView.setAdapter(imageAdapter);
        // Issued last, after listeners and the adapter exist, so a reply can safely fill the
        // views.
        loadRecordDetail();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patient_medical_record;
    }

    /**
     * 首次进入时获取患者病历明细信息
     */
    private void loadRecordDetail() {
        MedicalRecordDetailReqBean reqBean = new MedicalRecordDetailReqBean();
        // JsonData is an inner class of the request bean, so it is created through the bean
        // instance.
        MedicalRecordDetailReqBean.JsonData jsonData = reqBean.new JsonData();
        jsonData.setVisitDocCid(medicalRecordCid);
        jsonData.setPatientCid(patientCid);
        reqBean.setJsonData(jsonData);
        // The simple class name is passed as the request's tag.
        presenter.loadRecordDetail(this, getClass().getSimpleName(), reqBean);
    }

    private void fillData(MedicalRecordDetailRespBean respBean) {
        // Each level of the response is checked, and a missing level leaves every field as it was.
        if (null != respBean) {
            MedicalRecordDetailRespBean.ResultJson resultJson = respBean.getResultJson();
            if (null != resultJson) {
                MedicalRecordDetailRespBean.ResultJson.Data data = resultJson.getData();
                if (null != data) {
                    timeText.setText(DateFormatUtils.dateToString(Long.valueOf(data.getVisitdocTime()), "yyyy-MM-dd"));
                    hospitalText.setText(data.getVisithosName());
                    departmentsText.setText(data.getVisitofficeName());
                    doctorText.setText(data.getVisitdocName());
                    diagnosisText.setText(data.getDiseaseData());

                    // Cleared before refilling so a repeated load does not append duplicates.
                    imageList.clear();
                    // The null check sits in the loop condition, so a null image list means zero
                    // iterations and an empty grid.
                    for (int i = 0; null != data.getDiseaseDataImgs() && i < data.getDiseaseDataImgs().size(); i++) {
                        ImageSelectBean item = new ImageSelectBean();
                        item.setImg(null);
                        item.setPercent(0L);
                        // Every entry gets the same fixed img, percent, state and tag values; only
                        // the server URL differs per image.
                        item.setState('2');
                        item.setTag("serverurl");
                        item.setServerUrl(data.getDiseaseDataImgs().get(i).getAccessUrl());
                        imageList.add(item);
                    }
                    // With at least one image the diagnosis hint is removed; with none, the hint
                    // from the layout stays.
                    if (imageList.size() > 0) {
                        diagnosisText.setHint("");
                    }
                    imageAdapter = new ReviewImageFourAdapter(context, imageList, new Handler(), placeholder);
                    pathologicalGridView.setAdapter(imageAdapter);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The four info rows registered in onCreate land here and are passed to
        // BaseActivity.onClick, bracketed by trace enter and exit calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 成功返回患者病历明细信息
     *
     * @param medicalRecordDetailRespBean
     */
    @Override
    public void onMedicalRecordDetail(MedicalRecordDetailRespBean medicalRecordDetailRespBean) {
        fillData(medicalRecordDetailRespBean);
    }

    /**
     * A failed request changes nothing on screen; the fields keep their layout defaults.
     */
    @Override
    public void onError(int code, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Only clicks from the image grid are handled; any other source falls through without
        // action.
        switch (parent.getId()) {
            case R.id.pathologicalGridView:
                // URLs are collected in grid order, so with three images and the second tapped,
                // photoUrls holds three URLs and currentItem is 1.
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    imageUrls.add(imageList.get(i).getServerUrl());
                }
                Intent intent = new Intent(context, ViewPagerActivity.class);
                // The cast holds because imageUrls was created as an ArrayList just above.
                intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) imageUrls);
                intent.putExtra("currentItem", position);
                context.startActivity(intent);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
