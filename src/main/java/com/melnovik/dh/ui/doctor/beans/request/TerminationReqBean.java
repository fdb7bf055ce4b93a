/*
 * Carries the single cid of the follow-up plan to stop. The cid is held in a JsonDataBean that
 * must be attached through setJsonData.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 终止随访计划请求：cid 为计划的业务 cid
 */
public class TerminationReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * This is a non-static inner class, so it is built from a request instance, as req.new
     * JsonDataBean().
     */
    public class JsonDataBean implements Serializable {
        private String cid;
    
        public String getCid() {
            return cid;
        }
    
        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
