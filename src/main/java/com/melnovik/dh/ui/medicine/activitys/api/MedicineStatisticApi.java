/*
 * Fetches drug statistics grouped four ways, by medicine, by doctor, by pharmacy and by month,
 * from sibling endpoints that share one request type. Each getter builds parameters with
 * buildRequestParams and registers a distinct response class, and onComplete routes the reply to
 * the matching view method by that class. No message code is checked, so the view receives every
 * reply of those types and must judge success itself; failures go straight to onFail and
 * onSysFail.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineStatisticCallBack;
import com.melnovik.dh.ui.medicine.beans.request.MedicineStatisticReqBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByDoctorRespBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByDrugStoreRespBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByMedicineRespBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticMonthsRespBean;

/**
 * 药品统计接口
 */
public class MedicineStatisticApi extends BaseRequestCallback {
	/**
	 * Public and reassignable; the requests and onComplete read whatever context and view are
	 * current at call time.
	 */
	public Context								context;
	public MedicineStatisticCallBack					view;

	public MedicineStatisticApi(Context context, MedicineStatisticCallBack view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * The same MedicineStatisticReqBean type feeds all four getters; only the path and response
	 * class differ, and the response class alone lets onComplete tell the groupings apart.
	 */
	public void getStatisticByMedicine(String tag, MedicineStatisticReqBean reqBean) {
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, reqBean), this,
				MedicineStatisticByMedicineRespBean.class, context, "", "/cim-medicine-gwy/v260/assistant/medicine/statisticInfoByMedicine");
	}

	public void getStatisticByDoctor(String tag, MedicineStatisticReqBean reqBean) {
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, reqBean), this,
				MedicineStatisticByDoctorRespBean.class, context, "", "/cim-medicine-gwy/v260/assistant/medicine/statisticInfoByDoctor");
	}

	public void getStatisticByDrugStore(String tag, MedicineStatisticReqBean reqBean) {
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, reqBean), this,
				MedicineStatisticByDrugStoreRespBean.class, context, "",
				"/cim-medicine-gwy/v260/assistant/medicine/statisticInfoByPharmacy");
	}

	public void getStatisticMonths(String tag, MedicineStatisticReqBean reqBean) {
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, reqBean), this,
				MedicineStatisticMonthsRespBean.class, context, "",
				"/cim-medicine-gwy/v260/assistant/medicine/statisticInfoMonths");
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void onComplete(Object object) {
		// A reply of any other type falls through every branch and is ignored.
		if (object instanceof MedicineStatisticMonthsRespBean) {
			view.onStatisticMonths((MedicineStatisticMonthsRespBean) object);
		} else if (object instanceof MedicineStatisticByMedicineRespBean) {
			view.onStatisticByMedicine((MedicineStatisticByMedicineRespBean) object);
		} else if (object instanceof MedicineStatisticByDoctorRespBean) {
			view.onStatisticByDoctor((MedicineStatisticByDoctorRespBean) object);
		} else if (object instanceof MedicineStatisticByDrugStoreRespBean) {
			view.onStatisticByDrugStore((MedicineStatisticByDrugStoreRespBean) object);
		}
	}

	@Override
	public void onFail(String errorStr) {
		view.onFail(errorStr);
	}

	@Override
	public void onSysFail(int errorCode, String errorStr) {
		view.onSysFail(errorCode, errorStr);
	}

}
