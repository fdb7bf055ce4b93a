/*
 * Abstract listener for the person-info lookups: location, hospital list, doctor list and doctor
 * search. Each hook is an empty default, so a subclass overrides only the results its requests
 * produce. PersonInfoQueryRequester picks which hook to call from the runtime type of the parsed
 * response.
 */
package com.melnovik.dh.ui.personinfo.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.personinfo.beans.response.FindDoctorFromSickDoctorListResBean;
import com.melnovik.dh.ui.personinfo.beans.response.FindDoctorFromSickDoctorSearchResBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetHospitalResBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetLocationResBean;

/**
 * description：城市医院选择请求
 */
abstract public class PersonInfoCallback implements BaseUICallBack {

    /**
     * 接口回调
     */
    public void onLocation(GetLocationResBean bindDrInfo) {

    }

    public void onHospitals(GetHospitalResBean hospitals) {

    }

    public void onDoctorList(FindDoctorFromSickDoctorListResBean doctorList) {

    }

    public void onDoctorSearch(FindDoctorFromSickDoctorSearchResBean doctorSearch) {

    }
}
