/*
 * Issues the requests around a drug: its details, the doctors who prescribe for the user, the
 * pharmacy list and its saving, the doctors drugs can be sent to, adding a doctor and removing a
 * prescribing doctor. Every request method builds parameters with buildRequestParams and registers
 * its own response class, and onComplete picks the handling branch by the reply's runtime type, so
 * replies to different requests are told apart by type alone. Most branches forward a reply to the
 * DoctorMedicineCallBack only when its message code matches; failures go unchanged to onFail and
 * onSysFail.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.DoctorMedicineCallBack;
import com.melnovik.dh.ui.medicine.beans.request.DeletePrescribeDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.request.DrugDetailReqBean;
import com.melnovik.dh.ui.medicine.beans.request.MaintainPharmacyReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SendDrugsToDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SendOutDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.response.DeletePrescribeDoctorResBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugDetailResBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;
import com.melnovik.dh.ui.medicine.beans.response.MaintainPharmacyResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDoctorResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDrugsToDoctorResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendOutDoctorResBean;

/**
 * 药品信息请求接口
 */
public class DrugDetailApi extends BaseRequestCallback {

	/**
	 * Package-private, unlike context; receives every forwarded reply and failure.
	 */
	DoctorMedicineCallBack view;

	private Context	context;

	public DrugDetailApi(Context context, DoctorMedicineCallBack view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void onComplete(Object object) {
		// Replies with an unexpected code are dropped silently in every branch except two: a
		// detail reply falls back to onRefresh, and a delete-prescribe-doctor reply is forwarded
		// with no code check.
		if (object instanceof DrugDetailResBean) {// 药品详情

			DrugDetailResBean drugDetailResBean = (DrugDetailResBean) object;
			if (TextUtils.equals("BS415", drugDetailResBean.getResultJson().getMsgCode())) {
				view.onDrugDetail(drugDetailResBean);
			}else{
				// Any detail code other than BS415, a null one included, lands here, so the view
				// is asked to refresh instead of being given the bean.
				view.onRefresh();
			}
		}else if(object instanceof SendDoctorResBean){//给自己开药的医生列表返回信息
			
			SendDoctorResBean sendDoctorResBean = (SendDoctorResBean) object;
			if(TextUtils.equals("BS401", sendDoctorResBean.getResultJson().getMsgCode())){
				view.onSendDoctor(sendDoctorResBean);
			}
		}else if(object instanceof DrugPharmacyResBean){//药房信息返回
			
			DrugPharmacyResBean drugPharmacyResBean = (DrugPharmacyResBean) object;
			if(TextUtils.equals("BS404", drugPharmacyResBean.getResultJson().getMsgCode())){
				view.onDrugPharmacy(drugPharmacyResBean);
			}
		}else if (object instanceof MaintainPharmacyResBean) {// 编辑药房返回接口
			
			MaintainPharmacyResBean maintainPharmacyResBean = (MaintainPharmacyResBean) object;
			if (TextUtils.equals("BS405", maintainPharmacyResBean.getResultJson().getMsgCode())) {
				view.onMaintainPharmacy(maintainPharmacyResBean);
			}
		}else if(object instanceof SendOutDoctorResBean){//可发送药品的医生列表返回
			
			SendOutDoctorResBean sendOutDoctorResBean = (SendOutDoctorResBean) object;
			if(TextUtils.equals("BS402", sendOutDoctorResBean.getResultJson().getMsgCode())){
				view.onSendOutDoctor(sendOutDoctorResBean);
			}
		}else if(object instanceof SendDrugsToDoctorResBean){
			
			SendDrugsToDoctorResBean sendDrugsToDoctorResBean = (SendDrugsToDoctorResBean) object;
			if(TextUtils.equals("BS457", sendDrugsToDoctorResBean.getResultJson().getMsgCode())){
				view.onSendDrugsToDoctor(sendDrugsToDoctorResBean);
			}
		}else if (object instanceof DeletePrescribeDoctorResBean) {

			DeletePrescribeDoctorResBean bean = (DeletePrescribeDoctorResBean) object;
			view.onDeletePrescribeDoctor(bean);
		}
	}
	
	/**
	 * 获取药品详情
	 * 
	 * @param tag
	 * @param drugDetailReqBean
	 */
	public void getDrugDetail(String tag, DrugDetailReqBean drugDetailReqBean) {
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, drugDetailReqBean), this,
				DrugDetailResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/medicine/detail");
	}

	/**
	 * 获取给自己开药的医生列表
	 * 
	 * @param tag
	 * @param drugDetailReqBean
	 */
	public void getSendDoctorList(String tag, DrugDetailReqBean drugDetailReqBean) {
		// Reuses DrugDetailReqBean, so callers fill the same request type as for getDrugDetail;
		// only the path and the expected response class differ.
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, drugDetailReqBean), this,
				SendDoctorResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/doctor/sendDoctorList");
	}
	/**
	 * 获取药房信息
	 * 
	 * @param tag
	 * @param drugDetailReqBean
	 */
	public void getPharmacyList(String tag, DrugDetailReqBean drugDetailReqBean) {
		// Also takes a DrugDetailReqBean; the reply is matched as DrugPharmacyResBean and
		// forwarded on BS404 only.
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, drugDetailReqBean), this,
				DrugPharmacyResBean.class, context, "", "/cim-liuye/v272/medicine/shop/manage/list");
	}

	/**
	 * 保存编辑药房信息
	 * 
	 * @param tag
	 * @param maintainPharmacyReqBean
	 */
	public void savePharmacy(String tag, MaintainPharmacyReqBean maintainPharmacyReqBean) {
		// A successful save comes back as BS405 through onMaintainPharmacy; the pharmacy list is
		// not reloaded here, so callers wanting fresh data call getPharmacyList again.
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, maintainPharmacyReqBean), this,
				MaintainPharmacyResBean.class, context, "", "/cim-liuye/v272/assistant/medicine/savePharmacy");
	}
	
	/**
	 * 获取可发送药品的医生列表
	 * 
	 * @param tag
	 * @param sendOutDoctorReqBean
	 */
	public void sendOutDoctor(String tag,SendOutDoctorReqBean sendOutDoctorReqBean){
		// Forwarded through onSendOutDoctor on BS402 only.
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, sendOutDoctorReqBean), this,
				SendOutDoctorResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/doctor/sendMedicineDoctorList");
	}
	
	/**
	 * 为自己添加医生
	 * 
	 * @param tag
	 * @param sendDrugsToDoctorReqBean
	 */
	public void sendDrugsToDoctor(String tag,SendDrugsToDoctorReqBean sendDrugsToDoctorReqBean){
		// A reply with code BS457 reaches onSendDrugsToDoctor; any other code gets no view
		// callback.
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, sendDrugsToDoctorReqBean), this,
				SendDrugsToDoctorResBean.class, context, "", "/cim-liuye/v272/assistant/medicine/addDoctor");
	}

	/**
	 * 删除为自己开药的医生
	 * 
	 * @param tag
	 * @param bean
	 */
	public void deletePrescribeDoctor(String tag, DeletePrescribeDoctorReqBean bean) {
		// Paired with the unchecked branch in onComplete, so any reply to this call reaches
		// onDeletePrescribeDoctor.
		ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), this,
				DeletePrescribeDoctorResBean.class, context, "", "/cim-liuye/v272/assistant/medicine/deleteDoctor");
	}
	
	@Override
	public void onFail(String errorStr) {
		view.onFail(errorStr);
	}

	@Override
	public void onSysFail(int errorCode, String errorStr) {
		view.onSysFail(errorCode, errorStr);
	}

	@Override
	public Context getContext() {
		return context;
	}

}
