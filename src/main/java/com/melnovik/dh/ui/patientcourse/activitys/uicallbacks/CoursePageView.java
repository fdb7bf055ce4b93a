/*
 * Callbacks for the patient-course page, grouped in five success/failure pairs: case page, course
 * history, course index, delete and attention. Only onCasePageFail receives a msgCode; the other
 * failures carry no detail.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.patientcourse.beans.response.CasePageCourseRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseIndexRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;

/**
 * 病程主页的界面回调
 */
public interface CoursePageView {

    void onCasePageLoaded(CasePageCourseRespBean.ResultJsonBean resultJson);

    void onCasePageFail(String msgCode);

    void onCourseHistoryLoaded(CourseListRespBean.ResultJsonBean resultJson);

    void onCourseHistoryFail();

    /**
     * Receives the inner Data object, not the whole response.
     */
    void onCourseIndexLoaded(CourseIndexRespBean.ResultJson.Data data);

    void onCourseIndexFail();

    void onDeleteSuccess();

    void onDeleteFail();

    void onAttentionSuccess();

    void onAttentionFail();
}
