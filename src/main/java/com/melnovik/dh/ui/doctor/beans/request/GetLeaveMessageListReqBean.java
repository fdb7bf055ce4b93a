/*
 * Paged request for the messages left for a user. JsonData names the account being read and its
 * type, the page number and size, and who is asking. Unlike the account beans, it is built with an
 * Android Context, which is passed to BaseRequestBean's constructor.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 医生留言列表请求
 */
public class GetLeaveMessageListReqBean extends BaseRequestBean {
    private JsonData jsonData;
    
    /**
     * Hands the Context to the BaseRequestBean constructor; this class declares no no-argument
     * constructor.
     */
    public GetLeaveMessageListReqBean(Context c) {
        super(c);
    }
    /**
     * Static, so the payload can be filled separately from the request and then given to
     * setJsonData.
     */
    public static class JsonData {
        private String accountCid;  // 被留言的用户（医生）
        private int accountType;
        /**
         * currentPage and pageSize together choose which slice is returned; both are 0 until set.
         */
        private int currentPage;
        private int pageSize;
        /**
         * The viewer's own id and type, kept apart from accountCid and accountType, which name
         * whose messages are listed.
         */
        private String currentUserCid;
        private int currentUserType;

        public String getAccountCid() {
            return accountCid;
        }

        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getCurrentUserCid() {
            return currentUserCid;
        }

        public void setCurrentUserCid(String currentUserCid) {
            this.currentUserCid = currentUserCid;
        }

        public int getCurrentUserType() {
            return currentUserType;
        }

        public void setCurrentUserType(int currentUserType) {
            this.currentUserType = currentUserType;
        }
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
}
