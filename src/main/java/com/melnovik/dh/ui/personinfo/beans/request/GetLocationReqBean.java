package com.melnovik.dh.ui.personinfo.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 获取用户所在位置请求：只带 BaseRequestBean 的公共字段
 */
public class GetLocationReqBean extends BaseRequestBean {
}
