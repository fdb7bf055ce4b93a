/*
 * Holds a request carrying one video record: the outer bean wraps a JsonDataBean with the user,
 * the mobile value, the cover image, the video id and name, a start time and an operation state.
 * JsonDataBean is an inner, non-static class, created as request.new JsonDataBean(). No field is
 * pre-filled, so each stays null or 0 until its setter runs.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class DirectSeedingPromptReqBean extends BaseRequestBean {

  private JsonDataBean jsonData;

  public JsonDataBean getJsonData() {
    return jsonData;
  }

  public void setJsonData(JsonDataBean jsonData) {
    this.jsonData = jsonData;
  }

  public class JsonDataBean {

    private String mobile;
    private String coverImage;
    private String userCid;
    private int userType;
    /**
     * videoId is an int while userCid is a String; each has its own setter with no conversion
     * between them.
     */
    private int videoId;
    private String videoName;
    /**
     * startTime stays 0 unless it is set; the class applies no unit or conversion to it.
     */
    private long startTime;
    /**
     * 操作状态
     */
    private int operate;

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

    public String getUserCid() {
      return userCid;
    }

    public void setUserCid(String userCid) {
      this.userCid = userCid;
    }

    public int getUserType() {
      return userType;
    }

    public void setUserType(int userType) {
      this.userType = userType;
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

    public long getStartTime() {
      return startTime;
    }

    public void setStartTime(long startTime) {
      this.startTime = startTime;
    }

    /**
     * operate is stored exactly as set, with no check on its value; it reads 0 when never set.
     */
    public int getOperate() {
      return operate;
    }

    public void setOperate(int operate) {
      this.operate = operate;
    }
  }
}
