/*
 * Carries the save of a questionnaire and its release. JsonData holds the doctor's name, cid,
 * hospital, office and job title, and the questionnaire's title, url, cid and send-log cid. It
 * also holds an advice source, an end time, an author, an operate type, the target patient cids
 * and two IM identifiers. The caller creates the static JsonData directly, fills it with setters
 * and attaches it with setJsonData. The bean applies no defaults or checks beyond Java's own zero
 * and null values.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

/**
 * 问卷及问卷筛选保存
 */
public class SurveyTemplateEditSaveReqBean extends BaseRequestBean {

	/**
	 * Null until setJsonData is called.
	 */
	private JsonData jsonData;

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Static nested class, so it is created with new SurveyTemplateEditSaveReqBean.JsonData()
	 * without an outer bean.
	 */
	public static class JsonData {

		private String doctorCid;

        private String doctorName;

		private String questionnaireTitle;
		private String questionnaireUrl;
		private String questionnaireCid;  //问卷的cid
        private String questionnaireSendLogCid; //问卷的发布日志编码（实体编码）

		/**
		 * Primitive int, so an unset value reads as 0, outside the listed source codes.
		 */
		private int adviceSource;    //1(复查)、2.家庭随访  /3.专病量表  /4.表单
		/**
		 * Kept as a String, so its date format is whatever the caller puts in.
		 */
		private String endDatetime;
		private String author;

        private String hospitalName;
        private String officeName;
        private String jobTitleName;
		/**
		 * Reads 0 when never set, which is neither of the two listed values; nothing here ties it
		 * to whether patientCids is filled.
		 */
		private int operateType;     //保存后操作方式  1 未确定患者,2 确定患者
		/**
		 * Starts null rather than empty, so getPatientCids() returns null until setPatientCids is
		 * called, and the getter then returns that same list object.
		 */
		private List<String> patientCids;  //发布问卷随访的患者cids
        /**
         * imGroupUuid and imUserName are set independently of the doctor and patient fields;
         * nothing here derives one from another.
         */
        private String imGroupUuid;
        private String imUserName;

        public String getQuestionnaireSendLogCid() {
            return questionnaireSendLogCid;
        }

        public void setQuestionnaireSendLogCid(String questionnaireSendLogCid) {
            this.questionnaireSendLogCid = questionnaireSendLogCid;
        }

        public String getImUserName() {
            return imUserName;
        }

        public void setImUserName(String imUserName) {
            this.imUserName = imUserName;
        }

        public String getImGroupUuid() {
            return imGroupUuid;
        }

        public void setImGroupUuid(String imGroupUuid) {
            this.imGroupUuid = imGroupUuid;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }
        public String getDoctorCid() {
			return doctorCid;
		}

		public void setDoctorCid(String doctorCid) {
			this.doctorCid = doctorCid;
		}

		public int getAdviceSource() {
			return adviceSource;
		}

		public void setAdviceSource(int adviceSource) {
			this.adviceSource = adviceSource;
		}

		public String getQuestionnaireCid() {
			return questionnaireCid;
		}

		public void setQuestionnaireCid(String questionnaireCid) {
			this.questionnaireCid = questionnaireCid;
		}

		public String getQuestionnaireTitle() {
			return questionnaireTitle;
		}

		public void setQuestionnaireTitle(String questionnaireTitle) {
			this.questionnaireTitle = questionnaireTitle;
		}

		public String getEndDatetime() {

			return endDatetime;
		}

		public void setEndDatetime(String endDatetime) {
			this.endDatetime = endDatetime;
		}

		public String getQuestionnaireUrl() {
			return questionnaireUrl;
		}

		public void setQuestionnaireUrl(String questionnaireUrl) {
			this.questionnaireUrl = questionnaireUrl;
		}

		public List<String> getPatientCids() {

			return patientCids;
		}

		public void setPatientCids(List<String> patientCids) {
			this.patientCids = patientCids;
		}

		public int getOperateType() {
			return operateType;
		}

		public void setOperateType(int operateType) {
			this.operateType = operateType;
		}

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getJobTitleName() {
            return jobTitleName;
        }

        public void setJobTitleName(String jobTitleName) {
            this.jobTitleName = jobTitleName;
        }

    }
}
