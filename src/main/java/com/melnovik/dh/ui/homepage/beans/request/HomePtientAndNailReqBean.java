/*
 * Request body whose JsonData holds only assistantCid. JsonData is an inner class, so it is built
 * as req.new JsonData(), and the id stays null if never set.
 */
package com.melnovik.dh.ui.homepage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 查询助理待办请求
 */
public class HomePtientAndNailReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonData {
        private String assistantCid;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }
    }
}
