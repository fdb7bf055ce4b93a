/*
 * A mutable holder for one request's settings: JSON body, method, cancel tag, extra headers, form
 * params, timeout in milliseconds and a verify-code flag. It holds only getters and setters.
 * params has no setter, so form fields are added to the map that getParams returns.
 */
package com.melnovik.common.network;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * @className HttpRequestParams.java
 *
 * @packageName com.melnovik.common.network
 *
 * @description 一次网络请求的参数：json请求体、请求方式、tag、附加头部、超时
 *
 */
public class HttpRequestParams {

  /**
   * 请求方式
   */
  public enum HttpRequestMethod {
    /**
     * POST is preset on the field, so a request that never calls setHttpRequestMethod uses POST.
     */
    GET, POST, PUT, DELETE
  }

  /**
   * json请求体
   */
  private JSONObject jsonObj;

  /**
   * 请求的tag，用于取消请求
   */
  private String tag;

  /**
   * 附加的Http Header
   */
  private Map<String, String> httpHeader;

  /**
   * 表单参数（上传文件时随文件一起发送）
   */
  private Map<String, String> params = new HashMap<String, String>();

  /**
   * 是否是发送验证码的请求
   */
  private boolean verifyCode;

  /**
   * 超时时间（毫秒）
   */
  private int timeOut;

  /**
   * 请求方式，默认POST
   */
  private HttpRequestMethod httpRequestMethod = HttpRequestMethod.POST;

  public JSONObject getJsonObj() {
    return jsonObj;
  }

  public void setJsonObj(JSONObject jsonObj) {
    this.jsonObj = jsonObj;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  /**
   * Unlike params, the header map starts as null, so a reader must allow for null when no headers
   * were set.
   */
  public Map<String, String> getHttpHeader() {
    return httpHeader;
  }

  public void setHttpHeader(Map<String, String> httpHeader) {
    this.httpHeader = httpHeader;
  }

  /**
   * Returns the field itself, which starts as an empty HashMap, so entries put into the result
   * become the request's form params.
   */
  public Map<String, String> getParams() {
    return params;
  }

  public boolean isVerifyCode() {
    return verifyCode;
  }

  public void setVerifyCode(boolean verifyCode) {
    this.verifyCode = verifyCode;
  }

  /**
   * Stays 0 until setTimeOut is called.
   */
  public int getTimeOut() {
    return timeOut;
  }

  public void setTimeOut(int timeOut) {
    this.timeOut = timeOut;
  }

  public HttpRequestMethod getHttpRequestMethod() {
    return httpRequestMethod;
  }

  public void setHttpRequestMethod(HttpRequestMethod httpRequestMethod) {
    this.httpRequestMethod = httpRequestMethod;
  }
}
