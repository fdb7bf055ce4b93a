/*
 * Carries a single checkCid inside a nested JsonData. jsonData stays null until setJsonData is
 * called. Because JsonData is non-static, it must be created through a bean instance.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

//复查-查看-评论列表
public class ReviewCommentListReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public ReviewCommentListReqBean() {
		super();
	}

	public ReviewCommentListReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}



	public class JsonData {
		private String checkCid;

		public String getCheckCid() {
			return checkCid;
		}

		public void setCheckCid(String checkCid) {
			this.checkCid = checkCid;
		}
	}
}
