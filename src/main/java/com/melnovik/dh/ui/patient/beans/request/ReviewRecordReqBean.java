/*
 * Request for a follow-up plan's details, carrying the template cid and the plan's own cid in a
 * JsonDataBean. No constructor is declared, so the implicit one calls the base class's no-argument
 * constructor.
 */
package com.melnovik.dh.ui.patient.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 随访计划详情请求：planCid 为模板 cid，cid 为计划的业务 cid
 */
public class ReviewRecordReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so build it as req.new JsonDataBean(). Both fields start null.
     */
    public class JsonDataBean implements Serializable {
        private String planCid;
        private String cid;
    
        public String getPlanCid() {
            return planCid;
        }
    
        public void setPlanCid(String planCid) {
            this.planCid = planCid;
        }
    
        public String getCid() {
            return cid;
        }
    
        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
