package com.melnovik.common.network.checkserver;

/**
 * 检测登录信息的返回；只要请求成功（resultCode为100）就表示服务器可用，内容不再读取
 */
public class CheckServerResBean {
}
