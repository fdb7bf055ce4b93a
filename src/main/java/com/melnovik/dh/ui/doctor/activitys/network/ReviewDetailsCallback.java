/*
 * Sends a new follow-up plan or a template save request and reports the outcome to a
 * ReviewDetailsCallBack view. Both requests share one response class, so onComplete tells them
 * apart only by the returned message code.
 */
package com.melnovik.dh.ui.doctor.activitys.network;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.doctor.activitys.c.ReviewDetailsCallBack;
import com.melnovik.dh.ui.patient.beans.request.ReviewDetailsSendReqBean;
import com.melnovik.dh.ui.patient.beans.response.ReviewDetailsSendResBean;

/**
 * 描述:随访计划创建及模板保存
 *
 */
public class ReviewDetailsCallback extends BaseRequestCallback {

    /**
     * 上下文参数
     */
    private Context context;
    /**
     * 网络请求回调回传接口
     */
    private ReviewDetailsCallBack view;

    public ReviewDetailsCallback(Context context, ReviewDetailsCallBack view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Both methods post the same bean type to different paths, and the view callback that runs
     * depends on the code in the reply, not on which method was called.
     */
    public void requestCreateFollowUp(String cmd, ReviewDetailsSendReqBean bean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, bean),
                this, ReviewDetailsSendResBean.class, context, "", "/cim-advice-gwy/v271/followupplan/create");
    }

    public void requestSaveTemplate(String cmd, ReviewDetailsSendReqBean bean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, bean),
                this, ReviewDetailsSendResBean.class, context, "", "/cim-advice-gwy/v271/followupplan/templet/saveOrUpdate");
    }

    @Override
    public void onComplete(Object object) {
        if (object instanceof ReviewDetailsSendResBean) {
            // BS445 means the plan was created and BS446 that the template was saved. Any other
            // code goes to view.onFail with an empty URL, without base class handling.
            if (TextUtils.equals("BS445", ((ReviewDetailsSendResBean)object).getResultJson().getMsgCode())) {
                view.onReviewSubmitted((ReviewDetailsSendResBean) object);
            } else if (TextUtils.equals("BS446", ((ReviewDetailsSendResBean)object).getResultJson().getMsgCode())) {
                view.onTemplateSaved((ReviewDetailsSendResBean) object);
            } else {
                view.onFail("");
            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onFail(String url) {
        // Failures run the base handler first and are then forwarded to the view with the same
        // path, whichever request failed.
        super.onFail(url);
        view.onFail(url);
    }

    @Override
    public void onSysFail(int sysCode, String url) {
        // System failures follow the same order and keep their code.
        super.onSysFail(sysCode, url);
        view.onSysFail(sysCode, url);
    }
}
