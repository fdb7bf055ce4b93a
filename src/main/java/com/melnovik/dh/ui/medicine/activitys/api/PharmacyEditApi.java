/*
 * Sends a pharmacy create-or-edit request and maps the reply's message code onto a
 * CreateDrugStoreCallBack. The request is built with buildRequestParams and registered with
 * CreateDrugStoreResBean, which onComplete checks before reading the code.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.CreateDrugStoreCallBack;
import com.melnovik.dh.ui.medicine.beans.request.CreateDrugStoreReqBean;
import com.melnovik.dh.ui.medicine.beans.response.CreateDrugStoreResBean;

/**
 * 创建编辑药店或修改接口 
 */
public class PharmacyEditApi extends BaseRequestCallback {
	
	private Context context;

	private CreateDrugStoreCallBack view;


	public PharmacyEditApi(Context context, CreateDrugStoreCallBack view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public Context getContext() {
		return context;
	}
	
	@Override
	public void onComplete(Object object) {
		if (object instanceof CreateDrugStoreResBean) {
			CreateDrugStoreResBean bean=(CreateDrugStoreResBean) object;
			// Three-way split: BS456 calls onCreateDrugStore with the bean, BE337 calls onStart,
			// and any other code, null included, calls onFinish, so each reply of this type
			// produces one view callback.
			String msgCode= bean.getResultJson().getMsgCode();
			if(TextUtils.equals("BS456", msgCode)){//创建成功
				view.onCreateDrugStore(bean);
			}else if(TextUtils.equals("BE337", msgCode)){
				view.onStart();
			}else{
				view.onFinish();
			}
		}
	}
	
	@Override
	public void onFail(String errorStr) {
		// Failure details pass through unchanged.
		view.onFail(errorStr);
	}

	@Override
	public void onSysFail(int errorCode, String errorStr) {
		view.onSysFail(errorCode, errorStr);
	}

	/**
	 * 编辑药店
	 * @param tag
	 * @param bean
	 */
	public void editPharmacy(String tag, CreateDrugStoreReqBean bean) {
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), 
				this, CreateDrugStoreResBean.class, context,"", "/cim-liuye/v272/assistant/pharmacy/edit");
	}

}
