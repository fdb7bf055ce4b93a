/*
 * Response to a version check: resultJson holds msgCode, message and an optional Data block
 * describing an available update. Callers first test data for null, then read the new-version
 * flag, download address, file size, version name and update type from it. Data sits two levels
 * deep, as an inner class of an inner class.
 */
package com.melnovik.dh.ui.accountmanage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 版本信息应答；data 为空表示没有新版本
 */
public class GetAppVersionResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public class ResultJson {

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

        /**
         * Inner class of ResultJson, so creating one by hand needs a ResultJson instance, as in
         * result.new Data().
         */
        public class Data {

            /**
             * Integer flag rather than a boolean; it is 0 until set.
             */
            private int haveNewVersion;
            private String downloadUrl;
            /**
             * Kept as a string, so it is shown or parsed as the server formats it; no numeric size
             * is worked out here.
             */
            private String fileSize;
            private String appVersionName;
            /**
             * int update type, also 0 until set; this class does not define its values.
             */
            private int updateType;

            public int getHaveNewVersion() {
                return haveNewVersion;
            }

            public void setHaveNewVersion(int haveNewVersion) {
                this.haveNewVersion = haveNewVersion;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String getFileSize() {
                return fileSize;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public String getAppVersionName() {
                return appVersionName;
            }

            public void setAppVersionName(String appVersionName) {
                this.appVersionName = appVersionName;
            }

            public int getUpdateType() {
                return updateType;
            }

            public void setUpdateType(int updateType) {
                this.updateType = updateType;
            }
        }
    }
}
