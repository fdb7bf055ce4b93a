/*
 * Request body for the address list, where jsonData carries the createId.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 收货地址列表 */
public class AddressListReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * This is a non-static inner class, so creating one needs an outer instance, as in outer.new
     * JsonDataBean().
     */
    public class JsonDataBean {
        private String createId;

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }
    }
}
