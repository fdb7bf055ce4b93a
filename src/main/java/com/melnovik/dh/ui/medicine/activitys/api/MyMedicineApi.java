/*
 * Manages the user's own medicine list: listing it, browsing selectable medicines, adding chosen
 * ones, deleting entries and creating a new medicine. Each request builds parameters with
 * buildRequestParams and registers its response class, and onComplete matches the reply's runtime
 * type to decide which code counts as success and which MyMedicineCallBack method to call.
 * Failures first run the inherited BaseRequestCallback handling and then reach the view.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.MyMedicineCallBack;
import com.melnovik.dh.ui.medicine.beans.request.CreateMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.request.DeleteMyMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.request.MyMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SelectAddMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SelectMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.response.CreateMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.DeleteMyMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.MyMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.SelectAddMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.SelectMedicineResBean;

/**
 * 我的好药相关的接口类
 */
public class MyMedicineApi extends BaseRequestCallback {
	
	private Context context;
	
	/**
	 * Package-private, unlike context; every forwarded reply and failure goes to this callback.
	 */
	MyMedicineCallBack view;
	
	public MyMedicineApi(Context context,MyMedicineCallBack view) {
		this.context = context;
		this.view = view;
	}
	
	@Override
	public void onComplete(Object object) {
		// In every branch a reply whose code differs from the expected one is dropped with no view
		// callback, so a screen waiting on, for example, onDeleteMyMedicine hears nothing when the
		// code is not BS428.
		if (object instanceof MyMedicineResBean) {
			
			MyMedicineResBean myMedicineResBean  = (MyMedicineResBean) object;
			if (TextUtils.equals("BS423", myMedicineResBean.getResultJson().getMsgCode())) {
				view.onMyMedicine(myMedicineResBean);
			}
			
		}else if(object instanceof SelectAddMedicineResBean){
			
			SelectAddMedicineResBean selectAddMedicineResBean  = (SelectAddMedicineResBean) object;
			if (TextUtils.equals("BS424", selectAddMedicineResBean.getResultJson().getMsgCode())) {
				view.onSelectAddMedicine(selectAddMedicineResBean);
			}
		}else if(object instanceof SelectMedicineResBean){
			
			SelectMedicineResBean selectMedicineResBean  = (SelectMedicineResBean) object;
			if (TextUtils.equals("BS425", selectMedicineResBean.getResultJson().getMsgCode())) {
				view.onSelectMedicine(selectMedicineResBean);
			}
		}else if(object instanceof DeleteMyMedicineResBean){
			DeleteMyMedicineResBean deleteMyMedicineResBean = (DeleteMyMedicineResBean)object;
			if(TextUtils.equals("BS428",deleteMyMedicineResBean.getResultJson().getMsgCode())){
				view.onDeleteMyMedicine(deleteMyMedicineResBean);
			}
		}else if(object instanceof CreateMedicineResBean){
			// Create is the only request with two forwarded outcomes: BS426 calls
			// onCreateMedicine, BE331 calls onCreateMedicineDone, and any other code is dropped.
			CreateMedicineResBean createMedicineResBean = (CreateMedicineResBean)object;
			if(TextUtils.equals("BS426",createMedicineResBean.getResultJson().getMsgCode())){
				view.onCreateMedicine(createMedicineResBean);
			}else if(TextUtils.equals("BE331",createMedicineResBean.getResultJson().getMsgCode())){
				view.onCreateMedicineDone(createMedicineResBean);
			}
		}
	}
	
	/**
	 *  我的好药
	 */
	public void listMyMedicine(String tag, MyMedicineReqBean myMedicineReqBean) {
		// Lists entries already in the user's list; listMedicine below lists the pool that
		// addMedicine picks from, on a different path and with a different reply class.
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, myMedicineReqBean), this,
				MyMedicineResBean.class, context, "", "/cim-liuye/v272/assistant/medicine/list");
	}
	
	/**
	 *  挑选好药添加到我的好药里
	 */
	public void addMedicine(String tag,SelectAddMedicineReqBean selectAddMedicineReqBean){
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, selectAddMedicineReqBean), this,
				SelectAddMedicineResBean.class, context, "", "/cim-liuye/v272/assistant/medicine/add");
	}
	
	/**
	 *  列出挑选好药
	 */
	public void listMedicine(String tag,SelectMedicineReqBean listMedicineReqBean){
		// Forwarded on BS425 through onSelectMedicine, distinct from listMyMedicine's BS423.
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, listMedicineReqBean), this,
				SelectMedicineResBean.class, context, "", "/cim-liuye/v272/medicine/list");
	}
	/**
	 * 删除我的好药
	 * @param tag
	 * @param deleteMyMedicineReqBean
	 */
	public void deleteMyMedicine(String tag, DeleteMyMedicineReqBean deleteMyMedicineReqBean){
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, deleteMyMedicineReqBean), this,
				DeleteMyMedicineResBean.class, context, "", "/cim-liuye/v272/assistant/medicine/delete");
	}
	/**
	 * Goes to the medicine gateway rather than the path the other calls here use, and its reply
	 * can land in either of two view methods depending on the code.
	 */
	public void createMedicine(String tag, CreateMedicineReqBean createMedicineReqBean){
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, createMedicineReqBean), this,
				CreateMedicineResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/medicine/create");
	}

	/**
	 * 请求错误信息
	 * @param errorStr
	 */
	@Override
	public void onFail (String errorStr) {
		// The base handling runs first, then the view, so both respond to each failure.
		super.onFail(errorStr);
		view.onFail(errorStr);
	}
	
	/**
	 * 系统异常
	 * @param errorCode
	 * @param errorStr
	 */
	@Override
	public void onSysFail(int errorCode, String errorStr) {
		super.onSysFail(errorCode, errorStr);
		view.onSysFail(errorCode, errorStr);
	}


	@Override
	public Context getContext() {
		return context;
	}

	
}
