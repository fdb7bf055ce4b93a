/*
 * Request body for one page of medication reminders, selected by assistant cid, page number, page
 * size and a time cursor. All four fields live in a JsonDataBean, which has to be attached with
 * setJsonData or the request carries no payload.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 续药提醒列表请求：time 为上一页最后一条的提醒日期（首页为 0）
 */
public class MedicationReminderReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * This is a non-static inner class, so it is built through a request instance, as req.new
     * JsonDataBean(). Any numeric field that is never set stays 0.
     */
    public class JsonDataBean implements Serializable {
        private String assistantCid;
        private int currentPage;
        private int pageSize;
        /**
         * A long that keeps its default of 0 until setTime runs, which matches the first-page
         * value the class comment gives.
         */
        private long time;
    
        public String getAssistantCid() {
            return assistantCid;
        }
    
        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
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
    
        public long getTime() {
            return time;
        }
    
        public void setTime(long time) {
            this.time = time;
        }
    }
}
