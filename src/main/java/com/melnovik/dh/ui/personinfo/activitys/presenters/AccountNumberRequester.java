/*
 * Sends the request to the bindWebChatID endpoint and relays its outcome to an
 * AccountNumberCallback. bindWebChatId builds the params and passes this object to ConnectSersvice
 * as the response handler. onComplete casts the result and forwards it, and both failure paths end
 * in listener.onFail.
 */
package com.melnovik.dh.ui.personinfo.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.AccountNumberCallback;
import com.melnovik.dh.ui.personinfo.beans.request.AccountNumberReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.AccountNumberRespBean;

public class AccountNumberRequester extends BaseRequestCallback {
	private Context context;
	private AccountNumberCallback listener;
	
	public AccountNumberRequester(Context context,AccountNumberCallback listener){
		this.context = context;
		this.listener = listener;
	}
	

	@Override
	public void onComplete(Object t) {
		// The cast assumes the response was parsed as AccountNumberRespBean, the class passed in
		// bindWebChatId; any other non-null type would throw ClassCastException.
		AccountNumberRespBean data = (AccountNumberRespBean) t;
		listener.onAccountNumber(data);
	}

	@Override
	public void onFail(String msg) {
		listener.onFail(msg);
		
	}

	@Override
	public void onSysFail(int statusCode, String msg) {
		// The status code is dropped, so a system failure reaches the listener exactly like a
		// plain failure, through onFail(msg).
		onFail(msg);
		
	}
	
	@Override
	public Context getContext() {
		return context;
	}
	
	/**
	 * The context argument, not the field, is used for this request. Exceptions while building or
	 * sending are only printed and never reported to the listener.
	 */
	public void bindWebChatId(Context context,String requestTag,AccountNumberReqBean reqBean){
		try {
			HttpRequestParams httpRequestParams = buildRequestParams(requestTag, context, reqBean);
			ConnectSersvice.instance().connectService(httpRequestParams, this, AccountNumberRespBean.class, context, "", "/cim-account-gwy/v220/user/bindWebChatID");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
