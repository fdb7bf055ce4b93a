/*
 * Reply listing the hospitals of one area. ResultJson holds msgCode, message and a list of
 * HospitalBean entries.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;

import java.util.List;

/**
 * 某地区的医院列表，BS104 表示没有取到
 */
public class HospitalResBean extends BaseResponseBean {
    private ResultJson resultJson;

    public static class ResultJson {
        private String msgCode;
        private String message;
        /**
         * Read this only after checking msgCode. The "not fetched" code in the class comment
         * starts with BS, like the success codes in the other replies, so the prefix alone does
         * not tell success from failure.
         */
        private List<HospitalBean> data;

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

        public List<HospitalBean> getData() {
            return data;
        }

        public void setData(List<HospitalBean> data) {
            this.data = data;
        }
    }

    /**
     * Returns null until setResultJson is called.
     */
    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }
}

