/*
 * Submits a report with the signed-bean scheme (fresh ts and an MD5 digest over account, ts,
 * imeiuuid, appCode and a fixed suffix) and translates the result into ReplyListListener calls.
 * Besides success and already-reported, the view receives an integer error kind: 1 and 2 for two
 * specific codes and 0 for everything else, including system failures. A transport failure gets
 * its own onReportFail.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyListListener;
import com.melnovik.dh.ui.rehabcircle.beans.request.AddReportReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AddReportResBean;

import org.json.JSONException;

/**
 * 举报操作
 */
public class ReportRequester extends BaseRequestCallback{
    private Context context;

    private ReplyListListener view;

    public ReportRequester(Context context, ReplyListListener view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 添加举报
     */
    public void submitReport(String tag,final AddReportReqBean acrmb) {
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(tag);
            // The ts is set before the sign string is built, because the sign includes getTs.
            acrmb.setTs(StringUtil.getRandomNum());
            String sign =acrmb.getAccount()+acrmb.getTs()+acrmb.getImeiuuid()+acrmb.getAppCode()+"aabbcc112233";//md5（account+timestamp+imeiuuid+appCode+密钥）
            acrmb.setDigest(new MD5Util().getMD5ofStr(sign));
            httpParams.setJsonObj(new BeanJsonObject(context, acrmb));
            ConnectSersvice.instance().connectService(httpParams, this, AddReportResBean.class, context, "",
                   "/cim-kfb-gwy/report/appendReport");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onComplete(Object t) {
        // The unchecked cast assumes only AddReportResBean completions reach this requester.
        AddReportResBean acrrb = (AddReportResBean)t;

        // BS239 means success and BE140 means already reported. BE137 maps to error kind 1, BE138
        // to kind 2, and any other code to 0.
        if(acrrb.getResultJson().getMsgCode().equals("BS239")){
            view.onReportSuccess();
        }else if(acrrb.getResultJson().getMsgCode().equals("BE140")) {
            view.onAlreadyReported();
        }else if(acrrb.getResultJson().getMsgCode().equals("BE137")) {
            view.onReportError(1);
        }else if(acrrb.getResultJson().getMsgCode().equals("BE138")) {
            view.onReportError(2);
        }else{
            view.onReportError(0);
        }
    }

    @Override
    public void onFail(String tag) {
        view.onReportFail();
    }

    @Override
    public void onSysFail(int tag, String serviceTag) {
        // System failures reuse error kind 0, so the view cannot tell them apart from an
        // unrecognized msgCode.
        view.onReportError(0);
    }



    @Override
    public Context getContext() {
        return context;
    }


}
