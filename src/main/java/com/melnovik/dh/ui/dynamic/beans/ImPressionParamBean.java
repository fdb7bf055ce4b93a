/*
 * Pairs two lists: userTags, made of the inner PressionParamBean entries, and tagList, made of
 * TagList items from the doctor beans package. The outer class only stores and returns the list
 * references it is handed, so a null list stays null and nothing is copied or validated.
 */
package com.melnovik.dh.ui.dynamic.beans;

import com.melnovik.dh.ui.doctor.beans.TagList;

import java.io.Serializable;
import java.util.List;

public class ImPressionParamBean{

	private List<PressionParamBean> userTags;
	private List<TagList> tagList;
	
	public List<PressionParamBean> getUserTags() {
		return userTags;
	}
	public void setUserTags(List<PressionParamBean> userTags) {
		this.userTags = userTags;
	}
	public List<TagList> getTagList() {
		return tagList;
	}
	public void setTagList(List<TagList> tagList) {
		this.tagList = tagList;
	}


	/**
	 * A non-static inner class, so each instance is created through an enclosing
	 * ImPressionParamBean and keeps a reference to it. Every field, including isSelected, is a
	 * String that its accessors pass through unchanged.
	 */
	public class PressionParamBean implements Serializable{
		
		private static final long serialVersionUID = 1L;
		private String cid;
		private String materCid;
		private String materType;
		private String slaveCid;
		private String slaveType;
		private String tagContent;
		private String isSelected;
		
		public String getCid() {
			return cid;
		}
		public void setCid(String cid) {
			this.cid = cid;
		}
		public String getMaterCid() {
			return materCid;
		}
		public void setMaterCid(String materCid) {
			this.materCid = materCid;
		}
		public String getMaterType() {
			return materType;
		}
		public void setMaterType(String materType) {
			this.materType = materType;
		}
		public String getSlaveCid() {
			return slaveCid;
		}
		public void setSlaveCid(String slaveCid) {
			this.slaveCid = slaveCid;
		}
		public String getSlaveType() {
			return slaveType;
		}
		public void setSlaveType(String slaveType) {
			this.slaveType = slaveType;
		}
		public String getTagContent() {
			return tagContent;
		}
		public void setTagContent(String tagContent) {
			this.tagContent = tagContent;
		}
		public String getIsSelected() {
			return isSelected;
		}
		public void setIsSelected(String isSelected) {
			this.isSelected = isSelected;
		}
	}





}
