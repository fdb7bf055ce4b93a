/*
 * Receives the app version check result, either the response bean on success or a failure signal
 * with no message or status code.
 */
package com.melnovik.dh.ui.personinfo.activitys.callbacks;

import com.melnovik.dh.ui.accountmanage.beans.response.GetAppVersionResBean;

/**
 * description：版本更新接口回调
 */
public interface AppVersionCallback {

    void onAppVersion(GetAppVersionResBean getAppVersionResBean);

    /**
     * 版本请求失败时回调
     */
    void onAppVersionFail();
}
