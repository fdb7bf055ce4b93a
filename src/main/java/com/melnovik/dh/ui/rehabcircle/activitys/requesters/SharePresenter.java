/*
 * Sends an article or a video to doctors and reports the outcome to a ShareDoctorCallBack. Each
 * share method builds its parameters with the inherited buildRequestParams and uses its own
 * endpoint and response class. onComplete uses that class to tell the two replies apart. Each
 * reply reaches the view only with its own success code, and failures pass through with their
 * codes.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ShareDoctorCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.request.ShareArticleDoctorReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.ShareVideoDoctorReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.ShareArticleDoctorResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.ShareVideoDoctorResBean;

public class SharePresenter extends BaseRequestCallback {

    private Context context;

    private ShareDoctorCallBack view;


    /**
     * The view comes first and the context second here, the reverse order of the other presenters.
     */
    public SharePresenter(ShareDoctorCallBack view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onComplete(Object ojsonBean) {
        // BS416 is accepted only for article replies and BS442 only for video replies. Any other
        // code, or any other reply class, produces no view call.
        if(ojsonBean instanceof ShareArticleDoctorResBean){
            if(((ShareArticleDoctorResBean) ojsonBean).getResultJson().getMsgCode().equals("BS416")) {
                view.onShareArticleSuccess((ShareArticleDoctorResBean)ojsonBean);
            }
        } else if(ojsonBean instanceof ShareVideoDoctorResBean){
            if(((ShareVideoDoctorResBean) ojsonBean).getResultJson().getMsgCode().equals("BS442")) {
                view.onShareVideoSuccess((ShareVideoDoctorResBean)ojsonBean);
            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onFail(String resultCode) {
        view.onFail(resultCode);

    }

    @Override
    public void onSysFail(int flag, String resultCode) {
        view.onSysFail(flag, resultCode);
    }

    /**
     * The context parameter is used for this request, while getContext returns the one given to
     * the constructor. The two may differ.
     */
    public void shareArticleToDoctors(Context context, String tag, ShareArticleDoctorReqBean bean) {
        try {
            HttpRequestParams httpRequestParams = buildRequestParams(tag, context, bean);
            ConnectSersvice.instance().connectService(httpRequestParams,
                    this, ShareArticleDoctorResBean.class, context, "", "/cim-common-gwy/v270/user/article/sendToDoctors");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as shareArticleToDoctors, except that the reply is parsed as
     * ShareVideoDoctorResBean so that onComplete checks it against BS442.
     */
    public void shareVideoToDoctors(Context context, String tag, ShareVideoDoctorReqBean bean) {
        try {
            HttpRequestParams httpRequestParams = buildRequestParams(tag, context, bean);
            ConnectSersvice.instance().connectService(httpRequestParams,
                    this, ShareVideoDoctorResBean.class, context, "", "/cim-liuye/v270/video/share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
