/*
 * Holds the detail of one review record: resultJson wraps a status code, a message and a single
 * Data object. Data holds the visit time and the hospital, office and doctor names as plain
 * strings, plus two lists: the chosen check options by name and the attached images by URL. Unlike
 * the list replies beside it, Data is nested inside ResultJson here, so its full name is
 * ReviewRecordRespBean.ResultJson.Data.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 复查记录明细返回
 */
public class ReviewRecordRespBean extends BaseResponseBean implements Serializable {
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
        /**
         * A single object, not a list; it is null when the reply has no detail, so check it before
         * reading its fields.
         */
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
             * Kept as a raw String; nothing here parses or validates it, so a caller that needs a
             * date must parse it itself.
             */
            private String visitdocTime;
            private String hosName;
            private String officeName;
            private String docName;
            /**
             * The two lists are independent of each other: nothing links an image to an option,
             * and either list may be null or empty on its own.
             */
            private List<SelectedOptions> selectedOptions;
            private List<OptionImgs> optionImgs;
        
            public String getVisitdocTime() {
                return visitdocTime;
            }
        
            public void setVisitdocTime(String visitdocTime) {
                this.visitdocTime = visitdocTime;
            }
        
            public String getHosName() {
                return hosName;
            }
        
            public void setHosName(String hosName) {
                this.hosName = hosName;
            }
        
            public String getOfficeName() {
                return officeName;
            }
        
            public void setOfficeName(String officeName) {
                this.officeName = officeName;
            }
        
            public String getDocName() {
                return docName;
            }
        
            public void setDocName(String docName) {
                this.docName = docName;
            }
        
            public List<SelectedOptions> getSelectedOptions() {
                return selectedOptions;
            }
        
            public void setSelectedOptions(List<SelectedOptions> selectedOptions) {
                this.selectedOptions = selectedOptions;
            }
        
            public List<OptionImgs> getOptionImgs() {
                return optionImgs;
            }
        
            public void setOptionImgs(List<OptionImgs> optionImgs) {
                this.optionImgs = optionImgs;
            }

            /**
             * The class name is plural, but each instance holds one option with one name.
             */
            public static class SelectedOptions implements Serializable {
                private String checkName;
            
                public String getCheckName() {
                    return checkName;
                }
            
                public void setCheckName(String checkName) {
                    this.checkName = checkName;
                }
            }

            public static class OptionImgs implements Serializable {
                /**
                 * Stored exactly as received; this class does not check that the value is a valid
                 * URL.
                 */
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
