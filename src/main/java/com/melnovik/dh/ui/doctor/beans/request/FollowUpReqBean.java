/*
 * Request bean for a paged follow-up query: a JsonDataBean holds page number, page size, doctor
 * identifier and plan status, and is attached with setJsonData. With no constructor declared, it
 * is built through BaseRequestBean's no-argument constructor, unlike the Context-taking beans
 * beside it.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * <p>
 * 描述： 随访
 * </p>
 */
public class FollowUpReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner (non-static) class, so instances need an enclosing request, as in request.new
     * JsonDataBean().
     */
    public class JsonDataBean {

        /**
         * The int fields have no null state: a page, size or status that is never set reads as 0.
         */
        private int currentPage;
        private String doctorCid;
        private int pageSize;
        private int planStatus;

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

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(int planStatus) {
            this.planStatus = planStatus;
        }
    }
}
