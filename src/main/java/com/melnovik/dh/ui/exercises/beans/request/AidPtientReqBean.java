/*
 * Request body for helping a patient. It carries the assistant's identity (cid, type, name and
 * phone), the quick service being answered, and which help action to take. All of these sit in a
 * JsonDataBean that has to be attached with setJsonData.
 */
package com.melnovik.dh.ui.exercises.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 帮助患者（抢单/提交服务）请求
 */
public class AidPtientReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    /**
     * This is a non-static inner class, so it is built through a request, as req.new
     * JsonDataBean(). Unlike several sibling payloads, it does not implement Serializable.
     */
    public class JsonDataBean {
        private String assistantCid;  // 用户cid
        /**
         * Stored as a String here rather than an int, and it is not checked.
         */
        private String assistantType;
        private String assistantName;
        private String assistantPhone;
        private String quickServiceCid;  // 求助服务id
        /**
         * The setter accepts any int. A value that is never set stays 0, which is neither
         * documented action, so set it before sending the request.
         */
        private int helpType;  // 1抢单 2提交服务

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getAssistantType() {
            return assistantType;
        }

        public void setAssistantType(String assistantType) {
            this.assistantType = assistantType;
        }

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public String getAssistantPhone() {
            return assistantPhone;
        }

        public void setAssistantPhone(String assistantPhone) {
            this.assistantPhone = assistantPhone;
        }

        public String getQuickServiceCid() {
            return quickServiceCid;
        }

        public void setQuickServiceCid(String quickServiceCid) {
            this.quickServiceCid = quickServiceCid;
        }

        public int getHelpType() {
            return helpType;
        }

        public void setHelpType(int helpType) {
            this.helpType = helpType;
        }
    }

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }
}

