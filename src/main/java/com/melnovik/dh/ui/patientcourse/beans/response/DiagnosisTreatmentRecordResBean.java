/*
 * Wraps a response whose only payload is a single casehisCid string, nested as resultJson, then
 * data, then casehisCid, with msgCode and message beside data. Reaching it takes
 * getResultJson().getData().getCasehisCid(), and either middle object is null if never set, so
 * each step needs a null check.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 功能：诊疗记录 病历添加跳转时，返回的数据的客户
 */
public class DiagnosisTreatmentRecordResBean extends BaseResponseBean{

    private ResultJson resultJson;

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public ResultJson getResultJson() {
        return resultJson;
    }

    public static class ResultJson {

        private String msgCode;

        private String message;

        private Data data;

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }

        /**
         * Holds just the one String; no format or emptiness check is made when it is set.
         */
        public static class Data {

            private String casehisCid;

            public void setCasehisCid(String casehisCid) {
                this.casehisCid = casehisCid;
            }

            public String getCasehisCid() {
                return casehisCid;
            }

        }
    }
}
