/*
 * Models a detailed case reply as a tree of Serializable beans: the root keeps a ResultJsonBean
 * with msgCode, message, an int resultCode and one DataBean. DataBean gathers a patient's profile
 * fields and status codes, lists of tags, checked options and indicator-check entries, and a list
 * of indicators. Each IndicatorListBean carries float limits plus a series of
 * IndicatorValueListBean readings. Fields are filled through setters and read back through
 * getters, with no validation, copying or derived values, and every list is held by reference and
 * stays null until set.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import java.io.Serializable;
import java.util.List;

public class CasePageCourseRespBean implements Serializable{

    /**
     * Only the root declares a version number; the nested classes use the one Java computes from
     * each class's shape, which changes whenever members are added or removed.
     */
    private static final long serialVersionUID = 1L;
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Java serialization of the root succeeds only if everything it references is serializable;
     * every class nested here implements Serializable.
     */
    public static class ResultJsonBean implements Serializable {
        private String msgCode;
        private String message;
        private DataBean data;
        /**
         * resultCode is an int, so a missing value reads 0, whereas the String msgCode reads null.
         */
        private int resultCode;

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

        /**
         * setData replaces the whole DataBean reference; getData returns that same object, so
         * nested edits made through it change this reply.
         */
        public void setData(DataBean data) {
            this.data = data;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        /**
         * Int code fields here read 0 when never set. For online (1 or 2) and authority (1 to 3),
         * that 0 matches none of the listed codes.
         */
        public static class DataBean implements Serializable{
            private String patientCid;
            /**
             * headImg is held as a plain string; nothing in this class loads or checks it.
             */
            private String headImg;
            private String name;

            /**
             * sex and age are plain ints with no range check; an absent value reads 0.
             */
            private int sex;
            private int age;
            /**
             * Each *Cid field has a matching *Name field (sicknessKind, stage). Both members of a
             * pair are set separately, so either one can be null on its own.
             */
            private String sicknessKindCid;
            private String sicknessKindName;
            private String stageCid;
            private String stageName;

            /**
             * period and lastedArea are plain strings with no format rule in this class.
             */
            private String period;
            private String lastedArea;//最小一级地点
            private int online;//1=在线,2=离线
            private int doctorAssistant;//0=没有医助,1=有医助
            private int authority;//权限 1=自己的病例，2=回访的病例，3=团队的病例
            private int concern;//是否有申请协作 1=是,0=否
            private int introduce;//是否建议申请协作
            private int isPrivate;//是否设置权限  1：是,0=否
            /**
             * The three uni* fields are independent strings; uniHospitalCid and uniHospitalName
             * are not checked against each other, so one can be set without the other.
             */
            private String uniDoctorName;//主刀医生名称
            private String uniHospitalCid;//主刀医生所在医院cid
            private String uniHospitalName;//主刀医生所在医院名称
            private String medicineName;//用药名称
            /**
             * firstMediDate is a boxed Long, so it can hold null, and unboxing it into a long
             * while it is null throws a NullPointerException. By contrast, the primitive checkDate
             * further down reads 0 when unset.
             */
            private Long firstMediDate;//用药时间
            private String cellPhone;//病例电话
            /**
             * Lists are stored by reference: each getter hands back the same list object its
             * setter received, so a caller's edits show up in this bean.
             */
            private List<CheckedOptionListBean> checkedOptionList;
            private List<IndicatorListBean> indicatorList;
            /**
             * caseCid sits beside patientCid, but the class keeps them as independent strings and
             * never relates them.
             */
            private String caseCid;

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            public Long getFirstMediDate() {
                return firstMediDate;
            }

            public void setFirstMediDate(Long firstMediDate) {
                this.firstMediDate = firstMediDate;
            }

            public String getCellPhone() {
                return cellPhone;
            }

            public void setCellPhone(String cellPhone) {
                this.cellPhone = cellPhone;
            }

            /**
             * These two fields are declared between accessor methods rather than with the other
             * fields; their placement does not change behaviour, and like the other lists they are
             * null until set.
             */
            private List<IndicatorCheckListBean> indicatorCheckList;
            private List<TagListBean> tagList;

            public List<IndicatorCheckListBean> getIndicatorCheckList() {
                return indicatorCheckList;
            }

            public void setIndicatorCheckList(List<IndicatorCheckListBean> indicatorCheckList) {
                this.indicatorCheckList = indicatorCheckList;
            }

            public int getIntroduce() {
                return introduce;
            }

            public void setIntroduce(int introduce) {
                this.introduce = introduce;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }

            public int getIsPrivate() {
                return isPrivate;
            }

            public void setIsPrivate(int isPrivate) {
                this.isPrivate = isPrivate;
            }

            public String getCaseCid() {
                return caseCid;
            }

            public void setCaseCid(String caseCid) {
                this.caseCid = caseCid;
            }

            public List<CheckedOptionListBean> getCheckedOptionList() {
                return checkedOptionList;
            }

            public void setCheckedOptionList(List<CheckedOptionListBean> checkedOptionList) {
                this.checkedOptionList = checkedOptionList;
            }

            public String getPatientCid() {
                return patientCid;
            }

            public void setPatientCid(String patientCid) {
                this.patientCid = patientCid;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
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

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getLastedArea() {
                return lastedArea;
            }

            public void setLastedArea(String lastedArea) {
                this.lastedArea = lastedArea;
            }

            public int getOnline() {
                return online;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public int getDoctorAssistant() {
                return doctorAssistant;
            }

            public void setDoctorAssistant(int doctorAssistant) {
                this.doctorAssistant = doctorAssistant;
            }

            public int getAuthority() {
                return authority;
            }

            public void setAuthority(int authority) {
                this.authority = authority;
            }

            public int getConcern() {
                return concern;
            }

            public void setConcern(int concern) {
                this.concern = concern;
            }

            public String getUniDoctorName() {
                return uniDoctorName;
            }

            public void setUniDoctorName(String uniDoctorName) {
                this.uniDoctorName = uniDoctorName;
            }

            public String getUniHospitalCid() {
                return uniHospitalCid;
            }

            public void setUniHospitalCid(String uniHospitalCid) {
                this.uniHospitalCid = uniHospitalCid;
            }

            public String getUniHospitalName() {
                return uniHospitalName;
            }

            public void setUniHospitalName(String uniHospitalName) {
                this.uniHospitalName = uniHospitalName;
            }

            public List<IndicatorListBean> getIndicatorList() {
                return indicatorList;
            }

            public void setIndicatorList(List<IndicatorListBean> indicatorList) {
                this.indicatorList = indicatorList;
            }

            /**
             * A tag entry is a cid plus display text; tagList enforces no ordering or uniqueness,
             * so duplicates stay as given.
             */
            public static class TagListBean implements Serializable{
                private String cid;
                private String tagContent;

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public String getTagContent() {
                    return tagContent;
                }

                public void setTagContent(String tagContent) {
                    this.tagContent = tagContent;
                }
            }

            /**
             * Pairs an option cid with its name; nothing links the two beyond their sitting in one
             * object.
             */
            public static class CheckedOptionListBean implements Serializable{
                private String checkOptionCid;
                private String checkOptionName;

                public String getCheckOptionCid() {
                    return checkOptionCid;
                }

                public void setCheckOptionCid(String checkOptionCid) {
                    this.checkOptionCid = checkOptionCid;
                }

                public String getCheckOptionName() {
                    return checkOptionName;
                }

                public void setCheckOptionName(String checkOptionName) {
                    this.checkOptionName = checkOptionName;
                }
            }

            /**
             * One indicator series: a name and unit, float limits in max/min pairs
             * (maxWarn/minWarn, maxCoNum/minCoNum, maxShowNum/minShowNum), and the readings. No
             * code here checks that a max is at least its min, so a reversed pair is kept exactly
             * as given.
             */
            public static class IndicatorListBean implements Serializable{
                private String indicatorCid;
                private String indicatorName;
                /**
                 * Float limits keep about seven significant digits; for example, 0.1f widened to
                 * double reads 0.10000000149011612.
                 */
                private float maxWarn;
                /**
                 * isMaxWarn and isMinWarn are int flags stored next to the float limits; the class
                 * does not link a flag to its limit, so a reader has to consult both fields.
                 */
                private int isMaxWarn;
                private float minWarn;
                private int isMinWarn;
                private float maxCoNum;
                private float minCoNum;
                /**
                 * scale, like every float here, reads 0.0 when unset.
                 */
                private float scale;
                private float maxShowNum;
                private float minShowNum;
                /**
                 * unit is a plain String; no numeric field in this class is converted or scaled by
                 * it.
                 */
                private String unit;
                /**
                 * Readings stay in whatever order the setter received them; the class neither
                 * sorts them by checkDate nor removes duplicates.
                 */
                private List<IndicatorValueListBean> indicatorValueList;

                public String getIndicatorCid() {
                    return indicatorCid;
                }

                public void setIndicatorCid(String indicatorCid) {
                    this.indicatorCid = indicatorCid;
                }

                public String getIndicatorName() {
                    return indicatorName;
                }

                public void setIndicatorName(String indicatorName) {
                    this.indicatorName = indicatorName;
                }

                public float getMaxWarn() {
                    return maxWarn;
                }

                public void setMaxWarn(float maxWarn) {
                    this.maxWarn = maxWarn;
                }

                public int getIsMaxWarn() {
                    return isMaxWarn;
                }

                public void setIsMaxWarn(int isMaxWarn) {
                    this.isMaxWarn = isMaxWarn;
                }

                public float getMinWarn() {
                    return minWarn;
                }

                public void setMinWarn(float minWarn) {
                    this.minWarn = minWarn;
                }

                public int getIsMinWarn() {
                    return isMinWarn;
                }

                public void setIsMinWarn(int isMinWarn) {
                    this.isMinWarn = isMinWarn;
                }

                public float getMaxCoNum() {
                    return maxCoNum;
                }

                public void setMaxCoNum(float maxCoNum) {
                    this.maxCoNum = maxCoNum;
                }

                public float getMinCoNum() {
                    return minCoNum;
                }

                public void setMinCoNum(float minCoNum) {
                    this.minCoNum = minCoNum;
                }

                public float getScale() {
                    return scale;
                }

                public void setScale(float scale) {
                    this.scale = scale;
                }

                public float getMaxShowNum() {
                    return maxShowNum;
                }

                public void setMaxShowNum(float maxShowNum) {
                    this.maxShowNum = maxShowNum;
                }

                public float getMinShowNum() {
                    return minShowNum;
                }

                public void setMinShowNum(float minShowNum) {
                    this.minShowNum = minShowNum;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public List<IndicatorValueListBean> getIndicatorValueList() {
                    return indicatorValueList;
                }

                public void setIndicatorValueList(List<IndicatorValueListBean> indicatorValueList) {
                    this.indicatorValueList = indicatorValueList;
                }

                /**
                 * A single reading pairs casehisCid with a long checkDate and a float value. All
                 * three are plain fields, so two readings with the same checkDate both remain in
                 * the list.
                 */
                public static class IndicatorValueListBean implements Serializable {
                    private String casehisCid;
                    /**
                     * checkDate is a primitive long, so an unset date reads 0 rather than null.
                     */
                    private long checkDate;
                    /**
                     * value is a float, so a reading of 0.1 is stored as the nearest binary float
                     * and, widened to double, reads 0.10000000149011612; compare values with a
                     * tolerance rather than exact equality.
                     */
                    private float value;

                    public String getCasehisCid() {
                        return casehisCid;
                    }

                    public void setCasehisCid(String casehisCid) {
                        this.casehisCid = casehisCid;
                    }

                    public long getCheckDate() {
                        return checkDate;
                    }

                    public void setCheckDate(long checkDate) {
                        this.checkDate = checkDate;
                    }

                    public float getValue() {
                        return value;
                    }

                    public void setValue(float value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
