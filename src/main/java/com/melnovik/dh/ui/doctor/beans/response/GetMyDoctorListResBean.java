/*
 * Reply for one page of the current user's doctors. ResultJson wraps msgCode, message and a list
 * of DoctorList entries.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.doctor.beans.DoctorList;

import java.util.List;

/**
 * 我的医生列表（分页），成功码 BS315，无数据 BE229
 */
public class GetMyDoctorListResBean extends BaseResponseBean {
    private ResultJson resultJson;

    public static class ResultJson {
        private String msgCode;
        private String message;
        /**
         * This list may be null or empty. Compare msgCode with the success and no-data codes
         * first, and only then walk the entries.
         */
        private List<DoctorList> data;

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

        public List<DoctorList> getData() {
            return data;
        }

        public void setData(List<DoctorList> data) {
            this.data = data;
        }
    }

    /**
     * Returns null until setResultJson runs. Check this level before you read msgCode or data.
     */
    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }
}

