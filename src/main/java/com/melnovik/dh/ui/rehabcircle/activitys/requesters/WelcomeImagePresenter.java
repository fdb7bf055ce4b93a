/*
 * Requests the images for the welcome page. requestWelcomeImages builds a fresh WelImgReqBean with
 * a ts and the device id, and sets the account both on the bean and on its inner JsonData. It then
 * signs the bean through RequestSignUtils and MD5, and posts it with this presenter as the
 * callback. Any WelImgResBean reply goes to the view without a message-code check. A plain failure
 * forwards its code, and a system failure does nothing.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.WelcomeImgCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.request.WelImgReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.WelImgResBean;
import com.melnovik.dh.utils.RequestSignUtils;
import com.melnovik.dh.utils.UserSession;

/**
 * <p/>
 * 任务:欢迎语图片
 **/
public class WelcomeImagePresenter extends BaseRequestCallback {

    private Context context;

    private WelcomeImgCallBack view;

    public WelcomeImagePresenter(Context context, WelcomeImgCallBack view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void onComplete(Object ojsonBean) {
        // Unlike the other presenters, no message code is checked here: every reply of this class
        // is handed to the view.
        if(ojsonBean instanceof WelImgResBean) {
            WelImgResBean bean = (WelImgResBean) ojsonBean;
            view.onWelcomeImgSuccess(bean);
        }
    }

    @Override
    public void onFail(String resultCode) {
        view.onFail(resultCode);
    }

    /**
     * Left empty, so a system failure gives the view no callback at all.
     */
    @Override
    public void onSysFail(int flag, String resultCode) {

    }

    @Override
    public Context getContext() {
        return this.context;
    }

    /**
     * Unlike the other request methods, this one builds its own bean, so callers pass only the
     * tag.
     */
    public void requestWelcomeImages(String requestTag){
        try {
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            httpRequestParams.setTag(requestTag);
            //添加请求参数
            WelImgReqBean bean = new WelImgReqBean();
            bean.setTs(StringUtil.getRandomNum());
            bean.setImeiuuid(CommonConstants.getImei(context));
            WelImgReqBean.JsonData jsonData = bean.new JsonData();
            // When the session has no account name, a fixed all-zero account goes into both
            // places, so the request always carries an account.
            if (!StringUtil.isEmpty(UserSession.getAccountName(context))) {
                bean.setAccount(UserSession.getAccountName(context));
                jsonData.setAccount(UserSession.getAccountName(context));
            } else {
                bean.setAccount("000000000");
                jsonData.setAccount("000000000");
            }


            // ts, device id and account are already set. jsonData is attached only after the
            // digest is computed, so buildSignature sees the bean without it.
            String digestSource = RequestSignUtils.buildSignature(bean);

            CMLog.e("diges", digestSource);
            MD5Util md5 = new MD5Util();
            bean.setDigest(md5.getMD5ofStr(digestSource));
            bean.setJsonData(jsonData);
            BeanJsonObject jsonObj = new BeanJsonObject(context, bean);
            httpRequestParams.setJsonObj(jsonObj);
            ConnectSersvice.instance().connectService(httpRequestParams,
                    this, WelImgResBean.class, context, "", "/cim-user-gwy/user/userWelcomePage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
