/*
 * Presenter for image-and-text consultations: it loads a question's details and posts replies. Its
 * single onComplete dispatches each response it receives to a ConsultDetailCallBack according to
 * the bean's class. Detail and reply responses are checked against the success codes "BS230" and
 * "BS233". On any other code, the callback's onSysFail is called with code 0 and the endpoint
 * path, so the UI can tell which request went wrong. The list, comment, reply-deletion and report
 * beans are forwarded as received, with no msgCode check. Network and system failures reach the
 * base class handler first and then the callback.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ConsultDetailCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.PatientImgTextConsultListResBean;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientImgTextDetailsReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientImgTextReplyReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.FreeConsultDetailsResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ProblemDetailsResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ProblemReplyResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AddReportResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.CommentResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.DelectReplyResBean;

public class ImgTextConsultPresenter extends BaseRequestCallback {
    private Context context;
    private ConsultDetailCallBack callback;

    public ImgTextConsultPresenter(Context context, ConsultDetailCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object result) {
        if (result instanceof PatientImgTextConsultListResBean) {
            callback.onImgTextConsultList((PatientImgTextConsultListResBean) result);
        } else if(result instanceof FreeConsultDetailsResBean){
            FreeConsultDetailsResBean freeConsultDetailsResBean = (FreeConsultDetailsResBean) result;
            // Free-consult details use the opposite test: "BE128" means no content and goes to
            // onEmpty, and any other code is treated as data.
            if(freeConsultDetailsResBean.getResultJson().getMsgCode().equals("BE128")){
                callback.onEmpty();
            }else {
                callback.onFreeConsultDetails(freeConsultDetailsResBean.getResultJson().getData());
            }
        } else if(result instanceof CommentResBean) {
            CommentResBean commentResBean = (CommentResBean) result;
            callback.onCommentAdded(commentResBean);
        } else if (result instanceof DelectReplyResBean) {
            DelectReplyResBean delectReplyResBean = (DelectReplyResBean) result;
            callback.onReplyDeleted(delectReplyResBean);
        } else if (result instanceof AddReportResBean) {
            AddReportResBean reporResBean = (AddReportResBean) result;
            callback.onReportAdded(reporResBean);
        } else if(result instanceof ProblemDetailsResBean) {
            ProblemDetailsResBean problemDetailsResBean = (ProblemDetailsResBean) result;
            if(StringUtil.isEquals(problemDetailsResBean.getResultJson().getMsgCode(), "BS230")){
               callback.onProblemDetails(problemDetailsResBean.getResultJson().getData());
            } else {
                // A non-success code is reported through onSysFail with code 0 and this endpoint
                // path, so it gets the same handling as a system failure.
                callback.onSysFail(0, "/cim-kfb-gwy/freeConsult/detail");
            }
        } else if(result instanceof ProblemReplyResBean) {
            ProblemReplyResBean problemReplyResBean = (ProblemReplyResBean) result;
            if(StringUtil.isEquals(problemReplyResBean.getResultJson().getMsgCode(),"BS233")) {
                // Only the new reply's replyCid is passed on, as a plain string.
                callback.onStringResult(problemReplyResBean.getResultJson().getData().getReplyCid());
            }else {
                callback.onSysFail(0, "/cim-kfb-gwy/freeConsult/reply");
            }
        }
    }

    @Override
    public void onFail(String result) {
        // The base handler runs before the callback, so any shared failure handling happens first.
        super.onFail(result);
        callback.onFail(result);
    }

    @Override
    public void onSysFail(int code, String msg) {
        super.onSysFail(code, msg);
        callback.onSysFail(code, msg);
    }

    /**
     * 图文咨询问题详情
     * @param tag
     * @param reqBody
     */
    public void loadDetails(String tag,PatientImgTextDetailsReqBean reqBody) {
        // The response is parsed as ProblemDetailsResBean and routed by the instanceof chain in
        // onComplete, where "BS230" means success.
        HttpRequestParams params = buildRequestParams(tag, context, reqBody);
        ConnectSersvice.instance().connectService(params, this, ProblemDetailsResBean.class, context, "", "/cim-kfb-gwy/freeConsult/detail");
    }

    /**
     * 回复
     * @param tag
     * @param reqBody
     */
    public void replyImgText(String tag, PatientImgTextReplyReqBean reqBody) {
        HttpRequestParams params = buildRequestParams(tag, context, reqBody);
        // Parsed as ProblemReplyResBean; onComplete treats "BS233" as success.
        ConnectSersvice.instance().connectService(params, this, ProblemReplyResBean.class, context, "", "/cim-kfb-gwy/freeConsult/reply");
    }

    @Override
    public Context getContext() {
        return context;
    }
}
