/*
 * Response listing the patients the user can select. resultJson carries msgCode, message and a
 * list of PatientInfo, the shared patient model from the beans package.
 */
package com.melnovik.dh.ui.patient.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 可选患者列表返回
 */
public class SelectPatientListBean extends BaseResponseBean implements Serializable {
    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJson implements Serializable {
        private String msgCode;
        private String message;
        /**
         * Serializing this bean works only if each PatientInfo in the list is Serializable. The
         * list is null when absent, so check it before iterating or calling size().
         */
        private List<PatientInfo> data;
    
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
    
        public List<PatientInfo> getData() {
            return data;
        }
    
        public void setData(List<PatientInfo> data) {
            this.data = data;
        }
    }
}
