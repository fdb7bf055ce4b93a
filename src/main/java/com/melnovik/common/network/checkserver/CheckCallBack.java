package com.melnovik.common.network.checkserver;

/**
 * 服务器检测结果回调
 */
public interface CheckCallBack {

	/**
	 * @param isLive 服务器是否可以访问且登录信息有效
	 */
	void checkResult(boolean isLive);
}
