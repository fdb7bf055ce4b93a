/*
 * Carries the common fields sent with each request. Account type, app code, source type, device
 * identifier and account are set by either constructor, while ts and digest stay null until a
 * caller sets them. The two constructors differ only in which Context they read the device
 * identifier and login state from.
 */
package com.melnovik.dh.ui;

import android.content.Context;

import com.melnovik.common.util.CommonConstants;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.utils.UserSession;

public class BaseRequestBean {

	private String ts;

	private String account;

	private String digest;

	private int accountType;

	private String imeiuuid;

	private String appCode;

	private String sourceType;

	/**
	 * Reads the device identifier, the login state and the account name from the given context.
	 */
	public BaseRequestBean(Context context) {
		setAccountType(AppConstants.ACCOUNT_TYPE);
		setAppCode("cim");
		setSourceType("android");
		setImeiuuid(CommonConstants.getImei(context));
		if (!UserSession.isLoggedIn(context)) {
			// Placeholder account for the not-logged-in case, so a request built here still
			// carries an account value.
			setAccount("000000000");
		} else {
			setAccount(UserSession.getAccountName(context));
		}

	}

	/**
	 * Same defaults as the Context constructor, but read from the application instance, so a bean
	 * can be built where no Activity context is at hand.
	 */
	public BaseRequestBean() {
		setAccountType(AppConstants.ACCOUNT_TYPE);
		setAppCode("cim");
		setSourceType("android");
		setImeiuuid(CommonConstants.getImei(AcaApplication.getInstance()));
		if (!UserSession.isLoggedIn(AcaApplication.getInstance())) {
			setAccount("000000000");
		} else {
			setAccount(UserSession.getAccountName(AcaApplication.getInstance()));
		}
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getImeiuuid() {
		return imeiuuid;
	}

	public void setImeiuuid(String imeiuuid) {
		this.imeiuuid = imeiuuid;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

}
