/*
 * Request body for the QR code application records, where jsonData carries the assistantCid.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 处方二维码申请记录 */
public class ApplicationRecordReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * This is a non-static inner class, so an instance can only be created through an outer one,
     * as in outer.new JsonDataBean().
     */
    public class JsonDataBean {
        private String assistantCid;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }
    }
}
