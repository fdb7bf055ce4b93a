/*
 * ORMLite table that holds a whole indicator list as one JSON text column. The caller serializes
 * and parses that text, and the database fills id on insert.
 */
package com.melnovik.dh.ui.patientcourse.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 检查指标数据串：整个指标列表存为一列 JSON 文本
 */
@DatabaseTable(tableName = "CheckIndicatorStringBean")
public class CheckIndicatorStringBean {
	@DatabaseField(generatedId = true, canBeNull = false)
	private int id;

	@DatabaseField(columnName = "checkIndicator")
	private String checkIndicator;

	public String getCheckIndicator() {
		return checkIndicator;
	}

	public void setCheckIndicator(String checkIndicator) {
		this.checkIndicator = checkIndicator;
	}
}
