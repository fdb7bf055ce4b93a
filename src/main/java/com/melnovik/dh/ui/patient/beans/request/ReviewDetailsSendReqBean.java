/*
 * Builds a request whose payload is a three-level tree: the outer bean holds one JsonDataBean,
 * which carries doctor, patient, template and advice fields plus a list of PlanItemListBean, each
 * of which holds a list of CheckoptionListBean. Callers fill the tree through setters; nothing
 * here checks or defaults a value, so unset ints read 0 and unset references stay null. The clone
 * methods cascade down the tree: each level copies itself, then rebuilds the list of the level
 * below from cloned elements, so editing a copy's plan items or check options leaves the
 * original's untouched. Each nested level implements Cloneable, which is what lets Object.clone
 * copy it without throwing.
 */
package com.melnovik.dh.ui.patient.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:复查计划提交实体类
 */
public class ReviewDetailsSendReqBean extends BaseRequestBean implements Serializable, Cloneable {

    /**
     * Payload root; the outer clone requires it to be non-null, because it calls clone on it with
     * no check.
     */
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static, so it can be created and cloned with no enclosing ReviewDetailsSendReqBean instance.
     */
    public static class JsonDataBean implements Serializable, Cloneable {

        private String doctorCid;

        /**
         * Like combine and planType, a primitive int that reads 0 until its setter is called; no
         * value range is enforced here.
         */
        private int creatorType;

        private String assistantCid;

        private int combine;

        private String templetCid;

        private String creatorCid;

        private int planType;

        private String templetName;

        /**
         * Both this single patientCid and the patientCids list are carried; nothing here requires
         * one over the other or keeps them consistent.
         */
        private String patientCid;

        private String docAdvise;

        /**
         * Not rebuilt by clone: a cloned JsonDataBean shares this same List object with the
         * original, so adding to one list shows up in the other.
         */
        private List<String> patientCids;

        /**
         * Deep-copied by clone, element by element.
         */
        private List<PlanItemListBean> planItemList;

        public String getTempletName() {
            return templetName;
        }

        public void setTempletName(String templetName) {
            this.templetName = templetName;
        }

        public int getPlanType() {
            return planType;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public int getCombine() {
            return combine;
        }

        public void setCombine(int combine) {
            this.combine = combine;
        }

        /**
         * @return the creatorType
         */
        public int getCreatorType() {
            return creatorType;
        }

        /**
         * @param creatorType the creatorType to set
         */
        public void setCreatorType(int creatorType) {
            this.creatorType = creatorType;
        }

        /**
         * @return the doctorCid
         */
        public String getDoctorCid() {
            return doctorCid;
        }

        /**
         * @param doctorCid the doctorCid to set
         */
        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }

        /**
         * @return the assistantCid
         */
        public String getAssistantCid() {
            return assistantCid;
        }

        /**
         * @param assistantCid the assistantCid to set
         */
        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        /**
         * @return the patientCid
         */
        public String getPatientCid() {
            return patientCid;
        }

        /**
         * @param patientCid the patientCid to set
         */
        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }

        /**
         * @return the docAdvise
         */
        public String getDocAdvise() {
            return docAdvise;
        }

        /**
         * @param docAdvise the docAdvise to set
         */
        public void setDocAdvise(String docAdvise) {
            this.docAdvise = docAdvise;
        }

        /**
         * @return the templetCid
         */
        public String getTempletCid() {
            return templetCid;
        }

        /**
         * @param templetCid the templetCid to set
         */
        public void setTempletCid(String templetCid) {
            this.templetCid = templetCid;
        }

        /**
         * @return the patientCids
         */
        public List<String> getPatientCids() {
            return patientCids;
        }

        /**
         * @param patientCids the patientCids to set
         */
        public void setPatientCids(List<String> patientCids) {
            this.patientCids = patientCids;
        }

        /**
         * @return the creatorCid
         */
        public String getCreatorCid() {
            return creatorCid;
        }

        /**
         * @param creatorCid the creatorCid to set
         */
        public void setCreatorCid(String creatorCid) {
            this.creatorCid = creatorCid;
        }

        /**
         * @return the planItemList
         */
        public List<PlanItemListBean> getPlanItemList() {
            return planItemList;
        }

        /**
         * @param planItemList the planItemList to set
         */
        public void setPlanItemList(List<PlanItemListBean> planItemList) {
            this.planItemList = planItemList;
        }

        /**
         * Object.clone first copies every field by reference; the plan list is then replaced by a
         * fresh ArrayList of cloned items. For example, two plans with three check options each
         * yield two new PlanItemListBean and six new CheckoptionListBean objects in the copy. A
         * null plan list stays null and an empty one becomes a new empty list. Protected, yet
         * callable from the outer clone because both sit in the same top-level class.
         */
        @Override
        protected JsonDataBean clone()  {
            JsonDataBean newBean = null;
            try {
                newBean = (JsonDataBean)super.clone();
                // At this point the copy still refers to the original's list, so it is only read,
                // never modified.
                List<PlanItemListBean> list = newBean.getPlanItemList();
                List<PlanItemListBean> newList = null;
                if(list != null){
                    newList = new ArrayList<>();
                    int size = list.size();
                    // Elements must be non-null, since clone is called on each one directly.
                    for (int i = 0; i < size; i++) {
                        PlanItemListBean planItemListBean = list.get(i);
                        planItemListBean = planItemListBean.clone();
                        newList.add(planItemListBean);
                    }
                }
                // Setting the copy's list last is what detaches it; the original bean keeps its
                // own list.
                newBean.setPlanItemList(newList);
            } catch (CloneNotSupportedException e) {
                // Object.clone does not throw here because the class implements Cloneable; if it
                // did, the trace is printed and null is returned.
                e.printStackTrace();
            }
            return newBean;
        }

        public static class PlanItemListBean implements Serializable, Cloneable {

            /**
             * Like startDatetime, kept as a plain string; no date format is parsed or checked
             * here.
             */
            private String endDatetime;

            private String startDatetime;

            /**
             * Like planDays, a plain int with no check on sign or range.
             */
            private int periodDays;

            private int planDays;

            private String remindDetail;

            /**
             * Deep-copied by PlanItemListBean.clone, one option at a time.
             */
            private List<CheckoptionListBean> checkoptionList;

            public String getStartDatetime() {
                return startDatetime;
            }

            public void setStartDatetime(String startDatetime) {
                this.startDatetime = startDatetime;
            }

            /**
             * @return the endDatetime
             */
            public String getEndDatetime() {
                return endDatetime;
            }

            /**
             * @param endDatetime the endDatetime to set
             */
            public void setEndDatetime(String endDatetime) {
                this.endDatetime = endDatetime;
            }

            /**
             * @return the periodDays
             */
            public int getPeriodDays() {
                return periodDays;
            }

            /**
             * @param periodDays the periodDays to set
             */
            public void setPeriodDays(int periodDays) {
                this.periodDays = periodDays;
            }

            /**
             * @return the planDays
             */
            public int getPlanDays() {
                return planDays;
            }

            /**
             * @param planDays the planDays to set
             */
            public void setPlanDays(int planDays) {
                this.planDays = planDays;
            }

            /**
             * @return the remindDetail
             */
            public String getRemindDetail() {
                return remindDetail;
            }

            /**
             * @param remindDetail the remindDetail to set
             */
            public void setRemindDetail(String remindDetail) {
                this.remindDetail = remindDetail;
            }

            /**
             * @return the checkoptionList
             */
            public List<CheckoptionListBean> getCheckoptionList() {
                return checkoptionList;
            }

            /**
             * @param checkoptionList the checkoptionList to set
             */
            public void setCheckoptionList(List<CheckoptionListBean> checkoptionList) {
                this.checkoptionList = checkoptionList;
            }

            /**
             * Public, unlike the other two nested clones. Same pattern one level down: shallow
             * copy first, then the check option list is replaced by a new ArrayList of cloned
             * options, with a null list left null.
             */
            @Override
            public PlanItemListBean clone() {
                PlanItemListBean newBean = null;
                try {
                    newBean = (PlanItemListBean)super.clone();
                    List<CheckoptionListBean> list = newBean.getCheckoptionList();
                    List<CheckoptionListBean> newList = null;
                    if(list != null){
                        newList = new ArrayList<>();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            CheckoptionListBean checkoptionListBean = list.get(i);
                            // Each option must be non-null, as its clone is called directly.
                            checkoptionListBean = checkoptionListBean.clone();

                            newList.add(checkoptionListBean);
                        }
                    }
                    // Swapping in the new list detaches the copy's options from the original's.
                    newBean.setCheckoptionList(newList);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return newBean;
            }


            /**
             * Leaf of the tree: holds only strings, so its clone needs no further copying.
             */
            public static class CheckoptionListBean implements Serializable, Cloneable {

                private String checkOptionCid;

                private String checkOptionName;

                private String checkEduCid;

                private String checkEduName;

                private String checkEduUrl;

                /**
                 * @return the checkOptionCid
                 */
                public String getCheckOptionCid() {
                    return checkOptionCid;
                }

                /**
                 * @param checkOptionCid the checkOptionCid to set
                 */
                public void setCheckOptionCid(String checkOptionCid) {
                    this.checkOptionCid = checkOptionCid;
                }

                /**
                 * @return the checkOptionName
                 */
                public String getCheckOptionName() {
                    return checkOptionName;
                }

                /**
                 * @param checkOptionName the checkOptionName to set
                 */
                public void setCheckOptionName(String checkOptionName) {
                    this.checkOptionName = checkOptionName;
                }

                /**
                 * @return the checkEduCid
                 */
                public String getCheckEduCid() {
                    return checkEduCid;
                }

                /**
                 * @param checkEduCid the checkEduCid to set
                 */
                public void setCheckEduCid(String checkEduCid) {
                    this.checkEduCid = checkEduCid;
                }

                /**
                 * @return the checkEduName
                 */
                public String getCheckEduName() {
                    return checkEduName;
                }

                /**
                 * @param checkEduName the checkEduName to set
                 */
                public void setCheckEduName(String checkEduName) {
                    this.checkEduName = checkEduName;
                }

                /**
                 * @return the checkEduUrl
                 */
                public String getCheckEduUrl() {
                    return checkEduUrl;
                }

                /**
                 * @param checkEduUrl the checkEduUrl to set
                 */
                public void setCheckEduUrl(String checkEduUrl) {
                    this.checkEduUrl = checkEduUrl;
                }

                /**
                 * A shallow copy is enough because every field is an immutable String. Protected,
                 * but callable from PlanItemListBean since both are nested in the same top-level
                 * class.
                 */
                @Override
                protected CheckoptionListBean clone() {
                    CheckoptionListBean newBean = null;
                    try {
                        newBean = (CheckoptionListBean)super.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    return newBean;
                }
            }
        }


    }

    /**
     * Copies the request through super.clone(), then swaps in a clone of the payload, which in
     * turn clones the plan items and their check options; fields inherited from BaseRequestBean
     * get only what super.clone() gives them. jsonData must be set first, since clone is called on
     * it directly. If super.clone() throws CloneNotSupportedException, the trace is printed and
     * null is returned, so callers may receive null.
     */
    @Override
    public ReviewDetailsSendReqBean clone() {
        ReviewDetailsSendReqBean newBean = null;
        try {
            newBean = (ReviewDetailsSendReqBean) super.clone();
            JsonDataBean jsonDataBean =  newBean.getJsonData();
            jsonDataBean = jsonDataBean.clone();
            newBean.setJsonData(jsonDataBean);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newBean;
    }

}
