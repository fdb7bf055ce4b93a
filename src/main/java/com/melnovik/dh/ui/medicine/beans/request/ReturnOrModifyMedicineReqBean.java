/*
 * Wraps one qrcodeNumber, kept as a String rather than a number, in a nested jsonData object.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 按二维码查药品销售记录 */
public class ReturnOrModifyMedicineReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested class, so it can be created and filled before the outer bean exists and then
     * passed to setJsonData.
     */
    public static class JsonDataBean {
        private String qrcodeNumber;

        public String getQrcodeNumber() {
            return qrcodeNumber;
        }

        public void setQrcodeNumber(String qrcodeNumber) {
            this.qrcodeNumber = qrcodeNumber;
        }
    }
}
