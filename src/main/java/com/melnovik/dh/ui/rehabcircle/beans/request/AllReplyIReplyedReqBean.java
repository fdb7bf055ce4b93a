/*
 * Describes a paged query for replies the user has written, shaped like AllReplyIReceivedReqBean
 * but without channelType. The static JsonDataBean is built with new and attached with
 * setJsonData. The login user and pageSize are not pre-filled, so they stay 0 or null unless set.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * @备注说明 我回复别人
 */
public class AllReplyIReplyedReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonDataBean {
        private int loginUserType;
        private String loginUserCid;

        /**
         * Defaults to -1 instead of 0, so leaving it unset carries -1 rather than a time value;
         * set it before use when a specific time is wanted.
         */
        private long replyDatetime = -1;

        private int pageSize;

        public int getLoginUserType() {
            return loginUserType;
        }

        public void setLoginUserType(int loginUserType) {
            this.loginUserType = loginUserType;
        }

        public String getLoginUserCid() {
            return loginUserCid;
        }

        public void setLoginUserCid(String loginUserCid) {
            this.loginUserCid = loginUserCid;
        }

        public long getReplyDatetime() {
            return replyDatetime;
        }

        public void setReplyDatetime(long replyDatetime) {
            this.replyDatetime = replyDatetime;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
