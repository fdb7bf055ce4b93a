/*
 * Models a response that nests a message code, a message and a list of detail entries under
 * resultJson, and extends BaseResponseBean. Callers reach the entries by calling getResultJson,
 * then getData, then getIncomingDetailList. Each of these returns null until its setter has run,
 * so every level needs a null check. All classes only store and return values; none validates or
 * converts them.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

public class UpcomingDetailsResBean extends BaseResponseBean {

    /**
     * Null until setResultJson is called, so calling getResultJson().getData() before then throws
     * NullPointerException.
     */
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
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private List<IncomingDetailListBean> incomingDetailList;

            /**
             * Returns the stored list itself, not a copy, so changes a caller makes to it show up
             * in this bean; it is null until set.
             */
            public List<IncomingDetailListBean> getIncomingDetailList() {
                return incomingDetailList;
            }

            public void setIncomingDetailList(List<IncomingDetailListBean> incomingDetailList) {
                this.incomingDetailList = incomingDetailList;
            }

            public static class IncomingDetailListBean {

                /**
                 * Kept as a String, so no parsing or time handling happens here.
                 */
                private String incomingTime;
                private String incomingReason;
                /**
                 * A primitive int, so a missing value reads as 0 and cannot be told apart from an
                 * explicit zero; values beyond Integer.MAX_VALUE do not fit in this type.
                 */
                private int incomingMoney;
                private int incomingStatus;
                private String incomingTypeDes;

                public int getIncomingMoney() {
                    return incomingMoney;
                }

                public void setIncomingMoney(int incomingMoney) {
                    this.incomingMoney = incomingMoney;
                }

                public String getIncomingTypeDes() {
                    return incomingTypeDes;
                }

                public void setIncomingTypeDes(String incomingTypeDes) {
                    this.incomingTypeDes = incomingTypeDes;
                }

                public int getIncomingStatus() {
                    return incomingStatus;
                }

                public void setIncomingStatus(int incomingStatus) {
                    this.incomingStatus = incomingStatus;
                }

                public String getIncomingReason() {
                    return incomingReason;
                }

                public void setIncomingReason(String incomingReason) {
                    this.incomingReason = incomingReason;
                }

                public String getIncomingTime() {
                    return incomingTime;
                }

                public void setIncomingTime(String incomingTime) {
                    this.incomingTime = incomingTime;
                }
            }
        }
    }
}
