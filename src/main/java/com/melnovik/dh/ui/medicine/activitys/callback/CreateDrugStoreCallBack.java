package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicine.beans.response.CreateDrugStoreResBean;

/**
 * 用药
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:CreateDrugStoreCallBack.java
 * @ClassName: CreateDrugStoreCallBack
 *
 */
public abstract class CreateDrugStoreCallBack implements BaseUICallBack {
    /**
     * 创建药房Start请求
     */
    public void onStart(){}

    /**
     * 创建药房请求结果
     */
    public void onCreateDrugStore(CreateDrugStoreResBean resBean){}
    /**
     * 创建药房请求完成
     */
    public void onFinish(){}
}
