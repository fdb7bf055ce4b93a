/*
 * Wraps one shopName string in a nested jsonData object held by the outer bean.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 其他城市的同名药店 */
public class OtherCityOfDrugStoreOnMapReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested class, so new OtherCityOfDrugStoreOnMapReqBean.JsonDataBean() works without an
     * outer instance.
     */
    public static class JsonDataBean {
        private String shopName;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
