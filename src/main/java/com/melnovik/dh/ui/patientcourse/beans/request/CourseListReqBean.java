/*
 * Carries a paged course-list query. The outer bean wraps a JsonData with the patient, account and
 * doctor identity, a sort order and a filter code, and the page number and size, all set through
 * plain setters.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class CourseListReqBean extends BaseRequestBean {
    private JsonData jsonData;
	/**
	 * 请求时的参数
	 */
	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

    /**
     * JsonData is a non-static inner class, so it is created from an existing outer bean as
     * bean.new JsonData() and holds a reference to that bean.
     */
    public class JsonData {
        private String patientCid;
        
        private int accountType;
        
        private String accountCid;
        
        /**
         * sortOrder and filter are plain ints whose values are not defined here. Left unset, they
         * read 0, as do accountType, currentPage and pageSize.
         */
        private int sortOrder;
        
        private int filter;
        
        private String doctorCid;
        /**
         * 分页使用
         */
        private int currentPage;
        /**
         * pageSize is stored without any range check, so a caller that never sets it leaves it at
         * 0.
         */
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
        public String getDoctorCid() {
            return doctorCid;
        }
        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
        public int getFilter() {
            return filter;
        }
        public void setFilter(int filter) {
            this.filter = filter;
        }
        public int getPageSize() {
            return pageSize;
        }
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
        public String getPatientCid() {
            return patientCid;
        }
        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }
        public int getSortOrder() {
            return sortOrder;
        }
        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }
    }
}
