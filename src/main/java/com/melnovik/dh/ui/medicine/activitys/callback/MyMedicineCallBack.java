package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicine.beans.response.CreateMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.DeleteMyMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.MyMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.SelectAddMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.SelectMedicineResBean;

/**
 * 用药
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:MyMedicineCallBack.java
 * @ClassName: MyMedicineCallBack
 *
 */
public abstract class MyMedicineCallBack implements BaseUICallBack {
    /**
     * 用药
     */
    public void onMyMedicine(MyMedicineResBean resBean){}
    /**
     * 选择新增药品
     */
    public void onSelectAddMedicine(SelectAddMedicineResBean resBean){}

    /**
     * 搜索药品
     */
    public void onSelectMedicine(SelectMedicineResBean resBean){}

    /**
     * 删除药品
     */
    public void onDeleteMyMedicine(DeleteMyMedicineResBean resBean){}

    /**
     * 创建药品
     */
    public void onCreateMedicine(CreateMedicineResBean resBean){}

    /**
     * 创建药品doNext
     */
    public void onCreateMedicineDone(CreateMedicineResBean resBean){}

}
