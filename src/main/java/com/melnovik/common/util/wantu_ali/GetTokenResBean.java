package com.melnovik.common.util.wantu_ali;

/**
 * 获取顽兔上传token的返回：{resultCode, resultJson:{msgCode, message, data:{token}}}
 */
public class GetTokenResBean {

	private ResultJson resultJson;

	public ResultJson getResultJson() {
		return resultJson;
	}

	public static class ResultJson {
		private Data data;

		public Data getData() {
			return data;
		}
	}

	public static class Data {
		private String token;

		public String getToken() {
			return token;
		}
	}
}
