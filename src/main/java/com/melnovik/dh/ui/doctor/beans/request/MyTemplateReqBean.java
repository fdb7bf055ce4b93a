/*
 * Request body for one page of saved templates, filtered by assistant cid, creator type and plan
 * type. All filters and paging values live in a JsonDataBean, which is null until setJsonData
 * supplies it.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 我的模板列表请求：按助理、模板类型（1 复查提醒，2 其他提醒）分页
 */
public class MyTemplateReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * This is a non-static inner class, so it is created through a request instance, as req.new
     * JsonDataBean(). Because it is not static, the outer request has to exist first.
     */
    public class JsonDataBean implements Serializable {
        private int creatorType;
        private String assistantCid;
        /**
         * Only the values 1 and 2 are described, but the setter accepts any int. A field that is
         * never set stays 0, which matches neither described type.
         */
        private int planType;
        /**
         * currentPage and pageSize both default to 0 when they are never set, so set them
         * explicitly for every page you request.
         */
        private int currentPage;
        private int pageSize;
    
        public int getCreatorType() {
            return creatorType;
        }
    
        public void setCreatorType(int creatorType) {
            this.creatorType = creatorType;
        }
    
        public String getAssistantCid() {
            return assistantCid;
        }
    
        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }
    
        public int getPlanType() {
            return planType;
        }
    
        public void setPlanType(int planType) {
            this.planType = planType;
        }
    
        public int getCurrentPage() {
            return currentPage;
        }
    
        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }
    
        public int getPageSize() {
            return pageSize;
        }
    
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
