/*
 * Carries an article recommendation to other doctors. It holds the article's CID, title, URL,
 * type, foreword, author, logo and column, the receiving assistant's CID and name, and the list of
 * target doctor CIDs. The caller sets every value on JsonDataBean, which is attached to the outer
 * BaseRequestBean subclass through setJsonData.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

/**
 * 文章 推荐给其他医生
 * 
 *
 */
public class ShareArticleDoctorReqBean extends BaseRequestBean {

	/**
	 * Null until setJsonData is called. The outer class has only the implicit no-argument
	 * constructor, so it needs no Context.
	 */
	private JsonDataBean jsonData;

	public JsonDataBean getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonDataBean jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Inner, non-static class, so it is created from an existing bean as bean.new JsonDataBean();
	 * its implicit constructor fills in nothing.
	 */
	public class JsonDataBean {

		private String articleTitle; // 文章标题
		private String articleUrl; // 文章url
		private String assistantCid; // 接诊对象cid
		private String assistantName; // 接诊对象名字
		private int articleType; // 文章类型
		/**
		 * The setter keeps the caller's list itself, not a copy. An unset list is null, so readers
		 * cannot assume an empty list.
		 */
		private List<String> doctorCids; // 要推荐的目标医生cid
		private String articleCid; // 文章的cid
		private String articleForeword; // 文章的摘要
		private String articleAuthor; // 文章的作者
		private String articleLogo; // 文章的封面图片
		private String columnName; // 专栏名字

		public String getArticleTitle() {
			return articleTitle;
		}

		public void setArticleTitle(String articleTitle) {
			this.articleTitle = articleTitle;
		}

		public String getArticleUrl() {
			return articleUrl;
		}

		public void setArticleUrl(String articleUrl) {
			this.articleUrl = articleUrl;
		}

		public String getAssistantCid() {
			return assistantCid;
		}

		public void setAssistantCid(String assistantCid) {
			this.assistantCid = assistantCid;
		}

		public String getAssistantName() {
			return assistantName;
		}

		public void setAssistantName(String assistantName) {
			this.assistantName = assistantName;
		}

		public int getArticleType() {
			return articleType;
		}

		public void setArticleType(int articleType) {
			this.articleType = articleType;
		}

		public List<String> getDoctorCids() {
			return doctorCids;
		}

		public void setDoctorCids(List<String> doctorCids) {
			this.doctorCids = doctorCids;
		}

		public String getArticleCid() {
			return articleCid;
		}

		public void setArticleCid(String articleCid) {
			this.articleCid = articleCid;
		}

		public String getArticleForeword() {
			return articleForeword;
		}

		public void setArticleForeword(String articleForeword) {
			this.articleForeword = articleForeword;
		}

		public String getArticleAuthor() {
			return articleAuthor;
		}

		public void setArticleAuthor(String articleAuthor) {
			this.articleAuthor = articleAuthor;
		}

		public String getArticleLogo() {
			return articleLogo;
		}

		public void setArticleLogo(String articleLogo) {
			this.articleLogo = articleLogo;
		}

		public String getColumnName() {
			return columnName;
		}

		public void setColumnName(String columnName) {
			this.columnName = columnName;
		}

	}

}
