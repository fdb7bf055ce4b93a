/*
 * Asks for a page of hospitals, selected by an area code or a name. It also carries an int reqType
 * whose values this class does not define.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 医院列表请求（按地区或名称）
 */
public class GetHospitalListReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Unlike the other request payloads here, this is a static nested class, so new
     * GetHospitalListReqBean.JsonData() works without an outer bean.
     */
    public static class JsonData {

        private String areaCode;
        private String name;
        private int reqType;
        /**
         * The paging ints default to 0 when unset, and the class fixes no base for page numbering.
         */
        private int currentPage;
        private int pageSize;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReqType() {
            return reqType;
        }

        public void setReqType(int reqType) {
            this.reqType = reqType;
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
