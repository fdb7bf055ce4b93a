/*
 * Sends one login-validity check to the server and reduces the reply to a true or false result. A
 * single shared instance holds a static context, one reused request-params object and the most
 * recent callback. getConnectInstance must run first, because it creates the params object and
 * sets the context that checkServerConnect reads. The request is posted as JSON to a fixed path,
 * and the inner ServerCallBack reports the outcome to whichever callback was stored last.
 */
package com.melnovik.common.network.checkserver;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.network.UICallBack;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

@NBSInstrumented
public class CheckServerConnect {
	private static final String TAG=CheckServerConnect.class.getName();
	private static Context CONTEXT;
	private static String CHECK_SERVER_URL="/cim-common-gwy/user/check/logininfo";
	private static HttpRequestParams HTTP_REQUEST_PARAMS=null;
	private static CheckServerConnect checkServerConnect=null;
	private CheckCallBack checkCallBack=null;
	
	/**
	 * CheckServerConnect的实例
	 */
	public static CheckServerConnect getConnectInstance(Context context){
		// The instance and its params object are created together, on first use only; every later
		// call reuses both but replaces CONTEXT with the context passed in.
		if(checkServerConnect==null){
			checkServerConnect=new CheckServerConnect();
			HTTP_REQUEST_PARAMS=new HttpRequestParams();
		}
		CONTEXT=context;
		return checkServerConnect;
	}
	
	/**
	 * 向服务端发送检测请求
	 * @param checkServerReqBean
	 */
	public void checkServerConnect(CheckServerReqBean checkServerReqBean,CheckCallBack checkCallBack){
		if(checkServerReqBean==null){
			CMLog.e(TAG, "CheckServerReqBean is null");
			return;
		}
		// Stored on the shared instance, so a later call replaces the callback that responses
		// still pending from earlier calls will report to.
		this.checkCallBack=checkCallBack;
		HTTP_REQUEST_PARAMS.setTag(TAG);
		checkServerReqBean.setImeiuuid(CommonConstants.getImei(CONTEXT));
		checkServerReqBean.setTs(StringUtil.getRandomNum());
		// Runs after the device id and timestamp are set because the digest covers both; reversing
		// the order would hash the old values.
		checkServerReqBean.setDigest(this.getMd5Digest(checkServerReqBean));
		try {
			HTTP_REQUEST_PARAMS.setJsonObj(NBSJSONObjectInstrumentation.init(GsonHelp.objectToJsonString(checkServerReqBean)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ConnectSersvice.instance().connectService(HTTP_REQUEST_PARAMS, 
				new ServerCallBack(), CheckServerResBean.class, CONTEXT, "", CHECK_SERVER_URL);
	}
	
	/**
	 * 得到摘要信息
	 * @param checkServerReqBean
	 * @return
	 */
	private String getMd5Digest(CheckServerReqBean checkServerReqBean){
		// Plain concatenation with no separators, in the order account, ts, imei, appCode, role;
		// for example "u1", "42", "X", "A", "R" become "u142XAR" before hashing.
		String unDigest = checkServerReqBean.getAccount()+checkServerReqBean.getTs()+checkServerReqBean.getImeiuuid()+checkServerReqBean.getAppCode()+checkServerReqBean.getDigestRole();
		CMLog.e("diges",unDigest);
		return new MD5Util().getMD5ofStr(unDigest);
	}
	
	/**
	 * 服务器返回
	 *
	 */
	private class ServerCallBack implements UICallBack{

		@Override
		public void onComplete(Object bean) {
			if(checkCallBack!=null){
				checkCallBack.checkResult(true);
			}
		}

		@Override
		public void onFail(String message) {
			if(checkCallBack!=null){
				checkCallBack.checkResult(false);
			}
		}
		
		@Override
		public void onSysFail(int errorCode, String message) {
			// These four codes stop the periodic check through CheckServerUtil and do not call
			// checkResult; every other system error reports false.
			switch (errorCode) {
			case CommonConstants.UNPERMISSION_CODE:
			case CommonConstants.UNLOGIN_CODE:
			case CommonConstants.LOGIN_TIMEOUT_CODE:
			case CommonConstants.CHANGE_DEVICE:
				CheckServerUtil.getCheckServerUtilInstance(CONTEXT).stopCheck();
				break;
			default:
				if(checkCallBack!=null){
					checkCallBack.checkResult(false);
				}
				break;
			}
		}
		
	}
}
