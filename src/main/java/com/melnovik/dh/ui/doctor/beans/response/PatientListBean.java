/*
 * One reply shape shared by several patient lists. ResultJson holds msgCode, message and
 * PatientInfo entries, so callers tell the source apart by msgCode rather than by the class.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;

import java.util.List;

/**
 * 患者列表（我的患者、医生的患者、搜索），成功码 BS321/BS318/BS319/BS388/BS392
 */
public class PatientListBean extends BaseResponseBean {
    private ResultJson resultJson;

    public static class ResultJson {
        private String msgCode;
        private String message;
        /**
         * Can be null. Check msgCode against the code for the list that was requested, then check
         * the list for null.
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

    /**
     * Returns null until setResultJson runs.
     */
    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }
}
