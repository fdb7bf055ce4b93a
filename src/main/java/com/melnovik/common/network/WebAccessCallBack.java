package com.melnovik.common.network;

/**
 * @className WebAccessCallBack.java
 *
 * @packageName com.melnovik.common.network
 *
 * @description 访问结果回调，交回结果对象
 *
 */
public interface WebAccessCallBack<T> {

  void callBack(T resultBean);
}
