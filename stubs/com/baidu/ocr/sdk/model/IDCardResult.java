// Stand-in for the Baidu OCR SDK's IDCardResult: the fields read from an ID card (front: name, sex, ethnic
// group, birthday, address, number; back: issuing authority and validity dates).
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private String idCardSide = IDCardParams.ID_CARD_SIDE_FRONT;
    private Word name;
    private Word gender;
    private Word ethnic;
    private Word birthday;
    private Word address;
    private Word idNumber;
    private Word issueAuthority;
    private Word signDate;
    private Word expiryDate;

    /** A front-side result, as a test or the start command sets it with OCR.setIDCardResult. */
    public IDCardResult(String name, String gender, String ethnic, String birthday, String address, String idNumber) {
        this.name = new Word(name);
        this.gender = new Word(gender);
        this.ethnic = new Word(ethnic);
        this.birthday = new Word(birthday);
        this.address = new Word(address);
        this.idNumber = new Word(idNumber);
    }

    /** A back-side result. */
    public IDCardResult(String issueAuthority, String signDate, String expiryDate) {
        this.idCardSide = IDCardParams.ID_CARD_SIDE_BACK;
        this.issueAuthority = new Word(issueAuthority);
        this.signDate = new Word(signDate);
        this.expiryDate = new Word(expiryDate);
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
