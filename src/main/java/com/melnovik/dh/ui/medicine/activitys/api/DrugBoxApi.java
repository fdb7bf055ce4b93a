/*
 * Lists the doctor's medicine box and deletes drugs from it, forwarding results to a
 * DoctorDrugBoxCallBack. Each request method builds its parameters with the inherited
 * buildRequestParams and passes the response class that onComplete later tells apart with
 * instanceof. A reply is forwarded only when its message code matches the one expected for that
 * request; network and system failures go straight to the view's onFail and onSysFail.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.DoctorDrugBoxCallBack;
import com.melnovik.dh.ui.medicine.beans.request.DeleteDoctorDrugReqBean;
import com.melnovik.dh.ui.medicine.beans.request.DoctorDrugBoxReqBean;
import com.melnovik.dh.ui.medicine.beans.response.DeleteDoctorDrugResBean;
import com.melnovik.dh.ui.medicine.beans.response.DoctrDrugBoxResBean;

/**
 * 药箱显示的API
 */
public class DrugBoxApi extends BaseRequestCallback {

	private Context context;

	private DoctorDrugBoxCallBack	view;

	public DrugBoxApi(Context context, DoctorDrugBoxCallBack view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void onComplete(Object object) {
		// A list reply with a code other than BS431, or a delete reply with a code other than
		// BS432, is dropped with no view callback, so the view must not wait on one.
		// TextUtils.equals treats a null code as a mismatch rather than throwing.
		if (object instanceof DoctrDrugBoxResBean) {// 药箱列表

			DoctrDrugBoxResBean doctrDrugBoxResBean = (DoctrDrugBoxResBean) object;
			if (TextUtils.equals("BS431", doctrDrugBoxResBean.getResultJson().getMsgCode())) {
				view.onDoctrDrugBox(doctrDrugBoxResBean);
			}
		}else if (object instanceof DeleteDoctorDrugResBean) {// 删除的返回结果

			DeleteDoctorDrugResBean deleteDoctorDrugResBean = (DeleteDoctorDrugResBean) object;
			if (TextUtils.equals("BS432", deleteDoctorDrugResBean.getResultJson().getMsgCode())) {
				view.onDeleteDoctorDrug(deleteDoctorDrugResBean);
			}
		}
	}

	/**
	 * 请求错误信息
	 * 
	 * @param errorStr
	 */
	@Override
	public void onFail(String errorStr) {
		view.onFail(errorStr);
	}

	/**
	 * 系统异常
	 * 
	 * @param errorCode
	 * @param errorStr
	 */
	@Override
	public void onSysFail(int errorCode, String errorStr) {
		view.onSysFail(errorCode, errorStr);
	}

	/**
	 * 药箱list
	 * 
	 * @param tag
	 * @param doctoDrugBoxReqBean
	 */
	public void listDrugBox(String tag, DoctorDrugBoxReqBean doctoDrugBoxReqBean) {
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, doctoDrugBoxReqBean), this,
				DoctrDrugBoxResBean.class, context, "", "/cim-medicine-gwy/v260/doctor/medicine/list");
	}
	
	/**
	 * 删除药箱药品
	 * 
	 * @param tag
	 * @param deleteDoctorDrugReqBean
	 */
	public void deleteDrug(String tag, DeleteDoctorDrugReqBean deleteDoctorDrugReqBean) {
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, deleteDoctorDrugReqBean), this,
				DeleteDoctorDrugResBean.class, context, "", "/cim-medicine-gwy/v260/doctor/medicine/delete");
	}

}
