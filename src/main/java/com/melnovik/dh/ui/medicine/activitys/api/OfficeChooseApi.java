/*
 * Fetches the hospital office list from the common gateway for a filter choice and reports it to
 * an OfficeChooseCallBack. getOfficeChoose stamps, signs and wraps the request bean itself instead
 * of using buildRequestParams, with the same steps as the doctor-level request. Results arrive in
 * onComplete; network and system failures both collapse into onOfficesFailed with their details
 * dropped.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.medicine.activitys.callback.OfficeChooseCallBack;
import com.melnovik.dh.ui.medicine.beans.request.OfficeChooseReqBean;
import com.melnovik.dh.ui.medicine.beans.response.OfficeChooseResBean;
import com.melnovik.dh.utils.RequestSignUtils;

/**
 * 筛选项科室api
 *
 */
public class OfficeChooseApi extends BaseRequestCallback {
	private Context context;
	
	private OfficeChooseCallBack view;

	public OfficeChooseApi(Context context,
			OfficeChooseCallBack view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * 获取科室列表
	 */

    public void getOfficeChoose(String tag, OfficeChooseReqBean officeChooseReqBean) {
	
		// A thrown exception is only printed, leaving the view with no ready or failed callback
		// for this call.
		try {
			HttpRequestParams httpRequestParams = new HttpRequestParams();
			httpRequestParams.setTag(tag);
	
			// Timestamp and device id go onto the bean before buildSignature reads it; the MD5 of
			// that string then becomes the digest, set before the bean is serialized into
			// BeanJsonObject so the request carries it.
			officeChooseReqBean.setTs(StringUtil.getRandomNum());
			officeChooseReqBean.setImeiuuid(CommonConstants.getImei(context));
	
			String str = RequestSignUtils.buildSignature(officeChooseReqBean);
			CMLog.e("diges", str);
			MD5Util md5Util = new MD5Util();
	
			officeChooseReqBean.setDigest(md5Util.getMD5ofStr(str));
			httpRequestParams.setJsonObj(new BeanJsonObject(context, officeChooseReqBean));
			ConnectSersvice.instance().connectService(httpRequestParams, this,
					OfficeChooseResBean.class, context, "",
					"/cim-common-gwy/pub/getHospitalOffices");
		} catch (Exception e) {
			e.printStackTrace();
			}
		}
	
		@Override
		public void onComplete(Object object) {
		    // The cast relies on this instance issuing only the office request.
		    OfficeChooseResBean resBean = (OfficeChooseResBean) object;
		    // Offices are delivered for every code except BS104. BS104 goes to
		    // onOfficesFailed, like both failure callbacks.
		    if(!resBean.getResultJson().getMsgCode().equals("BS104")){
		    	view.onOfficesReady(resBean.getResultJson().getData());
		    }else{
		    	view.onOfficesFailed();
		    }
		}
	
		@Override
		public void onFail(String errorStr) {
			view.onOfficesFailed();
		}
	
		@Override
		public void onSysFail(int errorCode, String errorStr) {
			view.onOfficesFailed();
		}
	
		@Override
		public Context getContext() {
			return context;
		}
}
