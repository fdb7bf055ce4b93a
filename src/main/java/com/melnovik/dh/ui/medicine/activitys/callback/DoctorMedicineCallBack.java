/*
 * Lists the UI hooks for doctor medicine screens: drug details, refresh, pharmacy lookup and
 * maintenance, sending drugs and removing a prescribing doctor. Every hook has an empty body, so a
 * subclass overrides only the results it shows and the others are ignored. The class stays
 * abstract, so a screen must subclass it.
 */
package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicine.beans.response.DeletePrescribeDoctorResBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugDetailResBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;
import com.melnovik.dh.ui.medicine.beans.response.MaintainPharmacyResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDoctorResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDrugsToDoctorResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendOutDoctorResBean;

/**
 * 用药
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:DoctorMedicineCallBack.java
 * @ClassName: DoctorMedicineCallBack
 *
 */
public abstract class DoctorMedicineCallBack implements BaseUICallBack {
    /**
     * 药品详情
     */
    public void onDrugDetail(DrugDetailResBean resBean) {
    }

    /**
     * 刷新
     */
    public void onRefresh() {
    }

    /**
     * Receives a SendDoctorResBean; like every hook here it does nothing unless a subclass
     * overrides it.
     */
    public void onSendDoctor(SendDoctorResBean resBean) {
    }
    /**
     * 药房
     * @param resBean
     */
    public void onDrugPharmacy(DrugPharmacyResBean resBean) {
    }
    /**
     * 维护
     * @param resBean
     */
    public void onMaintainPharmacy(MaintainPharmacyResBean resBean) {
    }
    /**
     * 送药
     * @param resBean
     */
    public void onSendOutDoctor(SendOutDoctorResBean resBean) {
    }
    /**
     * 发送给医生
     */
    public void onSendDrugsToDoctor(SendDrugsToDoctorResBean resBean) {
    }
    /**
     * 删除开药医生
     */
    public void onDeletePrescribeDoctor(DeletePrescribeDoctorResBean resBean) {
    }
}
