/*
 * Serializable holder of a patient's id and name plus an illness category id and name, with plain
 * accessors and a clone() that deep-copies through serialization.
 */
package com.melnovik.dh.ui.patient.beans;

import com.melnovik.common.util.CMLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Description：预申病人基本信息bean
 */
public class PatientInfoForReviewCheck implements Serializable, Cloneable {

    /**
     * All four fields are strings that start as null, and the class checks none of them.
     */
    private String patientCid;//病人cid
    private String patientName;//病人姓名

    private String sicknessKindName;// 病症分类名称
    private String sicknessKindCid;// 病症分类cid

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

	public String getSicknessKindName() {
		return sicknessKindName;
	}

	public void setSicknessKindName(String sicknessKindName) {
		this.sicknessKindName = sicknessKindName;
	}

	public String getSicknessKindCid() {
		return sicknessKindCid;
	}

	public void setSicknessKindCid(String sicknessKindCid) {
		this.sicknessKindCid = sicknessKindCid;
	}

	/**
	 * Returns a copy made by serializing this object into a byte array and deserializing it. If
	 * that throws, the message is logged and null is returned rather than the exception
	 * propagating.
	 */
	@Override
    public PatientInfoForReviewCheck clone() {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        PatientInfoForReviewCheck pinfo = null;
        ObjectOutputStream objectOut;
        try {
            objectOut = new ObjectOutputStream(byteOut);
            objectOut.writeObject(this);
            // Closing the stream before toByteArray() flushes buffered bytes, so the copy reads a
            // complete stream.
            objectOut.close();
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream objectIn = new ObjectInputStream(byteIn);
            pinfo = (PatientInfoForReviewCheck)objectIn.readObject();
            objectIn.close();
        } catch (Exception e) {
            CMLog.e("", e.getMessage());
        }
        return pinfo;
    }
}
