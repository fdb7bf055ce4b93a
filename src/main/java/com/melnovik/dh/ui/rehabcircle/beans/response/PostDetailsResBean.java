package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.rehabcircle.beans.PostDetailsDataBean;

/**
 * 帖子详情应答（v270/card/cardDetail）
 */
public class PostDetailsResBean extends BaseResponseBean {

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
        private PostDetailsDataBean data;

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

        public PostDetailsDataBean getData() {
            return data;
        }

        public void setData(PostDetailsDataBean data) {
            this.data = data;
        }

    }
}
