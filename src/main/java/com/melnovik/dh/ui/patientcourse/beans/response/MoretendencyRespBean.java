/*
 * Wraps a list of Moretendency entries, a type from the beans package, directly as ResultJson's
 * data with no intermediate Data object, so getResultJson().getData() returns the list itself next
 * to the message code and text.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.patientcourse.beans.Moretendency;
import java.io.Serializable;
import java.util.List;

/**
 * 更多指标趋势返回
 */
public class MoretendencyRespBean extends BaseResponseBean implements Serializable {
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
         * Null when never set and returned by reference, so callers must check for null and share
         * any edits they make to the list with this bean.
         */
        private List<Moretendency> data;
    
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
    
        public List<Moretendency> getData() {
            return data;
        }
    
        public void setData(List<Moretendency> data) {
            this.data = data;
        }
    }
}
