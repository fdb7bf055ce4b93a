/*
 * Asks for an assistant's certification records, identified only by the assistantCid inside
 * jsonData.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 查询认证申请记录请求
 */
public class QueryAuthenticationReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class: create it with request.new JsonDataBean() before calling
     * setJsonData.
     */
    public class JsonDataBean {

        private String assistantCid;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }
    }
}
