/*
 * Wraps a reply whose data is a FreeConsultDetailsDataBean, a separately declared type reached
 * through getResultJson().getData(). The outer bean and ResultJson add only the message code and
 * text around it, and each level is null until set.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/**
 * 免费咨询详情返回
 */
public class FreeConsultDetailsResBean extends BaseResponseBean implements Serializable {
    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJson implements Serializable {
        private String msgCode;
        private String message;
        /**
         * This is a separately declared bean rather than a nested Data class, so its fields are
         * defined in that type and not here.
         */
        private FreeConsultDetailsDataBean data;
    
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
    
        public FreeConsultDetailsDataBean getData() {
            return data;
        }
    
        public void setData(FreeConsultDetailsDataBean data) {
            this.data = data;
        }
    }
}
