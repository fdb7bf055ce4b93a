/*
 * Builds the request for a page of push messages: callers fill a JsonData through its setters and
 * attach it with setJsonData.
 */
package com.melnovik.dh.ui.message.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 查询激光推消息列表请求，rowIndex 为页码
 */
public class LaserMsgReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Has setters but no getters, so nothing in this class reads the values back. The int fields
     * default to 0, which makes an unset pageSize or rowIndex indistinguishable from an explicit
     * 0.
     */
    public static class JsonData {
        private int pageSize;
        private int queryType;
        private int rowIndex;
        private String userCid;
        private int userType;

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setQueryType(int queryType) {
            this.queryType = queryType;
        }

        public void setRowIndex(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
