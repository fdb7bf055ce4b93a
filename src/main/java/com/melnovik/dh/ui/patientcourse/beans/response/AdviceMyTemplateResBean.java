/*
 * Models a list response as a tree: the outer object holds a String resultCode and a ResJson,
 * which holds msgCode, message and a List of MyTemplate entries. Each MyTemplate is a flat record
 * that mixes patientEdu*, questionnaire*, author and usage fields, tagged by doctorAdviceType.
 * Every class here implements Serializable and declares its own version number, so the whole tree
 * can go through Java serialization as long as the list object stored in data is itself
 * serializable. Two boolean fields on MyTemplate start false and change only through their
 * setters.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import java.io.Serializable;
import java.util.List;

public class AdviceMyTemplateResBean implements Serializable {
	/**
	 * The same fixed version number is repeated on ResJson and MyTemplate, so each class keeps its
	 * own serialized form version.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * resultCode is a String kept beside resultJson rather than inside it; the two are set
	 * separately and nothing here compares them.
	 */
	private String resultCode;
	private ResJson resultJson;

	public ResJson getResultJson() { return resultJson; }
	public void setResultJson(ResJson resultJson) { this.resultJson = resultJson; }

	public String getResultCode() { return resultCode; }
	public void setResultCode(String resultCode) { this.resultCode = resultCode; }

	public static class ResJson implements Serializable {
		private static final long serialVersionUID = 1L;

		private String msgCode;
		private String message;
		/**
		 * data is stored and returned as the same List reference, so a caller that edits the
		 * returned list edits this bean; it stays null until setData is called.
		 */
		private List<MyTemplate> data;

		public String getMsgCode() { return msgCode; }
		public void setMsgCode(String msgCode) { this.msgCode = msgCode; }

		public String getMessage() { return message; }
		public void setMessage(String message) { this.message = message; }

		public List<MyTemplate> getData() { return data; }
		public void setData(List<MyTemplate> data) { this.data = data; }

		/**
		 * Every int field here reads 0 when unset. For example, an entry with no useTimes reads 0,
		 * and one with no doctorAdviceType also reads 0, which lies outside the documented values
		 * 1 to 3.
		 */
		public static class MyTemplate implements Serializable {
			private static final long serialVersionUID = 1L;

			private String patientCid;
			private int isDeleted;
			private String cid;
			private String patientEduTitle;
			private String patientEduForeword;
			private String patientEduUrl;
			private int sendTotal;
			/**
			 * isExpir is an int that stands apart from the boolean isExpired below; no code here
			 * sets either one from the other.
			 */
			private int isExpir;
			private int answerTotal;
			private int sendStatus;
			private String questionnaireSendLogCid;
			private String imUserName;
			private String imGroupUuid;
			private int isCollected;
			private String endDatetime;

			/**
			 * The questionnaire* fields sit beside the patientEdu* fields in one class. Nothing
			 * here enforces which group is filled, so either group may be null for a given entry.
			 */
			private String questionnaireCid;
			private String questionnaireTitle;
			private String questionnaireUrl;
			/**
			 * questionnaireTopicCids is a single String rather than a list, so more than one cid
			 * would have to be encoded within that one value.
			 */
			private String questionnaireTopicCids;

			private String author;
			private String hospitalName;
			private String officeName;
			private String jobTitleName;

			private int doctorAdviceType;// 1=医生建议,2=学术推广,3=调查问卷
			private int adviceSource;// 较 doctorAdviceType 详细，医生建议中分文件和链接
			private int useTimes;// 使用次数
			/**
			 * updateDatetime, like endDatetime, is kept as a String; no parsing or format check
			 * happens in this class.
			 */
			private String updateDatetime;

			/**
			 * isSelected and isExpired start false on every new instance and change only through
			 * setSelected and setExpired.
			 */
			private boolean isSelected = false;
			private boolean isExpired = false;

			public String getPatientCid() {
				return patientCid;
			}

			public void setPatientCid(String patientCid) {
				this.patientCid = patientCid;
			}

			public int getIsDeleted() {
				return isDeleted;
			}

			public void setIsDeleted(int isDeleted) {
				this.isDeleted = isDeleted;
			}

			public String getCid() {
				return cid;
			}

			public void setCid(String cid) {
				this.cid = cid;
			}

			public String getPatientEduTitle() {
				return patientEduTitle;
			}

			public void setPatientEduTitle(String patientEduTitle) {
				this.patientEduTitle = patientEduTitle;
			}

			public String getPatientEduForeword() {
				return patientEduForeword;
			}

			public void setPatientEduForeword(String patientEduForeword) {
				this.patientEduForeword = patientEduForeword;
			}

			public String getPatientEduUrl() {
				return patientEduUrl;
			}

			public void setPatientEduUrl(String patientEduUrl) {
				this.patientEduUrl = patientEduUrl;
			}

			public int getSendTotal() {
				return sendTotal;
			}

			public void setSendTotal(int sendTotal) {
				this.sendTotal = sendTotal;
			}

			public int getIsExpir() { return isExpir; }
			public void setIsExpir(int isExpir) { this.isExpir = isExpir; }

			public int getAnswerTotal() { return answerTotal; }
			public void setAnswerTotal(int answerTotal) { this.answerTotal = answerTotal; }

			public int getSendStatus() {
				return sendStatus;
			}

			public void setSendStatus(int sendStatus) {
				this.sendStatus = sendStatus;
			}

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

			public int getIsCollected() {
				return isCollected;
			}

			public void setIsCollected(int isCollected) {
				this.isCollected = isCollected;
			}

			public String getEndDatetime() {
				return endDatetime;
			}

			public void setEndDatetime(String endDatetime) {
				this.endDatetime = endDatetime;
			}

			/**
			 * Under JavaBeans naming, these boolean accessors define properties called expired and
			 * selected rather than isExpired and isSelected, which matters to any tool that maps
			 * fields by property name.
			 */
			public boolean isExpired() {
				return isExpired;
			}

			public void setExpired(boolean isExpired) {
				this.isExpired = isExpired;
			}

			public boolean isSelected() {
				return isSelected;
			}

			public void setSelected(boolean isSelected) {
				this.isSelected = isSelected;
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

			public String getQuestionnaireUrl() {
				return questionnaireUrl;
			}

			public void setQuestionnaireUrl(String questionnaireUrl) {
				this.questionnaireUrl = questionnaireUrl;
			}

			public String getQuestionnaireTopicCids() {
				return questionnaireTopicCids;
			}

			public void setQuestionnaireTopicCids(String questionnaireTopicCids) {
				this.questionnaireTopicCids = questionnaireTopicCids;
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

			public int getDoctorAdviceType() {
				return doctorAdviceType;
			}

			public void setDoctorAdviceType(int doctorAdviceType) {
				this.doctorAdviceType = doctorAdviceType;
			}

			public int getAdviceSource() {
				return adviceSource;
			}

			public void setAdviceSource(int adviceSource) {
				this.adviceSource = adviceSource;
			}

			public int getUseTimes() {
				return useTimes;
			}

			public void setUseTimes(int useTimes) {
				this.useTimes = useTimes;
			}

			public String getUpdateDatetime() {
				return updateDatetime;
			}

			public void setUpdateDatetime(String updateDatetime) {
				this.updateDatetime = updateDatetime;
			}
		}
	}
}
