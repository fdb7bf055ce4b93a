/*
 * Carries the result of a phone-number check in three nested levels: the outer bean holds a
 * ResultJson, which holds a message code, a message text and a Data with a numeric return type and
 * a patient name. Callers reach the outcome through getResultJson().getData().getReturnType(), so
 * they must null-check each level, because any level that was never set stays null.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/**
 * 手机号校验返回：returnType 1 可用，2/4 已被占用，3 可合并
 */
public class CaseAddPhoneResBean extends BaseResponseBean implements Serializable {
    /**
     * Stays null until setResultJson is called, so readers must check it before walking down to
     * Data.
     */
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

        public static class Data implements Serializable {
            /**
             * A primitive int, so a reply that never sets it reads as 0, which is outside the
             * listed codes and needs its own branch in a caller.
             */
            private int returnType;
            private String patientName;
        
            public int getReturnType() {
                return returnType;
            }
        
            public void setReturnType(int returnType) {
                this.returnType = returnType;
            }
        
            public String getPatientName() {
                return patientName;
            }
        
            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }
        }
    }
}
