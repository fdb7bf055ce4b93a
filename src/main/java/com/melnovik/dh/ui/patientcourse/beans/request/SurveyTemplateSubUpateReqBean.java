/*
 * Carries a doctor cid, an assistant cid, a follow-up type code and a list of disease kind cids in
 * a static JsonData. The bean only holds these values; nothing checks them.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

public class SurveyTemplateSubUpateReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	public static class JsonData {

		private String doctorCid;

		private String assistantCid;
		/**
		 * An unset value reads as 0, which is not among the listed type codes.
		 */
		private int doctorAdviceType; //问卷随访的类型 1：备孕期, 2：孕期, 3：产后 4 : 高血压(0, "高血压",false), 5 : 糖尿病  90 : 思者自定义
		/**
		 * Null until setSicknessKindCids is called; getSicknessKindCids() returns the same list
		 * object that was set.
		 */
		private List<String> sicknessKindCids;

		public String getDoctorCid() {
			return doctorCid;
		}

		public void setDoctorCid(String doctorCid) {
			this.doctorCid = doctorCid;
		}

		public String getAssistantCid() {
			return assistantCid;
		}

		public void setAssistantCid(String assistantCid) {
			this.assistantCid = assistantCid;
		}

		public int getDoctorAdviceType() {
			return doctorAdviceType;
		}

		public void setDoctorAdviceType(int doctorAdviceType) {
			this.doctorAdviceType = doctorAdviceType;
		}

		public List<String> getSicknessKindCids() {
			return sicknessKindCids;
		}

		public void setSicknessKindCids(List<String> sicknessKindCids) {
			this.sicknessKindCids = sicknessKindCids;
		}
	}
}
