/*
 * Declares the callback for an AidPtientResBean reply: subclasses implement onSuccess and onError,
 * while onFail and onSysFail have empty bodies that ignore their arguments.
 */
package com.melnovik.dh.ui.exercises.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.exercises.beans.response.AidPtientResBean;

public abstract class AidPatientCallBack implements BaseUICallBack{
	public  abstract  void  onSuccess(AidPtientResBean  aidPtientResBean);
	public  abstract  void  onError();
	@Override
	public void onFail(String message) {
	}
	@Override
	public void onSysFail(int errorCode, String message) {

	}
}
