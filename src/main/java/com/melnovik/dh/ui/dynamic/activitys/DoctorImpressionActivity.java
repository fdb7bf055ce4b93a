/*
 * Shows a bundled tip page in a WebView and lets the page's script send a tag list back to the
 * native side. onCreate loads the page, and initView reads the viewed account extras that getParam
 * returns to the page along with server, signing and user fields. When the page calls back with
 * JSON, the parsed tag list is stored in the static tagList, result code 10 is set and the
 * activity finishes. Error codes become package-specific broadcasts, and links that are not assets
 * go to an external viewer.
 */
package com.melnovik.dh.ui.dynamic.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.melnovik.dh.ui.doctor.beans.TagList;
import com.melnovik.dh.ui.dynamic.beans.ImPressionParamBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
@NBSInstrumented
public class DoctorImpressionActivity extends BaseActivity {


	/** 文件路径，用于显示的时候使用 */
	private String url = "";
	@ViewInject(R.id.customwebview)
	private CustomWebView webView;

	/**
	 * Set to this in onCreate and used only for parsing the page's JSON in back; getParam and
	 * showErrorMessage use the inherited context instead.
	 */
	private Context context11;


	String lookAccountCid = "";
	String lookAccountName = "";
	/**
	 * These defaults are overwritten in initView; a missing string extra becomes null there.
	 */
	int lookAccountType = 0;

	private static String TAG = DoctorImpressionActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned before loadPage so it is set before the page's script can call back.
		context11 = this;

		url = "file:///android_asset/liuy/tip.html";



		CMLog.e("请求", url);

		loadPage(url);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		lookAccountType = getIntent().getIntExtra("lookAccountType",0);
		lookAccountCid = getIntent().getStringExtra("lookAccountCid");
		lookAccountName = getIntent().getStringExtra("lookAccountName");
		lookAccountType = getIntent().getIntExtra("lookAccountType",0);

	}

	/** 加载指定路径的页面 */
	void loadPage(String url) {
		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);//客户端与webview交互必须支持js特性

		webView.addJavascriptInterface(this, "cttqWebView");

		webView.setHttpHeadParam(new ContextCallback().buildRequestParams(TAG,this,new BaseRequestBean(this)));
		webView.loadUrl(url);

	}





	@JavascriptInterface
	public String getParam(){


		String referAble= "";
		String accountNum = UserSession.getAccountName(context);
		String macId= CommonConstants.getImei(context);
		// The digest is built as in the dynamic screen: MD5 of account, ts (0 to 9999), device id
		// and a fixed suffix. The map carries the same ts.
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


		JSONObject jsonObject =  new JSONObject(paramMap);

		return jsonObject.toString();
	}






	@JavascriptInterface
	public void back(String param){



		// A null or empty param finishes with no result set and leaves tagList unchanged. A parse
		// failure also skips the result but still finishes.
		if(!TextUtils.isEmpty(param)) {
			try {
				ImPressionParamBean paramBean = (ImPressionParamBean) GsonHelp.jsonStringToObject(param, ImPressionParamBean.class, context11);
				// The list goes into the static field, not the result intent; result code 10 is
				// set with no data.
				tagList = paramBean.getTagList();
				setResult(10);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		finish();
	}


	private class ContextCallback extends BaseRequestCallback{

		@Override
		public void onComplete(Object responseObj) {

		}

		@Override
		public Context getContext() {
			return null;
		}
	}




	@JavascriptInterface
	public void showErrorMessage(String code){
		CMLog.e("dynamic", "showErrorMessage and code is : "+code);
		// Uses the same code-to-broadcast mapping as the dynamic screen. A non-numeric code throws
		// here, and unlisted codes do nothing.
		switch (Integer.valueOf(code)){
			case 108:
			case 132:
			case 228:
			case 356:
				//按包名发送广播
				if(context != null){
					Intent intent = new Intent();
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
	 * Static, so it is shared by all instances and outlives the activity. It is written only by
	 * back and keeps the last list received until it is overwritten.
	 */
	public static List<TagList> tagList;


	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_h5_base;
	}

	@Override
	protected int getHeadLayoutId() {
		return 0;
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

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * 自定义WebViewClient，在该方法中拦截URL
	 */
	class PageWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Asset URLs are loaded in this WebView. Other URLs go to an external ACTION_VIEW
			// activity, with true returned so the WebView does not load them. Launch failures are
			// only printed.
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
