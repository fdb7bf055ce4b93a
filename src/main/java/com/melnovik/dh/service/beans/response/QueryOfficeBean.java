/*
 * Response model for the clinic query. ResultJson carries a status code, a message and one
 * Patient. Patient holds the clinic session times and status plus cause and patient lists, and
 * PatList describes one patient entry. QueryOfficeRequester inspects msgCode to decide whether to
 * hand Patient to the listener. All nested classes are non-static inner classes, so each one keeps
 * a reference to its enclosing QueryOfficeBean, and serializing a nested object serializes that
 * enclosing object as well.
 */
package com.melnovik.dh.service.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.office.beans.CauseList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询问诊列表
 *
 */
public class QueryOfficeBean extends BaseResponseBean implements Serializable {

	/**
	 * Fixed UID keeps serialized QueryOfficeBean objects readable while the class keeps the same
	 * shape.
	 */
	private static final long serialVersionUID = 4106738864581726367L;
	
	/**
	 * Stays null until set; QueryOfficeRequester reads it as soon as a response arrives.
	 */
	private ResultJson resultJson;

	public ResultJson getResultJson() {
		return resultJson;
	}

	public void setResultJson(ResultJson resultJson) {
		this.resultJson = resultJson;
	}
	
	public class ResultJson implements Serializable{
		
		/**
		 * Each nested class carries its own UID, because each is serialized as a separate class.
		 */
		private static final long serialVersionUID = -5462010840076693854L;

		/**
		 * QueryOfficeRequester treats only "BS223" as a loaded result. Any other code, including
		 * null, goes to onEmpty.
		 */
		private String msgCode;
		
		private String message;
		
		/**
		 * The Patient payload passed unchanged to OfficeListener.onPatientLoaded on success.
		 */
		private Patient data;

		public String getMsgCode() {
			return msgCode;
		}

		public void setMsgCode(String msgCode) {
			this.msgCode = msgCode;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public Patient getData() {
			return data;
		}

		public void setData(Patient data) {
			this.data = data;
		}
		
	}

	public class Patient implements Serializable{

		private static final long serialVersionUID = 977404431699187701L;
		
		/**
		 * Both currentTime and startClinic are boxed Longs; this class defines no time unit for
		 * them.
		 */
		private Long currentTime;
		
		private String clinicCid;
		
		private Long startClinic;
		
		/**
		 * No clinicStatus codes are defined here, and the value is stored as given.
		 */
		private Integer clinicStatus;
		
		private List<CauseList> causeList;
		
		private List<PatList> patList;
		
		/**
		 * Both lists start empty, so a Patient built with new never returns null lists. The
		 * setters can still replace them with any value, including null.
		 */
		public Patient(){
			causeList = new ArrayList<CauseList>();
			patList = new ArrayList<PatList>();
		}

		public Long getCurrentTime() {
			return currentTime;
		}

		public void setCurrentTime(Long currentTime) {
			this.currentTime = currentTime;
		}

		public String getClinicCid() {
			return clinicCid;
		}

		public void setClinicCid(String clinicCid) {
			this.clinicCid = clinicCid;
		}

		public Long getStartClinic() {
			return startClinic;
		}

		public void setStartClinic(Long startClinic) {
			this.startClinic = startClinic;
		}

		public Integer getClinicStatus() {
			return clinicStatus;
		}

		public void setClinicStatus(Integer clinicStatus) {
			this.clinicStatus = clinicStatus;
		}

		public List<CauseList> getCauseList() {
			return causeList;
		}

		public void setCauseList(List<CauseList> causeList) {
			this.causeList = causeList;
		}

		public List<PatList> getPatList() {
			return patList;
		}

		public void setPatList(List<PatList> patList) {
			this.patList = patList;
		}
		
	}

	/**
	 * One patient entry in the list; patServerStatus uses the codes listed on that field.
	 */
	public class PatList implements Serializable{
		
		private static final long serialVersionUID = -9220071974623591453L;

		private String communicationCid;
		
		private String patCid;
		
		private String patName;
		
		/**
		 * Identifies the diagnosis, as the existing comment states, and is kept as an opaque
		 * string.
		 */
		private String imGroupUuid;//诊断标示
		
		private Integer age;
		
		private Integer sex;
		
		/**
		 * 病人服务状态，0：新增申请，1：医生同意病人申请，2：医生拒绝病人申请，3：问诊中（即患者签到就诊），4：问诊结束，5：拒绝服务
		 */
		private Integer patServerStatus;
		
		private String patHeadUrl;
		
		private String patPhone;
		
		private String orderNo;//就诊序号
		
		private String patClinicCid;//就诊流水号
		
		/**
		 * Boxed row number, stored as received with no range checked here.
		 */
		private Integer rowNumber;
		
		public String getPatClinicCid() {
			return patClinicCid;
		}

		public void setPatClinicCid(String patClinicCid) {
			this.patClinicCid = patClinicCid;
		}

		public String getPatCid() {
			return patCid;
		}

		public void setPatCid(String patCid) {
			this.patCid = patCid;
		}

		public String getImGroupUuid() {
			return imGroupUuid;
		}

		public void setImGroupUuid(String imGroupUuid) {
			this.imGroupUuid = imGroupUuid;
		}

		public String getCommunicationCid() {
			return communicationCid;
		}

		public void setCommunicationCid(String communicationCid) {
			this.communicationCid = communicationCid;
		}

		public String getPatName() {
			return patName;
		}

		public void setPatName(String patName) {
			this.patName = patName;
		}

		public Integer getPatServerStatus() {
			return patServerStatus;
		}

		public void setPatServerStatus(Integer patServerStatus) {
			this.patServerStatus = patServerStatus;
		}

		public String getPatHeadUrl() {
			return patHeadUrl;
		}

		public void setPatHeadUrl(String patHeadUrl) {
			this.patHeadUrl = patHeadUrl;
		}

		public String getPatPhone() {
			return patPhone;
		}

		public void setPatPhone(String patPhone) {
			this.patPhone = patPhone;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public Integer getRowNumber() {
			return rowNumber;
		}

		public void setRowNumber(Integer rowNumber) {
			this.rowNumber = rowNumber;
		}

		public Integer getSex() {
			return sex;
		}

		public void setSex(Integer sex) {
			this.sex = sex;
		}

		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}
		
	}
	
	
}
