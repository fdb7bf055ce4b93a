/*
 * Sends a new-case request to the server and relays the outcome to an AddMedicalCaseCallBack.
 * addMedicalCase stamps the request bean with a random ts, the device id and an MD5 digest of the
 * bean's signature, then wraps the bean as JSON. It hands that JSON to ConnectSersvice along with
 * the expected response class, and this presenter acts as the network callback. Results arrive
 * through onComplete, onFail and onSysFail, each of which forwards to the view.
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
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.AddMedicalCaseCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.AddMedicalCaseReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.AddMedicalCaseRespBean;
import com.melnovik.dh.utils.RequestSignUtils;

import org.json.JSONObject;

public class AddMedicalCasePresenter extends BaseRequestCallback {


    private Context context;
    private AddMedicalCaseCallBack callback;

    public AddMedicalCasePresenter(Context context, AddMedicalCaseCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Any exception from filling the bean, building the JSON or sending is caught and only
     * printed, so the view gets no callback in that case.
     */
    public void addMedicalCase(String reqTag, AddMedicalCaseReqBean reqBean) {
        try {

            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(reqTag);
            reqBean.setTs(StringUtil.getRandomNum());
            reqBean.setImeiuuid(CommonConstants.getImei(context));
            // The digest is computed from the bean only after ts and imeiuuid have been set on it,
            // and before the bean is converted to JSON.
            reqBean.setDigest(new MD5Util().getMD5ofStr(RequestSignUtils.buildSignature(reqBean)));
            JSONObject jsonObj = new BeanJsonObject(context, reqBean);
            httpParams.setJsonObj(jsonObj);
            ConnectSersvice.instance().connectService(httpParams, this, AddMedicalCaseRespBean.class, context, "", "/cim-liuye/v201/case/addcase");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Object bean) {

        AddMedicalCaseRespBean respBean = (AddMedicalCaseRespBean) bean;

        // Success requires the exact code BS363. Because equals is called on msgCode, it must be
        // non-null here.
        if (respBean.getResultJson().getMsgCode().equals("BS363")) {
            callback.onMedicalCaseAdded(respBean.getResultJson().getData());
        } else {
            // Any other code reaches the view as onSysFail with flag 0 and the fixed path given on
            // this line.
            callback.onSysFail(0, "/cim-common-gwy/v107/pub/getStages");
        }
    }

    @Override
    public void onFail(String url) {
        callback.onFail(url);
    }

    @Override
    public void onSysFail(int flag, String url) {
        // The incoming flag is dropped, so the view always receives 0.
        callback.onSysFail(0, url);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
