/*
 * Builds a user detail query. The outer bean is created with or without a Context for
 * BaseRequestBean. It wraps a JsonData that names the requesting account, the target account, an
 * IM user name and a reqType choosing how the lookup is done. Its constructor presets accountType
 * from AppConstants.DEFAULT_ACCOUNT_TYPE, and every other field stays null until set.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;

import java.util.Map;

/**
 * 用户详细信息请求
 */
public class UserInfoReqBean extends BaseRequestBean {

	private JsonData jsonData;
	
	public UserInfoReqBean() {

	}

	public UserInfoReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Inner, non-static class, so it is created through a UserInfoReqBean instance.
	 */
	public class JsonData {

		private String accountCid;              //用户ID
		
		private Integer accountType;            //用户类型，0：平台 1：医生 、2：病人
		
		private String accountToCid;            //需要请求信息的人的ID
		
		private Integer accountToType;          //需要请求信息的人的类型 
		
		private String imUserName;              //IM用户名

		private Integer reqType;                //查询类型：0：全量查询， 1：通过酸元、ysmyyhz 进行查询， 2：通过环信查询  3:其他自定义类型
		                                        //4.修改  5.病友护士圈公共病人字段
		private Map<String,Object>  propertyMap;   //查询返回属性自定义 若全量查询，此kv为空
		
		/**
		 * Sets the account type here so that a caller who only fills the ids still sends the
		 * default type instead of null; a later setAccountType call overrides it.
		 */
		public JsonData(){
			setAccountType(AppConstants.DEFAULT_ACCOUNT_TYPE);
		}

		public String getAccountCid() {
			return accountCid;
		}

		public void setAccountCid(String accountCid) {
			this.accountCid = accountCid;
		}

		public Integer getAccountType() {
			return accountType;
		}

		public void setAccountType(Integer accountType) {
			this.accountType = accountType;
		}

		public String getAccountToCid() {
			return accountToCid;
		}

		public void setAccountToCid(String accountToCid) {
			this.accountToCid = accountToCid;
		}

		public Integer getAccountToType() {
			return accountToType;
		}

		public void setAccountToType(Integer accountToType) {
			this.accountToType = accountToType;
		}

		public String getImUserName() {
			return imUserName;
		}

		public void setImUserName(String imUserName) {
			this.imUserName = imUserName;
		}

		public Integer getReqType() {
			return reqType;
		}

		public void setReqType(Integer reqType) {
			this.reqType = reqType;
		}

		public Map<String, Object> getPropertyMap() {
			return propertyMap;
		}

		public void setPropertyMap(Map<String, Object> propertyMap) {
			this.propertyMap = propertyMap;
		}
	}
}
