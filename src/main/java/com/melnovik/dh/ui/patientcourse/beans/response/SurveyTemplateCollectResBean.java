/*
 * Holds the reply to collecting a survey template: resultJson wraps a status code, a message and a
 * Data object whose only field is doctorAdviceDetailCid. Data is declared beside ResJson at the
 * top level, so its full name is SurveyTemplateCollectResBean.Data.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/**
 * 收藏模板返回
 */
public class SurveyTemplateCollectResBean extends BaseResponseBean implements Serializable {
    private ResJson resultJson;

    public ResJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResJson implements Serializable {
        private String msgCode;
        private String message;
        /**
         * A single object that is null when the reply carries none, so check it before reading the
         * cid.
         */
        private Data data;
    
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
    
        public Data getData() {
            return data;
        }
    
        public void setData(Data data) {
            this.data = data;
        }
    }

    public static class Data implements Serializable {
        private String doctorAdviceDetailCid;
    
        public String getDoctorAdviceDetailCid() {
            return doctorAdviceDetailCid;
        }
    
        public void setDoctorAdviceDetailCid(String doctorAdviceDetailCid) {
            this.doctorAdviceDetailCid = doctorAdviceDetailCid;
        }
    }
}
