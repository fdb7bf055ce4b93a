/*
 * Holds the response to saving the pharmacies that sell a medicine. Besides the status code and
 * message, ResultJsonBean carries a DataBean with a single int, isPop.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/** 保存药品的售药药店 */
public class MaintainPharmacyResBean extends BaseResponseBean implements Serializable {
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean implements Serializable {
        private String msgCode;
        private String message;
        /**
         * Null if no data object was present, and then there is no isPop to read.
         */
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

        public static class DataBean implements Serializable {
            /**
             * Stored as an int rather than a boolean, so its accessor is getIsPop. It reads 0 when
             * never set, and this class attaches no meaning to any value.
             */
            private int isPop;

            public int getIsPop() {
                return isPop;
            }

            public void setIsPop(int isPop) {
                this.isPop = isPop;
            }
        }
    }
}
