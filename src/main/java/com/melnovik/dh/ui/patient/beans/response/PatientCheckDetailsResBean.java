/*
 * Response wrapping one check-in's details. resultJson carries msgCode, message and a
 * CheckDetailsBean from the patient-course package.
 */
package com.melnovik.dh.ui.patient.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CheckDetailsBean;
import java.io.Serializable;

/**
 * 患者报到详情返回
 */
public class PatientCheckDetailsResBean extends BaseResponseBean implements Serializable {
    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Static nested, so it serializes without any reference to an outer instance.
     */
    public static class ResultJson implements Serializable {
        private String msgCode;
        private String message;
        /**
         * Java serialization of this bean succeeds only if the CheckDetailsBean held here is
         * itself Serializable; otherwise writeObject throws NotSerializableException. The field is
         * null when the response has no data.
         */
        private CheckDetailsBean data;
    
        public String getMsgCode() {
            return msgCode;
        }
    
        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }
    
        public String getMessage() {
            return message;
        }
    
        public void setMessage(String message) {
            this.message = message;
        }
    
        public CheckDetailsBean getData() {
            return data;
        }
    
        public void setData(CheckDetailsBean data) {
            this.data = data;
        }
    }
}
