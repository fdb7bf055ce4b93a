/*
 * Holds the parsed reply to a request for collected news articles: this bean wraps a ResultJson,
 * which carries a message code, a message text and a list of Data entries, one per collected
 * article. No method does more than read or write a field, so all checking is left to the caller.
 * Data entries keep the article's cid, title, source URL, author, foreword, logo and column name,
 * the collecting account's cid and type, and the collect time as a long. Callers reach the article
 * list through getResultJson().getData(), and either step may return null if the field was never
 * set.
 */
package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * 获取资讯收藏列表响应bean
 */
public class NewsCollectListResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	
	private ResultJson resultJson;

	public ResultJson getResultJson() {
		return resultJson;
	}

	public void setResultJson(ResultJson resultJson) {
		this.resultJson = resultJson;
	}
	
	/**
	 * Non-static inner class, so code outside this bean can only create one through an enclosing
	 * instance, as in outer.new ResultJson().
	 */
	public class ResultJson{
		private List<Data> data;
		private String msgCode;
		private String message;
		
		/**
		 * Returns the list as stored, or null if it was never set; an empty list and a missing
		 * list are not told apart here.
		 */
		public List<Data> getData() {
			return data;
		}
		public void setData(List<Data> data) {
			this.data = data;
		}
		public String getMsgCode() {
			return msgCode;
		}
		public void setMsgCode(String msgCode) {
			this.msgCode = msgCode;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		/**
		 * One collected article; it is also a non-static inner class and needs an enclosing
		 * ResultJson instance to be created directly.
		 */
		public class Data{
			private String articleCid;//资讯cid
			private String accountCid;//医生cid,运营角色账号的cid
			private int accountType;//账号类型,运营角色1,医生2,患者3,患者临时成员4
			private String articleTitle;//(咨询标题)
			private long collectTime;//(收藏时间)
			private String articleUrl;//(原文地址)
			private String articleAuthor;//(作者)
			private String articleForeword;//前言
			private String articleLogo;//资讯logo
			private String columnName;//栏目名称
			public String getArticleCid() {
				return articleCid;
			}
			public void setArticleCid(String articleCid) {
				this.articleCid = articleCid;
			}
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
			public long getCollectTime() {
				return collectTime;
			}
			public void setCollectTime(long collectTime) {
				this.collectTime = collectTime;
			}
			public String getArticleUrl() {
				return articleUrl;
			}
			public void setArticleUrl(String articleUrl) {
				this.articleUrl = articleUrl;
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
}
