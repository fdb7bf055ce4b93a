/*
 * Response that reports an outcome only through msgCode and message inside a static
 * ResultJsonBean, with no data field. Every value stays null until set.
 */
package com.melnovik.dh.ui.exercises.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 医生动态置顶状态修改结果，成功码 BS400
 */
public class DoctorDynamicNailResBean extends BaseResponseBean {
    private ResultJsonBean resultJson;

    /**
     * Static nested, so it can be instantiated on its own without an enclosing response.
     */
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

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }
}

