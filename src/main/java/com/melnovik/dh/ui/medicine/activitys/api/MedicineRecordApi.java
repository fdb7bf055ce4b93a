/*
 * Requests the per-drug statistic detail records and passes every reply of that type to a
 * MedicineDetailRecordCallBack without checking its message code. Failures first run the inherited
 * handling in BaseRequestCallback and then notify the view, so both react.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineDetailRecordCallBack;
import com.melnovik.dh.ui.medicine.beans.request.MedicindDetailRecordListReqBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicindDetailRecordListResBean;

public class MedicineRecordApi extends BaseRequestCallback {
	private Context									context;										
	private MedicineDetailRecordCallBack					view;											

	public MedicineRecordApi(Context context, MedicineDetailRecordCallBack view) {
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
		// Any other reply type is ignored; only getDetailRecordList registers this response class.
		if (object instanceof MedicindDetailRecordListResBean) {
			view.onMedicineDetailRecordList((MedicindDetailRecordListResBean) object);
		}
	}

	@Override
	public void onFail(String errorStr) {
		// The base handling runs before the view callback, so whatever it does is already done
		// when the view sees the error.
		super.onFail(errorStr);
		view.onFail(errorStr);
	}

	@Override
	public void onSysFail(int errorCode, String errorStr) {
		super.onSysFail(errorCode, errorStr);
		view.onSysFail(errorCode, errorStr);
	}

	/**
	 * @desc 获取药品统计明细记录
	 */
	public void getDetailRecordList(String tag,
			MedicindDetailRecordListReqBean medicindDetailRecordListReq) {
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, medicindDetailRecordListReq), this,

		MedicindDetailRecordListResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/medicine/statisticDetail");
	}
}
