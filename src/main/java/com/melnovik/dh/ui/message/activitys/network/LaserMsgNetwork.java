/*
 * Sends the laser-message query, mark-read and clear requests through the ConnectSersvice
 * singleton and routes each reply back to one LaserMsgCallback. Each request passes this object as
 * the response handler, together with the response class the reply is parsed into. onComplete then
 * tells the three calls apart only by the runtime type of the result. Failures reach the callback
 * before BaseRequestCallback runs its own handling. The context given at construction is used both
 * to build requests and to answer getContext.
 */
package com.melnovik.dh.ui.message.activitys.network;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.message.activitys.callback.LaserMsgCallback;
import com.melnovik.dh.ui.message.beans.request.LaserMsgReqBean;
import com.melnovik.dh.ui.message.beans.request.SetLaserMsgHasReadReqBean;
import com.melnovik.dh.ui.message.beans.response.LaserMsgRespBean;
import com.melnovik.dh.ui.message.beans.response.SetLaserMsgHasReadRespBean;

public class LaserMsgNetwork extends BaseRequestCallback {

    private Context context;
    private LaserMsgCallback callback;

    /**
     * Both arguments are kept for the life of this object, and every reply for requests sent
     * through it goes to this one callback.
     */
    public LaserMsgNetwork(LaserMsgCallback callback, Context context) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 查询激光推消息列表
     * @param tag   网络请求的标签
     * @param reqBean   网络请求参数
     */
    public void queryLaserMsg(String tag, LaserMsgReqBean reqBean) {
        try {
            // Any exception while building or sending the request is only printed, so the caller
            // gets no callback at all in that case.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, reqBean),
                    this, LaserMsgRespBean.class, context, "",
                    "/cim-common-gwy/common/msgSendLog/laserMsg/query");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将激光推消息置为已读
     * @param tag   网络请求的标签
     * @param reqBean   网络请求参数
     */
    public void markLaserMsgRead(String tag, SetLaserMsgHasReadReqBean reqBean) {
        try {
            // The mark-read reply is parsed as SetLaserMsgHasReadRespBean, which onComplete routes
            // to onLaserMsgRead.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, reqBean),
                    this, SetLaserMsgHasReadRespBean.class, context, "",
                    "/cim-common-gwy/common/msgSendLog/laserMsg/read");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空激光推消息
     * @param tag   网络请求的标签
     * @param reqBean   网络请求参数
     */
    public void clearLaserMsg(String tag, SetLaserMsgHasReadReqBean reqBean) {
        try {
            // The clear reply is parsed as a plain BaseResponseBean, which onComplete ignores, so
            // a successful clear produces no callback.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, reqBean),
                    this, BaseResponseBean.class, context, "",
                    "/cim-common-gwy/common/msgSendLog/laserMsg/empty");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Object result) {
        // The class passed with each request decides which branch a reply takes. For example, a
        // query reply arrives as LaserMsgRespBean and reaches onLaserMsgLoaded.
        if (result instanceof LaserMsgRespBean) {
            LaserMsgRespBean respBean = (LaserMsgRespBean) result;
            callback.onLaserMsgLoaded(respBean);
        } else if (result instanceof SetLaserMsgHasReadRespBean) {
            SetLaserMsgHasReadRespBean respBean = (SetLaserMsgHasReadRespBean) result;
            callback.onLaserMsgRead(respBean);
        } else if (result instanceof BaseResponseBean) {

        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onFail(String failMsg) {
        // The UI is told first, then BaseRequestCallback does its own failure handling.
        callback.onFail(failMsg);
        super.onFail(failMsg);
    }

    @Override
    public void onSysFail(int errCode, String errMsg) {
        // System failures keep their error code when they are passed on, and the base handling
        // runs after the callback.
        callback.onSysFail(errCode, errMsg);
        super.onSysFail(errCode, errMsg);
    }
}
