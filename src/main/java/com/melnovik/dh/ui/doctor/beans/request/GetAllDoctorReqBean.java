/*
 * Request bean whose JsonData carries the filters and paging for a doctor list query: area,
 * hospital, office, medicine and assistant identifiers, a doctor name, several int flags, and page
 * number and size. The caller creates a JsonData, sets only the filters it needs and attaches it
 * with setJsonData. The constructor hands its Context to BaseRequestBean. Getters and setters only
 * store and return values and validate nothing.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class GetAllDoctorReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public GetAllDoctorReqBean(Context c) {
        super(c);
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested class, so it can be built as new GetAllDoctorReqBean.JsonData() without an
     * outer request.
     */
    public static class JsonData {

        /**
         * String filters stay null until set.
         */
        private String assistantCid;
        private String area;
        private String hospitalCid;
        private String medicineCid;
        private String doctorName;
        private String officeCid;
        /**
         * The int fields have no null state: a flag or page value never set reads as 0, so an
         * explicit 0 cannot be told apart from an unset one.
         */
        private int isCheck;
        private int isLogon;
        private int isMy;
        /**
         * currentPage and pageSize are stored exactly as given; nothing here rejects zero or
         * negative values.
         */
        private int currentPage;
        private int pageSize;
        private int registerState;

        public String getMedicineCid() {
            return medicineCid;
        }

        public void setMedicineCid(String medicineCid) {
            this.medicineCid = medicineCid;
        }

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getHospitalCid() {
            return hospitalCid;
        }

        public void setHospitalCid(String hospitalCid) {
            this.hospitalCid = hospitalCid;
        }


        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }



        public String getOfficeCid() {
            return officeCid;
        }

        public void setOfficeCid(String officeCid) {
            this.officeCid = officeCid;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public int getIsLogon() {
            return isLogon;
        }

        public void setIsLogon(int isLogon) {
            this.isLogon = isLogon;
        }

        public int getIsMy() {
            return isMy;
        }

        public void setIsMy(int isMy) {
            this.isMy = isMy;
        }

        public int getRegisterState() {
            return registerState;
        }

        public void setRegisterState(int registerState) {
            this.registerState = registerState;
        }
    }
}
