/*
 * Shows one image-text consultation: onCreate reads the consultation id from the intent, and
 * initView shows a loading dialog and sends a details request through the presenter. When the
 * reply arrives, DetailsCallback stores the data and calls bindData, which fills the expert's
 * profile, the consultation text and time, the patient's image grid and the reply list. Tapping a
 * grid image opens ViewPagerActivity at that image, and the back button hides the keyboard and
 * finishes the activity. onResume and onPause start and end page statistics under the same string
 * label.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.ImgTextConsultPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ConsultDetailCallBack;
import com.melnovik.dh.ui.patientcourse.adapters.PhotoGridAdapter;
import com.melnovik.dh.ui.patientcourse.adapters.ProblemCommentAdapter;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientImgTextDetailsReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ProblemDetailsData;
import com.melnovik.dh.ui.patientcourse.beans.response.ProblemDetailsReplylist;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.melnovik.dh.utils.viewutils.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文会诊
 *
 */
@NBSInstrumented
public class PatientCourseImgTextConsultDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 专家头像
     */
    @ViewInject(R.id.patientCoursePeoplePhoto)
    private CircleImageView photo;
    /**
     * 专家姓名
     */
    @ViewInject(R.id.patientCoursePeopleName)
    private TextView name;
    /**
     * 专家性别
     */
    @ViewInject(R.id.patientCourseDetailsSexTxt)
    private TextView sex;
    /**
     * 专家职称
     */
    @ViewInject(R.id.patientCourseDetailsLevelTxt)
    private TextView level;
    /**
     * 专家科室
     */
    @ViewInject(R.id.patientCourseDetailsOfficeTxt)
    private TextView office;
    /**
     * 专家医院
     */
    @ViewInject(R.id.patientCourseDetailsHospitalTxt)
    private TextView hospital;
    /**
     * 会诊内容
     */
    @ViewInject(R.id.patientCourseContentTxt)
    private TextView content;
    /**
     * 会诊时间
     */
    @ViewInject(R.id.patientCourseConsultTimeTxt)
    private TextView consultTime;
    /**
     * 患者上传的图片
     */
    @ViewInject(R.id.patientCourseImgGridView)
    private MyGridView imgGrid;
    /**
     * 回复
     */
    @ViewInject(R.id.patientCourseReplyListView)
    private MyListView replyList;
    /**
     * 返回
     */
    @ViewInject(R.id.back)
    private LinearLayout backLayout;
    /**
     * 此activity标记
     */
    private String tag;
    /**
     * 回复
     */
    private List<ProblemDetailsReplylist> replies;
    /**
     * 患者图片列表
     */
    private List<String> imgUrls;
    /**
     * 回复适配器
     */
    private ProblemCommentAdapter replyAdapter;
    /**
     * 专家图文问诊详细信息
     */
    private ProblemDetailsData problemDetails;

    /**
     * Display options for the expert photo, with the default avatar drawable as placeholder; set
     * in initView, so they exist before any reply can reach bindData.
     */
    private DisplayImageOptions imageOptions;
    /**
     * 图片适配器
     */
    private PhotoGridAdapter imgAdapter;

    /**
     * Consultation id copied into the request's JSON body by loadDetails.
     */
    private String consultCid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, because the details request sends this id; if the extra is
        // absent, null is sent.
        consultCid = getIntent().getStringExtra("consultCid");
        // Keeps the reply list from taking focus.
        replyList.setFocusable(false);
        initView();
    }

    private void initView() {
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        // Passed with the request as this activity's tag, so it must be set before
        // loadDetails runs.
        tag = PatientCourseImgTextConsultDetailsActivity.class.getSimpleName();
        backLayout.setOnClickListener(this);
        // The dialog stays up until one of DetailsCallback's three methods dismisses it, on
        // success or on failure.
        showAlertDialog();
        loadDetails();
    }

    /**
     * Requires problemDetails to be non-null, so it is only called from onProblemDetails after
     * that field is assigned.
     */
    private void bindData() {
        ImageLoader.getInstance().displayImage(problemDetails.getServiceProvider().getPhoto(), photo, imageOptions);
        name.setText(problemDetails.getServiceProvider().getName());
        // Only a sex value of 1 shows 男; any other value, such as 0 or 2, shows 女.
        sex.setText((problemDetails.getServiceProvider().getSex() == 1 ? "男" : "女"));
        level.setText(problemDetails.getServiceProvider().getJobTitle());
        office.setText(problemDetails.getServiceProvider().getOfficeName());
        hospital.setText(problemDetails.getServiceProvider().getHospitalName());
        content.setText(problemDetails.getConsultContent());
        consultTime.setText(DateFormatUtils.getHXMsgTime(problemDetails.getConsultTime()));
        // The grid adapter below gets this same list, so a grid position is also an index into
        // getConsultImgAccessUrls.
        imgUrls = problemDetails.getConsultImgAccessUrls();
        replies = problemDetails.getReplyList();
        replyAdapter = new ProblemCommentAdapter(context, replies);
        replyList.setAdapter(replyAdapter);
        // Thumbnail size is 50dp converted to pixels for the screen density; at density 2.0 that
        // is 100px.
        imgAdapter = new PhotoGridAdapter(context, imgUrls, DensityUtil.dip2px(context, 50.0F));
        imgGrid.setAdapter(imgAdapter);
        // The item listener is added only after data is bound, so onItemClick can read
        // problemDetails.
        imgGrid.setOnItemClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page session that onResume started under the same label.
        StatService.onPageEnd(this, getString(R.string.problem_consult_string));
    }

    @Override
    protected void onResume() {
        StatService.onPageStart(this, getString(R.string.problem_consult_string));
        super.onResume();
    }

    /**
     * Builds a new request and a new presenter on each call. JsonData is an inner class of the
     * request bean, so it is created through that bean instance before being attached to it.
     */
    void loadDetails() {
        PatientImgTextDetailsReqBean patientImgTextDetailsReqBean = new PatientImgTextDetailsReqBean(context);
        PatientImgTextDetailsReqBean.JsonData jsonData = patientImgTextDetailsReqBean.new JsonData();
        jsonData.setConsultCid(consultCid);
        patientImgTextDetailsReqBean.setJsonData(jsonData);
        // DetailsCallback is a non-static inner class, so its methods can set this activity's
        // fields and call bindData.
        ImgTextConsultPresenter imgTextConsultPresenter = new ImgTextConsultPresenter(context, new DetailsCallback());
        imgTextConsultPresenter.loadDetails(tag, patientImgTextDetailsReqBean);
    }

    public class DetailsCallback extends ConsultDetailCallBack {

        @Override
        public void onProblemDetails(ProblemDetailsData problemDetailsData) {
            // The dialog is dismissed before binding, so a failure in bindData does not leave it
            // showing.
            dismissAlertDialog();
            problemDetails = problemDetailsData;
            bindData();
        }

        @Override
        public void onFail(String message) {
            // On failure only the dialog is dismissed; problemDetails stays null and the views
            // stay empty.
            dismissAlertDialog();
            if (StringUtil.isEquals(message, "/cim-kfb-gwy/freeConsult/detail"))
                return;
        }

        @Override
        public void onSysFail(int sysCode, String message) {
            // System failures are handled like onFail: the dialog closes and nothing is bound.
            dismissAlertDialog();
            if (StringUtil.isEquals(message, "/cim-kfb-gwy/freeConsult/detail"))
                return;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the back layout registers this listener, so every other id falls through to
        // default.
        switch (v.getId()) {
            case R.id.back:
                hideKeyboard();
                this.finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void hideKeyboard() {
        // Both checks are needed: with no focused view, or a focused view without a window token,
        // there is nothing to hide the keyboard from.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        hideKeyboard();
        Intent intent = new Intent(context,
                ViewPagerActivity.class);
        // The viewer gets the full URL list plus the tapped position, so it can page through every
        // image starting from the one tapped.
        intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) problemDetails.getConsultImgAccessUrls());
        intent.putExtra("currentItem", position);
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected int getHeadLayoutId() {
        // Returns 0 as the head layout id, while getContentLayoutId gives the actual layout
        // resource.
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patientcourse_imgtext_consult_details;
    }
}
