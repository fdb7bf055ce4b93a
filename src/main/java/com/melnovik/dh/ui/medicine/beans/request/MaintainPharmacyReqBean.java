/*
 * Request for maintaining the pharmacies recommended for a medicine. The outer bean holds
 * jsonData, which names the medicine and assistant, carries an isAudit flag and lists one
 * PharmacyListBean per pharmacy with its register state, price, discount and service text. Both
 * nested classes are inner, so a caller creates the request, then jsonData from it, then each
 * pharmacy entry from that jsonData, and sets the list before sending.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

/**
 * 功能描述：维护推荐药店
 */
public class MaintainPharmacyReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonDataBean {
        private String assistantName;
        private String medicineCid;
        private String assistantCid;
        /**
         * Defaults to 1, so the sent value is 1 unless setIsAudit is called.
         */
        private int isAudit = 1;
        /**
         * Starts null rather than empty; setPharmacyList stores the given list itself, so later
         * edits to that list change the request.
         */
        private List<PharmacyListBean> pharmacyList;

        public String getMedicineCid() {
            return medicineCid;
        }

        public void setMedicineCid(String medicineCid) {
            this.medicineCid = medicineCid;
        }


        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public List<PharmacyListBean> getPharmacyList() {
            return pharmacyList;
        }

        public void setPharmacyList(List<PharmacyListBean> pharmacyList) {
            this.pharmacyList = pharmacyList;
        }

        /**
         * Inner class of JsonDataBean, so each entry is built with jsonData.new
         * PharmacyListBean().
         */
        public class PharmacyListBean {

            private String pharmacyCid;
            /**
             * An int that is 0 when never set.
             */
            private int registerState;
            /**
             * Price and discount are plain strings, stored as given without any parsing or checks.
             */
            private String salePrice;
            private String privilege;
            private String service;

            public String getPharmacyCid() {
                return pharmacyCid;
            }

            public void setPharmacyCid(String pharmacyCid) {
                this.pharmacyCid = pharmacyCid;
            }

            public int getRegisterState() {
                return registerState;
            }

            public void setRegisterState(int registerState) {
                this.registerState = registerState;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public String getPrivilege() {
                return privilege;
            }

            public void setPrivilege(String privilege) {
                this.privilege = privilege;
            }

            public String getService() {
                return service;
            }

            public void setService(String service) {
                this.service = service;
            }

            /**
             * Declared after the accessors above but still an ordinary field of each entry; where
             * it is declared does not change its JSON key.
             */
            private String otherServices;

            public String getOtherServices() {
                return otherServices;
            }

            public void setOtherServices(String otherServices) {
                this.otherServices = otherServices;
            }
        }
    }
}
