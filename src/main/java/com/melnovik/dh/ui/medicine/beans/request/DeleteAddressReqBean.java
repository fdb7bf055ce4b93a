/*
 * Wraps a single int address id in a nested jsonData object, which stays null until setJsonData is
 * called.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 删除收货地址 */
public class DeleteAddressReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner, not static, so it is built through an outer instance as req.new JsonDataBean(); an
     * unset id stays 0.
     */
    public class JsonDataBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
