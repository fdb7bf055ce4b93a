/*
 * Loads and edits a case history profile and reports the results to a CourseProfileCallBack.
 * loadCourseProfile and modifyCourseProfile each stamp their bean with a random ts, the device id
 * and an MD5 digest, serialize it, and send it to its own service path with this presenter as
 * callback. onComplete accepts a response only on its exact success code. Otherwise it calls
 * onSysFail with flag 0 and that request's path, so server refusals and network failures end in
 * the same view callback. onFail also funnels into onSysFail, which chooses the callback by path.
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
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CourseProfileCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.CourseProfileModifyReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.CourseProfileReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseProfileModifyRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseProfileRespBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseProfilePresenter extends BaseRequestCallback {

    private Context context;
    private CourseProfileCallBack callback;

    public CourseProfilePresenter(Context context, CourseProfileCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object bean) {
        if (bean instanceof CourseProfileRespBean) {
            CourseProfileRespBean respBean = (CourseProfileRespBean) bean;
            // Calling equals on msgCode assumes it is non-null.
            if (respBean.getResultJson().getMsgCode().equals("BS241")) {
                callback.onProfileLoaded(respBean);
            } else {
                // The path given here must match the one checked in onSysFail, or the failure is
                // dropped.
                onSysFail(0, "/cim-liuye/v201/case/history/detail");
            }
        } else if (bean instanceof CourseProfileModifyRespBean) {
            CourseProfileModifyRespBean respBean = (CourseProfileModifyRespBean) bean;
            if (respBean.getResultJson().getMsgCode().equals("BS363")) {
                callback.onProfileModified(respBean);
            } else {
                onSysFail(0, "/cim-liuye/v201/case/editcase");
            }
        }
    }

    @Override
    public void onFail(String url) {
        // Network failures reuse onSysFail with flag 0, the same flag onComplete uses for a
        // refused response, so the view cannot tell the two apart by flag.
        onSysFail(0, url);
    }

    @Override
    public void onSysFail(int flag, String url) {
        // A path other than these two calls nothing.
        if (StringUtil.isEquals(url, "/cim-liuye/v201/case/history/detail")) {
            callback.onProfileFail(flag, url);
        }else if (StringUtil.isEquals(url, "/cim-liuye/v201/case/editcase")) {
            callback.onProfileModifyFail(flag, url);
        }

    }

    @Override
    public Context getContext() {
        return context;
    }


    /**
     * 加载病历信息
     *
     */
    public void loadCourseProfile(Context context, String reqTag, CourseProfileReqBean reqBean) {
        try {
            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(reqTag);
            // ts and imeiuuid must be set before the digest string reads them from the bean.
            reqBean.setTs(StringUtil.getRandomNum());
            reqBean.setImeiuuid(CommonConstants.getImei(context));
            // The digest joins account, ts, imeiuuid and appCode followed by the salt literal,
            // then hashes the result with MD5. modifyCourseProfile builds the same layout, so
            // changing the order in one method only would produce a different digest for the same
            // bean.
            String digestStr = reqBean.getAccount() + reqBean.getTs() + reqBean.getImeiuuid() + reqBean.getAppCode()
                    + "YOUR_DIGEST_SALT";
            reqBean.setDigest(new MD5Util().getMD5ofStr(digestStr));
            JSONObject jsonObj = new BeanJsonObject(context, reqBean);
            httpParams.setJsonObj(jsonObj);
            ConnectSersvice.instance().connectService(httpParams, this, CourseProfileRespBean.class, context, "", "/cim-liuye/v201/case/history/detail");
        } catch (JSONException e) {
            // A JSONException is only printed, so no callback fires.
            e.printStackTrace();
        }
    }


    /**
     * 修改病程档案
     * @param context
     * @param reqTag
     * @param reqBean
     */
    public void modifyCourseProfile(Context context, String reqTag, CourseProfileModifyReqBean reqBean){
        try {

            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(reqTag);
            // These are the same stamping and digest steps as loadCourseProfile, in the same
            // order.
            reqBean.setTs(StringUtil.getRandomNum());
            reqBean.setImeiuuid(CommonConstants.getImei(context));
            String digestStr = reqBean.getAccount() + reqBean.getTs() + reqBean.getImeiuuid() + reqBean.getAppCode()
                    + "YOUR_DIGEST_SALT";
            reqBean.setDigest(new MD5Util().getMD5ofStr(digestStr));
            JSONObject jsonObj = new BeanJsonObject(context, reqBean);
            httpParams.setJsonObj(jsonObj);
            ConnectSersvice.instance().connectService(httpParams, this, CourseProfileModifyRespBean.class, context, "", "/cim-liuye/v201/case/editcase");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
