/*
 * Sends the encourage-list and my-card-list requests through ConnectSersvice, registering this
 * presenter as the callback, and relays the replies to a PostListCallBack view. onComplete tells
 * the two replies apart by their response bean class and forwards each one only when its message
 * code is the expected one. Plain and system failures pass straight to the view with their codes
 * unchanged.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.request.ComeOnListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.MyPostListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.ComeOnListResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.MyPostListResBean;

public class CircleListPresenter extends BaseRequestCallback {

    /**
     * Shared by both request methods, which pass it to buildRequestParams and connectService, and
     * returned from getContext.
     */
    private Context context;

    PostListCallBack view;

    public CircleListPresenter(Context context,PostListCallBack view){
        this.context=context;
        this.view = view;
    }

    @Override
    public void onComplete(Object ojsonBean) {
        // A reply with any other code, or of any other class, produces no view call at all.
        if (ojsonBean instanceof ComeOnListResBean) {
            ComeOnListResBean bean=(ComeOnListResBean)ojsonBean;
            if(TextUtils.equals("BS432",bean.getResultJson().getMsgCode())){
                view.onComeOnListSuccess((ComeOnListResBean) ojsonBean);
            }
        } else if (ojsonBean instanceof MyPostListResBean) {
            MyPostListResBean bean=(MyPostListResBean)ojsonBean;
            if(TextUtils.equals("BS229",bean.getResultJson().getMsgCode())){
                view.onMyPostListSuccess((MyPostListResBean) ojsonBean);
            }
        }
    }


    /**
     * The inherited buildRequestParams turns the request bean into parameters. The response is
     * parsed as ComeOnListResBean, and that class is what lets onComplete route it to the right
     * view method.
     */
    public void requestComeOnList(String requestTag,ComeOnListReqBean comeOnListReqBean){
        ConnectSersvice.instance().connectService(buildRequestParams(requestTag,context,comeOnListReqBean),
                this,ComeOnListResBean.class,context,"", "/cim-kfb-gwy/v270/card/encourageList");
    }
    /**
     * The response is parsed as MyPostListResBean and is delivered only with code BS229.
     */
    public void requestMyPostList(String requestTag,MyPostListReqBean myPostListReqBean){
        ConnectSersvice.instance().connectService(buildRequestParams(requestTag,context,myPostListReqBean),
                this,MyPostListResBean.class,context,"", "/cim-kfb-gwy/v270/card/myCardList");
    }

    @Override
    public void onFail(String resultCode) {
        view.onFail(resultCode);
    }

    @Override
    public void onSysFail(int flag, String resultCode) {
        view.onSysFail(flag,resultCode);
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
