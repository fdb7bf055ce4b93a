/*
 * Response carrying msgCode, message and a list of doctor entries inside a static ResultJsonBean.
 * The entries reuse DoctorList through an empty subclass.
 */
package com.melnovik.dh.ui.exercises.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.doctor.beans.DoctorList;

import java.util.List;

/**
 * 我的医生列表（邀请患者页），成功码 BS315
 */
public class MyDoctorResBean extends BaseResponseBean {
    private ResultJsonBean resultJson;

    public static class ResultJsonBean {
        private String msgCode;
        private String message;
        /**
         * Each DataBean adds nothing to DoctorList, so its fields and accessors are exactly those
         * of DoctorList. The list itself can be null or empty.
         */
        private List<DataBean> data;

        /** 一位医生，字段同医生列表 */
        public static class DataBean extends DoctorList {
        }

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

        /**
         * Returns the held list itself, not a copy.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }
}

