/*
 * Wraps a status code, a message and a single sale record in a ResultJsonBean, using only getter
 * and setter pairs.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/** 按二维码查到的一条销售记录 */
public class ReturnOrModifyMedicindDetailRecordResBean extends BaseResponseBean implements Serializable {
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
         * Typed as the SaleDataBean nested inside MedicindDetailRecordListResBean. A record here
         * therefore has the same shape as each sale record in that list reply, and code written
         * for one works on the other. Null until set.
         */
        private MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean.SaleDataBean data;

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

        public MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean.SaleDataBean getData() {
            return data;
        }

        public void setData(MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean.SaleDataBean data) {
            this.data = data;
        }
    }
}
