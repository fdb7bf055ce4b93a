/*
 * Sends the doctor's cancel-clinic request to the gateway and passes the parsed reply to a
 * CancelOfficeCallBack. cancelOffice stamps the request with a random ts and the device IMEI. It
 * signs the request with an MD5 digest of the account, ts, IMEI, app code and a fixed suffix, then
 * sends it with ConnectSersvice with this presenter as the listener. onComplete, onFail and
 * onSysFail receive the result and forward it to the view.
 */
package com.melnovik.dh.ui.office.activitys.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BasePresenter;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.office.activitys.callback.CancelOfficeCallBack;
import com.melnovik.dh.ui.office.beans.request.CancelOfficeReqBean;
import com.melnovik.dh.ui.office.beans.response.CancelOfficeBean;

public class CancelOfficePresenter extends BasePresenter {
    private Context context;

    private CancelOfficeCallBack view;

    public CancelOfficePresenter(Context context, CancelOfficeCallBack view) {
        this.context=context;
        this.view=view;
    }

    /**
     * 医生拒绝邀请,取消诊室
     * @param tag
     * @param cancelOfficeReqBean
     */
    public void cancelOffice(String tag,CancelOfficeReqBean cancelOfficeReqBean){
        try {
            HttpRequestParams params = new HttpRequestParams();
            params.setTag(tag);
            // ts and imeiuuid must be set before the digest string is built because both are part
            // of it. The digest must be set before the bean is wrapped in BeanJsonObject, or the
            // request would be sent without it.
            cancelOfficeReqBean.setTs(StringUtil.getRandomNum());
            cancelOfficeReqBean.setImeiuuid(CommonConstants.getImei(context));
            String before = cancelOfficeReqBean.getAccount() + cancelOfficeReqBean.getTs() + cancelOfficeReqBean.getImeiuuid() +
                    cancelOfficeReqBean.getAppCode() + "YOUR_DIGEST_SALT";
            cancelOfficeReqBean.setDigest(new MD5Util().getMD5ofStr(before));
            params.setJsonObj(new BeanJsonObject(context, cancelOfficeReqBean));
            // The reply is parsed as a CancelOfficeBean and delivered back to this presenter's
            // onComplete, onFail or onSysFail.
            ConnectSersvice.instance().connectService(params, this, CancelOfficeBean.class, context, "", "/cim-clinic-gwy/clinic/online/invite/doc/cancel/record");
        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete(Object data) {
        CancelOfficeBean cancelOfficeBean = null;
        if(data instanceof CancelOfficeBean){
            cancelOfficeBean = (CancelOfficeBean)data;
            // Only msgCode BS206 counts as success, and any other code goes to onCancelOfficeFail.
            // Data that is not a CancelOfficeBean triggers no callback.
            if(TextUtils.equals(cancelOfficeBean.getResultJson().getMsgCode(), "BS206")){
                view.onCancelOfficeSuccess(cancelOfficeBean.getResultJson().getData());
            }else{
                view.onCancelOfficeFail();
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // The base presenter handles the failure first, then the view is told so it can close its
        // loading state.
        super.onFail(msg);
        view.onFail(msg);
    }

    @Override
    public void onSysFail(int code, String codeMsg) {
        super.onSysFail(code, codeMsg);
        view.onSysFail(code, codeMsg);
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
