/*
 * Holds the reply for a review detail list: resultJson carries a status code, a message and a list
 * of Datum entries, each holding only a checkCid. Datum is declared beside ResultJson, not inside
 * it, so it is referenced as ReviewDetailListBean.Datum.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 复查详情列表返回
 */
public class ReviewDetailListBean extends BaseResponseBean implements Serializable {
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
         * A missing list is null, which is different from an empty list, so check for null before
         * iterating.
         */
        private List<Datum> data;
    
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
    
        public List<Datum> getData() {
            return data;
        }
    
        public void setData(List<Datum> data) {
            this.data = data;
        }
    }

    /**
     * Each entry carries one identifier; nothing here removes duplicates, so two entries may share
     * the same checkCid.
     */
    public static class Datum implements Serializable {
        private String checkCid;
    
        public String getCheckCid() {
            return checkCid;
        }
    
        public void setCheckCid(String checkCid) {
            this.checkCid = checkCid;
        }
    }
}
