/*
 * Pages through companies filtered by name. jsonData holds the search text plus which page, and of
 * what size, to fetch.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 公司列表请求（按名称搜索、分页）
 */
public class ChoiceCompanyReqBean extends BaseRequestBean {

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

        private String companyName;
        /**
         * Nothing here fixes whether pages start at 0 or 1, and both paging ints default to 0 if
         * left unset.
         */
        private int currentPage;
        private int pageSize;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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
