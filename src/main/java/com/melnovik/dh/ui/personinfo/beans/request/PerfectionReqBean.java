/*
 * Carries an assistant's certification profile: the assistant's id and name, the chosen company by
 * id and name, an area name, two work-card image URLs, and whether to save or submit. The bean
 * only stores these values, and the URL fields are plain strings.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 完善资料（助理认证申请）请求；operatorType 0：保存，1：提交审核
 */
public class PerfectionReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, built with request.new JsonDataBean().
     */
    public class JsonDataBean {

        private String assistantCid;
        private String assistantName;
        /**
         * companyCid and company are independent fields. Nothing here keeps the id and the name
         * consistent, so set both from the same chosen entry.
         */
        private String companyCid;
        private String company;
        private String areaName;
        private String workCardUrl;
        /**
         * The second work-card URL is null when never set.
         */
        private String workCardUrl2;
        /**
         * An unset value stays 0, so skipping the setter selects the first of the two documented
         * operations.
         */
        private int operatorType;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public String getCompanyCid() {
            return companyCid;
        }

        public void setCompanyCid(String companyCid) {
            this.companyCid = companyCid;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getWorkCardUrl() {
            return workCardUrl;
        }

        public void setWorkCardUrl(String workCardUrl) {
            this.workCardUrl = workCardUrl;
        }

        public String getWorkCardUrl2() {
            return workCardUrl2;
        }

        public void setWorkCardUrl2(String workCardUrl2) {
            this.workCardUrl2 = workCardUrl2;
        }

        public int getOperatorType() {
            return operatorType;
        }

        public void setOperatorType(int operatorType) {
            this.operatorType = operatorType;
        }
    }
}
