/*
 * Supplies empty hooks for the article and video share results, plus empty overrides of both
 * BaseUICallBack failure methods.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.rehabcircle.beans.response.ShareArticleDoctorResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.ShareVideoDoctorResBean;

/**
 * @描述 医生分享文章和视频的回调
 */
public abstract class ShareDoctorCallBack implements BaseUICallBack {


    public void onShareArticleSuccess(ShareArticleDoctorResBean shareArticleHtml){

    }

    public void onShareVideoSuccess(ShareVideoDoctorResBean shareVideoHtml){

    }

    /**
     * A subclass that keeps these defaults gets no notice when a share request fails.
     */
    @Override
    public void onSysFail(int errorCode, String errorMsg) {
    }

    @Override
    public void onFail(String errorMsg) {
    }
}
