/*
 * Sends review (recheck) requests to the advice gateway and routes each reply to the one UI
 * callback the presenter was built with. Each request method builds HttpRequestParams and hands
 * them to ConnectSersvice with this object as listener and the expected response class. Most
 * methods build the params through the inherited buildRequestParams; sendCircle and updateCircle
 * build them by hand with an MD5 digest. Replies come back in onComplete, which picks a branch by
 * response type and then by msgCode. Network and system failures arrive in onFail and onSysFail
 * with the request path. Most branches call one specific callback, so the constructor chosen
 * limits which requests make sense.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.accountmanage.beans.request.ReviewCommentReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.ReviewCommentBean;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendActivity;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewApprovalCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewCircleCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewCommentCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewDetailListCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewMessageCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCircleCheckItemNewsReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCircleCheckItemReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCircleSendBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCircleSendReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCommentListReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewDeleteReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewMessageReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewApprovalBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCircleCheckItemBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCommentListBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewDeleteBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewDetailListBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewMessageBean;

public class ReviewPresenter extends BaseRequestCallback {

    /**
     * Used to build and send every request, returned by getContext, and tested in onFail and
     * onSysFail to decide whether the base class's failure handling runs.
     */
    private Context context = null;
    /**
     * Each constructor sets the context and exactly one of these callback fields; the others stay
     * null, which is why onFail and onSysFail check each one before calling it.
     */
    private ReviewMessageCallBack messageCallBack = null;
    private ReviewCommentCallBack commentCallBack = null;
    private ReviewApprovalCallBack approvalCallBack = null;
    private ReviewCircleCallBack circleCallBack = null;
    private ReviewDetailListCallBack detailCallBack = null;

    /**
     * A presenter built with a circle callback also gets comment-list replies, because onComplete
     * falls back to circleCallBack when commentCallBack is null.
     */
    public ReviewPresenter(Context context, ReviewCircleCallBack circleCallBack) {
        this.context = context;
        this.circleCallBack = circleCallBack;
    }

    /**
     * Use for requestComment and requestCommentList, whose replies onComplete sends to
     * commentCallBack first.
     */
    public ReviewPresenter(Context context, ReviewCommentCallBack commentCallBack) {
        this.context = context;
        this.commentCallBack = commentCallBack;
    }

    /**
     * Use for requestMessageList; a comment-list reply reaching this presenter matches neither
     * callback branch and is dropped.
     */
    public ReviewPresenter(Context context, ReviewMessageCallBack messageCallBack) {
        this.context = context;
        this.messageCallBack = messageCallBack;
    }

    /**
     * The reply returns asynchronously to onComplete as a ReviewMessageBean, or to onFail or
     * onSysFail carrying this path.
     */
    public void requestMessageList(String tag, ReviewMessageReqBean reviewMessageReqBean) {
        HttpRequestParams requestParams = buildRequestParams(tag, context, reviewMessageReqBean);
        ConnectSersvice.instance().connectService(requestParams, this, ReviewMessageBean.class, context, "", "/cim-advice-gwy/doctor/recheck/send/list");
    }

    /**
     * onComplete hands the ReviewDeleteBean result to circleCallBack whatever its msgCode, so this
     * call expects a presenter built with a circle callback.
     */
    public void requestDelete(String tag, ReviewDeleteReqBean reviewDeleteReqBean) {
        HttpRequestParams requestParams = buildRequestParams(tag, context, reviewDeleteReqBean);
        ConnectSersvice.instance().connectService(requestParams, this, ReviewDeleteBean.class, context, "", "/cim-advice-gwy/doctor/recheck/del");
    }

    /**
     * The reply is routed to commentCallBack, so this call expects a presenter built with a
     * comment callback.
     */
    public void requestComment(String tag, ReviewCommentReqBean reviewCommentReqBean) {
        HttpRequestParams requestParams = buildRequestParams(tag, context, reviewCommentReqBean);
        ConnectSersvice.instance().connectService(requestParams, this, ReviewCommentBean.class, context, "", "/cim-advice-gwy/doctor/recheck/comment/add");
    }

    /**
     * Unlike the other requests, this one suits both comment and circle presenters.
     */
    public void requestCommentList(String tag, ReviewCommentListReqBean reviewCommentListReqBean) {
        HttpRequestParams requestParams = buildRequestParams(tag, context, reviewCommentListReqBean);
        ConnectSersvice.instance().connectService(requestParams, this, ReviewCommentListBean.class, context, "", "/cim-advice-gwy/v107/doctor/recheck/comment/list");
    }

    /**
     * Signs the request before sending. ts and imeiuuid are written onto the caller's bean first
     * because the digest string concatenates account, ts, imeiuuid and appCode with a fixed key
     * literal, so setting either afterwards would leave the digest stale.
     */
    public void sendCircle(String tag, ReviewCircleSendReqBean reviewCircleSendReqBean) {
        // If any step throws before connectService is reached, the exception is dropped, nothing
        // is sent and no callback runs.
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            requestParams.setTag(tag);
            reviewCircleSendReqBean.setTs(StringUtil.getRandomNum());
            reviewCircleSendReqBean.setImeiuuid(CommonConstants.getImei(context));
            // Example: account a, ts 42, imeiuuid d and appCode c give the MD5 of a42dc followed
            // by the key literal; a null field is appended as the text null.
            String digestStr = reviewCircleSendReqBean.getAccount() + reviewCircleSendReqBean.getTs() + reviewCircleSendReqBean.getImeiuuid() + reviewCircleSendReqBean.getAppCode() + "YOUR_APP_KEY";
            MD5Util md5Util = new MD5Util();
            reviewCircleSendReqBean.setDigest(md5Util.getMD5ofStr(digestStr));
            requestParams.setJsonObj(new BeanJsonObject(context, reviewCircleSendReqBean));
            ConnectSersvice.instance().connectService(requestParams, this, ReviewCircleSendBean.class, context, "", "/cim-advice-gwy/v260/doctor/recheck/saveOrUpdate");
        } catch (Exception e) {

        }
    }

    /**
     * Returns the same response type as requestCheckItemNews, so onComplete cannot tell the two
     * replies apart; both take the BS191 branch to circleCallBack.
     */
    public void requestCheckItem(String tag, ReviewCircleCheckItemReqBean reviewCircleCheckItemReqBean) {
        HttpRequestParams request = buildRequestParams(tag, context, reviewCircleCheckItemReqBean);
        ConnectSersvice.instance().connectService(request, this, ReviewCircleCheckItemBean.class, context, "", "/cim-advice-gwy/doctor/recheck/init");
    }

    public void requestCheckItemNews(String tag, ReviewCircleCheckItemNewsReqBean request) {
        HttpRequestParams requestParams = buildRequestParams(tag, context, request);
        ConnectSersvice.instance().connectService(requestParams, this, ReviewCircleCheckItemBean.class, context, "", "/cim-advice-gwy/v271/doctor/recheck/init");
    }

    /**
     * 加载添加复查详情页的检查项：与 requestCheckItemNews 同一接口（v271 init）。
     */
    public void requestCheckItems(String tag, ReviewCircleCheckItemNewsReqBean request) {
        requestCheckItemNews(tag, request);
    }

    /**
     * Identical to sendCircle, with the same signing and the same saveOrUpdate path, so a
     * successful update also reaches onSendSuccess.
     */
    public void updateCircle(String tag, ReviewCircleSendReqBean reviewCircleSendReqBean) {
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            requestParams.setTag(tag);
            reviewCircleSendReqBean.setTs(StringUtil.getRandomNum());
            reviewCircleSendReqBean.setImeiuuid(CommonConstants.getImei(context));
            String digestStr = reviewCircleSendReqBean.getAccount() + reviewCircleSendReqBean.getTs() + reviewCircleSendReqBean.getImeiuuid() + reviewCircleSendReqBean.getAppCode() + "YOUR_APP_KEY";
            MD5Util md5Util = new MD5Util();
            reviewCircleSendReqBean.setDigest(md5Util.getMD5ofStr(digestStr));
            requestParams.setJsonObj(new BeanJsonObject(context, reviewCircleSendReqBean));
            ConnectSersvice.instance().connectService(requestParams, this, ReviewCircleSendBean.class, context, "", "/cim-advice-gwy/v260/doctor/recheck/saveOrUpdate");
        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete(Object bean) {
        // Branches first on the runtime class of the reply, which is the response class the
        // request passed to connectService, and then on msgCode; a reply of any other class is
        // ignored.
        if (bean instanceof ReviewMessageBean) {
            ReviewMessageBean reviewMessageBean = (ReviewMessageBean) bean;
            // Only msgCode BS193 delivers the data. Any other code goes to
            // onMessagesFail.
            if (TextUtils.equals(((ReviewMessageBean) bean).getResultJson().getMsgCode(), "BS193")) {
                messageCallBack.onMessagesLoaded(reviewMessageBean.getResultJson().getData());
            } else {
                messageCallBack.onMessagesFail();
            }
        } else if (bean instanceof ReviewApprovalBean) {
            ReviewApprovalBean reviewApprovalBean = (ReviewApprovalBean) bean;
            // On BS194 the agreeTotal from the reply's data is passed on to the callback.
            if (TextUtils.equals(((ReviewApprovalBean) bean).getResultJson().getMsgCode(), "BS194")) {
                approvalCallBack.onApproved(reviewApprovalBean.getResultJson().getData().getAgreeTotal());
            } else {
                approvalCallBack.onApprovalFail();
            }
        } else if (bean instanceof ReviewCommentBean) {
            ReviewCommentBean reviewCommentBean = (ReviewCommentBean) bean;
            // Three outcomes: BS195 means added, BE352 is a distinct rejection, and any other code
            // is a generic add failure.
            if (TextUtils.equals(((ReviewCommentBean) bean).getResultJson().getMsgCode(), "BS195")) {
                commentCallBack.onCommentAdded();
            } else if (TextUtils.equals(((ReviewCommentBean) bean).getResultJson().getMsgCode(), "BE352")) {
                commentCallBack.onCommentRejected();
            } else {
                commentCallBack.onCommentAddFailed();
            }
        } else if (bean instanceof ReviewCommentListBean) {
            ReviewCommentListBean reviewCommentListBean = (ReviewCommentListBean) bean;
            // commentCallBack takes priority; circleCallBack is used only when no comment callback
            // was given, and with neither the reply is dropped.
            if (commentCallBack != null) {
                if (TextUtils.equals(((ReviewCommentListBean) bean).getResultJson().getMsgCode(), "BS198")) {
                    commentCallBack.onCommentsLoaded(reviewCommentListBean.getResultJson().getData());

                } else if (TextUtils.equals(((ReviewCommentListBean) bean).getResultJson().getMsgCode(), "BE290")) {
                    // BE290 gets its own outcome, onContentDeleted, separate from a general load
                    // failure.
                    commentCallBack.onContentDeleted();
                } else {
                    commentCallBack.onCommentsFail();
                }
            } else if (circleCallBack != null) {
                // On the circle side BE290 and every other non-BS198 code both end in
                // onCircleEmpty, so the circle screen cannot tell them apart.
                if (TextUtils.equals(((ReviewCommentListBean) bean).getResultJson().getMsgCode(), "BS198")) {
                    circleCallBack.onCommentsLoaded(reviewCommentListBean.getResultJson().getData());
                } else if (TextUtils.equals(((ReviewCommentListBean) bean).getResultJson().getMsgCode(), "BE290")) {
                    circleCallBack.onCircleEmpty();
                } else {
                    circleCallBack.onCircleEmpty();
                }
            }
        } else if (bean instanceof ReviewCircleCheckItemBean) {
            ReviewCircleCheckItemBean reviewCircleCheckItemBean = (ReviewCircleCheckItemBean) bean;
            // Replies from both init calls land here.
            if (TextUtils.equals(((ReviewCircleCheckItemBean) bean).getResultJson().getMsgCode(), "BS191")) {
                circleCallBack.onCheckItemLoaded(reviewCircleCheckItemBean.getResultJson().getData());
            } else {
                circleCallBack.onCircleFail();
            }
        } else if (bean instanceof ReviewCircleSendBean) {
            ReviewCircleSendBean reviewCircleSendBean = (ReviewCircleSendBean) bean;
            // Replies from both sendCircle and updateCircle land here.
            if (TextUtils.equals(((ReviewCircleSendBean) bean).getResultJson().getMsgCode(), "BS192")) {
                circleCallBack.onSendSuccess(reviewCircleSendBean.getResultJson().getData());
            } else {
                circleCallBack.onSendFail();
            }
        } else if (bean instanceof ReviewDetailListBean) {
            ReviewDetailListBean reviewDetailListBean = (ReviewDetailListBean) bean;
            // Any code other than BS196 counts as empty, not as a failure.
            if (TextUtils.equals(((ReviewDetailListBean) bean).getResultJson().getMsgCode(), "BS196")) {
                detailCallBack.onDetailsLoaded(reviewDetailListBean.getResultJson().getData());
            } else {
                detailCallBack.onDetailsEmpty();
            }
        } else if (bean instanceof ReviewDeleteBean) {
            ReviewDeleteBean reviewDeleteBean = (ReviewDeleteBean) bean;
            // The whole ResultJson goes to the callback with no msgCode check, so success must be
            // judged there.
            circleCallBack.onDeleted(reviewDeleteBean.getResultJson());
        }
    }

    @Override
    public void onFail(String path) {
        // The base class's failure handling runs only when the context is
        // ReviewCircleMutiSendActivity and the failed path is not saveOrUpdate. For example, in
        // that activity a failed init call runs super.onFail and then circleCallBack.onFail, while
        // a failed send runs only circleCallBack.onFail.
        if (context instanceof ReviewCircleMutiSendActivity && !TextUtils.equals("/cim-advice-gwy/v260/doctor/recheck/saveOrUpdate", path)) {
            super.onFail(path);
        }
        // Every non-null callback is told, with the failing path so it can tell which request
        // failed.
        if (messageCallBack != null) {
            messageCallBack.onFail(path);
        }

        if (commentCallBack != null) {
            commentCallBack.onFail(path);
        }

        if (approvalCallBack != null) {
            approvalCallBack.onFail(path);
        }

        if (circleCallBack != null) {
            circleCallBack.onFail(path);
        }

        if (detailCallBack != null) {
            detailCallBack.onFail(path);
        }
    }

    @Override
    public void onSysFail(int code, String path) {
        // Same gating and fan-out as onFail, for failures that also carry a code.
        if (context instanceof ReviewCircleMutiSendActivity && !TextUtils.equals("/cim-advice-gwy/v260/doctor/recheck/saveOrUpdate", path)) {
            super.onSysFail(code, path);
        }
        if (messageCallBack != null) {
            messageCallBack.onSysFail(code, path);
        }

        if (commentCallBack != null) {
            commentCallBack.onSysFail(code, path);
        }

        if (approvalCallBack != null) {
            approvalCallBack.onSysFail(code, path);
        }

        if (circleCallBack != null) {
            circleCallBack.onSysFail(code, path);
        }

        if (detailCallBack != null) {
            detailCallBack.onSysFail(code, path);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
