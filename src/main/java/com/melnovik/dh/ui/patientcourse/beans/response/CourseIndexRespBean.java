/*
 * Wraps a reply of a message code, a message text and a Data object through the same
 * outer-bean-to-ResultJson nesting as the other response beans in this package. Because Data
 * declares no fields, no values from the data part are kept, and callers can read only the code
 * and the message.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/**
 * 病程指标返回
 */
public class CourseIndexRespBean extends BaseResponseBean implements Serializable {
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
         * An empty body holds no values, so getData() can show only whether a Data object was set
         * at all.
         */
        public static class Data implements Serializable {
        }
    }
}
