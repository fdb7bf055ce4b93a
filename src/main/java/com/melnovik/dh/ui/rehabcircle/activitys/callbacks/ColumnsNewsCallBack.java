/*
 * Collects empty success hooks for the AcademicCircleColumnsRespBean result and the three
 * NewsCollect responses, so a subclass overrides only the one its request delivers. Failures go
 * through BaseUICallBack, whose methods this class does not override.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.rehabcircle.beans.response.AcademicCircleColumnsRespBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectIsCollectRespBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectListResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectRespBean;

/**
 * @描述 自媒体收藏回调
 */
public abstract class ColumnsNewsCallBack implements BaseUICallBack {

    public void onColumnsSuccess(AcademicCircleColumnsRespBean resBean){

    }

    public void onNewsCollectSuccess(NewsCollectRespBean resBean) {
    }

    public void onNewsCollectStateSuccess(NewsCollectIsCollectRespBean resBean){

    }

    public void onNewsCollectListSuccess(NewsCollectListResBean resBean){

    }
}
