/*
 * Flat row model for the medicine sales detail list. One class carries both the header fields and
 * the sale fields so a single list can mix both kinds, and whatever renders it branches on
 * itemType. Fields that a row kind does not use stay at their defaults: null for strings, 0 for
 * numbers and false for firstTime.
 */
package com.melnovik.dh.ui.medicine.beans;

import java.io.Serializable;

/** 明细列表的一行：日期头(1)或一条销售(2) */
public class MedicinedDetailRecordListBean implements Serializable {
    /**
     * A bean built without setItemType reads 0, which matches neither of the two kinds, so every
     * row needs its type set before it reaches the list.
     */
    private int itemType;
    /**
     * saleDate is a long with no unit shown here. refunds and orderStatus are plain ints whose
     * values this class does not interpret.
     */
    private long saleDate;
    private int saleTotal;
    private String cid;
    private String orderNo;
    private String doctorName;
    private String hospital;
    private String patientName;
    private String patientPhone;
    private String medicines;
    private String pharmacy;
    private boolean firstTime;
    private int refunds;
    /**
     * Every field is a primitive or a String, so the whole row serializes without extra work when
     * it is passed in an Intent extra or a Bundle.
     */
    private int orderStatus;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(long saleDate) {
        this.saleDate = saleDate;
    }

    public int getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(int saleTotal) {
        this.saleTotal = saleTotal;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getMedicines() {
        return medicines;
    }

    public void setMedicines(String medicines) {
        this.medicines = medicines;
    }

    public String getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(String pharmacy) {
        this.pharmacy = pharmacy;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public int getRefunds() {
        return refunds;
    }

    public void setRefunds(int refunds) {
        this.refunds = refunds;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
