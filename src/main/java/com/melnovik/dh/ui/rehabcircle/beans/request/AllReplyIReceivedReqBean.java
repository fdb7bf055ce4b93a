/*
 * Describes a paged query for replies the user has received. The outer request holds one
 * JsonDataBean that the caller builds and attaches. JsonDataBean is static nested, so it is
 * created on its own with new. Unlike the Context-based beans in this package, nothing is
 * pre-filled, so loginUserType, loginUserCid, channelType and pageSize must all be set by the
 * caller.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * @备注说明 别人回复我(被评论)
 */
public class AllReplyIReceivedReqBean extends BaseRequestBean {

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

        private int channelType;

        private int pageSize;


        /**
         * Starts at -1 rather than the long default 0, so a request whose caller never calls
         * setReplyDatetime carries -1; any value that is set replaces it.
         */
        private long replyDatetime = -1;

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

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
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
