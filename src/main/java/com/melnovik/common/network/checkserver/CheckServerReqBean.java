/*
 * A serializable value object that carries the account, account type, app code, imeiuuid,
 * timestamp, digest and digest role for a login check. CheckServerUtil puts it into the Intent
 * extra "checkServerReqBean".
 */
package com.melnovik.common.network.checkserver;

import java.io.Serializable;

/**
 * 检测登录信息的请求；经Intent传给CheckServerService，所以可序列化
 */
public class CheckServerReqBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the class identity the same between writing the bean into the
	 * Intent and reading it back.
	 */
	private static final long serialVersionUID = 1L;

	private String account;
	/**
	 * This is the only numeric field, so it reads as 0 until it is set, while the String fields
	 * read as null.
	 */
	private int accountType;
	private String appCode;
	private String imeiuuid;
	private String ts;
	private String digest;
	/**
	 * 参与摘要计算的角色密钥
	 */
	private String digestRole;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getAccountType() {
		return accountType;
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

	public String getImeiuuid() {
		return imeiuuid;
	}

	public void setImeiuuid(String imeiuuid) {
		this.imeiuuid = imeiuuid;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getDigestRole() {
		return digestRole;
	}

	public void setDigestRole(String digestRole) {
		this.digestRole = digestRole;
	}
}
