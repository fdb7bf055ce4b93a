package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.patientcourse.beans.response.ReviewRecordRespBean;

/**
 * 接口回调类
 *
 */
public interface ReviewRecordCallBack {

    /**
     * 加载复查信息
     * @param baseRequestBean
     */
    void onRecordLoaded(ReviewRecordRespBean baseRequestBean);

    /**
     * 获取数据失败
     * @param code
     * @param msg
     */
    void onRecordFail(int code, String msg);

}
