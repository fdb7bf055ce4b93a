/*
 * Request body for the list of doctors who can apply for prescription QR codes, where jsonData
 * carries assistantCid and a queryDate.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 可申请处方二维码的医生列表 */
public class ApplyQRcodeReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * This is a non-static inner class, so creating one needs an outer instance, as in outer.new
     * JsonDataBean().
     */
    public class JsonDataBean {
        private String assistantCid;
        /**
         * queryDate is a primitive long, so it reads 0 when unset rather than null.
         */
        private long queryDate;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public long getQueryDate() {
            return queryDate;
        }

        public void setQueryDate(long queryDate) {
            this.queryDate = queryDate;
        }
    }
}
