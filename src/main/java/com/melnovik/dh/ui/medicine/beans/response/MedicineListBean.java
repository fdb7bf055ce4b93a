/*
 * Holds one row of a sales list: the medicine string, its sale count, and the cid, general name
 * and unit from the reply; it only stores and returns values. It is the element type of
 * medicineList in the per-pharmacy statistics reply.
 */
package com.melnovik.dh.ui.medicine.beans.response;

/**
 * 类描述： 销量列表
 */

public class MedicineListBean {

    /**
     * medicine : 某某品牌药
     * saleNum : 60
     */

    private String medicine;
    /**
     * saleNum is an int, so a missing count and a real 0 both read 0; the sample above shows 60.
     */
    private int saleNum;
    private String medicineCid; //	string			药品CID
    private String generalName; //	string			药品通用名
    private String calcUnit;//	string			药品单位

    public String getCalcUnit() {
        return calcUnit;
    }

    public void setCalcUnit(String calcUnit) {
        this.calcUnit = calcUnit;
    }

    public String getMedicineCid() {
        return medicineCid;
    }

    public void setMedicineCid(String medicineCid) {
        this.medicineCid = medicineCid;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public String getGeneralName() {
        return generalName;
    }

    public void setGeneralName(String generalName) {
        this.generalName = generalName;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }
}
