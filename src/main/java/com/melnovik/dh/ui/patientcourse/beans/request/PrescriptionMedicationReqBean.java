/*
 * Carries the payload for a prescription record. It has the same record fields as the diagnosis
 * and treatment record bean (record, patient, account, doctor, disease kind, stage, date,
 * hospital, practice, images), without caseCid and note, plus a list of prescribed medicines. Each
 * medicine entry holds its own cid, a name, a medicinalRegu string, a reactionCid and a list of
 * adverse reaction entries. That gives a three-level tree: JsonData, MedicinalList,
 * BadReactionList. Every nested class is static, so any level can be built on its own and attached
 * through the setters, and no value is checked or derived.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

/**
 * 
 * 功能： 开药记录
 */
public class PrescriptionMedicationReqBean extends BaseRequestBean {

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    /**
     * Null until setJsonData is called; declared after its accessors.
     */
    private JsonData jsonData;

    /**
     * Static nested, so a payload can be built with new PrescriptionMedicationReqBean.JsonData()
     * and filled before it is attached.
     */
    public static class JsonData {
        private String casehisCid;
        private String patientCid;
        /**
         * Primitive int, so an unset account type reads 0.
         */
        private int accountType;
        private String accountCid;
        private String doctorCid;
        /**
         * Each id here sits beside a display name (disease kind, stage, hospital, doctor,
         * practice); no code ties the two, so the caller keeps them consistent.
         */
        private String sicknessKindCid;
        private String sicknessKindName;
        private String stageCid;
        private String stageName;
        /**
         * Primitive long; no unit is applied here and an unset date reads 0.
         */
        private long dataDate;
        private String hospitalCid;
        private String hospitalName;
        private String doctorName;
        private String practiceKey;
        private String practiceName;
        /**
         * This list, and the lists nested in its entries, are held by reference: setters store the
         * caller's objects and getters return them, so edits made after setting show in the
         * payload.
         */
        private List<MedicinalList> medicinalList;
        private List<String> imgs;

        public List<MedicinalList> getMedicinalList() {
            return medicinalList;
        }

        public void setMedicinalList(List<MedicinalList> medicinalList) {
            this.medicinalList = medicinalList;
        }

        public String getCasehisCid() {
            return casehisCid;
        }

        public void setCasehisCid(String casehisCid) {
            this.casehisCid = casehisCid;
        }

        public String getPracticeKey() {
            return practiceKey;
        }

        public void setPracticeKey(String practiceKey) {
            this.practiceKey = practiceKey;
        }

        public String getPracticeName() {
            return practiceName;
        }

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        public String getPatientCid() {
            return patientCid;
        }

        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getAccountCid() {
            return accountCid;
        }

        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }

        public String getSicknessKindCid() {
            return sicknessKindCid;
        }

        public void setSicknessKindCid(String sicknessKindCid) {
            this.sicknessKindCid = sicknessKindCid;
        }

        public String getSicknessKindName() {
            return sicknessKindName;
        }

        public void setSicknessKindName(String sicknessKindName) {
            this.sicknessKindName = sicknessKindName;
        }

        public String getStageCid() {
            return stageCid;
        }

        public void setStageCid(String stageCid) {
            this.stageCid = stageCid;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public long getDataDate() {
            return dataDate;
        }

        public void setDataDate(long dataDate) {
            this.dataDate = dataDate;
        }

        public String getHospitalCid() {
            return hospitalCid;
        }

        public void setHospitalCid(String hospitalCid) {
            this.hospitalCid = hospitalCid;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        /**
         * Each instance describes one medicine; the collection of them is medicinalList above.
         */
        public static class MedicinalList {
            private String medicinalRegu;
            private String medicinalName;
            /**
             * Each medicine entry carries its own cid, separate from the record's casehisCid.
             */
            private String cid;
            /**
             * A single reaction cid kept next to badReactionList; nothing here keeps it consistent
             * with the cids of that list's entries.
             */
            private String reactionCid;
            /**
             * May be left null; nothing in this class requires any entries.
             */
            private List<BadReactionList> badReactionList;

            public List<BadReactionList> getBadReactionList() {
                return badReactionList;
            }

            public void setBadReactionList(List<BadReactionList> badReactionList) {
                this.badReactionList = badReactionList;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getMedicinalName() {
                return medicinalName;
            }

            public void setMedicinalName(String medicinalName) {
                this.medicinalName = medicinalName;
            }

            public String getMedicinalRegu() {
                return medicinalRegu;
            }

            public void setMedicinalRegu(String medicinalRegu) {
                this.medicinalRegu = medicinalRegu;
            }

            public String getReactionCid() {
                return reactionCid;
            }

            public void setReactionCid(String reactionCid) {
                this.reactionCid = reactionCid;
            }

            /**
             * One adverse reaction entry, with its text in content and its id in cid; both are
             * plain strings set independently.
             */
            public static class BadReactionList {
                private String content;
                private String cid;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }
            }
        }

    }
}
