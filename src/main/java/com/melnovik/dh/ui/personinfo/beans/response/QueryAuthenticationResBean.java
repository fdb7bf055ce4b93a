/*
 * Holds the reply to an authentication-record query: the outer bean wraps a ResultJson with status
 * code, message and a Data block describing the submitted record. Check msgCode against BS377
 * before reading Data. Both ResultJson and Data are non-static inner classes, so building them in
 * code needs the enclosing instance, as in resultJson.new Data().
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 认证申请记录应答：BS377 为成功；authenticateState 0：未提交
 */
public class QueryAuthenticationResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public class ResultJson {

        private String msgCode;
        private String message;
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

        /**
         * One authentication record: a state flag, assistant name, company name and id, area name
         * and two work-card image URLs. Every String field is stored without checks and is null
         * until set.
         */
        public class Data {

            /**
             * Because this is a primitive int, a Data whose state was never set reads 0, the same
             * value as the not-submitted state. An unset state cannot be told apart from a real 0.
             */
            private int authenticateState;
            private String assistantName;
            private String company;
            /**
             * Company id, kept apart from the display name in company. Use it wherever the company
             * must be matched by id rather than by name.
             */
            private String companyCid;
            private String areaName;
            /**
             * First work-card image URL. workCardUrl2 below is a separate field, and either one
             * may be null on its own.
             */
            private String workCardUrl;
            private String workCardUrl2;

            public int getAuthenticateState() {
                return authenticateState;
            }

            public void setAuthenticateState(int authenticateState) {
                this.authenticateState = authenticateState;
            }

            public String getAssistantName() {
                return assistantName;
            }

            public void setAssistantName(String assistantName) {
                this.assistantName = assistantName;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getCompanyCid() {
                return companyCid;
            }

            public void setCompanyCid(String companyCid) {
                this.companyCid = companyCid;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getWorkCardUrl() {
                return workCardUrl;
            }

            public void setWorkCardUrl(String workCardUrl) {
                this.workCardUrl = workCardUrl;
            }

            public String getWorkCardUrl2() {
                return workCardUrl2;
            }

            public void setWorkCardUrl2(String workCardUrl2) {
                this.workCardUrl2 = workCardUrl2;
            }
        }
    }
}
