/*
 * Request body for one page of a list that can be narrowed by list type and area code, or have one
 * item moved first. The outer bean only holds and hands out the JsonDataBean.
 */
package com.melnovik.dh.ui.exercises.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 患者求助列表请求
 */
public class PtientAllReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    /**
     * Inner class tied to an outer request instance; create it as req.new JsonDataBean().
     */
    public class JsonDataBean {
        private String accountCid;
        /**
         * This is a boxed Integer, unlike the int fields. Left unset it stays null rather than 0,
         * so it can be left out, while currentPage, pageSize and listType always hold a number.
         */
        private Integer accountType;
        private int currentPage;
        private int pageSize;
        private int listType;  // 1全部 2我的
        private String clickServiceCid;  // 点开的求助id，排在最前
        /**
         * Plain String kept as given; no format is checked here.
         */
        private String areaCode;

        public String getAccountCid() {
            return accountCid;
        }

        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }

        public Integer getAccountType() {
            return accountType;
        }

        public void setAccountType(Integer accountType) {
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

        public int getListType() {
            return listType;
        }

        public void setListType(int listType) {
            this.listType = listType;
        }

        public String getClickServiceCid() {
            return clickServiceCid;
        }

        public void setClickServiceCid(String clickServiceCid) {
            this.clickServiceCid = clickServiceCid;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }
    }

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }
}

