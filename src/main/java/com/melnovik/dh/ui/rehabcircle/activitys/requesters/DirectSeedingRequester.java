/*
 * Queries the live-video list and sends live-notice operations, building requests with the base
 * class's buildRequestParams rather than signing beans inline. Each request method takes its own
 * Context, which shadows the field and is the one used for the request. The field is only returned
 * by getContext. onComplete forwards a response only when its msgCode equals the single code
 * expected for its class. Other codes are dropped without any callback, while transport and system
 * failures are passed to the view unchanged.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.DirectSeedingCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.request.DirectSeedingListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DirectSeedingPromptReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.DirectSeedingListResBeans;
import com.melnovik.dh.ui.rehabcircle.beans.response.DirectSeedingPromptResBeans;

public class DirectSeedingRequester extends BaseRequestCallback {

    private Context context;
    private DirectSeedingCallBack view;

    public DirectSeedingRequester(DirectSeedingCallBack view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onComplete(Object t) {
        // A list response needs BS438 and a prompt response needs BS439. Otherwise the method
        // returns early and the view is not told.
        if(t instanceof DirectSeedingListResBeans) {
            if(!((DirectSeedingListResBeans)t).getResultJson().getMsgCode().equals("BS438")) {
                return;
            }
            view.onSeedingListSuccess((DirectSeedingListResBeans) t);
        }else if(t instanceof DirectSeedingPromptResBeans) {
            if(!((DirectSeedingPromptResBeans)t).getResultJson().getMsgCode().equals("BS439")) {
                return;
            }
            view.onSeedingPromptSuccess((DirectSeedingPromptResBeans) t);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onFail(String tag) {
        view.onFail(tag);
    }

    @Override
    public void onSysFail(int tag, String serviceTag) {
        view.onSysFail(tag, serviceTag);
    }

    /**
     * 查询直播列表
     */
    public void queryDirectSeedingList(Context context, String url, DirectSeedingListReqBean dslrb) {
       try {
           //构建请求参数（包含请求上下文、请求回调接口等）
           HttpRequestParams httpParams = buildRequestParams(url, context, dslrb);

           ConnectSersvice.instance().connectService(httpParams, this,
                   DirectSeedingListResBeans.class, context, "", "/cim-liuye/v270/liveVideo/list");
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

    /**
     * 直播通知
     */
    public void noticeDirectSeeding (Context context, String url, DirectSeedingPromptReqBean dspb) {
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = buildRequestParams(url, context, dspb);

            // Posts to the notice-operate endpoint. onComplete recognizes the answer as
            // DirectSeedingPromptResBeans.
            ConnectSersvice.instance().connectService(httpParams, this,
                    DirectSeedingPromptResBeans.class, context, "",
                    "/cim-liuye/v270/foreshowVideo/noticeOperate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
