/*
 * Response bean for cancelling a clinic session. The payload nests as resultJson, then data, then
 * clinicCid, and each level is reached through its getter. Unlike the other response beans here,
 * it is not Serializable.
 */
package com.melnovik.dh.ui.office.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 取消坐诊应答，data.clinicCid 为被取消的坐诊
 */
public class CancelOfficeBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * ResultJson and Data expose getters only, so nothing in this code writes msgCode, message,
     * data or clinicCid, and any level may be null when the payload lacks it.
     */
    public static class ResultJson {
        private String msgCode;
        private String message;
        private Data data;

        public String getMsgCode() {
            return msgCode;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String clinicCid;

        public String getClinicCid() {
            return clinicCid;
        }
    }
}
