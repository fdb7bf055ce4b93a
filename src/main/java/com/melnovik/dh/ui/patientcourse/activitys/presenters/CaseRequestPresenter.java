/*
 * Network presenter for two case requests, a cellphone check and a case merge, which share this
 * object as their response handler. Each call builds signed parameters through the inherited
 * buildRequestParams and posts them to its own endpoint. onComplete tells the replies apart by
 * response class and forwards each to the matching CaseCallBack method. Failures go to the base
 * class handlers first and then to the callback.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CaseCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.CaseAddPhoneReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.MergeCaseReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CaseAddPhoneResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MergeCaseResBean;

public class CaseRequestPresenter extends BaseRequestCallback{
	
	Context context ;
	CaseCallBack callback  ;
	
	public CaseRequestPresenter(Context context,CaseCallBack callback){
		this.context = context ;
		this.callback = callback  ;
	}
	
	@Override
	public Context getContext() {
		return context;
	}
	
	@Override
	public void onComplete(Object result) {
		// There is no msgCode check here, so the callback receives the raw bean and must inspect
		// it; a result of any other type is dropped silently.
		if(result instanceof CaseAddPhoneResBean){
			callback.onCaseAddPhone((CaseAddPhoneResBean)result);
		}else if(result instanceof MergeCaseResBean){
			callback.onMergeCase((MergeCaseResBean)result);
		}
	}
	
	@Override
	public void onFail(String result) {
		super.onFail(result);
		callback.onFail(result);
	}
	
	@Override
	public void onSysFail(int code, String msg) {
		super.onSysFail(code, msg);
		callback.onSysFail(code, msg);
	}
	
	/**
	 * @功能描述  检查手机号的接口
	 */
	public void checkCellPhone(String tag,CaseAddPhoneReqBean reqBean){
		HttpRequestParams params = buildRequestParams(tag, context, reqBean);
		ConnectSersvice.instance().connectService(params, this, CaseAddPhoneResBean.class, context, "", "/cim-liuye/v107/case/cellphonecheck");
	}
	
	/**
	 * @功能描述  合并病历接口
	 */
	public void mergeCase(String tag,MergeCaseReqBean reqBean){
		HttpRequestParams params = buildRequestParams(tag, context, reqBean);
		ConnectSersvice.instance().connectService(params, this, MergeCaseResBean.class, context, "", "/cim-liuye/v107/case/sign");
	}
	
}
