/*
 * Request body for reporting a share: the outer fields identify the device, account and app, and a
 * nested JsonData carries the details of the share itself. Both classes only store what their
 * setters receive, with no checks or conversion.
 */
package com.melnovik.common.util.sharesdk;

/**
 * 分享记录上报的请求
 */
public class ShareRequestBean {

	/**
	 * The timestamp is kept as text, in whatever form the caller supplies.
	 */
	private String ts;
	private String imeiuuid;
	private String account;
	/**
	 * An int, so it reads 0 until setAccountType is called. JsonData has a separate accountType
	 * that must be set on its own.
	 */
	private int accountType;
	private String appCode;
	/**
	 * Stored as given. Nothing here computes it from the other fields.
	 */
	private String digest;
	private String sourceType;
	/**
	 * Null until setJsonData. The nested object is held by reference, so later changes to it show
	 * up here.
	 */
	private JsonData jsonData;

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getImeiuuid() {
		return imeiuuid;
	}

	public void setImeiuuid(String imeiuuid) {
		this.imeiuuid = imeiuuid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * 分享记录
	 */
	public static class JsonData {
		/**
		 * Share details. The int fields below default to 0 and the String fields to null when
		 * their setters are never called.
		 */
		private String accountCid;
		private int accountType;
		private String appVersion;
		private int shareDataType;
		/**
		 * The platform as an int code, unlike OnekeyShare, which takes a platform name string.
		 */
		private int sharePlatformType;
		private String shareDataUrl;
		private int actionType;
		/**
		 * Set independently of the outer request's fields. No value here is copied from or checked
		 * against them.
		 */
		private String shareRecordCid;
		private String shareDataDesc;

		public void setAccountCid(String accountCid) {
			this.accountCid = accountCid;
		}

		public void setAccountType(int accountType) {
			this.accountType = accountType;
		}

		public void setAppVersion(String appVersion) {
			this.appVersion = appVersion;
		}

		public void setShareDataType(int shareDataType) {
			this.shareDataType = shareDataType;
		}

		public void setSharePlatformType(int sharePlatformType) {
			this.sharePlatformType = sharePlatformType;
		}

		public void setShareDataUrl(String shareDataUrl) {
			this.shareDataUrl = shareDataUrl;
		}

		public void setActionType(int actionType) {
			this.actionType = actionType;
		}

		public void setShareRecordCid(String shareRecordCid) {
			this.shareRecordCid = shareRecordCid;
		}

		public void setShareDataDesc(String shareDataDesc) {
			this.shareDataDesc = shareDataDesc;
		}
	}
}
