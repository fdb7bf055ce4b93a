/*
 * Hosts a bundled HTML page in a WebView and exposes this activity to the page's script as
 * cttqWebView, so the page drives the screen. initView reads the viewed account from the intent
 * extras, wires the clients, sets request header parameters and loads the asset page. The page
 * then calls getParam to get a JSON string of server, signing and user fields that includes those
 * extras. It reports errors through showErrorMessage, which turns certain codes into
 * package-specific broadcasts, and it navigates through skipToLocalPage, which opens native
 * screens by numeric code. Links outside the app's assets go to an external viewer.
 */
package com.melnovik.dh.ui.dynamic.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.WorkBenchQRCodeScanActivity;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.dynamic.beans.DynamicParamBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.personinfo.activitys.PersonCenterActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

@NBSInstrumented
public class DoctorDynamicActivity extends BaseActivity {


	@ViewInject(R.id.leaveMessageWB)
	CustomWebView webView;

	/**
	 * Cid, name and type of the viewed account, read once from the intent in initView and passed
	 * back to the page unchanged by getParam.
	 */
	String lookAccountCid;
	String lookAccountName;
	/**
	 * Holds -1 when the extra is absent.
	 */
	int lookAccountType;
	private static String TAG = DoctorDynamicActivity.class.getName();

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_message_leavemessage_layout;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);


		// These fields are read before loadUrl, so they are already set by the time the page's
		// script can call getParam.
		lookAccountCid = getIntent().getStringExtra("lookAccountCid");
		lookAccountName = getIntent().getStringExtra("lookAccountName");
		lookAccountType = getIntent().getIntExtra("lookAccountType",-1);

		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);//客户端与webview交互必须支持js特性

		// Every @JavascriptInterface method below becomes callable from the page under this name.
		// It is registered before loadUrl because the object only appears to pages loaded after
		// registration.
		webView.addJavascriptInterface(this, "cttqWebView");

		// ContextCallback serves only as a builder for the header map; this activity and a new
		// BaseRequestBean supply the request context.
		webView.setHttpHeadParam(new ContextCallback().buildRequestParams(TAG,this,new BaseRequestBean(this)));

		webView.loadUrl("file:///android_asset/dynamic/doctor_index.html");


	}
	@Override
	protected int getHeadLayoutId() {
		return 0;
	}

	@JavascriptInterface
	public String getParam(){


		String referAble= "";
		String accountNum = UserSession.getAccountName(context);
		String macId= CommonConstants.getImei(context);
		// ts is a random value from 0 to 9999, not a time. The digest is MD5 over the account, ts,
		// device id and a fixed suffix, concatenated in that order. For example, account "a", ts
		// 42 and id "x" hash "a42x" followed by the suffix. The same ts is put in the map, so both
		// must come from this single draw.
		int ts = new Random().nextInt(10000);
		referAble = accountNum + ts + macId + "DIGEST_SALT_PLACEHOLDER";
		String digest = new MD5Util().getMD5ofStr(referAble);


		// currentUserArea  当前用户地域区
		// currentUserCid 当前用户cid
		// currentUserName  当前用户名称
		// currentUserType  当前用户类型 1：医生，2：患者

		Map<String, Object> paramMap= new HashMap<String, Object>();
		paramMap.put("serverUrl", CommonConstants.SERVER);
		paramMap.put("appCode","cim");
		paramMap.put("sourceType", "android");
		paramMap.put("imeiuuid",macId);
		paramMap.put("ts",ts);
		paramMap.put("digest",digest);
		paramMap.put("account",accountNum);
		paramMap.put("accountType",AppConstants.ACCOUNT_TYPE);

		paramMap.put("currentUserArea",new UserPreferences(context).getAreaName());
		paramMap.put("currentUserCid",UserSession.getUserId(context));
		paramMap.put("currentUserName",UserSession.getUserName(context));
		paramMap.put("currentUserType",AppConstants.ACCOUNT_TYPE);

		paramMap.put("lookAccountCid",lookAccountCid);
		paramMap.put("lookAccountName",lookAccountName);
		paramMap.put("lookAccountType",lookAccountType);


		// ts and lookAccountType are ints, so they serialize as JSON numbers.
		JSONObject jsonObject =  new JSONObject(paramMap);

		return jsonObject.toString();
	}


	@JavascriptInterface
	public void back(){
		finish();
	}


	@JavascriptInterface
	public void showErrorMessage(String code){
		CMLog.e("dynamic", "showErrorMessage and code is : "+code);
		// Integer.valueOf throws NumberFormatException on a non-numeric code. Codes other than the
		// five listed do nothing.
		switch (Integer.valueOf(code)){
			case 108:
			case 132:
			case 228:
			case 356:
				//按包名发送广播
				if(context != null){
					Intent intent = new Intent();
					// For the three known packages the action equals the package name. Any other
					// package sends an intent with no action set.
					if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimd")) {
						intent.setAction("com.melnovik.cimd");
					} else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimp")) {
						intent.setAction("com.melnovik.cimp");
					} else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.dh")) {
						intent.setAction("com.melnovik.dh");
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.sendBroadcast(intent);
				}
				break;
			// Code 612 picks the package the same way but appends .disable to the action.
			case 612:
				if(context != null){
					Intent intent = new Intent();
					if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimd")) {
						intent.setAction("com.melnovik.cimd.disable");
					}else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.cimp")) {
						intent.setAction("com.melnovik.cimp.disable");
					} else if (StringUtil.isEquals(context.getApplicationInfo().packageName, "com.melnovik.dh")) {
						intent.setAction("com.melnovik.dh.disable");
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.sendBroadcast(intent);
				}
				break;
		}
	}


	/**
	 * Callback subclass used only to build header parameters in initView. Its completion does
	 * nothing and it supplies no context of its own.
	 */
	private class ContextCallback extends BaseRequestCallback {
		@Override
		public void onComplete(Object responseObj) {

		}
		@Override
		public Context getContext() {
			return null;
		}
	}


	@JavascriptInterface
	public void skipToLocalPage(int code,String param) {
		CMLog.e("skipToLocalPage", "skipToLocalPage and type is " + code);

		// Codes 1 and 2 ignore param. Codes 3 to 5 parse param as JSON into DynamicParamBean, and
		// any parse or null failure there is caught and only printed, so the page is not told.
		// Unknown codes do nothing.
		switch (code) {
			case 1://跳转个人中心
				Intent intent = new Intent(context, PersonCenterActivity.class);
				startActivity(intent);


				break;
			case 2://跳转扫一扫
				Intent saoyisao = new Intent(context, WorkBenchQRCodeScanActivity.class);
				startActivity(saoyisao);

				break;
			case 3://查看帖子详情  :帖子cid
				CMLog.e("skipToLocalPage", "skipToLocalPage and type is 帖子详情 ");

				try {
					DynamicParamBean dynamicParamBean = (DynamicParamBean) GsonHelp.jsonStringToObject(param, DynamicParamBean.class, context);

					CardPostBean cardBean = new CardPostBean();
					cardBean.setCardCid(dynamicParamBean.getCardCid());
					Intent youjiaoJyIntent = new Intent(context, PatientPostsdetailsActivity.class);
					// Only the card cid string is passed, under the key cardBean; the CardPostBean
					// object itself is not sent.
					youjiaoJyIntent.putExtra("cardBean", cardBean.getCardCid());
					context.startActivity(youjiaoJyIntent);

				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case 4://跳转给医生留言页面  :医生cid
				try {

					DynamicParamBean dynamicParamBean = (DynamicParamBean) GsonHelp.jsonStringToObject(param, DynamicParamBean.class, context);

					Intent intent4 = new Intent(context, LeaveMessageActivity.class);
					intent4.putExtra("lookAccountCid",dynamicParamBean.getDoctorCid());
					intent4.putExtra("lookAccountName",dynamicParamBean.getDoctorName());
					// Both values are fixed at 1, the doctor type, matching the doctor cid and
					// name set above.
					intent4.putExtra("lookAccountType",1);
					intent4.putExtra("targetType",1);
					startActivity(intent4);

				}catch (Exception e){
					e.printStackTrace();
				}
				break;


			case 5://跳转用户主页
				try {


					// An accountType of "2" opens the patient course page with a PatientInfo that
					// carries only the cid. "1" opens the doctor profile by cid. Any other value
					// opens nothing, and a null accountType throws and is caught.
					DynamicParamBean dynamicParamBean = (DynamicParamBean) GsonHelp.jsonStringToObject(param, DynamicParamBean.class, context);



					//跳转到对应类型人的主页
					// accountType 2: 患者用户类型 1：医生用户类型

					if(dynamicParamBean.getAccountType().equals("2")){
						//进入到 患者主页
						PatientInfo patientInfo = new PatientInfo();
						patientInfo.setPatientCid(dynamicParamBean.getAccountCid());

						Intent intent0 = new Intent();
						intent0.setClass(context, PatientCourseOfDiseaseActivity.class);
						intent0.putExtra("INTENT_PATIENT_INFO", patientInfo);
						context.startActivity(intent0);


					}else if(dynamicParamBean.getAccountType().equals("1")){
						//进入到 医生主页
						Intent intent0 = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
						intent0.putExtra("doctorCid",dynamicParamBean.getAccountCid());
						context.startActivity(intent0);

					}


				}catch (Exception e){
					e.printStackTrace();
				}
				break;






		}



	}



	/**
	 * 客户端与网页交互显示进度监听器
	 */
	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

	/**
	 * 自定义WebViewClient，在该方法中拦截URL
	 */
	class PageWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Asset URLs stay in this WebView. Any other URL is handed to an external ACTION_VIEW
			// activity, and returning true stops the WebView from loading it. A failed launch,
			// such as no app handling the URI, is only printed.
			if (url != null && url.startsWith("file:///android_asset/")) {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
			try {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(browserIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			//网页加载结束

			super.onPageFinished(view, url);
		}
	}
}
