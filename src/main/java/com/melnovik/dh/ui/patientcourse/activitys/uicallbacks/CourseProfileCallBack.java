/*
 * Listener for loading and modifying a personal profile, with a failure method paired to each:
 * successes get the response bean, failures a code and message.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.patientcourse.beans.response.CourseProfileModifyRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseProfileRespBean;

/**
 * 个人档案回调
 *
 */
public interface CourseProfileCallBack {
    void onProfileLoaded(CourseProfileRespBean courseProfileRespBean);

    void onProfileFail(int code, String msg);

    void onProfileModified(CourseProfileModifyRespBean courseProfileModifyRespBean);

    void onProfileModifyFail(int code, String errorMsg);
}
