package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/** 新建收货地址 */
public class CreateAddressResBean extends BaseResponseBean implements Serializable {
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
            private int id;
            private String createId;
            private String recipientName;
            private String recipientPhone;
            private String address;
            private String addr;
            private boolean isDefault;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateId() {
                return createId;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public String getRecipientName() {
                return recipientName;
            }

            public void setRecipientName(String recipientName) {
                this.recipientName = recipientName;
            }

            public String getRecipientPhone() {
                return recipientPhone;
            }

            public void setRecipientPhone(String recipientPhone) {
                this.recipientPhone = recipientPhone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public boolean isIsDefault() {
                return isDefault;
            }

            public void setIsDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
