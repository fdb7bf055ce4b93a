/*
 * Creates a prescribing-doctor record and passes the reply to an AddPrescriptionCallBack.
 * createPrescription builds parameters with buildRequestParams and registers
 * AddPrescriptionDoctorResBean; onComplete forwards any reply of that type without checking its
 * message code, so the view must decide success. Failures run the inherited handling first and
 * then reach the view.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.AddPrescriptionCallBack;
import com.melnovik.dh.ui.medicine.beans.request.AddPrescriptionDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.response.AddPrescriptionDoctorResBean;

public class PrescribeCreateApi extends BaseRequestCallback {
	private Context					context;
	private AddPrescriptionCallBack	view;

	
	public PrescribeCreateApi(Context context, AddPrescriptionCallBack view) {
		super();
		this.context = context;
		this.view = view;
	}

	
	@Override
	public Context getContext() {
		return this.context;
	}

	
	@Override
	public void onComplete(Object object) {
		// Only createPrescription registers this class; any other reply type is ignored.
		if (object instanceof AddPrescriptionDoctorResBean) {
			view.onAddPrescriptionDoctor((AddPrescriptionDoctorResBean)object);
		}
	}
	
	@Override
	public void onFail(String errorStr) {
		super.onFail(errorStr);
		view.onFail(errorStr);
	}

	@Override
	public void onSysFail(int errorCode, String errorStr) {
		super.onSysFail(errorCode, errorStr);
		view.onSysFail(errorCode, errorStr);
	}

	public void createPrescription(String tag, AddPrescriptionDoctorReqBean bean){
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), 
					this, AddPrescriptionDoctorResBean.class, context,"", "/cim-liuye/v272/doctor/prescribedoctor/create");
	}
}
