/*
 * Application payload: jsonData carries the assistantCid, a recipient address id, a recipient
 * name, phone and addr, a note, and a list of per-doctor entries, each with a cid and an applyNum
 * count. The classes nest two deep and neither inner class is static, so building runs top-down.
 * First call req.new JsonDataBean(), then data.new DoctorListBean() for each doctor, and add each
 * entry to a list passed to setDoctorList.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.util.List;

/** 提交处方二维码申请 */
public class SubmitQRcodeReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonDataBean {
        private String assistantCid;
        /**
         * recipientAddressId is an int that stays 0 when unset; the recipient name, phone and addr
         * are separate fields set independently of it.
         */
        private int recipientAddressId;
        private String recipientName;
        private String recipientPhone;
        private String addr;
        private String note;
        /**
         * The setter stores the list reference as given, not a copy, so later edits to that list
         * are seen here.
         */
        private List<DoctorListBean> doctorList;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public int getRecipientAddressId() {
            return recipientAddressId;
        }

        public void setRecipientAddressId(int recipientAddressId) {
            this.recipientAddressId = recipientAddressId;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getRecipientPhone() {
            return recipientPhone;
        }

        public void setRecipientPhone(String recipientPhone) {
            this.recipientPhone = recipientPhone;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public void setDoctorList(List<DoctorListBean> doctorList) {
            this.doctorList = doctorList;
        }

        /**
         * One doctor entry: cid is a string id and applyNum a plain int with no bounds check, so 0
         * or a negative value is held as given.
         */
        public class DoctorListBean {
            private String cid;
            private int applyNum;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public int getApplyNum() {
                return applyNum;
            }

            public void setApplyNum(int applyNum) {
                this.applyNum = applyNum;
            }
        }
    }
}
