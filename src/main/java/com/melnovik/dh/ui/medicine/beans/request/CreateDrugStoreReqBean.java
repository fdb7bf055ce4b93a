/*
 * Request for creating a drug store that reuses the response's pharmacy list item type as its
 * jsonData, so the create body has the same shape as a listed pharmacy.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;

public class CreateDrugStoreReqBean extends BaseRequestBean {

    private DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean jsonData;

    public DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean jsonData) {
        this.jsonData = jsonData;
    }


}
