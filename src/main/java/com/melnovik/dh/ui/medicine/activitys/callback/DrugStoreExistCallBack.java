package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicine.beans.response.DrugStoreExistResBean;

/**
 * 用药
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:DrugStoreExistCallBack.java
 * @ClassName: DrugStoreExistCallBack
 *
 */
public abstract class DrugStoreExistCallBack implements BaseUICallBack {
    /**
     * 是否有药房
     */
    public void onDrugStoreExist(DrugStoreExistResBean  resBean){}
}
