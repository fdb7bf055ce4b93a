/*
 * Holds a nested response as a tree of plain getter/setter beans: the outer bean carries a
 * ResultJsonBean and an ext string, the result carries msgCode, message and a list of DataBean
 * records, and each record holds scalar fields next to lists of medicinal, indicator-check, reply
 * and TreateChemoList items. No method computes, checks or converts anything; each getter returns
 * its field as it was last stored, so the tree is shared by reference with whoever built or reads
 * it. Calls need no order, and a field never set stays null for objects and 0 for int and long
 * fields.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer layer of the tree; besides whatever BaseResponseBean adds, its own state is resultJson and
 * ext, and everything at record level is reached through getResultJson().
 */
public class CourseListRespBean extends BaseResponseBean implements Serializable {
    /**
     * Fixed at 1L, so Java serialization keeps treating this outer class as the same version after
     * compatible field changes; the nested classes declare none, so Java derives theirs from each
     * class's shape, and any field added or removed there changes it.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until setResultJson is called with an object, so code walking down to msgCode, message
     * or data must check it first.
     */
    private ResultJsonBean resultJson;
    /**
     * Stored and returned as the same String; nothing in this file reads, parses or checks it.
     */
    private String ext;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    /**
     * Replaces the whole result subtree at once; the previous ResultJsonBean is no longer
     * referenced from this bean.
     */
    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Middle layer: a status pair kept as Strings plus the record list. msgCode is never compared
     * with any value here, so deciding success from it is left to the caller.
     */
    public static class ResultJsonBean implements Serializable {
        private String msgCode;
        private String message;
        /**
         * Null, empty and non-empty are three distinct states: nothing swaps a null list for an
         * empty one, so a loop over getData() needs a null check first.
         */
        private List<DataBean> data;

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

        /**
         * Returns the stored list itself, not a copy, so adding, removing or reordering through
         * the returned list changes what every other holder of this bean sees.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One record of the data list: a flat holder of String, int and long fields plus five
         * lists and one array, with accessors listed in an order unrelated to the field order.
         * Each accessor touches only its own field, so setting one field never updates a related
         * one.
         */
        public static class DataBean implements Serializable{
            private String onlineDataCid;
            /**
             * dataDate, updateDate and firstMediDate are primitive longs, so a value that was
             * never set reads as 0 and cannot be told apart from an explicit 0.
             */
            private long dataDate;
            private String casehisCid;
            private String sicknessKindCid;
            /**
             * updateUserType, editAuth, deleteAuth and effect are raw ints; no constants or checks
             * in this file give their numbers a meaning, so any int, negative ones included, is
             * stored as given.
             */
            private int updateUserType;
            private String updateUserCid;
            private long updateDate;
            private int editAuth;
            private String period;
            private long firstMediDate;
            private String medicineName;
            private String vomitUrl;
            private String note;
            private String rayingPart;
            /**
             * Each list field keeps the caller's list instance; the element types are the nested
             * classes below, except indicatorCheckList, whose element type is declared in its own
             * file in this package.
             */
            private List<MedicinalListBean> medicinalList;
            /**
             * Plain strings with no format check; null or empty elements stay in the list if the
             * list that was set contains them.
             */
            private List<String> imgs;
            private List<IndicatorCheckListBean> indicatorCheckList;
            private List<ReplyListBean> replyList;
            private String updateName;
            private String sicknessKindName;
            /**
             * casehisKind and casehisType are separate ints with separate setters; nothing keeps
             * them in step with each other or with the name strings.
             */
            private int casehisKind;
            private int casehisType;
            /**
             * Differs from casehisKindName, declared last, only in the case of one letter; they
             * are two distinct fields, so a value set through setCasehiskindName is not returned
             * by getCasehisKindName, and the reverse also holds.
             */
            private String casehiskindName;
            /**
             * The only array among the collections; getTreateFactors returns this same array, so
             * writing into its slots edits this record directly.
             */
            private String[] treateFactors;
            private String hospitalCid;
            private String hospitalName;
            private int effect;
            /**
             * Independent of editAuth: setting one never changes the other, and both start at 0.
             */
            private int deleteAuth;
            /**
             * Kept as a String; no parsing or range check happens here, so any text, including
             * empty, is accepted.
             */
            private String showDays;
            private List<TreateChemoList> treateChemoList;
            private String stageName;
            private String stageCid;
            private String practiceKey;
            private String practiceName;
            private String groupCid;
            private String doctorName;
            /**
             * Pair of casehiskindName above; the two are filled and read independently.
             */
            private String casehisKindName;

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            public long getFirstMediDate() {
                return firstMediDate;
            }

            public void setFirstMediDate(long firstMediDate) {
                this.firstMediDate = firstMediDate;
            }

            public String getRayingPart() {
                return rayingPart;
            }

            public void setRayingPart(String rayingPart) {
                this.rayingPart = rayingPart;
            }

            public List<TreateChemoList> getTreateChemoList() {
                return treateChemoList;
            }

            public void setTreateChemoList(List<TreateChemoList> treateChemoList) {
                this.treateChemoList = treateChemoList;
            }

            public String getVomitUrl() {
                return vomitUrl;
            }

            public void setVomitUrl(String vomitUrl) {
                this.vomitUrl = vomitUrl;
            }

            public int getEffect() {
                return effect;
            }

            public void setEffect(int effect) {
                this.effect = effect;
            }

            /**
             * Returns the stored array or null, the latter when setTreateFactors was never called
             * or was given null.
             */
            public String[] getTreateFactors() {
                return treateFactors;
            }

            public void setTreateFactors(String[] treateFactors) {
                this.treateFactors = treateFactors;
            }

            public long getDataDate() {
                return dataDate;
            }

            public void setDataDate(long dataDate) {
                this.dataDate = dataDate;
            }

            public String getSicknessKindCid() {
                return sicknessKindCid;
            }

            /**
             * Reads casehiskindName with a lower-case k, not casehisKindName.
             */
            public String getCasehiskindName() {
                return casehiskindName;
            }

            public void setCasehiskindName(String casehiskindName) {
                this.casehiskindName = casehiskindName;
            }

            public void setSicknessKindCid(String sicknessKindCid) {
                this.sicknessKindCid = sicknessKindCid;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getOnlineDataCid() {
                return onlineDataCid;
            }

            public void setOnlineDataCid(String onlineDataCid) {
                this.onlineDataCid = onlineDataCid;
            }

            public int getUpdateUserType() {
                return updateUserType;
            }

            public void setUpdateUserType(int updateUserType) {
                this.updateUserType = updateUserType;
            }

            public int getEditAuth() {
                return editAuth;
            }

            public void setEditAuth(int editAuth) {
                this.editAuth = editAuth;
            }

            public String getGroupCid() {
                return groupCid;
            }

            public void setGroupCid(String groupCid) {
                this.groupCid = groupCid;
            }

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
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

            public String getStageCid() {
                return stageCid;
            }

            public void setStageCid(String stageCid) {
                this.stageCid = stageCid;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getUpdateName() {
                return updateName;
            }

            public void setUpdateName(String updateName) {
                this.updateName = updateName;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getUpdateUserCid() {
                return updateUserCid;
            }

            public void setUpdateUserCid(String updateUserCid) {
                this.updateUserCid = updateUserCid;
            }

            public String getSicknessKindName() {
                return sicknessKindName;
            }

            public void setSicknessKindName(String sicknessKindName) {
                this.sicknessKindName = sicknessKindName;
            }

            public int getCasehisKind() {
                return casehisKind;
            }

            public void setCasehisKind(int casehisKind) {
                this.casehisKind = casehisKind;
            }

            public int getCasehisType() {
                return casehisType;
            }

            public void setCasehisType(int casehisType) {
                this.casehisType = casehisType;
            }

            public int getDeleteAuth() {
                return deleteAuth;
            }

            public void setDeleteAuth(int deleteAuth) {
                this.deleteAuth = deleteAuth;
            }

            public String getShowDays() {
                return showDays;
            }

            public void setShowDays(String showDays) {
                this.showDays = showDays;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getHospitalCid() {
                return hospitalCid;
            }

            public void setHospitalCid(String hospitalCid) {
                this.hospitalCid = hospitalCid;
            }

            public String getCasehisCid() {
                return casehisCid;
            }

            public void setCasehisCid(String casehisCid) {
                this.casehisCid = casehisCid;
            }

            /**
             * Reads the upper-case-K field; getCasehiskindName reads the other one.
             */
            public String getCasehisKindName() {
                return casehisKindName;
            }

            public void setCasehisKindName(String casehisKindName) {
                this.casehisKindName = casehisKindName;
            }

            /**
             * Returns the stored reference, so sorting or filtering it in place changes the order
             * every later reader of this record sees.
             */
            public List<MedicinalListBean> getMedicinalList() {
                return medicinalList;
            }

            public void setMedicinalList(List<MedicinalListBean> medicinalList) {
                this.medicinalList = medicinalList;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            /**
             * Same reference rule as the other lists: the IndicatorCheckListBean items, and their
             * own indicator lists, are shared rather than copied.
             */
            public List<IndicatorCheckListBean> getIndicatorCheckList() {
                return indicatorCheckList;
            }

            public void setIndicatorCheckList(List<IndicatorCheckListBean> indicatorCheckList) {
                this.indicatorCheckList = indicatorCheckList;
            }

            /**
             * Replies come back in whatever order the list was built in; nothing here sorts them
             * by replyDatetime.
             */
            public List<ReplyListBean> getReplyList() {
                return replyList;
            }

            public void setReplyList(List<ReplyListBean> replyList) {
                this.replyList = replyList;
            }

            /**
             * One medicinal entry of a record: Strings for its own identity and text, plus a list
             * of BadReaction items. reactionCid and reactionContent sit beside badReactionList
             * without being derived from it, so the single pair and the list can disagree.
             */
            public static class MedicinalListBean implements Serializable {
                private String cid;
                private String medicinalName;
                private String medicinalRegu;
                private String reactionCid;
                private String reactionContent;
                /**
                 * Null until set, and an empty list is kept as empty, so readers must handle both
                 * cases.
                 */
                private List<BadReaction> badReactionList;

                public String getReactionContent() {
                    return reactionContent;
                }

                public void setReactionContent(String reactionContent) {
                    this.reactionContent = reactionContent;
                }

                public List<BadReaction> getBadReactionList() {
                    return badReactionList;
                }

                public void setBadReactionList(List<BadReaction> badReactionList) {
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
                 * Both fields are public, so code can assign cid and content directly; the getters
                 * and setters touch the same two fields with no extra logic, and either route
                 * gives the same result.
                 */
                public static class BadReaction implements Serializable{
                    public String cid;
                    public String content;

                    public String getCid() {
                        return cid;
                    }

                    public void setCid(String cid) {
                        this.cid = cid;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }
                }
            }

            /**
             * One reply attached to a record, holding the replyer fields and the oldData fields
             * side by side with no link between them enforced here.
             */
            public static class ReplyListBean implements Serializable{
                /**
                 * replyerType : 1
                 * replyerCid : 123456
                 * replyerNickname : 昵称
                 * replyCid : treterter
                 * replyContent : 内容
                 * oldDataType : 1
                 * oldDataCreaterType : 1
                 * oldDataCreaterCid : 3242
                 * oldDataCreaterNickname : 昵称
                 */
                private String replyCid;
                private String replyContent;
                /**
                 * replyerType, oldDataType and oldDataCreaterType are plain ints; the 1 in the
                 * sample above is one possible value, not a limit, since any int is stored.
                 */
                private int replyerType;
                private String replyerCid;
                private String replyerNickname;
                private int oldDataType;
                private int oldDataCreaterType;
                private String oldDataCreaterCid;
                private String oldDataCreaterNickname;
                /**
                 * Not among the keys in the sample above; like the other long fields it reads 0
                 * when never set.
                 */
                private long replyDatetime;

                public String getReplyCid() {
                    return replyCid;
                }

                public void setReplyCid(String replyCid) {
                    this.replyCid = replyCid;
                }

                public String getReplyContent() {
                    return replyContent;
                }

                public void setReplyContent(String replyContent) {
                    this.replyContent = replyContent;
                }

                public int getReplyerType() {
                    return replyerType;
                }

                public void setReplyerType(int replyerType) {
                    this.replyerType = replyerType;
                }

                public String getReplyerCid() {
                    return replyerCid;
                }

                public void setReplyerCid(String replyerCid) {
                    this.replyerCid = replyerCid;
                }

                public String getReplyerNickname() {
                    return replyerNickname;
                }

                public void setReplyerNickname(String replyerNickname) {
                    this.replyerNickname = replyerNickname;
                }

                public int getOldDataType() {
                    return oldDataType;
                }

                public void setOldDataType(int oldDataType) {
                    this.oldDataType = oldDataType;
                }

                public int getOldDataCreaterType() {
                    return oldDataCreaterType;
                }

                public void setOldDataCreaterType(int oldDataCreaterType) {
                    this.oldDataCreaterType = oldDataCreaterType;
                }

                public String getOldDataCreaterCid() {
                    return oldDataCreaterCid;
                }

                public void setOldDataCreaterCid(String oldDataCreaterCid) {
                    this.oldDataCreaterCid = oldDataCreaterCid;
                }

                public String getOldDataCreaterNickname() {
                    return oldDataCreaterNickname;
                }

                public void setOldDataCreaterNickname(String oldDataCreaterNickname) {
                    this.oldDataCreaterNickname = oldDataCreaterNickname;
                }

                public long getReplyDatetime() {
                    return replyDatetime;
                }

                public void setReplyDatetime(long replyDatetime) {
                    this.replyDatetime = replyDatetime;
                }
            }

            /**
             * A name and dosage pair, both free text; numbers and units stay inside dosage and are
             * not split out or checked.
             */
            public static class TreateChemoList implements Serializable {
                private String name;
                private String dosage;

                public String getDosage() {
                    return dosage;
                }

                public void setDosage(String dosage) {
                    this.dosage = dosage;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }


}
