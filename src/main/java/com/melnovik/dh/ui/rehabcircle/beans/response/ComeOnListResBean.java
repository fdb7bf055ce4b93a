/*
 * Holds the reply listing who gave hearts: ResultJsonBean has a status code, a message and a list
 * of DataBean entries. Each entry names one person by id, name, head image URL and account type.
 * Both nested classes are static, so entries can be built without an outer instance.
 */
package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.util.List;

/**
 * 比心列表应答（v270/card/encourageList）
 */
public class ComeOnListResBean extends BaseResponseBean {

    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean {

        private String msgCode;
        private String message;
        /**
         * Returned by reference from getData and null until set, so check for null as well as an
         * empty list.
         */
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One person who gave a heart. Because encouragerType has two doctor values, a doctor
         * check must accept both 1 and 7, and any value outside 1, 2, 3 and 7 has no meaning given
         * here.
         */
        public static class DataBean {

            /**
             * Account id of the person. Together with encouragerType it identifies the account, so
             * the same id under a different type is a different entry.
             */
            private String encouragerCid;
            private String encouragerName;
            /**
             * Head image URL, stored as given. It is null when absent.
             */
            private String encouragerHeadUrl;
            /** 1、7 医生，2 患者，3 助手 */
            private int encouragerType;

            public String getEncouragerCid() {
                return encouragerCid;
            }

            public void setEncouragerCid(String encouragerCid) {
                this.encouragerCid = encouragerCid;
            }

            public String getEncouragerName() {
                return encouragerName;
            }

            public void setEncouragerName(String encouragerName) {
                this.encouragerName = encouragerName;
            }

            public String getEncouragerHeadUrl() {
                return encouragerHeadUrl;
            }

            public void setEncouragerHeadUrl(String encouragerHeadUrl) {
                this.encouragerHeadUrl = encouragerHeadUrl;
            }

            public int getEncouragerType() {
                return encouragerType;
            }

            public void setEncouragerType(int encouragerType) {
                this.encouragerType = encouragerType;
            }

        }

    }
}
