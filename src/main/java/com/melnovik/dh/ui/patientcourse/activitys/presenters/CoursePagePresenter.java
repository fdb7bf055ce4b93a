/*
 * Drives the patient course page: loading the case page, loading the course history timeline,
 * deleting a history entry and following a patient. One presenter serves as the network callback
 * for all four requests. Each request method builds HttpRequestParams and passes it to
 * ConnectSersvice with an expected response class and a service path; most use the inherited
 * buildRequestParams, while attentionPatient builds them by hand. onComplete tells responses apart
 * by class and checks each msgCode. onFail and onSysFail both go through handleError, which
 * matches the path to the failure callback of that request.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CoursePageView;
import com.melnovik.dh.ui.patientcourse.beans.request.AttentionPatientReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.CourseListReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.DeleteCourseItemReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.AttentionPatientRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CasePageCourseRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseIndexRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.DeleteCourseItemResBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePagePresenter extends BaseRequestCallback {

    /**
     * This field is what getContext returns. The request methods instead use the context passed
     * into each call.
     */
    private Context            context;

    private CoursePageView    callback;


    public CoursePagePresenter(Context context, CoursePageView callback) {
        this.context = context;
        this.callback = callback;

    }

    @Override
    public Context getContext() {
        return context;
    }


    /**
     * 加载病程主页
     */
    public void loadCasePage(Context context, String reqTag, CourseListReqBean reqBean) {
        // This uses the inherited buildRequestParams, unlike attentionPatient, which signs the
        // bean itself.
        HttpRequestParams httpParams = buildRequestParams(reqTag, context, reqBean);
        ConnectSersvice.instance().connectService(httpParams, this, CasePageCourseRespBean.class,
                context, "", "/cim-liuye/v220/case/patient/casepagecourse");

    }


    /**
     * 关注病人
     * @param context
     * @param reqTag
     * @param reqBean
     */
    public void attentionPatient(Context context, String reqTag, AttentionPatientReqBean reqBean) {
        try {
            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(reqTag);
            // ts and imeiuuid are set first because the digest string below reads them back from
            // the bean.
            reqBean.setTs(StringUtil.getRandomNum());
            reqBean.setImeiuuid(CommonConstants.getImei(context));
            // The digest input joins account, ts, imeiuuid and appCode in that order and then
            // appends the salt literal. For example, account "a", ts "12", imeiuuid "x" and
            // appCode "c" give "a12xc" plus the salt, and the MD5 of that string becomes the
            // digest.
            String digestStr = reqBean.getAccount() + reqBean.getTs() + reqBean.getImeiuuid() + reqBean.getAppCode()
                    + "YOUR_DIGEST_SALT";
            reqBean.setDigest(new MD5Util().getMD5ofStr(digestStr));
            JSONObject jsonObj = new BeanJsonObject(context, reqBean);
            httpParams.setJsonObj(jsonObj);
            ConnectSersvice.instance().connectService(httpParams, this, AttentionPatientRespBean.class, context, "",
                    "/cim-liuye/v10302/patient/attentionPatient");
        } catch (JSONException e) {
            // A JSONException from building the body is only printed, and no callback reaches the
            // view.
            e.printStackTrace();
        }

    }


    /**
     * 加载病程时间轴列表
     *
     * @param context
     * @param reqTag
     * @param reqBean
     */
    public void loadCourseHistory(Context context, String reqTag, CourseListReqBean reqBean) {
        HttpRequestParams httpParams = buildRequestParams(reqTag, context, reqBean);
        ConnectSersvice.instance().connectService(httpParams, this, CourseListRespBean.class,
                context, "", "/cim-liuye/v220/case/patient/casehislist");
    }


    /**
     * 删除病历条目
     *
     * @param context
     * @param reqTag
     * @param reqBean
     */
    public void deleteCourseItem(Context context, String reqTag, DeleteCourseItemReqBean reqBean) {
        // A failed delete reaches onDeleteFail in two ways: from a code other than BS366 in
        // onComplete, or from handleError matching this path.
        HttpRequestParams httpParams = buildRequestParams(reqTag, context, reqBean);
        ConnectSersvice.instance().connectService(httpParams, this, DeleteCourseItemResBean.class,
                context, "", "/cim-liuye/v107/case/deletecasehis");
    }

    @Override
    public void onComplete(Object bean) {
        // Only the case page accepts any msgCode starting with "BS"; every other branch demands
        // one exact code. A bean of none of the listed classes falls through with no callback.
        if (bean instanceof CasePageCourseRespBean) {
            CasePageCourseRespBean respBean = (CasePageCourseRespBean) bean;
            String msgCode = respBean.getResultJson().getMsgCode();
            // A null or empty msgCode counts as failure and is passed on unchanged, so
            // onCasePageFail may receive an empty or null code.
            if (!StringUtil.isEmpty(msgCode)) {
                if (msgCode.startsWith("BS")) {
                    callback.onCasePageLoaded(respBean.getResultJson());
                } else {
                    callback.onCasePageFail(msgCode);
                }
            } else {
                callback.onCasePageFail(msgCode);
            }
        } else if (bean instanceof CourseListRespBean) {
            CourseListRespBean respBean = (CourseListRespBean) bean;
            // This branch and the next two call equals on msgCode, so they assume it is non-null.
            if (respBean.getResultJson().getMsgCode().equals("BS356")) {
                callback.onCourseHistoryLoaded(respBean.getResultJson());
            } else {
                callback.onCourseHistoryFail();
            }
        } else if (bean instanceof CourseIndexRespBean) {
            CourseIndexRespBean respBean = (CourseIndexRespBean) bean;
            if (respBean.getResultJson().getMsgCode().equals("BS245")) {
                callback.onCourseIndexLoaded(respBean.getResultJson().getData());
            } else {
                callback.onCourseIndexFail();
            }
        } else if (bean instanceof DeleteCourseItemResBean) {
            DeleteCourseItemResBean respBean = (DeleteCourseItemResBean) bean;
            if (respBean.getResultJson().getMsgCode().equals("BS366")) {
                callback.onDeleteSuccess();
            } else {
                callback.onDeleteFail();
            }
        } else if(bean instanceof AttentionPatientRespBean){
            AttentionPatientRespBean respBean = (AttentionPatientRespBean) bean;
            if (StringUtil.isEquals(respBean.getResultJson().getMsgCode(), "BS320")) {
                callback.onAttentionSuccess();
            } else {
                callback.onAttentionFail();
            }
        }

    }

    @Override
    public void onFail(String fail) {
        // The base class handling runs before the path is mapped to a view callback.
        super.onFail(fail);
        handleError(fail);
    }

    @Override
    public void onSysFail(int flag, String url) {
        super.onSysFail(flag, url);
        handleError(url);
    }

    private void handleError(String url){
        // These path strings must stay identical to the ones passed to connectService in the
        // request methods, because an unmatched path calls nothing. The case-page failure here
        // carries an empty code, unlike the msgCode that onComplete passes.
        if (StringUtil.isEquals(url, "/cim-liuye/v220/case/patient/casepagecourse")) {
            callback.onCasePageFail("");
        } else if (StringUtil.isEquals(url, "/cim-liuye/v107/case/deletecasehis")) {
            callback.onDeleteFail();
        } else if (StringUtil.isEquals(url, "/cim-liuye/v220/case/patient/casehislist")) {
            callback.onCourseHistoryFail();
        } else if(StringUtil.isEquals(url, "/cim-liuye/v10302/patient/attentionPatient")){
            callback.onAttentionFail();
        }
    }
}
