/*
 * Fetches the stages of a disease course and reports them through CureStageCallBack.
 * loadCureStages signs the request itself instead of using buildRequestParams. It stamps a random
 * ts and the device id on the bean, builds a signature string from the bean, stores its MD5 as the
 * digest, and only then serialises the bean into the request. Every failure path ends in the
 * single onCureStagesFail call: a msgCode other than "BS168", a network failure or a system
 * failure.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CureStageCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.SickCureReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CureStageResBean;
import com.melnovik.dh.utils.RequestSignUtils;

/**
 * 病程-阶段接口
 */
public class CureStagePresenter extends BaseRequestCallback{
		
	private Context context ;
	private CureStageCallBack callback	;
	
	public CureStagePresenter(Context context,CureStageCallBack callback){
		this.context = context ;
		this.callback = callback ;
	}
	
	/**
	 *  功能描述:加载病程阶段  
	 * @param tag
	 * @param reqBean
	 */
	public void loadCureStages(String tag,SickCureReqBean reqBean){

		try {
			HttpRequestParams params = new HttpRequestParams();
			params.setTag(tag);
			// ts and imeiuuid are set before buildSignature runs, so they are part of the bean it
			// signs.
			reqBean.setTs(StringUtil.getRandomNum());
			reqBean.setImeiuuid(CommonConstants.getImei(context));
	        String signString = RequestSignUtils.buildSignature(reqBean);
	        CMLog.e("diges",signString);
			MD5Util md5Util = new MD5Util();
			// The digest is written before BeanJsonObject serialises the bean, so that it appears
			// in the posted JSON.
			reqBean.setDigest(md5Util.getMD5ofStr(signString));
			params.setJsonObj(new BeanJsonObject(context, reqBean));
			ConnectSersvice.instance().connectService(params, this, CureStageResBean.class, context, "", "/cim-common-gwy/v107/pub/getStages");
		} catch (Exception e) {
			// Any exception while building or posting is only printed, and no callback runs.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onComplete(Object result) {
		CureStageResBean resBean = (CureStageResBean)result;
		if (resBean.getResultJson().getMsgCode().equals("BS168")) { 
			callback.onCureStages(resBean.getResultJson().getData());
		} else {
			callback.onCureStagesFail();
		}
	}
	
	@Override
	public void onFail(String result) {
		callback.onCureStagesFail();
	}
	
	@Override
	public void onSysFail(int code, String msg) {
		callback.onCureStagesFail();
	}
	
	@Override
	public Context getContext() {
		return context;
	}
	
}
