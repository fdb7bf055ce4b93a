package com.melnovik.common.network;

/**
 * @className BaseUICallBack.java
 *
 * @packageName com.melnovik.common.network
 *
 * @description 界面回调的公共部分：请求失败
 *
 */
public interface BaseUICallBack {

  /**
   * 连接服务器失败
   *
   * @param msg 信息
   */
  void onFail(String msg);

  /**
   * 服务器返回的错误码
   *
   * @param errorCode 错误码
   * @param msg       信息
   */
  void onSysFail(int errorCode, String msg);
}
