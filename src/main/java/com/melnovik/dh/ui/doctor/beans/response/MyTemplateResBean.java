/*
 * Reply for one page of saved templates. Each DataBean gives a plan cid, a name, a type, a day
 * count and an item count. planType holds the same kind of type value that MyTemplateReqBean
 * filters on, and every class here implements Serializable.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 我的模板列表返回
 */
public class MyTemplateResBean extends BaseResponseBean implements Serializable {
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean implements Serializable {
        private String msgCode;
        private String message;
        /**
         * May be null. Check msgCode before iterating, and treat an empty list as a page with no
         * templates.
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
    
        public List<DataBean> getData() {
            return data;
        }
    
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * This is a static, Serializable class, so one template entry can be passed around on its
         * own without its enclosing reply.
         */
        public static class DataBean implements Serializable {
            /**
             * The cid that identifies this template. It is stored as a string and is not checked
             * here.
             */
            private String planCid;
            private String planName;
            private int planType;
            /**
             * planDays and planItenNum are plain int counts. Nothing here rejects negative values,
             * and a count that is never set stays 0.
             */
            private int planDays;
            /**
             * Spelled planItenNum in the field and in both accessors. Renaming only one of them
             * would change the getter-derived property name.
             */
            private int planItenNum;
        
            public String getPlanCid() {
                return planCid;
            }
        
            public void setPlanCid(String planCid) {
                this.planCid = planCid;
            }
        
            public String getPlanName() {
                return planName;
            }
        
            public void setPlanName(String planName) {
                this.planName = planName;
            }
        
            public int getPlanType() {
                return planType;
            }
        
            public void setPlanType(int planType) {
                this.planType = planType;
            }
        
            public int getPlanDays() {
                return planDays;
            }
        
            public void setPlanDays(int planDays) {
                this.planDays = planDays;
            }
        
            public int getPlanItenNum() {
                return planItenNum;
            }
        
            public void setPlanItenNum(int planItenNum) {
                this.planItenNum = planItenNum;
            }
        }
    }
}
