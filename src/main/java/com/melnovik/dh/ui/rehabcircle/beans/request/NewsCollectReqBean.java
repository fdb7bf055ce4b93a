/*
 * Carries an article operation: the account and its type, an operation code, and the article's
 * CID, title, column, logo, author, foreword and URL. These are held in a static JsonData inside a
 * BaseRequestBean subclass. Nothing is filled in automatically, so the caller sets each field
 * before attaching the JsonData with setJsonData.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 文章 操作
 * 
 */
public class NewsCollectReqBean extends BaseRequestBean {

	/**
	 * Null until set. The class declares no constructor, so it uses the implicit no-argument one
	 * and, unlike most beans in this package, takes no Context.
	 */
	private JsonData jsonData;

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Static nested class, so it can be created without an outer bean and then passed to
	 * setJsonData.
	 */
	public static class JsonData {

		private String accountCid;// 用户id
		private int accountType;// 用户类型
		private String articleTitle;// 收藏文章的标题
		/**
		 * Plain int whose values are not checked here; left unset it is 0.
		 */
		private int operateType;// 操作类型
		private String columnName;// 专栏名字
		private String articleLogo;// 文章logo
		private String articleAuthor;// 文章作者
		private String articleForeword;// 文章简介
		private String articleUrl;// 文章路径
		private String articleCid;// 文章cid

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

		public String getArticleTitle() {
			return articleTitle;
		}

		public void setArticleTitle(String articleTitle) {
			this.articleTitle = articleTitle;
		}

		public int getOperateType() {
			return operateType;
		}

		public void setOperateType(int operateType) {
			this.operateType = operateType;
		}

		public String getColumnName() {
			return columnName;
		}

		public void setColumnName(String columnName) {
			this.columnName = columnName;
		}

		public String getArticleLogo() {
			return articleLogo;
		}

		public void setArticleLogo(String articleLogo) {
			this.articleLogo = articleLogo;
		}

		public String getArticleAuthor() {
			return articleAuthor;
		}

		public void setArticleAuthor(String articleAuthor) {
			this.articleAuthor = articleAuthor;
		}

		public String getArticleForeword() {
			return articleForeword;
		}

		public void setArticleForeword(String articleForeword) {
			this.articleForeword = articleForeword;
		}

		public String getArticleUrl() {
			return articleUrl;
		}

		public void setArticleUrl(String articleUrl) {
			this.articleUrl = articleUrl;
		}

		public String getArticleCid() {
			return articleCid;
		}

		public void setArticleCid(String articleCid) {
			this.articleCid = articleCid;
		}

	}
}
