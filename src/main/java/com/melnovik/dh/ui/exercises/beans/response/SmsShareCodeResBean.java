/*
 * Response whose only data is one short-link String, reached as
 * getResultJson().getData().getUrl_short(). Each step of that chain can be null.
 */
package com.melnovik.dh.ui.exercises.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 分享码的短链接，成功码 BS384
 */
public class SmsShareCodeResBean extends BaseResponseBean {
    private ResultJsonBean resultJson;

    /**
     * Static nested, like DataBean, so both can be created without an outer instance.
     */
    public static class ResultJsonBean {
        private String msgCode;
        private String message;
        /**
         * Single object, not a list; null when the response carries no data.
         */
        private DataBean data;

        public static class DataBean {
            /**
             * Kept with its underscore; the accessor names getUrl_short and setUrl_short mirror
             * it.
             */
            private String url_short;

            public String getUrl_short() {
                return url_short;
            }

            public void setUrl_short(String url_short) {
                this.url_short = url_short;
            }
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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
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

