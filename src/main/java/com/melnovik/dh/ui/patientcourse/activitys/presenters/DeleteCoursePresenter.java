/*
 * Deletes a treatment record and reduces the outcome to a yes or no answer on an ActionCallBack.
 * deleteCourse posts parameters built by buildRequestParams. onComplete calls onAccept only when
 * the reply's msgCode is "BS365". Every other code, network failure or system failure ends in
 * onReject, after the base class handler has run.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ActionCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.DeleteCourseReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.DeleteCourseItemResBean;

/**
 * 功能描述:删除病历的Presenter<br/>
 */
public class DeleteCoursePresenter extends BaseRequestCallback{
	
	private Context context;
	private ActionCallBack callback;
	
	public DeleteCoursePresenter(Context context,ActionCallBack callback){
		this.context =  context;
		this.callback=callback;
	}
	
	@Override
	public void onComplete(Object result) {
		if (result instanceof DeleteCourseItemResBean){
			DeleteCourseItemResBean resBean = (DeleteCourseItemResBean)result;
			if (resBean.getResultJson().getMsgCode().equals("BS365")) {
				callback.onAccept();
			}else{
				callback.onReject();
			}
		}
	}
	
	@Override
	public void onFail(String result) {
		super.onFail(result);
		callback.onReject();
	}
	
	@Override
	public void onSysFail(int code, String msg) {
		super.onSysFail(code, msg);
		callback.onReject();
	}
	
	/**
	 * 功能描述：删除诊疗记录
	 * @param context
	 * @param tag
	 * @param courseReqBean
	 */
	public void deleteCourse(Context context,String tag,DeleteCourseReqBean courseReqBean) {
		// The request uses the Context passed in here, not the one held by the presenter;
		// getContext still returns the constructor's Context.
		HttpRequestParams param = buildRequestParams(tag, context, courseReqBean);
		ConnectSersvice.instance().connectService(param, this, DeleteCourseItemResBean.class, context, "", "/cim-liuye/v107/case/deletecase");
	}

	@Override
	public Context getContext() {
		return context;
	}
}
