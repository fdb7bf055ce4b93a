/*
 * Holds the parsed reply to a live-stream viewing registration. It is nested as resultJson holding
 * msgCode, message and data, and data carries a single html string. Callers reach it through
 * getResultJson().getData().getHtml(), checking each level for null first.
 */
package com.melnovik.dh.ui.homepage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;


/**
 * 直播观看登记应答
 */
public class WatchStatusResBean extends BaseResponseBean {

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

        /**
         * A missing field leaves html null rather than empty, so callers should treat null and
         * empty alike before choosing between it and the fallback address.
         */
        public static class DataBean {
            /** 直播页地址，为空时用原视频地址 */
            private String html;

            public String getHtml() {
                return html;
            }

            public void setHtml(String html) {
                this.html = html;
            }
        }
    }
}
