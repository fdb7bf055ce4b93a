/*
 * Hosts a web page in a WebView, shows a retry panel when loading fails, and exposes close and
 * getAuthParams to page script under the name WebView. initView binds the views, configures the
 * WebView and loads either a URL passed from the course screen or the default EMSIS_URL.
 * EmesisWebClient records each starting page's host and sets the error flags that onPageFinished,
 * onKeyDown and the retry button read. getAuthParams answers only pages whose host matches either
 * configured server host, and onActivityResult pushes a returned caseParam into the page through
 * initPatient.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

@NBSInstrumented
public class EmesisPreventActivity extends BaseActivity {

	@Bind(R.id.emesisPreventWB)
	WebView emesisPreventWB;
	private String url;
	/**
	 * Request code compared in onActivityResult; being public and static, it can be read as
	 * EmesisPreventActivity.requestCode.
	 */
	public static int requestCode = 512;
	private boolean fromCourse;
	/**
	 * Set by onReceivedError and cleared only by the retry button, so after a failure every page
	 * finish shows the failure panel until the user retries.
	 */
	private boolean loadFailed;
	@Bind(R.id.FailView)
	RelativeLayout FailView;
	@Bind(R.id.commonFailView)
	LinearLayout commonFailView;
	@Bind(R.id.Failback)
	LinearLayout Failback;
	private String tag = EmesisPreventActivity.class.getName();
	boolean backEnabled = true;
	/**
	 * True after an SSL or load error and reset at each page start or URL override; while true,
	 * the back key closes the screen instead of asking the page to go back.
	 */
	boolean pageErrored = false;
	/**
	 * Written in onPageStarted and read by getAuthParams, which the JavaScript bridge calls on
	 * another thread; volatile makes the latest host visible there.
	 */
	private volatile String pageHost;

	private static boolean isTrustedHost(String host) {
		if (host == null) {
			return false;
		}
		// A null host returns false above. Matching is case-insensitive and compares only hosts,
		// so scheme, port and path do not matter.
		return host.equalsIgnoreCase(Uri.parse(CommonConstants.EMSIS_URL).getHost())
				|| host.equalsIgnoreCase(Uri.parse(CommonConstants.SERVER).getHost());
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		ButterKnife.bind(this);
		FailView.setVisibility(View.GONE);
		// Clicks on both panel views go to this activity's onClick.
		commonFailView.setOnClickListener(this);
		Failback.setOnClickListener(this);
		emesisPreventWB.getSettings().setSupportZoom(false);
		emesisPreventWB.getSettings().setJavaScriptEnabled(true);
		emesisPreventWB.getSettings().setDomStorageEnabled(true);
		// Makes this activity's @JavascriptInterface methods, close and getAuthParams, callable
		// from page script as window.WebView.
		emesisPreventWB.addJavascriptInterface(this, "WebView");
		emesisPreventWB.setWebViewClient(new EmesisWebClient());
		url = "";
		Intent intent = getIntent();
		// The course screen supplies its own URL, otherwise the default page loads; url is kept so
		// the retry button can reload it.
		if (intent.getBooleanExtra("INTENT_IS_FROM_COURSE", false)) {
			url = intent.getStringExtra("INTENT_URL_FROM_COURSE");
			fromCourse = true;
		} else {
			url = CommonConstants.EMSIS_URL;
		}
		emesisPreventWB.loadUrl(url);
		CMLog.e("LoadUrl : ", url);
	}

	@Override
	protected int getHeadLayoutId() {
		return 0;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_emesisprevent_layout;
	}

	/**
	 * 供webview调用的关闭交互的关闭方法.
	 */
	@JavascriptInterface
	public void close() {
		finish();
	}

	/**
	 * 获取web初始化用户信息.
	 * 
	 * @return 用户信息字符串.
	 */
	@JavascriptInterface
	public String getAuthParams() {
		// Returns an empty string unless the host seen at the last onPageStarted matches.
		if (!isTrustedHost(pageHost)) {
			return "";
		}
		String account = UserSession.getAccountName(this);
		String imei = CommonConstants.getImei(this);
		Random random = new Random();
		// ts is a random value from 0 to 9999, not a time. The digest is the MD5 of account, ts,
		// imei and a fixed suffix joined in that order; for example, account "a", ts 42 and imei
		// "i" give "a42i" followed by the suffix.
		int ts = random.nextInt(10000);
		String code = account + ts + imei + "YOUR_DIGEST_SALT";
		MD5Util md5Util = new MD5Util();
		String digest = md5Util.getMD5ofStr(code);
		Map<String, Object> map = new HashMap<String, Object>();
		String serverUrl = CommonConstants.SERVER + "/cim-wmall-gwy/";
		CMLog.e(this.getClass().getName(), serverUrl);
		map.put("serverUrl", serverUrl);
		map.put("account", account);
		map.put("accountType", AppConstants.accountType);
		map.put("accountCid", UserSession.getUserId(this));
		map.put("appCode", "cim");
		map.put("sourceType", "android");
		map.put("imeiuuid", imei);
		map.put("ts", ts);
		map.put("digest", digest);
		// ts is stored as an int, so it is written as a JSON number inside the one object string
		// returned to the page.
		JSONObject obj = new JSONObject(map);
		return NBSJSONObjectInstrumentation.toString(obj);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == EmesisPreventActivity.requestCode && data != null) {
			CMLog.e(tag, data.getStringExtra("caseParam") + "");
			// escape the value so it stays inside the single-quoted JS string
			String caseParam = String.valueOf(data.getStringExtra("caseParam")).replace("\\", "\\\\").replace("'", "\\'");
			// Calls the page's initPatient with the value; a missing extra becomes the text "null"
			// through String.valueOf.
			emesisPreventWB.loadUrl("javascript:initPatient('" + caseParam + "')");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Only the first back event is handled here: after an error it closes the screen,
		// otherwise it calls the page's historyBack; held-key repeats go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (pageErrored) {
				finish();
			} else {
				emesisPreventWB.loadUrl("javascript:historyBack()");
			}
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private class EmesisWebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A new navigation clears the error flag, and returning the default result keeps the
			// load inside this WebView.
			pageErrored = false;
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			pageErrored = true;
			// Cancels the load instead of continuing past the certificate error; only pageErrored
			// is set here, not loadFailed.
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			loadFailed = true;
			pageErrored = true;
			// Closes the dialog opened in onPageStarted; onPageFinished then swaps in the panel
			// based on loadFailed.
			dismissAlertDialog();
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// A null url leaves pageHost null, which getAuthParams treats as no match.
			pageHost = url == null ? null : Uri.parse(url).getHost();
			pageErrored = false;
			super.onPageStarted(view, url, favicon);
			showAlertDialog();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			dismissAlertDialog();
			// Shows exactly one of the failure panel and the WebView, depending on loadFailed.
			if (loadFailed) {
				FailView.setVisibility(View.VISIBLE);
				emesisPreventWB.setVisibility(View.GONE);
			} else {
				emesisPreventWB.setVisibility(View.VISIBLE);
				FailView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
			case R.id.commonFailView:
				// Clears the failure flag before reloading the saved url, so the next
				// onPageFinished shows the WebView again unless another error occurs.
				loadFailed = false;
				emesisPreventWB.loadUrl(url);
				break;
			case R.id.Failback:
				finish();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
