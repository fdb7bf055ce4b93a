/*
 * Hosts a bundled HTML page in a WebView and exposes this fragment to its scripts as
 * "cttqWebView", so the page can read session parameters, open native screens and send broadcasts.
 * PageLoadClient splits navigation: asset pages under /android_asset/ stay in the WebView, http
 * and https links go to an external viewer, and other schemes are dropped. A broadcast receiver is
 * registered in onViewCreated and removed in onDestroyView, so the two must stay paired across
 * view recreation. Bridge cases that parse JSON from the page catch their own failures.
 */
package com.melnovik.dh.ui.dynamic;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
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
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.WorkBenchQRCodeScanActivity;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.dynamic.beans.DynamicParamBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.personinfo.activitys.PersonCenterActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

@SuppressLint("ClickableViewAccessibility")
@NBSInstrumented
public class DynamicFragment extends BaseFragment {

	private Context mContext;

	private View mRootView;

	@ViewInject(R.id.customwebview)
	private CustomWebView mWebView; // webview 控件

	/**
	 * Registered on mContext in onViewCreated and cleared in onDestroyView; null means no
	 * registration is active.
	 */
	private BroadcastReceiver refreshReceiver;

	/**
	 * web页面的
	 */
	private String url = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated once, but injection and mContext are refreshed on every call so
		// they match the current activity.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.activity_h5_base, null);
			
		}
		ViewUtils.inject(this, mRootView);
		mContext = getActivity();

		return mRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Entry page taken from the app's assets; isLocalPage accepts it, so links within the
		// asset folder keep loading in this WebView.
		url = "file:///android_asset/dynamic/index.html";
		CMLog.e("请求", url);
		loadWebPage(url);

		refreshReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null) {
					if (intent.getAction().equals("cim.assistant.new.dynamic_show")) {
					}
				}
			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction("cim.assistant.new.dynamic_show");
		// Registered against the activity context, so onDestroyView must unregister it through the
		// same mContext.
		mContext.registerReceiver(refreshReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		if (refreshReceiver != null) {
			// Clearing the field makes a later onDestroyView with no new registration skip
			// unregisterReceiver, which throws for a receiver that is not registered.
			mContext.unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		super.onDestroyView();
	}

	/**
	 * 加载网页
	 * @param url
	 */
	void loadWebPage(String url) {
		mWebView.setWebViewClient(new PageLoadClient());
		mWebView.setWebChromeClient(new WebChromeHandler());
		// JavaScript must be enabled for the page to call the bridge at all.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		// Added before loadUrl because an added interface only becomes visible to pages loaded
		// after it.
		mWebView.addJavascriptInterface(this, "cttqWebView");
		mWebView.loadUrl(url);
	}

	public class WebChromeHandler extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			super.onProgressChanged(view, newProgress);
		}
	}

	class PageLoadClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Asset URLs are loaded here in the same WebView; every other URL returns true so the
			// WebView itself does not navigate.
			if (isLocalPage(url)) {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
			openExternally(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
		}
	}

	private static boolean isLocalPage(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		return "file".equalsIgnoreCase(uri.getScheme()) && path != null
				&& path.startsWith("/android_asset/") && !path.contains("..");
	}

	private void openExternally(String url) {
		if (url == null) {
			return;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		// Only web links are handed to other apps, and schemes such as tel: or intent: are dropped
		// silently.
		if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
			return;
		}
		// startActivity throws when no app handles the intent; the exception is caught and only
		// printed.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过js调用本地界面
	 * @param type
	 * @param json
	 */
	@JavascriptInterface
	public void skipToLocalPage(int type, String json) {
		
		// Called by the page through the bridge on a WebView thread rather than the main thread;
		// type picks the screen and json carries its parameters, and unknown types do nothing.
		CMLog.e("skipToLocalPage", "skipToLocalPage and type is " + type);
		
		Class<?> cls;
		switch (type) {
			case 1:// 跳转到个人中心
				cls = PersonCenterActivity.class;
				Intent intent = new Intent(mContext, cls);
				startActivity(intent);
			break;
			case 2://跳转到扫一扫
				cls = WorkBenchQRCodeScanActivity.class;
				Intent intent1 = new Intent(mContext, cls);
				startActivity(intent1);
			break;
			case 3:// 帖子详情
				CMLog.e("skipToLocalPage", "skipToLocalPage and type is 帖子详情 ");
				try {
					// Any exception from parsing or from using the parsed bean ends in the catch,
					// and no screen opens.
					DynamicParamBean bean = (DynamicParamBean) GsonHelp.jsonStringToObject(json,DynamicParamBean.class, mContext);
					CardPostBean cardBean = new CardPostBean();
					cardBean.setCardCid(bean.getCardCid());
					Intent intent11 = new Intent(mContext, PatientPostsdetailsActivity.class);
			        intent11.putExtra("cardBean", cardBean.getCardCid());
			        mContext.startActivity(intent11);
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
			case 4:// 消息私聊
				try {
					DynamicParamBean bean = (DynamicParamBean) GsonHelp.jsonStringToObject(json,DynamicParamBean.class, mContext);
					cls = LeaveMessageActivity.class;
					Intent intent3 = new Intent(mContext, cls);
					intent3.putExtra("lookAccountCid", bean.getDoctorCid());
					intent3.putExtra("lookAccountName", bean.getDoctorName());
					intent3.putExtra("lookAccountType", 1);
					intent3.putExtra("targetType", 1);
					startActivity(intent3);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			break;
			case 5:// 跳转到个人资料详情
				try {
					DynamicParamBean bean = (DynamicParamBean) GsonHelp.jsonStringToObject(json,DynamicParamBean.class, mContext);
					// accountType "2" opens the patient course screen with a PatientInfo holding
					// only the cid, and "1" opens the doctor profile. Any other value opens
					// nothing, and a null value throws into the catch.
					if(bean.getAccountType().equals("2")){
						PatientInfo patientInfo = new PatientInfo();
						patientInfo.setPatientCid(bean.getAccountCid());
						Intent intent111 = new Intent();
						intent111.setClass(mContext,PatientCourseOfDiseaseActivity.class);
						intent111.putExtra("INTENT_PATIENT_INFO", patientInfo);
						mContext.startActivity(intent111);
					}else if(bean.getAccountType().equals("1")){
						Intent intent111 = new Intent(mContext,PersonalInformationToDoctorActivity20170605.class);
						intent111.putExtra("doctorCid",bean.getAccountCid());
						mContext.startActivity(intent111);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			default:
		}
	}
	
	
	
	/**
	 * 通过js获取头信息
	 */
	@JavascriptInterface
	public String getParam() {
		
        // Builds the JSON object the page reads for its requests: the server address, device and
        // account identity, and a signature.
        String nbName=com.melnovik.dh.utils.UserSession.getAccountName(mContext);
        String nbImei=CommonConstants.getImei(mContext);
        Random random = new Random();
        // ts is a random value in 0..9999 rather than a clock value, and it goes into both the
        // digest input and the ts field.
        int nb_ts=random.nextInt(10000);
        String nbKey = "CLIENT_KEY_PLACEHOLDER";
        // The digest input joins name, ts, IMEI and the fixed key in that order; name "a", ts 42
        // and IMEI "x" give "a42x" followed by the key, and only its MD5 is sent.
        String nbStr = nbName+nb_ts+nbImei+nbKey;
        String nb_digest = new MD5Util().getMD5ofStr(nbStr);
        Map<String, Object> map = new HashMap<String,Object>();

        map.put("serverUrl",CommonConstants.SERVER);
        map.put("appCode", "cim");
        map.put("sourceType","android");
        map.put("imeiuuid",nbImei);
        map.put("ts", nb_ts);
        map.put("digest",nb_digest);
        map.put("account", nbName);
        map.put("accountType",AppConstants.ACCOUNT_TYPE);
        map.put("currentUserArea",new UserPreferences(mContext).getAreaName());
        map.put("currentUserCid",com.melnovik.dh.utils.UserSession.getUserId(mContext));
        map.put("currentUserName",com.melnovik.dh.utils.UserSession.getUserName(mContext));
        map.put("currentUserType",AppConstants.ACCOUNT_TYPE);
        map.put("lookAccountCid", "");
        map.put("lookAccountName", "");
        map.put("lookAccountType", "");
        return NBSJSONObjectInstrumentation.toString(new JSONObject(map));
    }
	
	/**
	 *  红点提醒出错结果返回
	 */
	@JavascriptInterface
	public void showErrorMessage(String code) {
		CMLog.e("dynamic", "showErrorMessage and code is : " + code);
		Intent i1;
		// Integer.valueOf throws NumberFormatException for a null or non-numeric code, and that
		// exception reaches the caller. Codes other than the five listed are ignored.
		switch (Integer.valueOf(code)) {
		// These four codes broadcast an action equal to the running app's package name. If
		// mContext is null the break is skipped and control falls into case 612, whose own null
		// check then does nothing.
		case 108:
		case 132:
		case 228:
		case 356:
			if (null != mContext) {
				i1 = new Intent();
		        if (StringUtil.isEquals(mContext.getApplicationInfo().packageName, "com.melnovik.cimd")) {
		        	i1.setAction("com.melnovik.cimd");
				} else if (StringUtil.isEquals(mContext.getApplicationInfo().packageName, "com.melnovik.cimp")) {
					i1.setAction("com.melnovik.cimp");
				} else if (StringUtil.isEquals(mContext.getApplicationInfo().packageName, "com.melnovik.dh")) {
					i1.setAction("com.melnovik.dh");
				}
				i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.sendBroadcast(i1);
				break;
			}
		// Code 612 broadcasts the package name with ".disable" appended, for the same three
		// packages.
		case 612:
			if (null != mContext) {
				i1 = new Intent();
		        if (StringUtil.isEquals(mContext.getApplicationInfo().packageName, "com.melnovik.cimd")) {
		        	i1.setAction("com.melnovik.cimd.disable");
				} else if (StringUtil.isEquals(mContext.getApplicationInfo().packageName, "com.melnovik.cimp")) {
					i1.setAction("com.melnovik.cimp.disable");
				} else if (StringUtil.isEquals(mContext.getApplicationInfo().packageName, "com.melnovik.dh")) {
					i1.setAction("com.melnovik.dh.disable");
				}
				i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.sendBroadcast(i1);
			}
			break;
		}
		
		
	}

	/**
	 * 隐藏提醒显示
	 */
	@JavascriptInterface
	public void cancelRedPoint() {
		Intent intent = new Intent();
		// Counterpart of the show action this fragment registers for; sent when the page asks to
		// hide the reminder dot.
		intent.setAction("cim.assistant.new.dynamic_hide");
		mContext.sendBroadcast(intent);
	}


}
