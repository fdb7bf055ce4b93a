/*
 * Serializable data holder for one doctor entry. It pairs hospital and office names with their cid
 * values and adds a photo, two QR code strings and integer status fields. It also carries
 * imgSelected, a selection flag that starts false on every new instance. The class has only
 * getters and setters.
 */
package com.melnovik.dh.ui.doctor.beans;

import java.io.Serializable;

public class DoctorList implements Serializable {

    private String cid;
    private String level;
    private String office;
    private String hospital;
    private String hospitalCid;
    private String officeCid;
    private String userName;
    private String photo;
    /**
     * isCheck, isCommission, isLogon and registerState are plain ints, so an unset value reads as
     * 0 and cannot be told apart from an explicit 0.
     */
    private int isCheck;
    private String qrcode;
    private int isCommission;
    private int sex;
    private int isLogon;
    private int registerState;
    private boolean imgSelected = false;
    /**
     * webchatQrcode is kept apart from qrcode; each has its own accessors and neither is derived
     * from the other.
     */
    private String webchatQrcode;

    /**
     * isExist is declared below its accessors, but field order does not matter in Java, and like
     * the other ints it reads 0 until set.
     */
    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    private int isExist;

    public boolean isImgSelected() {
        return imgSelected;
    }

    /**
     * Only this setter changes imgSelected, and changing it touches no other field.
     */
    public void setImgSelected(boolean imgSelected) {
        this.imgSelected = imgSelected;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getHospitalCid() {
        return hospitalCid;
    }

    public void setHospitalCid(String hospitalCid) {
        this.hospitalCid = hospitalCid;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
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

    public int getRegisterState() {
        return registerState;
    }

    public void setRegisterState(int registerState) {
        this.registerState = registerState;
    }

    public int getIsCommission() {
        return isCommission;
    }

    public void setIsCommission(int isCommission) {
        this.isCommission = isCommission;
    }

    public int getIsLogon() {
        return isLogon;
    }

    public void setIsLogon(int isLogon) {
        this.isLogon = isLogon;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getWebchatQrcode() {
        return webchatQrcode;
    }

    public void setWebchatQrcode(String webchatQrcode) {
        this.webchatQrcode = webchatQrcode;
    }
}
