/*
 * Holds one visit record: the outer bean wraps a ResultJson with a message code, a message text
 * and a Data carrying the visit time, hospital, office and doctor names, a free-text disease
 * description and a list of image entries. Every value is a string, the visit time included, so
 * formatting or parsing the time is left to the caller. Images are ImgList objects holding one
 * accessUrl each rather than plain strings, so callers unwrap each entry with getAccessUrl().
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 就诊病历明细返回
 */
public class MedicalRecordDetailRespBean extends BaseResponseBean implements Serializable {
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

        public static class Data implements Serializable {
            /**
             * A String rather than a number, so this class checks no unit or format, and an unset
             * value is null.
             */
            private String visitdocTime;
            private String visithosName;
            private String visitofficeName;
            private String visitdocName;
            private String diseaseData;
            /**
             * A list of ImgList entries returned by reference; the list is null when never set,
             * and an entry's accessUrl may itself be null.
             */
            private List<ImgList> diseaseDataImgs;
        
            public String getVisitdocTime() {
                return visitdocTime;
            }
        
            public void setVisitdocTime(String visitdocTime) {
                this.visitdocTime = visitdocTime;
            }
        
            public String getVisithosName() {
                return visithosName;
            }
        
            public void setVisithosName(String visithosName) {
                this.visithosName = visithosName;
            }
        
            public String getVisitofficeName() {
                return visitofficeName;
            }
        
            public void setVisitofficeName(String visitofficeName) {
                this.visitofficeName = visitofficeName;
            }
        
            public String getVisitdocName() {
                return visitdocName;
            }
        
            public void setVisitdocName(String visitdocName) {
                this.visitdocName = visitdocName;
            }
        
            public String getDiseaseData() {
                return diseaseData;
            }
        
            public void setDiseaseData(String diseaseData) {
                this.diseaseData = diseaseData;
            }
        
            public List<ImgList> getDiseaseDataImgs() {
                return diseaseDataImgs;
            }
        
            public void setDiseaseDataImgs(List<ImgList> diseaseDataImgs) {
                this.diseaseDataImgs = diseaseDataImgs;
            }

            /**
             * One image entry, carrying only its access URL string; Data holds a list of these in
             * diseaseDataImgs.
             */
            public static class ImgList implements Serializable {
                private String accessUrl;
            
                public String getAccessUrl() {
                    return accessUrl;
                }
            
                public void setAccessUrl(String accessUrl) {
                    this.accessUrl = accessUrl;
                }
            }
        }
    }
}
