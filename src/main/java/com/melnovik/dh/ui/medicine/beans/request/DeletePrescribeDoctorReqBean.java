/*
 * Request for removing a recommended doctor from a medicine, with the medicine, assistant and
 * doctor Cids under jsonData.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 功能描述： 删除推荐医生
 */
public class DeletePrescribeDoctorReqBean extends BaseRequestBean {

    /**
     * Holds the class's fully qualified name as text; being static, it belongs to the class and is
     * not part of any request instance's state.
     */
    public static final String TAG = "com.melnovik.dh.ui.medicine.beans.request.DeletePrescribeDoctorReqBean";
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Unlike the inner classes in most sibling request beans, this one is static, so it can be
     * created with new DeletePrescribeDoctorReqBean.JsonDataBean() without an outer request.
     */
    public static class JsonDataBean{

        /**
         * medicineCid : string
         * assistantCid : string
         * doctorCid : string
         */

        private String medicineCid;
        private String assistantCid;
        private String doctorCid;

        public String getMedicineCid() {
            return medicineCid;
        }

        public void setMedicineCid(String medicineCid) {
            this.medicineCid = medicineCid;
        }

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
    }
}
