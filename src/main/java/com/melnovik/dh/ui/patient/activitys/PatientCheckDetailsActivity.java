/*
 * Displays one patient's check-in details, taking the patient record from the Serializable intent
 * extra checkListBean and filling the header views from it in initViews. When the record carries a
 * visit-doctor record id, loadCheckDetails sends a details request whose reply arrives in the
 * inner CheckDetailsCallback, which fills the visit time, the condition text and an image grid.
 * The image URLs saved by that callback are what onItemClick hands to ViewPagerActivity together
 * with the tapped position. The order is therefore intent extra, header fill, optional network
 * load, then grid clicks.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patient.adapter.ImageGridAdapter;
import com.melnovik.dh.ui.patient.activitys.advice.PatientCheckRequest;
import com.melnovik.dh.ui.patient.activitys.callbacks.CheckListCallback;
import com.melnovik.dh.ui.patient.beans.request.PatientCheckDetailsReqBean;
import com.melnovik.dh.ui.patient.beans.response.CheckLists260Bean;
import com.melnovik.dh.ui.patientcourse.beans.response.CheckDetailsBean;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class PatientCheckDetailsActivity extends BaseActivity implements
        OnClickListener, OnItemClickListener {
    /**
     * Set once in initViews from the intent; every later step reads it, so it must be non-null by
     * then.
     */
    CheckLists260Bean.PatListBean patient;
    @ViewInject(R.id.checkListHeaderImg)
    private CircleImageView headerImg;
    @ViewInject(R.id.checkListName)
    private TextView nameText;
    @ViewInject(R.id.checkListSex)
    private TextView sexText;
    @ViewInject(R.id.checkListAge)
    private TextView ageText;
    @ViewInject(R.id.checkListTime)
    private TextView timeText;
    @ViewInject(R.id.checklistSickKind)
    private TextView sickKindText;
    @ViewInject(R.id.checklistPeriod)
    private TextView periodText;
    @ViewInject(R.id.checklistStage)
    private TextView stageText;
    @ViewInject(R.id.conditionInfoImgGridView)
    private MyGridView imageGridView;
    @ViewInject(R.id.checkListMedicalTime)
    private TextView medicalTimeText;
    @ViewInject(R.id.checkListConditionInfo)
    private TextView conditionInfoText;
    @ViewInject(R.id.checklistAcceptedSymbol)
    private TextView acceptedText;
    private ImageGridAdapter imageAdapter;
    /**
     * The simple class name, passed as the tag of the details request.
     */
    private String requestTag;
    /**
     * Null until a details reply with content arrives; then holds the image URLs shown in the
     * grid.
     */
    private ArrayList<String> photoUrls;
    private DisplayImageOptions displayOptions;
    @ViewInject(R.id.linePatientLinearLayout)
    private LinearLayout linePatientLayout;
    @ViewInject(R.id.lineNotPatientLinearLayout)
    private LinearLayout lineNotPatientLayout;
    @ViewInject(R.id.haveConditionInfoLinearLayout)
    private LinearLayout haveConditionInfoLayout;
    @ViewInject(R.id.noneConditionInfoLinearLayout)
    private LinearLayout noneConditionInfoLayout;
    @ViewInject(R.id.checklistNoAcceptedImg)
    private ImageView noAcceptedImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews must run first because this check reads patient. A non-empty visit record id
        // means there is a visit to load, so details are fetched and lineNotPatientLayout is
        // shown; an empty id skips the request and shows linePatientLayout instead.
        if (!StringUtil.isEmpty(patient.getVisitDoctorRecordCid())) {
            loadCheckDetails();
            linePatientLayout.setVisibility(View.GONE);
            lineNotPatientLayout.setVisibility(View.VISIBLE);
        } else {
            linePatientLayout.setVisibility(View.VISIBLE);
            lineNotPatientLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // getSerializableExtra returns null when the extra is missing, and the getters below would
        // then throw NullPointerException, so callers must pass checkListBean, as
        // PatientCheckListActivity's child click does.
        patient = (CheckLists260Bean.PatListBean) getIntent().getSerializableExtra(
                "checkListBean");
        requestTag = PatientCheckDetailsActivity.class.getSimpleName();
        imageGridView.setOnItemClickListener(this);
        displayOptions = ImageLoaderUtils
                .createDisplayOptions(com.melnovik.dh.R.drawable.ico_morentouxiang);
        ImageLoader.getInstance().displayImage(patient.getPhoto(), headerImg,
                displayOptions);
        nameText.setText(patient.getUserName());
        setTitle(R.string.patientcheckdetails_title_string);
        // Sex code 2 is shown as female (女); any other value, such as 0 or 1, falls through to
        // male (男).
        if (patient.getSex() == 2) {
            sexText.setText("女");
        } else {
            sexText.setText("男");
        }
        // Age 0 is still shown, as 0岁; a negative age leaves ageText as the layout set it.
        if (patient.getAge() >= 0) {
            ageText.setText(patient.getAge() + "岁");
        }
        timeText.setText(DateFormatUtils.getHXMsgTime(patient.getCheckInTime()));
        sickKindText.setText(patient.getSickKindName());
        periodText.setText(patient.getPeriod());
        stageText.setText(patient.getStage());
        // isAccept 1 shows the accepted text and hides the not-accepted image; any other value,
        // such as 0, does the reverse, so exactly one of the two is visible.
        if (patient.getIsAccept() == 1) {
            noAcceptedImg.setVisibility(View.GONE);
            acceptedText.setVisibility(View.VISIBLE);
        } else {
            acceptedText.setVisibility(View.GONE);
            noAcceptedImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_checklist_details;
    }

    void loadCheckDetails() {
        // The request body is an inner JsonData instance, created through the outer bean, carrying
        // the patient id and the visit record id.
        PatientCheckDetailsReqBean reqBean = new PatientCheckDetailsReqBean();
        PatientCheckDetailsReqBean.JsonData jsonData = reqBean.new JsonData();
        jsonData.setPatientCid(patient.getPatientCid());
        jsonData.setVisitDocCid(patient.getVisitDoctorRecordCid());
        reqBean.setJsonData(jsonData);
        // The reply comes back through a fresh CheckDetailsCallback, which fills the visit section
        // of this screen.
        PatientCheckRequest checkRequest = new PatientCheckRequest(
                new CheckDetailsCallback(), context);
        checkRequest.requestCheckDetails(requestTag, reqBean);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No case is handled here; every click falls through to super.onClick.
        switch (v.getId()) {
            default:
                break;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // position indexes into photoUrls because the grid adapter was built from that same list
        // in the callback; grid items exist only after that, so photoUrls is set whenever this
        // runs.
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putStringArrayListExtra("photoUrls", photoUrls);
        intent.putExtra("currentItem", position);
        intent.putExtra("roomType", true);
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Handles replies to the details request: onCheckDetailsLoaded fills the visit section, and
     * the two failure methods show an alert only for one request path before closing the loading
     * dialog.
     */
    public class CheckDetailsCallback extends CheckListCallback {
        @Override
        public void onCheckDetailsLoaded(CheckDetailsBean response) {
            medicalTimeText.setText(DateFormatUtils.getMedicalTime(response
                    .getVisitdocTime()));
            // Condition info counts as absent only when the text is empty and the URL list is null
            // or empty; text alone, or a single image with no text, is enough to show the filled
            // layout.
            if (StringUtil.isEmpty(response.getContent())
                    && (response.getContentImgUrls() == null || response
                            .getContentImgUrls().size() <= 0)) {
                noneConditionInfoLayout.setVisibility(View.VISIBLE);
                haveConditionInfoLayout.setVisibility(View.GONE);
            } else {
                haveConditionInfoLayout.setVisibility(View.VISIBLE);
                noneConditionInfoLayout.setVisibility(View.GONE);
                conditionInfoText.setText(response.getContent());
                // Kept in the field so onItemClick can pass the same URLs, with the tapped index,
                // to the viewer.
                photoUrls = response.getContentImgUrls();
                imageAdapter = new ImageGridAdapter(context, photoUrls,
                        DensityUtil.dip2px(context, 30.0F));
                imageGridView.setAdapter(imageAdapter);
            }
        }

        @Override
        public void onFail(String requestUrl) {
            // Only a failure whose URL equals the acceptPatientCheckin path shows the network
            // warning; any other URL only closes the dialog.
            if (StringUtil
                    .isEquals(
                            requestUrl,
                            "/cim-user-gwy/user/doctor/acceptPatientCheckin")) {
                Alert.getInstance(context)
                        .showWarning(
                                AcaApplication
                                        .getInstance()
                                        .getString(
                                                R.string.network_error_operate_later),
                                false);
            }
            dismissAlertDialog();
        }

        @Override
        public void onSysFail(int sysCode, String msg) {
            // Here the msg argument is compared with the same path; a match shows the failure
            // alert, and the dialog is dismissed in every case.
            if (StringUtil
                    .isEquals(
                            msg,
                            "/cim-user-gwy/user/doctor/acceptPatientCheckin")) {
                Alert.getInstance(context)
                        .showFailure(
                                AcaApplication
                                        .getInstance()
                                        .getString(
                                                R.string.operate_failed_operate_later),
                                false);
            }
            dismissAlertDialog();
        }
    }
}
