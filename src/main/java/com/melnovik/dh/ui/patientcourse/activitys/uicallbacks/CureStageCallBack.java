/*
 * Listener for cure stages: a list on success, or a failure carrying no data.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.patientcourse.beans.response.CureStageBean;

import java.util.List;

public interface CureStageCallBack {

    void onCureStages(List<CureStageBean> cureStageBeanList);

    void onCureStagesFail();
}
