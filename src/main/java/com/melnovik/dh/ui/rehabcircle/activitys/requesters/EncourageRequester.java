/*
 * Performs an encourage action with a signed bean and reduces the outcome to success or failure on
 * the ActionListener. msgCode BS237 is the only path to onEncourageSuccess. Another code, a
 * transport failure or a system failure all end in onEncourageFail, so each response yields
 * exactly one of the two callbacks.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ActionListener;
import com.melnovik.dh.ui.rehabcircle.beans.request.EncourageReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.EncourageResBean;

import org.json.JSONException;

public class EncourageRequester extends BaseRequestCallback {

    private Context context;
    private ActionListener view;

    public EncourageRequester(Context context, ActionListener view) {
        this.context = context;
        this.view = view;

    }
    /**
     * 打赏操作
     *
     * @param tag 接口标示
     */
    public void encourage(String tag, EncourageReqBean te) {
        try {
            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(tag);
            // The ts is set before the digest because the digest string includes it.
            te.setTs(StringUtil.getRandomNum());
            String diges = te.getAccount() + te.getTs() + te.getImeiuuid() + te.getAppCode() + "aabbcc112233";//md5（account+timestamp+imeiuuid+appCode+密钥）
            te.setDigest(new MD5Util().getMD5ofStr(diges));
            // Serialized after the digest is set, so the body carries both ts and digest.
            httpParams.setJsonObj(new BeanJsonObject(context, te));
            ConnectSersvice.instance().connectService(httpParams, this, EncourageResBean.class, context, "",
                   "/cim-kfb-gwy/encourage/encourageOperate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onComplete(Object t) {
        // The cast assumes this requester only ever receives EncourageResBean completions.
        EncourageResBean te =(EncourageResBean)t;
        if(te.getResultJson().getMsgCode().equals("BS237")){
            view.onEncourageSuccess();
        }else{
            view.onEncourageFail();
        }
    }


    @Override
    public void onFail(String tag) {

        view.onEncourageFail();
    }

    @Override
    public void onSysFail(int tag, String serviceTag) {
        // The status and service tag are not passed on. System failures look the same as any other
        // failure to the view.
        view.onEncourageFail();
    }




    @Override
    public Context getContext() {
        return context;
    }

}
