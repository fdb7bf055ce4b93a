/*
 * Paged request for the doctors linked to an assistant, with optional filters. The request is
 * built with an Android Context, and a static JsonData is filled and attached through setJsonData.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 我的医生列表请求
 */
public class GetMyDoctorReqBean extends BaseRequestBean {
    private JsonData jsonData;
    
    /**
     * The Context goes straight to the BaseRequestBean constructor.
     */
    public GetMyDoctorReqBean(Context c) {
        super(c);
    }
    public static class JsonData {
        private String assistantCid;  // 助手唯一码
        /**
         * Paging ints default to 0 when not set.
         */
        private int currentPage;
        private int pageSize;
        /**
         * The three filters are boxed Integers, so each can stay null when unset, unlike the int
         * paging fields, which always hold at least their default of 0.
         */
        private Integer isCheck;
        private Integer isMy;
        private Integer registerState;
        /**
         * Boxed Long, so it can stay null when unset; this class does not fix its unit.
         */
        private Long queryTime;  // 只取此时间之后加入的医生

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

        public Integer getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(Integer isCheck) {
            this.isCheck = isCheck;
        }

        public Integer getIsMy() {
            return isMy;
        }

        public void setIsMy(Integer isMy) {
            this.isMy = isMy;
        }

        public Integer getRegisterState() {
            return registerState;
        }

        public void setRegisterState(Integer registerState) {
            this.registerState = registerState;
        }

        public Long getQueryTime() {
            return queryTime;
        }

        public void setQueryTime(Long queryTime) {
            this.queryTime = queryTime;
        }
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
}

