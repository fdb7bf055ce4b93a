package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 直播提醒订阅/取消应答（v270/foreshowVideo/noticeOperate）
 */
public class DirectSeedingPromptResBeans extends BaseResponseBean {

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

    }
}
