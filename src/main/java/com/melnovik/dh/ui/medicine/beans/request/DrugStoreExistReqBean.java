/*
 * Wraps one pharmacyCid string in a nested jsonData object held by the outer bean.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 药店是否已存在 */
public class DrugStoreExistReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested class, so new DrugStoreExistReqBean.JsonDataBean() works on its own, without
     * an outer instance.
     */
    public static class JsonDataBean {
        private String pharmacyCid;

        public String getPharmacyCid() {
            return pharmacyCid;
        }

        public void setPharmacyCid(String pharmacyCid) {
            this.pharmacyCid = pharmacyCid;
        }
    }
}
