/*
 * Data holder for the master edition response, which HomePageCallBack.handleMasterEdition
 * receives. The response is nested as resultJson, which holds a message code, a message and a data
 * block. The data block carries an update time, three string flags hasPats, hasDocs and hasAsss,
 * and a list of talent entries. Each talent entry has a name, a photo and the same three flags
 * stored as ints. The getters and setters are plain field access, so every nested object field is
 * null until it is set.
 */
package com.melnovik.dh.ui.homepage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

public class MasterEditionResBean extends BaseResponseBean{

    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Envelope for the response: msgCode and message describe the outcome, and data carries the
     * payload, which stays null until set.
     */
    public static class ResultJsonBean {

        private String msgCode;
        private String message;
        private DataBean data;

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

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Payload block. Its hasPats, hasDocs and hasAsss are strings, while the same names in
         * TalentListBean are ints, so values cannot move between the two levels without
         * conversion.
         */
        public static class DataBean {

            private String updateTime;
            private String hasPats;
            private String hasDocs;
            private String hasAsss;
            /**
             * This is null until setTalentList is called. The getter returns the stored list
             * itself, so changes made through it affect this bean.
             */
            private List<TalentListBean> talentList;

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getHasPats() {
                return hasPats;
            }

            public void setHasPats(String hasPats) {
                this.hasPats = hasPats;
            }

            public String getHasDocs() {
                return hasDocs;
            }

            public void setHasDocs(String hasDocs) {
                this.hasDocs = hasDocs;
            }

            public String getHasAsss() {
                return hasAsss;
            }

            public void setHasAsss(String hasAsss) {
                this.hasAsss = hasAsss;
            }

            public List<TalentListBean> getTalentList() {
                return talentList;
            }

            public void setTalentList(List<TalentListBean> talentList) {
                this.talentList = talentList;
            }

            /**
             * One talent entry. Its three flags are primitive ints, so they read 0 rather than
             * null when never set.
             */
            public static class TalentListBean {

                private String talentName;
                private String talentPhoto;
                private int hasPats;
                private int hasDocs;
                private int hasAsss;

                public String getTalentPhoto() {
                    return talentPhoto;
                }

                public void setTalentPhoto(String talentPhoto) {
                    this.talentPhoto = talentPhoto;
                }

                public String getTalentName() {
                    return talentName;
                }

                public void setTalentName(String talentName) {
                    this.talentName = talentName;
                }

                public int getHasPats() {
                    return hasPats;
                }

                public void setHasPats(int hasPats) {
                    this.hasPats = hasPats;
                }

                public int getHasDocs() {
                    return hasDocs;
                }

                public void setHasDocs(int hasDocs) {
                    this.hasDocs = hasDocs;
                }

                public int getHasAsss() {
                    return hasAsss;
                }

                public void setHasAsss(int hasAsss) {
                    this.hasAsss = hasAsss;
                }
            }
        }
    }
}
