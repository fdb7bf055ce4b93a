/*
 * Models the server reply after a review plan is sent. The bean wraps a ResultJson holding a
 * message code, a message text and a Data payload. Data carries the review order id, planned date,
 * doctor's advice, server time and the list of review check items. Callers read it top-down
 * through getResultJson().getData(), and no level validates what it stores.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.accountmanage.beans.ReviewCheckItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReviewCircleSendBean extends BaseResponseBean {

    private static final long serialVersionUID = 6775085813316472448L;

    /**
     * Null until setResultJson is called, so getResultJson() returns null on a bean that was built
     * but never filled.
     */
    private ResultJson        resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ReviewCircleSendBean and is
     * created as bean.new ResultJson().
     */
    public class ResultJson {
        private String msgCode;
        private String message;
        private Data   data;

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

    /**
     * Also an inner class, so it needs an enclosing ReviewCircleSendBean to be created, even
     * though it declares its own serialVersionUID.
     */
    public class Data implements Serializable {

        private static final long serialVersionUID = 5983055324944230586L;

        private String            checkCid;       // 复查单cid

        /**
         * Primitive long, so an unset value reads as 0 rather than null; systemTime behaves the
         * same way.
         */
        private long              planCheckDate;  // 计划复查时间

        private String            docAdvise;      // 医嘱内容

        private long              systemTime;     // 服务器时间

        /**
         * Starts as an empty list, so getCheckData() returns a non-null list unless
         * setCheckData(null) replaces it.
         */
        private List<ReviewCheckItem> checkData = new ArrayList<ReviewCheckItem>();

        public String getCheckCid() {
            return checkCid;
        }

        public void setCheckCid(String checkCid) {
            this.checkCid = checkCid;
        }

        public long getPlanCheckDate() {
            return planCheckDate;
        }

        public void setPlanCheckDate(long planCheckDate) {
            this.planCheckDate = planCheckDate;
        }

        public String getDocAdvise() {
            return docAdvise;
        }

        public void setDocAdvise(String docAdvise) {
            this.docAdvise = docAdvise;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * Data.
         */
        public List<ReviewCheckItem> getCheckData() {
            return checkData;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }

        public void setCheckData(List<ReviewCheckItem> checkData) {
            this.checkData = checkData;
        }

    }



}
