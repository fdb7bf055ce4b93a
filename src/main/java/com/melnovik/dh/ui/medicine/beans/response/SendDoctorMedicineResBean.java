/*
 * Carries only the outcome of sending a medicine to a doctor, as a status code and message inside
 * a ResultJsonBean.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/** 给医生发送药品 */
public class SendDoctorMedicineResBean extends BaseResponseBean implements Serializable {
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * No payload beyond msgCode and message, so callers decide success from these two strings,
     * which stay null until set.
     */
    public static class ResultJsonBean implements Serializable {
        private String msgCode;
        private String message;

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
    }
}
