/*
 * Carries the account CID, account type and article CID for asking whether an article is
 * collected, wrapped in a BaseRequestBean subclass.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 文章是否被收藏接口
 * 
 */
public class NewsCollectIsCollectReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public NewsCollectIsCollectReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Static, so it can be built as new NewsCollectIsCollectReqBean.JsonData() without an outer
	 * bean. All three fields start as null or 0 and must be set by the caller.
	 */
	public static class JsonData {
		private String accountCid;// 用户id
		private int accountType;// 用户类型
		private String articleCid;// 访问的文章（参数）

		public String getAccountCid() {
			return accountCid;
		}

		public void setAccountCid(String accountCid) {
			this.accountCid = accountCid;
		}

		public int getAccountType() {
			return accountType;
		}

		public void setAccountType(int accountType) {
			this.accountType = accountType;
		}

		public String getArticleCid() {
			return articleCid;
		}

		public void setArticleCid(String articleCid) {
			this.articleCid = articleCid;
		}

	}

}
