/*
 * Carries a request about whether an assistant attends a given patient. The outer bean wraps one
 * JsonData holding the assistant cid, the patient cid and an int flag, isAttention, which reads 0
 * when never set.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class AttentionPatientReqBean extends BaseRequestBean {
    private JsonData jsonData;
	/**
	 * 请求时的参数
	 */
	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}
    /**
     * JsonData is a non-static inner class. Each instance must be created from an existing outer
     * bean, as in bean.new JsonData(), and keeps a hidden reference to that bean.
     */
    public class JsonData{

        private String assistantCid;
        private int isAttention;
        private String patientCid;
        public String getPatientCid() {
            return patientCid;
        }
        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }
        public String getAssistantCid() {
            return assistantCid;
        }
        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }
        public int getIsAttention() {
            return isAttention;
        }
        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }
    }
}
