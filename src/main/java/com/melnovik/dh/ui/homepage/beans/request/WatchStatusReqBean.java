/*
 * Request body describing one viewer and one video. JsonDataBean holds the user's id, type, name,
 * photo and mobile, plus the video's id, name and cover image. The class offers setters only, so
 * callers can fill it in but cannot read values back through accessors.
 */
package com.melnovik.dh.ui.homepage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 直播观看登记请求
 */
public class WatchStatusReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class; make it with req.new JsonDataBean().
     */
    public class JsonDataBean {
        private String userCid;
        private int userType;
        private String userName;
        private String userPhoto;
        /**
         * Both userType and videoId are ints and read 0 if left unset.
         */
        private int videoId;
        private String videoName;
        private String mobile;
        private String coverImage;

        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }
    }
}
