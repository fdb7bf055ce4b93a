package com.melnovik.common.util.htmlparse;

import java.util.Map;

/**
 * 
* ClassName: ParseHtmlCallBack 
* Description: 网页解析回调
 */
public interface ParseHtmlCallBack {
	/**
	* Title: parseSuccess
	* Description: 解析成功,返回的数据key为解析类型,String为具体的结果
	* @param map
	* @return void
	 */
	void parseSuccess(Map<Integer,String> map, String url);
	/**
	* Title: parseFail
	* Description: 解析失败
	* @return void
	 */
	void parseFail();
}
