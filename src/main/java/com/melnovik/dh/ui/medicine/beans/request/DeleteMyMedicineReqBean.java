/*
 * Carries two string ids, assistantCid and medicineCid, inside a nested jsonData object that the
 * outer bean holds and returns; jsonData is null until set.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 删除我的药品 */
public class DeleteMyMedicineReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so an instance needs an outer one, e.g. req.new JsonDataBean();
     * fields that are never set stay null.
     */
    public class JsonDataBean {
        private String assistantCid;
        private String medicineCid;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getMedicineCid() {
            return medicineCid;
        }

        public void setMedicineCid(String medicineCid) {
            this.medicineCid = medicineCid;
        }
    }
}
