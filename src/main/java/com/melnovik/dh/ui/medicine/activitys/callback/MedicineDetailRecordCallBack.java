package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicine.beans.response.MedicindDetailRecordListResBean;

/**
 * 用药详情
 *
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:MedicineDetailRecordCallBack.java
 * @ClassName: MedicineDetailRecordCallBack
 *
 */
public abstract class MedicineDetailRecordCallBack implements BaseUICallBack {
    /**
     * 用药
     */
    public void onMedicineDetailRecordList(MedicindDetailRecordListResBean resBean){}

}
