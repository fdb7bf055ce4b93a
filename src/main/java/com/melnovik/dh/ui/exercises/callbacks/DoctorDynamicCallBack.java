/*
 * Declares a callback with three success hooks, two taking a DoctorDynamicResBean and one a
 * DoctorDynamicNailResBean, plus onError. The caller decides which hook fires, and onFail and
 * onSysFail have empty bodies that ignore message and error code.
 */
package com.melnovik.dh.ui.exercises.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.exercises.beans.response.DoctorDynamicNailResBean;
import com.melnovik.dh.ui.exercises.beans.response.DoctorDynamicResBean;

public abstract class DoctorDynamicCallBack implements BaseUICallBack{
	public abstract void onDynamicSuccess(DoctorDynamicResBean doctorDynamicResBean);
	public abstract void onNailSuccess(DoctorDynamicNailResBean doctorDynamicNailResBean);
	public abstract void onDynamicListSuccess(DoctorDynamicResBean doctorDynamicResBean);
	public  abstract void onError();
	@Override
	public void onFail(String message) {
	}
	@Override
	public void onSysFail(int errorCode, String message) {
		
	}

}
