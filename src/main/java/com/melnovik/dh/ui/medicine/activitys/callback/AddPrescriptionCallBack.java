package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicine.beans.response.AddPrescriptionDoctorResBean;

/**
 * 用药
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:AddPrescriptionCallBack.java
 * @ClassName: AddPrescriptionCallBack
 *
 */
public abstract class AddPrescriptionCallBack implements BaseUICallBack {
    /**
     * 开处方
     */
    public void onAddPrescriptionDoctor(AddPrescriptionDoctorResBean resBean){}
}
