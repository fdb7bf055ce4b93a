/*
 * Persists a sickness reaction list as one text column of the SickReactionRelStringBean table, so
 * the whole list is saved and loaded as a single string.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 症状反应数据串
 */
@DatabaseTable(tableName = "SickReactionRelStringBean")
public class SickReactionRelStringBean {
	/**
	 * Generated on insert; nothing here limits the table to a single row.
	 */
	@DatabaseField(generatedId=true, canBeNull=false)
    private int id;

	@DatabaseField(columnName = "sickReactionRelList")
	private String sickReactionRelList;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSickReactionRelList() {
		return sickReactionRelList;
	}

	public void setSickReactionRelList(String sickReactionRelList) {
		this.sickReactionRelList = sickReactionRelList;
	}
	
}
