/*
 * Holds the reply that sets up a check. Its ResultJson holds a Data object with the current date,
 * the date of the previous check, a week value, a list of OptionList entries and a list of
 * OptionModel entries. Data and OptionList sit at the outer level rather than inside ResultJson.
 * ReviewCommentListBean.MessageData reuses OptionList for its own optionList, so a change to
 * OptionList alters both replies. Every type nested here implements Serializable, so the tree
 * serializes as one.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 复查检查项初始化返回：可选检查项（optionList）与检查项库（optionModelList），以及上次复查日期和间隔天数
 */
public class ReviewCircleCheckItemBean extends BaseResponseBean implements Serializable {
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
        private Data data;
    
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
    
        public Data getData() {
            return data;
        }
    
        public void setData(Data data) {
            this.data = data;
        }
    }

    public static class Data implements Serializable {
        /**
         * Primitive longs, so a missing previous date reads as 0 rather than null.
         */
        private long currentDate;
        private long beforeCheckDate;
        /**
         * Primitive int defaulting to 0 when never set.
         */
        private int week;
        /**
         * Both lists are stored and returned by reference with no copy, and either may be null
         * when never set.
         */
        private List<OptionList> optionList;
        private List<OptionModel> optionModelList;
    
        public long getCurrentDate() {
            return currentDate;
        }
    
        public void setCurrentDate(long currentDate) {
            this.currentDate = currentDate;
        }
    
        public long getBeforeCheckDate() {
            return beforeCheckDate;
        }
    
        public void setBeforeCheckDate(long beforeCheckDate) {
            this.beforeCheckDate = beforeCheckDate;
        }
    
        public int getWeek() {
            return week;
        }
    
        public void setWeek(int week) {
            this.week = week;
        }
    
        public List<OptionList> getOptionList() {
            return optionList;
        }
    
        public void setOptionList(List<OptionList> optionList) {
            this.optionList = optionList;
        }
    
        public List<OptionModel> getOptionModelList() {
            return optionModelList;
        }
    
        public void setOptionModelList(List<OptionModel> optionModelList) {
            this.optionModelList = optionModelList;
        }
    }

    /**
     * One selectable item. optionCid and checkOptionCid are separate ids, and the checkEdu fields
     * link the item to content by id, name and URL.
     */
    public static class OptionList implements Serializable {
        private String optionCid;
        private String checkOptionCid;
        private String checkOptionName;
        private String checkEduCid;
        private String checkEduName;
        private String checkEduUrl;
        /**
         * Starts false on each new instance. Its accessors are isCheck and setCheck, so the
         * property name is check.
         */
        private boolean check;
    
        public String getOptionCid() {
            return optionCid;
        }
    
        public void setOptionCid(String optionCid) {
            this.optionCid = optionCid;
        }
    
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
    
        public String getCheckEduCid() {
            return checkEduCid;
        }
    
        public void setCheckEduCid(String checkEduCid) {
            this.checkEduCid = checkEduCid;
        }
    
        public String getCheckEduName() {
            return checkEduName;
        }
    
        public void setCheckEduName(String checkEduName) {
            this.checkEduName = checkEduName;
        }
    
        public String getCheckEduUrl() {
            return checkEduUrl;
        }
    
        public void setCheckEduUrl(String checkEduUrl) {
            this.checkEduUrl = checkEduUrl;
        }
    
        public boolean isCheck() {
            return check;
        }
    
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
