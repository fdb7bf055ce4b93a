/*
 * Reuses the template-edit callbacks for sending a survey, and routes the save result to
 * onCollected.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateEditSaveResBean;

/**
 * 选择患者后发送问卷：发送成功交给 onCollected，其余同 SurveyTemplateEditCallBack
 */
public interface SurveySendCallback extends SurveyTemplateEditCallBack {

    void onCollected(SurveyTemplateEditSaveResBean.ResJson resJson);

    /**
     * An implementer that overrides onTemplateSaved bypasses onCollected.
     */
    @Override
    default void onTemplateSaved(SurveyTemplateEditSaveResBean.ResJson json) {
        onCollected(json);
    }
}
