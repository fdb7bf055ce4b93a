/*
 * Declares the callback for a ServiceParticularsResBean reply: subclasses implement onSuccess and
 * onError, while onFail and onSysFail have empty bodies that ignore message and error code.
 */
package com.melnovik.dh.ui.exercises.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.exercises.beans.response.ServiceParticularsResBean;

public abstract class ServiceParticularsCallBack implements BaseUICallBack{
	public  abstract  void  onSuccess(ServiceParticularsResBean serviceParticularsResBean);
	public  abstract  void  onError();
	@Override
	public void onFail(String message) {
	}
	@Override
	public void onSysFail(int errorCode, String message) {

	}
}
