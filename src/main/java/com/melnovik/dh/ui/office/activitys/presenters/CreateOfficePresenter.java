/*
 * Sends the doctor's create-clinic request and reports the outcome to a CreateOfficeCallBack.
 * createOffice fills in a random ts and the IMEI, computes the MD5 digest over account, ts, IMEI,
 * app code and a fixed suffix, then posts the serialized bean with ConnectSersvice. The reply
 * returns through onComplete, where msgCode BS205 selects success. Transport and system failures
 * pass through BasePresenter before reaching the view.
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
import com.melnovik.dh.ui.office.activitys.callback.CreateOfficeCallBack;
import com.melnovik.dh.ui.office.beans.request.CreateOfficeReqBean;
import com.melnovik.dh.ui.office.beans.response.CreateOfficeBean;

public class CreateOfficePresenter extends BasePresenter {

    private Context context;

    private CreateOfficeCallBack view;

    public CreateOfficePresenter(Context context, CreateOfficeCallBack view){
        this.context = context;
        this.view=view;
    }

    /**
     * 医生接受邀请,创建诊室
     * @param tag
     * @param createOfficeReqBean
     */
    public void createOffice(String tag,CreateOfficeReqBean createOfficeReqBean){

        try {
            HttpRequestParams params = new HttpRequestParams();
            params.setTag(tag);
            // Order matters: the digest input reads ts and imeiuuid, so both are set first, and
            // the digest is set before serialization.
            createOfficeReqBean.setTs(StringUtil.getRandomNum());
            createOfficeReqBean.setImeiuuid(CommonConstants.getImei(context));
            String before = createOfficeReqBean.getAccount() + createOfficeReqBean.getTs() + createOfficeReqBean.getImeiuuid() +
                    createOfficeReqBean.getAppCode() + "YOUR_DIGEST_SALT";
            createOfficeReqBean.setDigest(new MD5Util().getMD5ofStr(before));
            params.setJsonObj(new BeanJsonObject(context, createOfficeReqBean));
            // Replies are parsed into CreateOfficeBean, which is the type onComplete checks for.
            ConnectSersvice.instance().connectService(params, this, CreateOfficeBean.class, context, "", "/cim-clinic-gwy/clinic/online/invite/doc/create");
        } catch (Exception e) {
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onComplete(Object data) {
        CreateOfficeBean createOfficeBean = null;
        if(data instanceof CreateOfficeBean){
            createOfficeBean = (CreateOfficeBean)data;
            // Only msgCode BS205 counts as success, and any other code goes to
            // onCreateOfficeFail. Data that is not a CreateOfficeBean triggers no callback.
            if(TextUtils.equals(createOfficeBean.getResultJson().getMsgCode(), "BS205")){
                view.onCreateOfficeSuccess(createOfficeBean.getResultJson().getData());
            }else{
                view.onCreateOfficeFail();
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // Calls the base handling first, then forwards the message so CreateOfficeActivity can
        // dismiss its dialog.
        super.onFail(msg);
        view.onFail(msg);
    }

    @Override
    public void onSysFail(int code, String codeMsg) {
        super.onSysFail(code, codeMsg);
        view.onSysFail(code, codeMsg);
    }
}
