/*
 * Builds a report request. The outer bean is constructed from a Context through BaseRequestBean,
 * and a JsonData holding the reporting user and the reported item is attached to it with
 * setJsonData. JsonData is an inner, non-static class, so it must be created from an existing
 * request, as request.new JsonData(context), and jsonData stays null until it is set.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

/**
 * @备注说明 用户帖子举报请求参数BEAN
 */
public class AddReportReqBean extends BaseRequestBean {


  public AddReportReqBean (Context context) {
    super(context);
  }


  /**
   * jsonData
   */
  private JsonData jsonData;


  public JsonData getJsonData() {
    return jsonData;
  }


  public void setJsonData(JsonData jsonData) {
    this.jsonData = jsonData;
  }


  /**
   * Only the login user is filled in by the constructor. reportDataType, reportDataCid,
   * reportLabelCid and reportLabelContent stay 0 or null until the caller sets them.
   */
  public class JsonData {
    /**
     * loginUserType : 请求用户类型
     */
    private int loginUserType;

    /**
     * 请求用户的cid
     */
    private String loginUserCid;

    /**
     * reportDataType : 遭到举报的数据的类型
     */
    private int reportDataType;

    /**
     * reportDataCid : 遭到举报的数据的cid
     */
    private String reportDataCid;

    /**
     * reportLabelCid : 举报标签ID
     */
    private String reportLabelCid;

    /**
     * reportLabelContent : 举报标签内容
     */
    private String reportLabelContent;


    /**
     * Reads the user id from UserSession once, at construction, so a JsonData built before a
     * session change keeps the earlier id.
     */
    public JsonData(Context context) {
      setLoginUserType(AppConstants.USER_TYPE);
      setLoginUserCid(UserSession.getUserId(context));
    }


    public String getReportLabelContent() {
      return reportLabelContent;
    }


    public void setReportLabelContent(String reportLabelContent) {
      this.reportLabelContent = reportLabelContent;
    }


    public int getLoginUserType() {
      return loginUserType;
    }


    public void setLoginUserType(int loginUserType) {
      this.loginUserType = loginUserType;
    }


    public String getLoginUserCid() {
      return loginUserCid;
    }


    public void setLoginUserCid(String loginUserCid) {
      this.loginUserCid = loginUserCid;
    }


    public int getReportDataType() {
      return reportDataType;
    }


    public void setReportDataType(int reportDataType) {
      this.reportDataType = reportDataType;
    }


    public String getReportDataCid() {
      return reportDataCid;
    }


    public void setReportDataCid(String reportDataCid) {
      this.reportDataCid = reportDataCid;
    }


    public String getReportLabelCid() {
      return reportLabelCid;
    }


    public void setReportLabelCid(String reportLabelCid) {
      this.reportLabelCid = reportLabelCid;
    }

  }
}
