package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicine.beans.response.OtherCityOfDrugStoreOnMapResBean;
import com.melnovik.dh.ui.medicine.beans.response.SearchDrugStoreOnMapResBean;

/**
 * 用药地图
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:DrugStoreMapCallBack.java
 * @ClassName: DrugStoreMapCallBack
 *
 */
public abstract class DrugStoreMapCallBack implements BaseUICallBack {
    /**
     * 搜索
     */
    public void onSearchDrugStoreOnMap(SearchDrugStoreOnMapResBean resBean){}

    /**
     * 返回跨城开通城市药房列表
     */
    public void onOtherCityOfDrugStoreOnMap(OtherCityOfDrugStoreOnMapResBean resBean){}
}
