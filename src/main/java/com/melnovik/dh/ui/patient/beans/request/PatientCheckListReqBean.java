package com.melnovik.dh.ui.patient.beans.request;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

/**
 * 类说明:病历库的报告列表请求bean
 * 
 */
public class PatientCheckListReqBean extends BaseRequestBean {

	

	private JsonData jsonData;

	/**
	 * @return the jsonData
	 */
	public JsonData getJsonData() {
		return jsonData;
	}

	/**
	 * @param jsonData the jsonData to set
	 */
	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Non-static inner class: its constructor needs an enclosing PatientCheckListReqBean instance.
	 */
	public class JsonData {

		

		private String accountCid;

		private String assistantCid;
		
		public String getAssistantCid() {
			return assistantCid;
		}

		public void setAssistantCid(String assistantCid) {
			this.assistantCid = assistantCid;
		}

		/**
		 * Fills accountType and assistantCid when the object is built, so a later change to
		 * UserSession.userId does not reach an existing JsonData. accountCid stays null until set.
		 */
		public JsonData() {
			super();
			setAccountType(AppConstants.ACCOUNT_TYPE);
			setAssistantCid(UserSession.userId);
		}

		/**
		 * @return the accountCid
		 */
		public String getAccountCid() {
			return accountCid;
		}

		/**
		 * @param accountCid the accountCid to set
		 */
		public void setAccountCid(String accountCid) {
			this.accountCid = accountCid;
		}

		/**
		 * @return the accountType
		 */
		public Integer getAccountType() {
			return accountType;
		}

		/**
		 * @param accountType the accountType to set
		 */
		public void setAccountType(Integer accountType) {
			this.accountType = accountType;
		}

		private Integer accountType;

	}

}
