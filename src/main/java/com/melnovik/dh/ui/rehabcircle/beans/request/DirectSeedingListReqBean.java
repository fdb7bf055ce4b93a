/*
 * Holds a video-list query: the outer request carries a JsonDataBean with userCid, userType and
 * videoType. JsonDataBean is an inner, non-static class, created as request.new JsonDataBean().
 * Nothing is pre-filled, so all three fields stay null or 0 until set.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class DirectSeedingListReqBean extends BaseRequestBean {


  private JsonDataBean jsonData;


  public JsonDataBean getJsonData() {
    return jsonData;
  }


  public void setJsonData(JsonDataBean jsonData) {
    this.jsonData = jsonData;
  }



  public class JsonDataBean {

    /**
     * 用户ID
     */
    private String userCid;
    /**
     * 用户类型
     */
    private int userType;
    /**
     * 视频类型
     */
    private String videoType;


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


    /**
     * videoType is a String, not an int like userType, so it is stored exactly as the caller
     * passes it, null included.
     */
    public String getVideoType() {
      return videoType;
    }


    public void setVideoType(String videoType) {
      this.videoType = videoType;
    }
  }
}
