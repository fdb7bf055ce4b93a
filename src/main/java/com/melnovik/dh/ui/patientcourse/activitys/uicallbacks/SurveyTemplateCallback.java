package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateLibraryResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateSubResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateSubUpateResBean;

/**
 * @description 量表模板操作返回接口
 */
public interface SurveyTemplateCallback extends BaseUICallBack {
	/**
	 * 调查模板库返回
	 * 
	 * @param templateLibrary
	 */
	void onTemplateLibraryLoaded(SurveyTemplateLibraryResBean.ResJson.TemplateLibrary templateLibrary);

	/**
	 * 调查模板库请求错误返回
	 * 
	 * @param retCode
	 * @param message
	 */
	void onTemplateLoadFailed(int retCode, String message);

	/**
	 * 调查模板执行回复或修订量表返回
	 * 
	 * @param resJson
	 */
	void onTemplateSubLoaded(SurveyTemplateSubResBean.ResJson resJson);

	/**
	 * 修改调查模板返回
	 */
	void onSubscriptionUpdated(SurveyTemplateSubUpateResBean.ResJson resJson);
}
