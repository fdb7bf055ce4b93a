/*
 * Carries a request that attaches a cell phone number to a case. The outer bean wraps one static
 * JsonDataBean with the case cid and type, the phone, and the account and doctor identity, all set
 * through plain setters.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class CaseAddPhoneReqBean extends BaseRequestBean{

	
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * This class has only the default constructor. Unlike the JsonDataBean of
     * AddMedicalCaseReqBean, accountType and accountCid are not filled automatically; they stay 0
     * and null unless the caller sets them.
     */
    public static class JsonDataBean {
        private String caseCid;
        /**
         * caseType and accountType are primitive ints, so an unset value reads as 0. The cellPhone
         * string is stored without any format check.
         */
        private int caseType;
        private String cellPhone;
        private int accountType;
        private String accountCid;
        private String doctorCid;
		public String getCaseCid() {
			return caseCid;
		}
		public void setCaseCid(String caseCid) {
			this.caseCid = caseCid;
		}
		public int getCaseType() {
			return caseType;
		}
		public void setCaseType(int caseType) {
			this.caseType = caseType;
		}
		public String getCellPhone() {
			return cellPhone;
		}
		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}
		public int getAccountType() {
			return accountType;
		}
		public void setAccountType(int accountType) {
			this.accountType = accountType;
		}
		public String getAccountCid() {
			return accountCid;
		}
		public void setAccountCid(String accountCid) {
			this.accountCid = accountCid;
		}
		public String getDoctorCid() {
			return doctorCid;
		}
		public void setDoctorCid(String doctorCid) {
			this.doctorCid = doctorCid;
		}
    }

}
