/*
 * Handles the two pharmacy map requests, a search and a cross-city list, for a
 * DrugStoreMapCallBack. Each request method names its reply class and registers this presenter as
 * the listener, and onComplete tells the two replies apart by class. An
 * OtherCityOfDrugStoreOnMapResBean is forwarded only with code "BS454" and a
 * SearchDrugStoreOnMapResBean only with "BS455"; anything else gets no callback. Failures go to
 * the callback and then to the base class.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.DrugStoreMapCallBack;
import com.melnovik.dh.ui.medicine.beans.request.OtherCityOfDrugStoreOnMapReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SearchDrugStoreOnMapReqBean;
import com.melnovik.dh.ui.medicine.beans.response.OtherCityOfDrugStoreOnMapResBean;
import com.melnovik.dh.ui.medicine.beans.response.SearchDrugStoreOnMapResBean;

/**
 * 用药地图
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.api
 * @FileName:DrugStoreMapPresenter.java
 * @ClassName: DrugStoreMapPresenter
 *
 */
public class DrugStoreMapPresenter extends BaseRequestCallback {
    private Context context;
    private DrugStoreMapCallBack callback;

    /**
     * Both arguments are stored unchanged; the callback must be non-null because every handler
     * calls it.
     */
    public DrugStoreMapPresenter(Context context,DrugStoreMapCallBack callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object object) {
        if (object instanceof OtherCityOfDrugStoreOnMapResBean) {
            OtherCityOfDrugStoreOnMapResBean resBean = (OtherCityOfDrugStoreOnMapResBean) object;
            if (TextUtils.equals("BS454", resBean.getResultJson().getMsgCode())) {
                callback.onOtherCityOfDrugStoreOnMap(resBean);
            }
        } else if (object instanceof SearchDrugStoreOnMapResBean) {
            SearchDrugStoreOnMapResBean resBean = (SearchDrugStoreOnMapResBean) object;
            if (TextUtils.equals("BS455", resBean.getResultJson().getMsgCode())) {
                callback.onSearchDrugStoreOnMap(resBean);
            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public void onFail(String errMsg) {
        callback.onFail(errMsg);
        // Called after the callback, so the screen is told about the error before the base class
        // handling runs.
        super.onFail(errMsg);
    }

    @Override
    public void onSysFail(int errCode, String errMsg) {
        callback.onSysFail(errCode,errMsg);
        // Same order as onFail: callback first, then the base class.
        super.onSysFail(errCode, errMsg);
    }

    /**
     * 搜索
     * @param uuid
     * @param reqBean
     */
    public void requestSearchDrugStoreOnMap(String uuid, SearchDrugStoreOnMapReqBean reqBean) {
        // The reply is parsed as SearchDrugStoreOnMapResBean, so it arrives in
        // onSearchDrugStoreOnMap only when its code is "BS455".
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                SearchDrugStoreOnMapResBean.class, context, "", "/cim-liuye/v272/assistant/pharmacy/search");
    }
    /**
     * 返回跨城开通城市药房列表
     * @param uuid
     * @param reqBean
     */
    public void requestOtherCityOfDrugStoreOnMap(String uuid, OtherCityOfDrugStoreOnMapReqBean reqBean) {
        // The reply is parsed as OtherCityOfDrugStoreOnMapResBean, so it arrives in
        // onOtherCityOfDrugStoreOnMap only when its code is "BS454".
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                OtherCityOfDrugStoreOnMapResBean.class, context, "", "/cim-liuye/v272/assistant/pharmacy/getcount");
    }


}
