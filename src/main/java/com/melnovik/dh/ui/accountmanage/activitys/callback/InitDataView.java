package com.melnovik.dh.ui.accountmanage.activitys.callback;

import com.melnovik.dh.ui.accountmanage.beans.response.GetAppVersionResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.InitDataBean;

/**
 * 用途：app 初始化数据接口
 */

public interface InitDataView {

    /**
     * 版本信息返回
     * @param resultResBean
     */
    void handleAppVersion(GetAppVersionResBean resultResBean);

    /**
     * 上传手机信息失败
     */
    void onUploadFail();

    /**
     * 获取初始化数据失败
     */
    void onInitDataFail();

    /**
     * 初始化数据回调
     * @param initDataBean
     */
    void handleInitData(InitDataBean initDataBean);

}
