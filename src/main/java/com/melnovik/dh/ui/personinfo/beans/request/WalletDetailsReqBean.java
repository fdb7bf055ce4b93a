/*
 * Identifies a user by userCid and userType and asks for one page of results of a given size.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 钱包明细、待收入明细、提现账号信息请求
 */
public class WalletDetailsReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class: build it with request.new JsonDataBean().
     */
    public class JsonDataBean {

        private String userCid;
        private int userType;
        /**
         * Both paging ints default to 0 if their setters are not called, and nothing here fixes
         * whether numbering starts at 0 or 1.
         */
        private int pageSize;
        private int pageNum;

        public String getUserCid() {
            return userCid;
        }

        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
