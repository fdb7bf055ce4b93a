/*
 * Holds the reply for one check record with its comments. Its ResultJson holds a MessageData with
 * dates and status, the record's text and advice, and the doctor's name, photo and workplace.
 * MessageData also holds uploaded image URLs, the chosen items, indicator results grouped by item,
 * and a list of Message comments. It reuses ReviewCircleCheckItemBean.OptionList for its items, so
 * both beans share that type. Indicator results nest two levels: each IndicatorCheckList names an
 * item and holds its IndicatorList rows.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 复查详情与评论列表返回
 */
public class ReviewCommentListBean extends BaseResponseBean implements Serializable {
    /**
     * Null until set. Reading the comments takes getResultJson().getData().getCommentList(), with
     * a null check at each step.
     */
    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJson implements Serializable {
        private String msgCode;
        private String message;
        private MessageData data;
    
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
    
        public MessageData getData() {
            return data;
        }
    
        public void setData(MessageData data) {
            this.data = data;
        }
    }

    /**
     * Data for one record. Every primitive field defaults to 0 and every reference field to null
     * when never set.
     */
    public static class MessageData implements Serializable {
        private long currentDate;
        /**
         * Kept as an int rather than a boolean, so callers compare it with numbers; defaults to 0.
         */
        private int isFirst;
        /**
         * Timestamps here are primitive longs, so an absent date reads as 0 rather than null.
         */
        private long checkSetDate;
        private int week;
        private long submitDatetime;
        /**
         * Status as an int defaulting to 0, so an unset status reads like an explicit 0.
         */
        private int checkStatus;
        private long checkReplyDate;
        private String checkContent;
        private String docAdvice;
        private String remindDetail;
        private String docHeadUrl;
        private String docName;
        /**
         * Doctor's sex as a numeric code, defaulting to 0 and separate from any patient data.
         */
        private int sex;
        private String levelName;
        private String officeName;
        private String hospitalName;
        /**
         * Stored and returned by reference with no copy. Null when never set, which is distinct
         * from empty.
         */
        private List<String> uploadImgList;
        /**
         * The element type comes from ReviewCircleCheckItemBean, so a field added to OptionList
         * there also appears in this list's elements.
         */
        private List<ReviewCircleCheckItemBean.OptionList> optionList;
        private List<OptionModel> optionModelList;
        /**
         * Each element groups indicator rows under one item name; see IndicatorCheckList.
         */
        private List<IndicatorCheckList> indicatorCheckList;
        /**
         * Kept in whatever order the list was filled; nothing here sorts it.
         */
        private List<Message> commentList;
    
        public long getCurrentDate() {
            return currentDate;
        }
    
        public void setCurrentDate(long currentDate) {
            this.currentDate = currentDate;
        }
    
        public int getIsFirst() {
            return isFirst;
        }
    
        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }
    
        public long getCheckSetDate() {
            return checkSetDate;
        }
    
        public void setCheckSetDate(long checkSetDate) {
            this.checkSetDate = checkSetDate;
        }
    
        public int getWeek() {
            return week;
        }
    
        public void setWeek(int week) {
            this.week = week;
        }
    
        public long getSubmitDatetime() {
            return submitDatetime;
        }
    
        public void setSubmitDatetime(long submitDatetime) {
            this.submitDatetime = submitDatetime;
        }
    
        public int getCheckStatus() {
            return checkStatus;
        }
    
        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }
    
        public long getCheckReplyDate() {
            return checkReplyDate;
        }
    
        public void setCheckReplyDate(long checkReplyDate) {
            this.checkReplyDate = checkReplyDate;
        }
    
        public String getCheckContent() {
            return checkContent;
        }
    
        public void setCheckContent(String checkContent) {
            this.checkContent = checkContent;
        }
    
        public String getDocAdvice() {
            return docAdvice;
        }
    
        public void setDocAdvice(String docAdvice) {
            this.docAdvice = docAdvice;
        }
    
        public String getRemindDetail() {
            return remindDetail;
        }
    
        public void setRemindDetail(String remindDetail) {
            this.remindDetail = remindDetail;
        }
    
        public String getDocHeadUrl() {
            return docHeadUrl;
        }
    
        public void setDocHeadUrl(String docHeadUrl) {
            this.docHeadUrl = docHeadUrl;
        }
    
        public String getDocName() {
            return docName;
        }
    
        public void setDocName(String docName) {
            this.docName = docName;
        }
    
        public int getSex() {
            return sex;
        }
    
        public void setSex(int sex) {
            this.sex = sex;
        }
    
        public String getLevelName() {
            return levelName;
        }
    
        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    
        public String getOfficeName() {
            return officeName;
        }
    
        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }
    
        public String getHospitalName() {
            return hospitalName;
        }
    
        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }
    
        public List<String> getUploadImgList() {
            return uploadImgList;
        }
    
        public void setUploadImgList(List<String> uploadImgList) {
            this.uploadImgList = uploadImgList;
        }
    
        public List<ReviewCircleCheckItemBean.OptionList> getOptionList() {
            return optionList;
        }
    
        public void setOptionList(List<ReviewCircleCheckItemBean.OptionList> optionList) {
            this.optionList = optionList;
        }
    
        public List<OptionModel> getOptionModelList() {
            return optionModelList;
        }
    
        public void setOptionModelList(List<OptionModel> optionModelList) {
            this.optionModelList = optionModelList;
        }
    
        public List<IndicatorCheckList> getIndicatorCheckList() {
            return indicatorCheckList;
        }
    
        public void setIndicatorCheckList(List<IndicatorCheckList> indicatorCheckList) {
            this.indicatorCheckList = indicatorCheckList;
        }
    
        public List<Message> getCommentList() {
            return commentList;
        }
    
        public void setCommentList(List<Message> commentList) {
            this.commentList = commentList;
        }
    }

    /**
     * One comment: the writer's id, name and photo, an int userType for the kind of writer, the
     * text, and createTime as a long defaulting to 0.
     */
    public static class Message implements Serializable {
        private String userCid;
        private String userName;
        private String userPhoto;
        /**
         * Int code compared numerically; defaults to 0 when never set.
         */
        private int userType;
        private String userComment;
        private long createTime;
    
        public String getUserCid() {
            return userCid;
        }
    
        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }
    
        public String getUserName() {
            return userName;
        }
    
        public void setUserName(String userName) {
            this.userName = userName;
        }
    
        public String getUserPhoto() {
            return userPhoto;
        }
    
        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }
    
        public int getUserType() {
            return userType;
        }
    
        public void setUserType(int userType) {
            this.userType = userType;
        }
    
        public String getUserComment() {
            return userComment;
        }
    
        public void setUserComment(String userComment) {
            this.userComment = userComment;
        }
    
        public long getCreateTime() {
            return createTime;
        }
    
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Groups results for one item. checkOptionName names the item and indicatorList holds its
     * rows, so a reader walks the outer list and then each inner list.
     */
    public static class IndicatorCheckList implements Serializable {
        private String checkOptionName;
        /**
         * May be null for a group that was never given rows, so an inner loop needs a null check.
         */
        private List<IndicatorList> indicatorList;
    
        public String getCheckOptionName() {
            return checkOptionName;
        }
    
        public void setCheckOptionName(String checkOptionName) {
            this.checkOptionName = checkOptionName;
        }
    
        public List<IndicatorList> getIndicatorList() {
            return indicatorList;
        }
    
        public void setIndicatorList(List<IndicatorList> indicatorList) {
            this.indicatorList = indicatorList;
        }
    }

    /**
     * One measured result. value, maxWarn and minWarn are Strings, so any numeric comparison needs
     * parsing first. Integer.parseInt or Double.parseDouble throw NumberFormatException on a
     * non-numeric string.
     */
    public static class IndicatorList implements Serializable {
        private String indicatorName;
        private String value;
        private String unit;
        /**
         * Int code for how value is typed; defaults to 0.
         */
        private int valueType;
        /**
         * Int rather than boolean, so callers test it against numbers; defaults to 0.
         */
        private int warn;
        /**
         * A String like value, so an absent bound is null or empty rather than 0.
         */
        private String maxWarn;
        private String minWarn;
    
        public String getIndicatorName() {
            return indicatorName;
        }
    
        public void setIndicatorName(String indicatorName) {
            this.indicatorName = indicatorName;
        }
    
        public String getValue() {
            return value;
        }
    
        public void setValue(String value) {
            this.value = value;
        }
    
        public String getUnit() {
            return unit;
        }
    
        public void setUnit(String unit) {
            this.unit = unit;
        }
    
        public int getValueType() {
            return valueType;
        }
    
        public void setValueType(int valueType) {
            this.valueType = valueType;
        }
    
        public int getWarn() {
            return warn;
        }
    
        public void setWarn(int warn) {
            this.warn = warn;
        }
    
        public String getMaxWarn() {
            return maxWarn;
        }
    
        public void setMaxWarn(String maxWarn) {
            this.maxWarn = maxWarn;
        }
    
        public String getMinWarn() {
            return minWarn;
        }
    
        public void setMinWarn(String minWarn) {
            this.minWarn = minWarn;
        }
    }
}
