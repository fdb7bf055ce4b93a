/*
 * Serves four news-related requests: the columns list, collecting or uncollecting news, querying
 * an article's collect state and the collect list. Every request is built with buildRequestParams
 * and posted to a fixed path. onComplete routes each response by class to the matching
 * ColumnsNewsCallBack method without reading msgCode, so the view has to inspect the code itself.
 * Failures are routed by path string: collect failures go to the base class handler, column-list
 * failures go to the view, and failures with any other tag are ignored.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ColumnsNewsCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.request.AcademicCircleColumnsReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.NewsCollectIsCollectReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.NewsCollectListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.NewsCollectReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AcademicCircleColumnsRespBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectIsCollectRespBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectListResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectRespBean;

public class NewsCollectRequester extends BaseRequestCallback {
    private Context context;

    private ColumnsNewsCallBack view;

    public NewsCollectRequester(ColumnsNewsCallBack view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onComplete(Object t) {
        // No msgCode check happens here. The class alone decides which view method runs.
        if(t instanceof AcademicCircleColumnsRespBean) {
            view.onColumnsSuccess((AcademicCircleColumnsRespBean) t);
        } else if(t instanceof NewsCollectRespBean) {
            view.onNewsCollectSuccess((NewsCollectRespBean) t);
        } else if(t instanceof NewsCollectIsCollectRespBean) {
            view.onNewsCollectStateSuccess((NewsCollectIsCollectRespBean) t);
        } else if(t instanceof NewsCollectListResBean) {
            view.onNewsCollectListSuccess((NewsCollectListResBean)t);
        }
    }

    @Override
    public void onFail(String tag) {
        // The tag is compared with the endpoint paths used below. Only the collect and columns
        // paths are handled. Any other tag, empty or null included, is ignored, so collect-state
        // and collect-list failures reach nobody.
        if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, "/cim-user-gwy/user/infoCollect")) {
            super.onFail(tag);
        } else if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, "/cim-common-gwy/v270/user/queryColumns")) {
            view.onFail(tag);
        }

    }

    @Override
    public void onSysFail(int tag, String serviceTag) {
        // Same routing as onFail, keyed on serviceTag, with the int status unused. The collect
        // path is sent to the base class's onFail, not its onSysFail.
        if (!TextUtils.isEmpty(serviceTag) && TextUtils.equals(serviceTag, "/cim-user-gwy/user/infoCollect")) {
            super.onFail(serviceTag);
        } else if (!TextUtils.isEmpty(serviceTag) && TextUtils.equals(serviceTag, "/cim-common-gwy/v270/user/queryColumns")) {
            view.onFail(serviceTag);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }



    /**
     * 专栏列表
     */
    public void requestColumns(Context context, String tag,final AcademicCircleColumnsReqBean acb) {
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = buildRequestParams(tag, context, acb);
            //发请求获取专栏列表
            ConnectSersvice.instance().connectService(httpParams, this, AcademicCircleColumnsRespBean.class,
                    context, "", "/cim-common-gwy/v270/user/queryColumns");
        } catch (Exception e) {
            // Any Exception, runtime ones included, is only printed. No request is sent and no
            // callback fires.
            e.printStackTrace();
        }
    }


    /**
     * 收藏新闻
     */
    public void collectNews(Context context, String tag,final NewsCollectReqBean ncb) {
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = buildRequestParams(tag, context, ncb);
            //发请求获取新闻收藏/取消收藏
            ConnectSersvice.instance().connectService(httpParams, this, NewsCollectRespBean.class,
                    context, "", "/cim-user-gwy/user/infoCollect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询收藏状态
     */
    public void queryCollectState(Context context, String tag,final NewsCollectIsCollectReqBean ncb) {
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = buildRequestParams(tag, context, ncb);
            //发请求获取新闻收藏状态
            ConnectSersvice.instance().connectService(httpParams, this, NewsCollectIsCollectRespBean.class,
                    context, "", "/cim-user-gwy/user/queryCmsArcticleIsCollect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取收藏列表
     */
    public void queryCollectList(String tag, final NewsCollectListReqBean ncb) {
        // Unlike the three methods above, there is no try block, so an exception propagates to the
        // caller. It uses the field context, and its failures are ignored by onFail and onSysFail.
        ConnectSersvice.instance().connectService(buildRequestParams(tag, context, ncb), this,
                NewsCollectListResBean.class, context, "", "/cim-user-gwy/user/queryInfoCollectList");
    }


}
