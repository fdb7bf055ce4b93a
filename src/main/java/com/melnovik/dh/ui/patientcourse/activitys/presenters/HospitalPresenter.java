/*
 * Loads the hospital list and reports it through HospitalListCallBack. loadHospitals signs the
 * request itself, the same way as the course-stage loader. A random ts and the device id are
 * written to the bean, a signature string is built from it and MD5-hashed into the digest, and
 * then the bean is serialised and posted. The reply's msgCode picks between onHospitals and
 * onHospitalsFail, and network or system failures also end in onHospitalsFail.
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
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.HospitalListCallBack;
import com.melnovik.dh.ui.doctor.beans.request.HospitalReqBean;
import com.melnovik.dh.ui.doctor.beans.response.HospitalResBean;
import com.melnovik.dh.utils.RequestSignUtils;

/**
 * 获取医院列表
 */
public class HospitalPresenter extends BaseRequestCallback{
		
	private Context context ;
	private HospitalListCallBack callback	;
	
	public HospitalPresenter(Context context,HospitalListCallBack callback){
		this.context = context ;
		this.callback = callback ;
	}
	
	/**
	 *  功能描述:加载医院列表
	 * @param tag
	 * @param reqBean
	 */
	public void loadHospitals(String tag,HospitalReqBean reqBean){

		try {
			HttpRequestParams params = new HttpRequestParams();
			params.setTag(tag);
			// These setters run before buildSignature, so the signed bean holds the fresh ts and
			// device id.
			reqBean.setTs(StringUtil.getRandomNum());
			reqBean.setImeiuuid(CommonConstants.getImei(context));
	        String signString = RequestSignUtils.buildSignature(reqBean);
	        CMLog.e("diges",signString);
			MD5Util md5Util = new MD5Util();
			// The digest must be on the bean before BeanJsonObject serialises it, or it would be
			// missing from the posted JSON.
			reqBean.setDigest(md5Util.getMD5ofStr(signString));
			params.setJsonObj(new BeanJsonObject(context, reqBean));
			ConnectSersvice.instance().connectService(params, this, HospitalResBean.class, context, "", "/cim-common-gwy/pub/hospitalList");
		} catch (Exception e) {
			// An exception while building or posting is only printed, and no callback fires.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onComplete(Object result) {
		HospitalResBean resBean = (HospitalResBean)result;
		if (!resBean.getResultJson().getMsgCode().equals("BS104")) { 
			callback.onHospitals(resBean.getResultJson().getData());
		} else {
			callback.onHospitalsFail();
		}
	}
	
	@Override
	public void onFail(String result) {
		callback.onHospitalsFail();
	}
	
	@Override
	public void onSysFail(int code, String msg) {
		callback.onHospitalsFail();
	}
	
	@Override
	public Context getContext() {
		return context;
	}
	
}
