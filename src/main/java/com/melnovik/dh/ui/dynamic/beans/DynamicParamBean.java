/*
 * Carries nine string values with one getter and one setter per field: ids such as accountCid,
 * doctorCid, assistantCid, cardCid, leaveMsgCid and patientCid, an accountType, and two names.
 * Each accessor only reads or writes its own field. Every value stays null until it is set, and no
 * input is checked, trimmed or converted.
 */
package com.melnovik.dh.ui.dynamic.beans;

public class DynamicParamBean {

	private String accountCid;
	/**
	 * Kept as a String like the ids, so any type code is stored exactly as given, with no parsing
	 * or range check.
	 */
	private String accountType;
	private String doctorCid;
	private String assistantCid;
	private String cardCid;
	private String leaveMsgCid;
	private String patientCid;
	private String patientName;
	private String doctorName;
	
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

	public String getCardCid() {
		return cardCid;
	}

	public void setCardCid(String cardCid) {
		this.cardCid = cardCid;
	}

	public String getLeaveMsgCid() {
		return leaveMsgCid;
	}

	public void setLeaveMsgCid(String leaveMsgCid) {
		this.leaveMsgCid = leaveMsgCid;
	}

	public String getPatientCid() {
		return patientCid;
	}

	public void setPatientCid(String patientCid) {
		this.patientCid = patientCid;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getAccountCid() {
		return accountCid;
	}

	public void setAccountCid(String accountCid) {
		this.accountCid = accountCid;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}



}
