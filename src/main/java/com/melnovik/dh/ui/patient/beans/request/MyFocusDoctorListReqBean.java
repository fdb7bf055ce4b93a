/*
 * Paged request for an assistant's followed-doctor list. The bean is built with a Context that is
 * passed to the base class, and its assistant and paging fields sit in a JsonData attached with
 * setJsonData.
 */
package com.melnovik.dh.ui.patient.beans.request;

import android.content.Context;
import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 常关注医生列表请求
 */
public class MyFocusDoctorListReqBean extends BaseRequestBean {
    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public MyFocusDoctorListReqBean(Context context) { super(context); }

    /**
     * JsonData is an inner class, not a static one, so it needs an enclosing instance: create it
     * as req.new JsonData(). Its int paging fields are sent as 0 unless set, and assistantCid
     * stays null until set.
     */
    public class JsonData implements Serializable {
        private String assistantCid;
        private int pageSize;
        private int currentPage;
    
        public String getAssistantCid() {
            return assistantCid;
        }
    
        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }
    
        public int getPageSize() {
            return pageSize;
        }
    
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    
        public int getCurrentPage() {
            return currentPage;
        }
    
        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }
    }
}
