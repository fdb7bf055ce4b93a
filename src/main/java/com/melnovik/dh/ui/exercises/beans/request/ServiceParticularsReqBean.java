/*
 * Request body with a single int service item code inside an inner JsonDataBean. Unset, the code
 * is 0, and the inner class needs an outer instance, as in req.new JsonDataBean().
 */
package com.melnovik.dh.ui.exercises.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 快捷服务详情请求
 */
public class ServiceParticularsReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public class JsonDataBean {
        private int serviceItemCode;

        public int getServiceItemCode() {
            return serviceItemCode;
        }

        public void setServiceItemCode(int serviceItemCode) {
            this.serviceItemCode = serviceItemCode;
        }
    }

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }
}

