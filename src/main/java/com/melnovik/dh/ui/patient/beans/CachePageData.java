/*
 * ORMLite entity that caches one JSON string per page tag and account. The caller writes dataJson
 * and parses it back itself.
 */
package com.melnovik.dh.ui.patient.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 页面首屏数据缓存：按页面标签（及账号）存一段 JSON
 */
@DatabaseTable(tableName = "CachePageData")
public class CachePageData {
	/**
	 * The database fills this in on insert. No getter or setter exists, so only tag, account and
	 * dataJson can be read through this class.
	 */
	@DatabaseField(generatedId = true, canBeNull = false)
	private int id;

	@DatabaseField(columnName = "tag")
	private String tag;

	@DatabaseField(columnName = "account")
	private String account;

	@DatabaseField(columnName = "dataJson")
	private String dataJson;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getDataJson() {
		return dataJson;
	}

	public void setDataJson(String dataJson) {
		this.dataJson = dataJson;
	}
}
