/*
 * Carries the payload for sending health education items: a list of items, doctor and assistant
 * identifiers, the target patients, and group or single chat targets. Fields are declared between
 * the accessors rather than together, and each value is stored as given with no checks. Item
 * entries reuse the response type PatientEduSendRecordResBean.ResJson.PEduData. Items read from
 * that response can therefore go into this request without conversion, and any change to that type
 * changes this payload too.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;

import java.util.List;
import java.util.Map;

/**
 * 
 * 功能描述：送健康教育请求bean
 */
public class PatientEduSendReqBean extends BaseRequestBean{


    private JsonData jsonData;



    public JsonData getJsonData() {
        return jsonData;
    }



    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }



    public static class JsonData{
        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        /**
         * Held by reference; no copy is made on set or get.
         */
        private List<PatientEduSendRecordResBean.ResJson.PEduData> patientEduList;//健康教育列表
        private String assistantCid;//助理cid

        public List<PatientEduSendRecordResBean.ResJson.PEduData> getPatientEduList() {
            return patientEduList;
        }

        public void setPatientEduList(List<PatientEduSendRecordResBean.ResJson.PEduData> patientEduList) {
            this.patientEduList = patientEduList;
        }

        /**
         * Primitive int, so it reads 0 until setSendType is called; no meaning for its values is
         * defined here.
         */
        private int sendType;//发送类型
        private String doctorCid;//医生的cid
        private String doctorName;//医生的名字
        public int getSendType() {
            return sendType;
        }
        public void setSendType(int sendType) {
            this.sendType = sendType;
        }
        public String getDoctorCid() {
            return doctorCid;
        }
        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
        public String getDoctorName() {
            return doctorName;
        }
        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }
        /**
         * Stored by reference like the lists; nothing here limits its keys or values.
         */
        private Map<String,String> adviceSourceToDetailCid;//建议来源到建议cid的map
        private String extAdvice;//医生自己填写的建议


        public Map<String, String> getAdviceSourceToDetailCid() {
            return adviceSourceToDetailCid;
        }

        public void setAdviceSourceToDetailCid(Map<String, String> adviceSourceToDetailCid) {
            this.adviceSourceToDetailCid = adviceSourceToDetailCid;
        }

        public String getExtAdvice() {
            return extAdvice;
        }
        public void setExtAdvice(String extAdvice) {
            this.extAdvice = extAdvice;
        }

        public List<String> getPatientCids() {
            return patientCids;
        }

        public void setPatientCids(List<String> patientCids) {
            this.patientCids = patientCids;
        }

        /**
         * Held by reference; an empty list and null are both accepted as set.
         */
        private List<String> patientCids;//病人cid数组


        public String getImGroupUuid() {
            return imGroupUuid;
        }

        public void setImGroupUuid(String imGroupUuid) {
            this.imGroupUuid = imGroupUuid;
        }

        /**
         * This group target and the single-chat receiver below are independent fields; nothing
         * here requires one or excludes the other.
         */
        private String imGroupUuid;//im群聊id


        public String getImUserName() {
            return imUserName;
        }

        public void setImUserName(String imUserName) {
            this.imUserName = imUserName;
        }

        private String imUserName;//im点聊接收者名称

    }
}
