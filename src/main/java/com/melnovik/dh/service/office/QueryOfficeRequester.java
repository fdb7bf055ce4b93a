/*
 * Sends the office query and relays the reply to an OfficeListener. queryOffice stamps the request
 * with a random timestamp and the device id. It signs the request with an MD5 digest and posts it
 * as JSON to the suspendedBox show path through ConnectSersvice, registering this object as the
 * callback. The result then arrives in onComplete, onFail or onSysFail, and each of these forwards
 * to the listener given at construction.
 */
package com.melnovik.dh.service.office;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.service.beans.request.QueryOfficeReqBean;
import com.melnovik.dh.service.beans.response.QueryOfficeBean;
import com.melnovik.dh.service.callback.OfficeListener;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;

public class QueryOfficeRequester extends BaseRequestCallback {
	
	private Context context;
	
	private OfficeListener listener;
	
	public QueryOfficeRequester(Context context, OfficeListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * If any step throws, the exception is caught and dropped, and nothing is sent. In that case
	 * the listener never receives a callback for this call.
	 */
	public void queryOffice(String tag, QueryOfficeReqBean queryOfficeReqBean){
		try {
			HttpRequestParams params = new HttpRequestParams();
			params.setTag(tag);
			// The timestamp and device id must be set before the digest is built, because the
			// digest reads them back from the bean. Setting them afterwards would sign stale or
			// null values.
			queryOfficeReqBean.setTs(StringUtil.getRandomNum());
			queryOfficeReqBean.setImeiuuid(CommonConstants.getImei(context));
			// The digest input is account, ts, imeiuuid, appCode and a constant suffix,
			// concatenated in that order. Any null part is concatenated as the text "null", for
			// example a null account gives a string starting with "null".
			String callDigest = queryOfficeReqBean.getAccount() + queryOfficeReqBean.getTs() + queryOfficeReqBean.getImeiuuid() + queryOfficeReqBean.getAppCode() + "YOUR_DIGEST_SALT";
			MD5Util md5Util = new MD5Util();
			String digest = md5Util.getMD5ofStr(callDigest);
			queryOfficeReqBean.setDigest(digest);
			params.setJsonObj(new BeanJsonObject(context, queryOfficeReqBean));
			// QueryOfficeBean.class is the response type given to the connection service, matching
			// the instanceof check in onComplete.
			ConnectSersvice.instance().connectService(params, QueryOfficeRequester.this, QueryOfficeBean.class,
					context, "", "/cim-clinic-gwy/clinic/online/suspendedBox/show");
		} catch (Exception e) {
		}
	}

	@Override
	public void onComplete(Object obj) {
		// A result of any other type is ignored, and the listener is not called.
		if(obj instanceof QueryOfficeBean){
			QueryOfficeBean bean = (QueryOfficeBean) obj;
			// TextUtils.equals accepts null, so a missing msgCode compares unequal and leads to
			// onEmpty.
			if(TextUtils.equals(bean.getResultJson().getMsgCode(), "BS223")){
				listener.onPatientLoaded(bean.getResultJson().getData());
			}else{
				listener.onEmpty();
			}
		}
	}

	@Override
	public void onFail(String message) {
		// Failures are forwarded unchanged, so the listener sees the same message the network
		// layer reported.
		listener.onFail(message);
	}
	
	@Override
	public void onSysFail(int statusCode, String message) {
		// System failures keep the status code from the network layer, so the listener can tell
		// the kind of failure apart.
		listener.onSysFail(statusCode, message);
	}

	@Override
	public Context getContext() {
		// Returns the context given at construction, which is also used for the device id and JSON
		// wrapping in queryOffice.
		return context;
	}

}
