/*
 * Maps one cancellation cause to an ORMLite table row and carries a checked flag that the
 * selection list toggles in memory.
 */
package com.melnovik.dh.ui.office.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 描述：原因列表
 *
 */
@DatabaseTable(tableName = "causelist")
public class CauseList implements Serializable {
	private static final long serialVersionUID = -6310419280371183308L;

	@DatabaseField(columnName = "causeCid")
	private String causeCid;// 原因主键

	@DatabaseField(columnName = "causeContent")
	private String causeContent;// 原因描述

	/**
	 * ORMLite fills in this row key on insert, so a new instance holds 0 until it is saved.
	 */
	@DatabaseField(generatedId = true, canBeNull = false)
	private int id;

	//序号值
	@DatabaseField(columnName = "seqVal")
	private int seqVal;

	//是否选中
	private boolean isChecked = false;

	public String getCauseCid() {
		return causeCid;
	}

	public void setCauseCid(String causeCid) {
		this.causeCid = causeCid;
	}

	public String getCauseContent() {
		return causeContent;
	}

	public void setCauseContent(String causeContent) {
		this.causeContent = causeContent;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
