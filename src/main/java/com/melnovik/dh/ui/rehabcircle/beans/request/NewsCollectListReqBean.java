/*
 * Request body for the paged favourites list. It names the account by accountCid and accountType
 * and picks a page with currentPage and pageSize, unlike the pageNum name used by the post-list
 * request. JsonData is static, so it can be created without an outer bean.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 收藏列表请求
 */
public class NewsCollectListReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonData {

        private String accountCid;
        private int accountType;
        /**
         * currentPage and pageSize default to 0 when unset, since both are primitive ints.
         */
        private int currentPage;
        private int pageSize;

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

    }
}
