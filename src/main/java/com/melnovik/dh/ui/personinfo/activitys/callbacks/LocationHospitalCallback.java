/*
 * Abstract listener for location and hospital-list results. Both hooks are empty defaults, so a
 * subclass overrides only the result it consumes. The failure hooks it is called through come from
 * BaseUICallBack.
 */
package com.melnovik.dh.ui.personinfo.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.personinfo.beans.response.GetHospitalResBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetLocationResBean;

/**
 * description：城市医院选择请求
 */
abstract public class LocationHospitalCallback implements BaseUICallBack {

    /**
     * 接口回调
     */
    public void onLocation(GetLocationResBean bindDrInfo) {

    }

    public void onHospitals(GetHospitalResBean hospitals) {

    }
}
