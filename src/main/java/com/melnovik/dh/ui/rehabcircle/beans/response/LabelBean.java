/*
 * Maps one row of the ORMLite table "labelbean" to a plain object with getters and setters. The id
 * is generated by the database on insert, while the cid, content, sort value and type are stored
 * in named columns. The selection flag has no column annotation, so it is not persisted.
 */
package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 标签实体类
 */
@DatabaseTable(tableName = "labelbean")
public class LabelBean {
	
	//标签数据库ID
	@DatabaseField(generatedId = true ,canBeNull = false)
	private int id ;
	
	//标签的CID
	@DatabaseField(columnName = "labelCid")
	private String labelCid;

	// 标签内容
	@DatabaseField(columnName = "labelContent")
	private String labelContent;

	// 排序
	@DatabaseField(columnName = "seqVal")
	private int seqVal;
	
	//标签的类别
	@DatabaseField(columnName = "labelType")
	private int labelType;
	
	// 是否选中
	private boolean isSelect = false;

	public String getLabelCid() {
		return labelCid;
	}

	public void setLabelCid(String labelCid) {
		this.labelCid = labelCid;
	}

	public String getLabelContent() {
		return labelContent;
	}

	public void setLabelContent(String labelContent) {
		this.labelContent = labelContent;
	}

	/**
	 * The flag is false on each new or freshly loaded object until setSelect changes it.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public int getId() {
		return id;
	}

	public int getSeqVal() {
		return seqVal;
	}
	
	public int getLabelType() {
		return labelType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSeqVal(int seqVal) {
		this.seqVal = seqVal;
	}
	
	public void setLabelType(int labelType) {
		this.labelType = labelType;
	}
}
