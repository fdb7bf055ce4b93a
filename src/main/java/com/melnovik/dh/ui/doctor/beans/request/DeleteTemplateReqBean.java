/*
 * Request to delete a template, identified by a plan id and a plan type held in one JsonDataBean.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 删除模板请求
 */
public class DeleteTemplateReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class, so it holds a reference to its enclosing request and is created with req.new
     * JsonDataBean().
     */
    public class JsonDataBean implements Serializable {
        private String planCid;
        /**
         * int, so it is 0 until set.
         */
        private int planType;
    
        public String getPlanCid() {
            return planCid;
        }
    
        public void setPlanCid(String planCid) {
            this.planCid = planCid;
        }
    
        public int getPlanType() {
            return planType;
        }
    
        public void setPlanType(int planType) {
            this.planType = planType;
        }
    }
}
