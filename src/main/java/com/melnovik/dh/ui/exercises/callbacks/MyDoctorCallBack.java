/*
 * Declares the callback for a MyDoctorResBean reply: subclasses implement onSuccess and onError,
 * while onSysFail and onFail have empty bodies, so their details are dropped unless overridden.
 */
package com.melnovik.dh.ui.exercises.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.exercises.beans.response.MyDoctorResBean;

public abstract class MyDoctorCallBack implements BaseUICallBack {
	
	public abstract void onSuccess(MyDoctorResBean myDoctorResBean);
	
	public abstract void onError();
	
	@Override
	public void onSysFail(int errorCode, String message) {
		
	}

	@Override
	public void onFail(String message) {
		
	}
	
}
