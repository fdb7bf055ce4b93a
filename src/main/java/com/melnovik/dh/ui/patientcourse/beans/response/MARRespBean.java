/*
 * Wraps a response whose data holds casehisCid and marCid strings, a drugName, beginTime and
 * endTime as longs, and two lists: SelectedEfferts items defined here and SelectedReactions items
 * from the accountmanage beans package. Access goes resultJson, then data, then the field, and
 * each link is null until its setter is called. No method compares beginTime with endTime, orders
 * the lists or checks msgCode; the beans only store and return values.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.accountmanage.beans.response.SelectedReactions;

import java.util.List;

/**
 * des: 添加的用药的前一个界面返回Bean
 */
public class MARRespBean extends BaseResponseBean {

    /**
     * Declared explicitly, so Java serialization uses this value instead of deriving one from the
     * class shape.
     */
    private static final long serialVersionUID = 6899504747476897877L;
    private ResultJson resultJson;

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public ResultJson getResultJson() {
        return resultJson;
    }

    public static class ResultJson {

        private String msgCode;

        private String message;

        private Data data;

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }

        public static class Data {

            private String casehisCid;

            private String marCid;

            /**
             * beginTime and endTime are independent longs defaulting to 0; nothing enforces
             * beginTime <= endTime, so a span computed as endTime - beginTime can come out 0 or
             * negative, e.g. 100 - 300 gives -200.
             */
            private long beginTime;

            private long endTime;

            private String drugName;

            /**
             * Returned by the same reference given to setSelectedEfferts; null and empty stay
             * distinct.
             */
            private List<SelectedEfferts> selectedEfferts;

            /**
             * Element type is declared in the accountmanage beans package and used here as is.
             */
            private List<SelectedReactions> selectedReactions;

            public void setCasehisCid(String casehisCid) {
                this.casehisCid = casehisCid;
            }

            public void setMarCid(String marCid) {
                this.marCid = marCid;
            }

            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public void setSelectedEfferts(List<SelectedEfferts> selectedEfferts) {
                this.selectedEfferts = selectedEfferts;
            }

            public void setSelectedReactions(List<SelectedReactions> selectedReactions) {
                this.selectedReactions = selectedReactions;
            }

            public String getCasehisCid() {
                return casehisCid;
            }

            public String getMarCid() {
                return marCid;
            }

            public long getBeginTime() {
                return beginTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getDrugName() {
                return drugName;
            }

            public List<SelectedEfferts> getSelectedEfferts() {
                return selectedEfferts;
            }

            public List<SelectedReactions> getSelectedReactions() {
                return selectedReactions;
            }

            /**
             * One entry with an int seqVal plus effectCid and effectContent strings; the list
             * keeps the order it was built in and nothing here sorts by seqVal, so two entries can
             * share a seqVal.
             */
            public static class SelectedEfferts {

                /**
                 * Defaults to 0 when unset, which is indistinguishable from an explicit 0.
                 */
                private int seqVal;

                private String effectCid;

                private String effectContent;

                public void setSeqVal(int seqVal) {
                    this.seqVal = seqVal;
                }

                public void setEffectCid(String effectCid) {
                    this.effectCid = effectCid;
                }

                public void setEffectContent(String effectContent) {
                    this.effectContent = effectContent;
                }

                public int getSeqVal() {
                    return seqVal;
                }

                public String getEffectCid() {
                    return effectCid;
                }

                public String getEffectContent() {
                    return effectContent;
                }

            }
            
            
        }
    }
	
}
