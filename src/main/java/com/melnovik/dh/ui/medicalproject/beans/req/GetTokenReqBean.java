/*
 * Request body for fetching upload credentials for medical project images, where jsonData wraps a
 * single assistantCid.
 */
package com.melnovik.dh.ui.medicalproject.beans.req;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 医疗项目图片上传凭证请求
 */
public class GetTokenReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * There is no getter, so Java code cannot read assistantCid back once it is set.
     */
    public static class JsonDataBean {
        private String assistantCid;

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }
    }
}
