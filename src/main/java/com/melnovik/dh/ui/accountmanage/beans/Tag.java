/*
 * Maps an evaluation tag, with its code, name, weight, user code and type, onto the tag table
 * through ORMLite, and defines TagType, which pairs four type constants with int codes. Code and
 * name are declared not null, so inserting a tag that lacks either fails in the database.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @Description: 评价标签
 */
@DatabaseTable(tableName = "tag")
public class Tag {
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "tagCid", canBeNull = false)
	private String tagCid;// 评价标签编号

	@DatabaseField(columnName = "tagContent", canBeNull = false)
	private String tagContent;// 评价标签名称

	/**
	 * This is a boxed Integer, so a row may hold no weight; getSeqVal then returns null, and
	 * unboxing that into an int throws NullPointerException.
	 */
	@DatabaseField(columnName = "seqVal")
	private Integer seqVal;// 权重值

	@DatabaseField(columnName = "userCid")
	private String userCid; // 用户Cid
	
	@DatabaseField(columnName = "tagType")
	private int tagType; // 标签类型
	
	public enum TagType{ 
		/**
		 * The codes are NICE 1, MEDIUM 2, BAD 3 and COMPLANINTS 4; getType returns the code as a
		 * plain int, the same type as the tagType column.
		 */
		NICE(1),MEDIUM(2),BAD(3),COMPLANINTS(4); 
		// 成员变量私有 
		private int type; 
		// 构造方法 
		TagType(int type) { 
			this.type = type; 
		} 
		// 普通方法 
		public int getType() { 
			return type; 
		}
		public void setType(int type) { 
			this.type = type; 
		}
	} 

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTagCid() {
		return tagCid;
	}

	public void setTagCid(String tagCid) {
		this.tagCid = tagCid;
	}

	public String getTagContent() {
		return tagContent;
	}

	public void setTagContent(String tagContent) {
		this.tagContent = tagContent;
	}

	public Integer getSeqVal() {
		return seqVal;
	}

	public void setSeqVal(Integer seqVal) {
		this.seqVal = seqVal;
	}

	public String getUserCid() {
		return userCid;
	}

	public void setUserCid(String userCid) {
		this.userCid = userCid;
	}


	public int getTagType() {
		return tagType;
	}

	public void setTagType(int tagType) {
		this.tagType = tagType;
	}
	
	
	

}
