/*
 * Request body for changing whether a doctor's dynamic entry is pinned.
 * DoctorDynamicRequest.requestPinnedChange sends it, and its fields sit in the nested
 * JsonDataBean.
 */
package com.melnovik.dh.ui.exercises.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class DoctorDynamicNailReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * This inner class is non-static, so a new instance needs an enclosing bean, as in outer.new
     * JsonDataBean().
     */
    public class JsonDataBean {

        private String assistantCid;//指的是用户cid
        private String dynamicCid;
        private int pinnedState;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public int getPinnedState() {
            return pinnedState;
        }

        public void setPinnedState(int pinnedState) {
            this.pinnedState = pinnedState;
        }

        public String getDynamicCid() {
            return dynamicCid;
        }

        public void setDynamicCid(String dynamicCid) {
            this.dynamicCid = dynamicCid;
        }
    }
}
