/*
 * Fetches the doctor-level list from the common gateway and reports it to a LevelChooseCallBack.
 * getDoctorLevels stamps and signs the request bean itself instead of using buildRequestParams,
 * then hands it to ConnectSersvice with this object as the callback. The reply arrives in
 * onComplete, which delivers the level data only on message code BS166; every other outcome,
 * including both failure callbacks, ends in onLevelsFailed.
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
import com.melnovik.dh.ui.medicine.activitys.callback.LevelChooseCallBack;
import com.melnovik.dh.ui.medicine.beans.response.LevelChooseResBean;
import com.melnovik.dh.ui.personinfo.beans.request.AreaReqBean;
import com.melnovik.dh.utils.RequestSignUtils;

public class DoctorLevelApi extends BaseRequestCallback {
	private Context context;
	
	private LevelChooseCallBack view;

	public DoctorLevelApi(Context context,
			LevelChooseCallBack view) {
		this.context = context;
		this.view = view;
	}
	
	/**
	 * 获取医生级别列表
	 */

	public void getDoctorLevels(String tag, AreaReqBean bean) {

		// An exception anywhere in building or sending is only printed, so the view then gets
		// neither onLevelsReady nor onLevelsFailed for this call.
		try {
			HttpRequestParams httpRequestParams = new HttpRequestParams();
			httpRequestParams.setTag(tag);

			// The timestamp and device id are set before buildSignature reads the bean, so the
			// digest is computed over the bean with them already in place.
			bean.setTs(StringUtil.getRandomNum());
			bean.setImeiuuid(CommonConstants.getImei(context));

			String str = RequestSignUtils.buildSignature(bean);
			CMLog.e("diges", str);
			MD5Util md5Util = new MD5Util();

			bean.setDigest(md5Util.getMD5ofStr(str));
			httpRequestParams.setJsonObj(new BeanJsonObject(context, bean));
			ConnectSersvice.instance().connectService(httpRequestParams, this,
					LevelChooseResBean.class, context, "",
					"/cim-common-gwy/pub/getDoctorLevels");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(Object object) {
		LevelChooseResBean resBean = (LevelChooseResBean) object;
		// Only BS166 delivers the levels. Any other code, and both failure paths, end in
		// onLevelsFailed.
		if(resBean.getResultJson().getMsgCode().equals("BS166")){
			view.onLevelsReady(resBean.getResultJson().getData());
		}else{
			view.onLevelsFailed();
		}
	}

	@Override
	public void onFail(String errorStr) {
		view.onLevelsFailed();
	}

	@Override
	public void onSysFail(int errorCode, String errorStr) {
		view.onLevelsFailed();
	}

	@Override
	public Context getContext() {
		return context;
	}
	
	
}
