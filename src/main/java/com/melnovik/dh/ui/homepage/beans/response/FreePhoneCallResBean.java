/*
 * Response with msgCode, message and a single DataBean whose only field is the number shown to the
 * user. Reach it through getResultJson().getData().getFixedDisplay().
 */
package com.melnovik.dh.ui.homepage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;


/**
 * 免费电话应答，data.fixedDisplay 为接通时显示的号码
 */
public class FreePhoneCallResBean extends BaseResponseBean {

    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Static nested. resultJson, data and fixedDisplay can each be null, so the chain above needs
     * a check at every step.
     */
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
         * Single object, not a list; it carries just one String.
         */
        public static class DataBean {
            /** 显示给用户的中间号 */
            private String fixedDisplay;

            /**
             * Returns the stored String unchanged, with no formatting.
             */
            public String getFixedDisplay() {
                return fixedDisplay;
            }

            public void setFixedDisplay(String fixedDisplay) {
                this.fixedDisplay = fixedDisplay;
            }
        }
    }
}
