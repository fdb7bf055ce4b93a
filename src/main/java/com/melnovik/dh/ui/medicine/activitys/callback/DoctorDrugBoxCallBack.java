package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicine.beans.response.DeleteDoctorDrugResBean;
import com.melnovik.dh.ui.medicine.beans.response.DoctrDrugBoxResBean;

/**
 * 用药
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:DoctorDrugBoxCallBack.java
 * @ClassName: DoctorDrugBoxCallBack
 *
 */
public abstract class DoctorDrugBoxCallBack implements BaseUICallBack {
    /**
     * 药箱页面
     */
    public void onDoctrDrugBox(DoctrDrugBoxResBean  resBean){}

    /**
     * 删除药箱药品
     * @param resBean
     */
    public void onDeleteDoctorDrug(DeleteDoctorDrugResBean resBean){}
}
