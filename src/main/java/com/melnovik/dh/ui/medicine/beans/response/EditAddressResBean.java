/*
 * Holds the response to editing a delivery address. ResultJsonBean carries a status code, a
 * message and the edited address as a DataBean that reuses the address-list fields.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/** 修改收货地址 */
public class EditAddressResBean extends BaseResponseBean implements Serializable {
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
         * Null when the response had no data object, so there is then no address to read.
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

        /**
         * Typed as this file's own DataBean subclass. An instance created as the base
         * AddressListResBean.ResultJsonBean.DataBean cannot be passed to setData; only this
         * subtype is accepted.
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /** 一个收货地址，字段同地址列表 */
        public static class DataBean extends AddressListResBean.ResultJsonBean.DataBean {
        }
    }
}
