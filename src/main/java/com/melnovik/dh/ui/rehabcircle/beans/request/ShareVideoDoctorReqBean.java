/*
 * Request body for sharing a live video with doctors: it names the sharer, the list of receivers,
 * one receiver type, the video's id, name and cover image, and a mobile string. JsonDataBean is
 * non-static, so it is created as req.new JsonDataBean().
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.util.List;

/**
 * 分享直播视频给医生请求
 */
public class ShareVideoDoctorReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonDataBean {

        private String shareUserCid;
        private int shareUserType;
        /**
         * Receiver ids are sent as one list, so a single request shares the video with several
         * people. The list is stored by reference, and later edits to it change what gets sent.
         */
        private List<String> receiveUserCids;
        /**
         * A single type for the whole receiverUserCids list, so every receiver in one request must
         * share the same type.
         */
        private int receiveUserType;
        /**
         * The video is named by an int id plus a display name and cover image. The id defaults to
         * 0 if it is never set.
         */
        private int videoId;
        private String videoName;
        /**
         * Plain string with no format check.
         */
        private String mobile;
        private String coverImage;

        public String getShareUserCid() {
            return shareUserCid;
        }

        public void setShareUserCid(String shareUserCid) {
            this.shareUserCid = shareUserCid;
        }

        public int getShareUserType() {
            return shareUserType;
        }

        public void setShareUserType(int shareUserType) {
            this.shareUserType = shareUserType;
        }

        public List<String> getReceiveUserCids() {
            return receiveUserCids;
        }

        public void setReceiveUserCids(List<String> receiveUserCids) {
            this.receiveUserCids = receiveUserCids;
        }

        public int getReceiveUserType() {
            return receiveUserType;
        }

        public void setReceiveUserType(int receiveUserType) {
            this.receiveUserType = receiveUserType;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

    }
}
