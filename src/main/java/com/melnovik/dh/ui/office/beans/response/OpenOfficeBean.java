/*
 * Holds the reply received when online consultation is opened: a ResultJson with msgCode, message
 * and an Office. Office gives the clinic's groupId, its name, a patient info array and a start
 * clinic cid. The types only store and return values.
 */
package com.melnovik.dh.ui.office.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 开启线上诊疗时返回的数据
 */

public class OpenOfficeBean extends BaseResponseBean {

    private static final long serialVersionUID = 276243983308719954L;

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Non-static inner class, so it can only be constructed through an OpenOfficeBean instance.
     * Its data slot is typed Office, not Data as in the other response beans.
     */
    public class ResultJson {

        private String msgCode;

        private String message;

        private Office data;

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

        public Office getData() {
            return data;
        }

        public void setData(Office office) {
            this.data = office;
        }
    }
    
    public static class Office {
        // 诊所groupId
        private String groupId;
        // 诊所名称
        private String clinicGroupName;
        // 详细预约患者列表（无需解析）
        private String[] patInfoArray;
        // 诊所临时生成的cid
        private String startClinicCid;
        
        public String getStartClinicCid() {
            return startClinicCid;
        }
        
        public void setStartClinicCid(String startClinicCid) {
            this.startClinicCid = startClinicCid;
        }
        
        public String getGroupId() {
            return groupId;
        }
        
        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
        
        public String getClinicGroupName() {
            return clinicGroupName;
        }
        
        public void setClinicGroupName(String clinicGroupName) {
            this.clinicGroupName = clinicGroupName;
        }
        
        /**
         * Returns the stored array itself, not a copy, so writing into it changes this Office's
         * contents.
         */
        public String[] getPatInfoArray() {
            return patInfoArray;
        }
        
        
        /**
         * Keeps the caller's array reference, so later changes to that array show through
         * getPatInfoArray.
         */
        public void setPatInfoArray(String[] patInfoArray) {
            this.patInfoArray = patInfoArray;
        }
    }
}
