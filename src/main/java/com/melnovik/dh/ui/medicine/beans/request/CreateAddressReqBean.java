/*
 * Request body for creating a shipping address. jsonData carries the creator id, the recipient's
 * name and phone, the address and addr strings, and a default flag.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 新建收货地址 */
public class CreateAddressReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * This is a non-static inner class, so an instance needs an outer one, as in outer.new
     * JsonDataBean().
     */
    public class JsonDataBean {
        private String createId;
        private String recipientName;
        private String recipientPhone;
        private String address;
        private String addr;
        /**
         * isDefault is a primitive boolean, so an address is non-default unless setIsDefault(true)
         * is called. Its getter is named isIsDefault.
         */
        private boolean isDefault;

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
