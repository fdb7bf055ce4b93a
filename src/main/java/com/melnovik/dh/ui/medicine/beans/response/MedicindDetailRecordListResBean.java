/*
 * Holds sales detail split into two groups. DataBean has purchasedList and nopurchaseList, each a
 * list of groups that carry saleDate, saleTotal and a list of sale rows. Purchased rows are
 * SaleDataBean, which adds firstTime, refunds and orderStatus to eight shared string fields.
 * Not-purchased rows are SaleDataBeanX, which has only those eight strings. The two group classes
 * differ only in element type and share no supertype, so code walking one list cannot take the
 * other without being written twice. Every class implements Serializable, so the whole tree goes
 * through Java serialization together.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/** 销售明细：已购买和未购买 */
public class MedicindDetailRecordListResBean extends BaseResponseBean implements Serializable {
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean implements Serializable {
        private String msgCode;
        private String message;
        /**
         * A single DataBean, null when absent. Check it before reading either list.
         */
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * The two lists are independent. Nothing here stops a record from appearing in both or
             * puts them in any order, and either may be null when unset.
             */
            private List<PurchasedListBean> purchasedList;
            private List<NopurchaseListBean> nopurchaseList;

            public List<PurchasedListBean> getPurchasedList() {
                return purchasedList;
            }

            public void setPurchasedList(List<PurchasedListBean> purchasedList) {
                this.purchasedList = purchasedList;
            }

            public List<NopurchaseListBean> getNopurchaseList() {
                return nopurchaseList;
            }

            public void setNopurchaseList(List<NopurchaseListBean> nopurchaseList) {
                this.nopurchaseList = nopurchaseList;
            }

            public static class PurchasedListBean implements Serializable {
                /**
                 * saleDate is a plain long. This class does not fix its unit or time zone and does
                 * no formatting.
                 */
                private long saleDate;
                /**
                 * saleTotal is stored, not counted from saleData, so it can differ from
                 * saleData.size() and nothing here reconciles them.
                 */
                private int saleTotal;
                private List<SaleDataBean> saleData;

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

                public List<SaleDataBean> getSaleData() {
                    return saleData;
                }

                public void setSaleData(List<SaleDataBean> saleData) {
                    this.saleData = saleData;
                }

                /**
                 * One purchased record: the eight strings shared with SaleDataBeanX plus three
                 * order fields.
                 */
                public static class SaleDataBean implements Serializable {
                    private String cid;
                    private String qrcodeNumber;
                    private String doctorName;
                    private String hospital;
                    private String patientName;
                    private String patientPhone;
                    /**
                     * medicines and pharmacy are single strings, not lists or ids. Any value
                     * covering several items arrives already joined, and this class does not split
                     * it.
                     */
                    private String medicines;
                    private String pharmacy;
                    /**
                     * All three are primitives, so firstTime defaults to false and refunds and
                     * orderStatus to 0 when unset. No range or mapping of their values is checked
                     * here.
                     */
                    private boolean firstTime;
                    private int refunds;
                    private int orderStatus;

                    public String getCid() {
                        return cid;
                    }

                    public void setCid(String cid) {
                        this.cid = cid;
                    }

                    public String getQrcodeNumber() {
                        return qrcodeNumber;
                    }

                    public void setQrcodeNumber(String qrcodeNumber) {
                        this.qrcodeNumber = qrcodeNumber;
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
            }

            /**
             * Same layout as PurchasedListBean, but its rows use SaleDataBeanX, a separate class
             * from SaleDataBean.
             */
            public static class NopurchaseListBean implements Serializable {
                private long saleDate;
                /**
                 * As in PurchasedListBean, saleTotal is a separately stored number, not derived
                 * from saleData.
                 */
                private int saleTotal;
                /**
                 * May be null when never set. Getter and setter pass the list by reference without
                 * copying.
                 */
                private List<SaleDataBeanX> saleData;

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

                public List<SaleDataBeanX> getSaleData() {
                    return saleData;
                }

                public void setSaleData(List<SaleDataBeanX> saleData) {
                    this.saleData = saleData;
                }

                /**
                 * A not-purchased record with the same eight string fields as SaleDataBean but
                 * without firstTime, refunds or orderStatus. Order status and refund counts cannot
                 * be read from these rows.
                 */
                public static class SaleDataBeanX implements Serializable {
                    private String cid;
                    private String qrcodeNumber;
                    private String doctorName;
                    private String hospital;
                    private String patientName;
                    private String patientPhone;
                    private String medicines;
                    private String pharmacy;

                    public String getCid() {
                        return cid;
                    }

                    public void setCid(String cid) {
                        this.cid = cid;
                    }

                    public String getQrcodeNumber() {
                        return qrcodeNumber;
                    }

                    public void setQrcodeNumber(String qrcodeNumber) {
                        this.qrcodeNumber = qrcodeNumber;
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
                }
            }
        }
    }
}
