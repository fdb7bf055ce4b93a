/*
 * Builds the request that marks push messages read; the choice of messages goes in a JsonData
 * attached through setJsonData.
 */
package com.melnovik.dh.ui.message.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 激光推消息置为已读 / 清空请求：msgType 1 全部已读，2 单条已读（带 cid）
 */
public class SetLaserMsgHasReadReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonData {
        private String cid;
        /**
         * A boxed Integer, while setMsgType takes an int. It stays null until setMsgType is
         * called, whereas the primitive userType starts at 0.
         */
        private Integer msgType;
        private String userCid;
        private int userType;

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
