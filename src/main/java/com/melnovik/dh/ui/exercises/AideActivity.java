/*
 * Shows a web page in a WebView and gives it a JavaScript bridge to close the screen, open native
 * screens, read signed request parameters and start sharing. initView reads the launch extras,
 * builds the static aideUrl from session values and loads it. AideWebViewClient stores each
 * started URL in currentPageUrl, which the navigation methods and getParam check through
 * isTrustedPage. LoadErrorListener and onPageFinished switch between the page and a retry view.
 * Share JSON from the page fills shareInfo and per-channel ShareManager parameters, and
 * excuteCardShare downloads an image for a share sheet.
 */
package com.melnovik.dh.ui.exercises;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.FileUtil;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.exercises.beans.response.QrCodeShare;
import com.melnovik.dh.ui.exercises.share.ShareManager;
import com.melnovik.dh.ui.personinfo.activitys.PersonInfoActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

@NBSInstrumented
public class AideActivity extends BaseActivity {

	@ViewInject(R.id.wv_aide)
	CustomWebView webView;
	@ViewInject(R.id.commonFailView)
	LinearLayout failView;
	@ViewInject(R.id.postProgressBar)
	ProgressBar progressBar;
	/**
	 * Read from the AdCategory extra, with -1 when it is absent; only the value 2 makes the share
	 * icon visible and clickable.
	 */
	int adCategory;

	/**
	 * Static, so all instances share it and each initView overwrites it. The first load, the retry
	 * click and the share icon all use this value.
	 */
	private static String aideUrl;
	private static final String TAG = AideActivity.class.getName();
	static MediaScannerConnection mediaScanner = null;
	/**
	 * Sent to the page as the it and pm query parameters. promotionType also fills the
	 * {promotiomType} placeholder in share URLs and the QR code, giving the text 3.
	 */
	public Integer userType = AppConstants.USER_TYPE;
	public Integer promotionType = 3;
	public String accountCid;
	public String encodedUserName;
	public String account;
	String adTitle;
	String adDesc;

	// 右边分享icon
	@ViewInject(R.id.webviewRightImage)
	private ImageView rightImage;

	/**
	 * Filled by handleShareInfo and read by the four shareTo methods, which must run only after it
	 * is set.
	 */
	private QrCodeShare shareInfo;
	/**
	 * Volatile because onPageStarted writes it on the UI thread while bridge methods read it on
	 * the WebView's JavaScript thread.
	 */
	private volatile String currentPageUrl;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_aide;
	}

	@Override
	protected int getHeadLayoutId() {
		return -1;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		Intent intent=getIntent();
		adCategory=intent.getIntExtra("AdCategory",-1);
		adTitle=intent.getStringExtra("AdTitle");
		adDesc=intent.getStringExtra("AdDesc");
		if(adCategory==2){
			//分享图标显示与否
			rightImage.setVisibility(View.VISIBLE);
			rightImage.setOnClickListener(this);
		}else{
			rightImage.setVisibility(View.GONE);
		}
		accountCid=UserSession.getUserId(context);

		// The user name is URL-encoded for the query string; if encoding throws, the raw name is
		// used instead.
		try {
			encodedUserName = URLEncoder.encode(UserSession.getUserName(context), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			encodedUserName=UserSession.getUserName(context);
		}
		account=UserSession.getAccountName(context);
		// Example: base address B, user id 7, name Ann and account a1 give
		// B?ic=7&iN=Ann&ia=a1&it=<USER_TYPE>&pm=3. A missing extra makes the URL start with the
		// text null.
		aideUrl = getIntent().getStringExtra("AIDE_WEBURL") + "?ic=" + accountCid + "&iN=" + encodedUserName + "&ia=" + account+"&it="+userType+"&pm="+promotionType;
		// The retry view starts hidden and reloads the page when clicked.
		failView.setVisibility(View.GONE);
		failView.setOnClickListener(this);
		initWebView();
		mediaScanner = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				mediaScanner.scanFile("/sdcard/image.jpg", "image/jpeg");
			}

			public void onScanCompleted(String path, Uri uri) {
				mediaScanner.disconnect();
			}
		});
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
			case R.id.webviewRightImage:
				// Clears the share picture folder first, so an image left from a card share is
				// dropped. The shared link is aideUrl, with its account query parameters, and the
				// app icon serves as the image.
				FileUtil.deleteDirectory(FileSystemManager.getSharePicPath(context));
				ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
				shareBean.url = aideUrl;
				shareBean.DIGEST_ROLE = "aabbcc112233";
				shareBean.account = UserSession.getAccountName(context);
				shareBean.accountCid = UserSession.getUserId(context);
				shareBean.shareDataType = 99;
				shareBean.accountType = AppConstants.ACCOUNT_TYPE;
				shareBean.appCode = "cim";
				shareBean.imagePath = ShareUtil.getInstances(this, null).getDrawableLocalPath(R.drawable.icon);
				shareBean.title=adTitle;
				shareBean.text=adDesc;
				ShareUtil.getInstances(context,null).share(shareBean,new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

					}

					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
					}

					@Override
					public void onCancel(Platform platform, int action) {

					}
				});
				break;
			case R.id.commonFailView:
				// The flag must be cleared before reloading, or onPageFinished would show the
				// retry view again even when the new load succeeds.
				loadFailed = false;
				progressBar.setVisibility(View.VISIBLE);
				webView.loadUrl(aideUrl);
				break;

		}

		NBSEventTraceEngine.onClickEventExit();
	}
	/**
	 * Set by LoadErrorListener during a load and read by onPageFinished; only the retry click
	 * resets it.
	 */
	private boolean loadFailed;
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		// Pages reach this activity's public @JavascriptInterface methods under the name
		// cttqWebView.
		webView.addJavascriptInterface(this, "cttqWebView");
		webView.setWebViewClient(new AideWebViewClient());
		webView.setLoadListener(new LoadErrorListener());
		webView.loadUrl(aideUrl);
	}

	@JavascriptInterface
	public void back() {
		finish();
	}

	@JavascriptInterface
	public void getJsonContent(final String content) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!ShareManager.getInstance(context, null).dialogShowing) {
					ShareManager.getInstance(context, null).dialogShowing = true;
					handleShareInfo(content);
				}
			}
		});
	}

	/**
	 * 钱包
	 */
	@JavascriptInterface
	public void JumpToWallet() {
		// Does nothing unless the currently loaded page passes isTrustedPage; the same check
		// guards the other navigation methods and getParam.
		if (!isTrustedPage(currentPageUrl)) {
			return;
		}
		Intent intent = new Intent(context, WalletActivity.class);
		intent.putExtra("UpDataType", "1");
		startActivity(intent);
	}

	@JavascriptInterface
	public void JumpToAllDoctor() {
		if (!isTrustedPage(currentPageUrl)) {
			return;
		}
		startActivity(new Intent(context, DoctorInvitePatientActivity.class));
	}

	@JavascriptInterface
	public void JumpToUnregisterDoctor() {
		if (!isTrustedPage(currentPageUrl)) {
			return;
		}
		Intent it=new Intent(context, MyAllDoctorActivity.class);
		it.putExtra("isNeverResgistered",true);
		startActivity(it);
	}

	/**
	 * Parses the page JSON into shareInfo. Any exception is only printed.
	 */
	private void handleShareInfo(String json) {

		try {
			Gson gson = new Gson();
			shareInfo = gson.fromJson(json, QrCodeShare.class);
			// If any of the QQ, contacts, moments or WeChat sections is missing, a failure message
			// is shown and dialogShowing is cleared so a later call can try again.
			if (shareInfo.getQQ() == null || shareInfo.getContacts() == null || shareInfo.getWechatMoments() == null || shareInfo.getWechat() == null) {
				Alert.getInstance(context).showFailure(getString(R.string.operate_failed_operate_later), false);
				ShareManager.getInstance(context, null).dialogShowing = false;
			} else {
				// With all four sections present, the QR dialog opens with {promotiomType}
				// replaced, then each channel's parameters are handed to ShareManager.
				ShareManager.getInstance(context, null).showQrDialog(shareInfo.getQrCode().replace("{promotiomType}", String.valueOf(promotionType)));
				shareToWechat();
				shareToWechatMoments();
				shareToQQ();
				shareToContacts();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void shareToContacts() {
		if (shareInfo.getContacts() != null) {
			ShareManager.ShareParam shareParam = new ShareManager.ShareParam();
			shareParam.title = shareInfo.getContacts().getShareTitle();
			shareParam.text = shareInfo.getContacts().getShareContent();
			// Unlike the other channels, the SMS URL also swaps the raw user name for
			// encodedUserName; for example, a name with a space gets a plus sign in its place.
			shareParam.url = shareInfo.getShareUrl().replace("{promotiomType}", String.valueOf(promotionType)).replace("{channel}", shareInfo.getContacts().getChannelCode()).replace(UserSession.getUserName(this), encodedUserName);
			shareParam.imageUrl = shareInfo.getContacts().getShareIcon();
			shareParam.digest = "aabbcc112233";
			shareParam.account = UserSession.getAccountName(this);
			shareParam.accountCid = UserSession.getUserId(this);
			shareParam.dataType = 6;
			shareParam.actionType = 1;
			shareParam.accountType = AppConstants.ACCOUNT_TYPE;
			shareParam.appCode = "cim";
			ShareManager.getInstance(context, null).setSmsParam(shareParam);
		}
	}

	private void shareToWechatMoments() {
		if (shareInfo.getWechatMoments() != null) {
			ShareManager.ShareParam shareParam = new ShareManager.ShareParam();
			shareParam.title = shareInfo.getWechatMoments().getShareTitle();
			shareParam.text = shareInfo.getWechatMoments().getShareContent();
			// Example: share URL X?pm={promotiomType}&ch={channel} with channel code m1 becomes
			// X?pm=3&ch=m1.
			shareParam.url = shareInfo.getShareUrl().replace("{promotiomType}", String.valueOf(promotionType)).replace("{channel}", shareInfo.getWechatMoments().getChannelCode());
			shareParam.imageUrl = shareInfo.getWechatMoments().getShareIcon();
			shareParam.digest = "aabbcc112233";
			shareParam.account = UserSession.getAccountName(this);
			shareParam.accountCid = UserSession.getUserId(this);
			shareParam.dataType = 6;
			shareParam.actionType = 1;
			shareParam.accountType = AppConstants.ACCOUNT_TYPE;
			shareParam.appCode = "cim";
			ShareManager.getInstance(context, null).setWechatMomentsParam(shareParam);
		}
	}

	private void shareToWechat() {
		if (shareInfo.getWechat() != null) {
			ShareManager.ShareParam shareParam = new ShareManager.ShareParam();
			shareParam.title = shareInfo.getWechat().getShareTitle();
			shareParam.text = shareInfo.getWechat().getShareContent();
			shareParam.url = shareInfo.getShareUrl().replace("{promotiomType}", String.valueOf(promotionType)).replace("{channel}", shareInfo.getWechat().getChannelCode());
			shareParam.imageUrl = shareInfo.getWechat().getShareIcon();
			shareParam.digest = "aabbcc112233";
			shareParam.account = UserSession.getAccountName(this);
			shareParam.accountCid = UserSession.getUserId(this);
			shareParam.dataType = 6;
			shareParam.actionType = 1;
			shareParam.accountType = AppConstants.ACCOUNT_TYPE;
			shareParam.appCode = "cim";
			ShareManager.getInstance(context, null).setWechatParam(shareParam);
		}
	}

	private void shareToQQ() {
		if (shareInfo.getQQ() != null) {
			ShareManager.ShareParam shareParam = new ShareManager.ShareParam();
			shareParam.title = shareInfo.getQQ().getShareTitle();
			shareParam.text = shareInfo.getQQ().getShareContent();
			shareParam.url = shareInfo.getShareUrl().replace("{promotiomType}", String.valueOf(promotionType)).replace("{channel}", shareInfo.getQQ().getChannelCode());
			shareParam.imageUrl = shareInfo.getQQ().getShareIcon();
			shareParam.digest = "aabbcc112233";
			shareParam.account = UserSession.getAccountName(this);
			shareParam.accountCid = UserSession.getUserId(this);
			shareParam.dataType = 6;
			shareParam.actionType = 1;
			shareParam.accountType = AppConstants.ACCOUNT_TYPE;
			shareParam.appCode = "cim";
			ShareManager.getInstance(context, null).setQqParam(shareParam);
		}
	}

	/**
	 * Receives the card image requested by excuteCardShare. A failure shows a network error on the
	 * UI thread; a success stores the bitmap and opens a share sheet.
	 */
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener shareImageListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
		@Override
		public void onLoadingCancelled(String imageUri, View view) {

		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					Alert.getInstance(context).showFailure("网络异常，请稍后重试",
							false);
				}
			});
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
			// Runs before the UI post: the folder is emptied and the bitmap is then written as
			// share3, so imagePath points at a fresh file.
			FileUtil.deleteDirectory(FileSystemManager.getSharePicPath(context));
			saveBitmapToFile(FileSystemManager.getSharePicPath(context) + "share3", bitmap);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
					shareBean.url = "";
					shareBean.DIGEST_ROLE = "aabbcc112233";
					shareBean.account = UserSession.getAccountName(context);
					shareBean.accountCid = UserSession.getUserId(context);
					shareBean.shareDataType = 99;
					shareBean.accountType = AppConstants.ACCOUNT_TYPE;
					shareBean.appCode = "cim";
					shareBean.imagePath = FileSystemManager.getSharePicPath(context) + "share3";


					// The sheet gets two items in this order: the QQ entry with id 2, and a save
					// item whose callback stores the same bitmap in the album.
					Map<String, Object> itemMap2 = new HashMap<String, Object>();
					itemMap2.put("icon", R.drawable.btn_s102_qq);//QQ指定分享图标;
					itemMap2.put("name", "QQ好友");//QQ指定分享名称
					itemMap2.put("id", 2);

					Map<String, Object> itemMap3 = new HashMap<String, Object>();
					itemMap3.put("icon", R.drawable.v1231_btn_xiangce);//自定义item分享图标
					itemMap3.put("name", "保存到相册");//自定义item分享名称

					ShareUtil.CustomItemCallBack callBack2 = new ShareUtil.CustomItemCallBack() {
						@Override
						public void click(Map<String, Object> itemDataMap) {
							saveImageToAlbum(context, bitmap);
						}
					};
					itemMap3.put("callBack", callBack2);//自定义item点击事件


					List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
					itemList.add(itemMap2);
					itemList.add(itemMap3);

					ShareUtil.getInstances(context, itemList).share(shareBean, new PlatformActionListener() {
						@Override
						public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
							CMLog.e(TAG, "share success");
						}

						@Override
						public void onError(Platform platform, int i, Throwable throwable) {
							CMLog.e(TAG, throwable.getMessage());
						}

						@Override
						public void onCancel(Platform platform, int i) {
							CMLog.e(TAG, "share cancel");
						}
					});
				}
			});
		}
	};

	@JavascriptInterface
	public void excuteCardShare(String cardJson) {
		ImageLoader.getInstance().loadImage(cardJson, shareImageListener);
	}

	@JavascriptInterface
	public void jumpToLocalPersonInfoPage() {
		if (!isTrustedPage(currentPageUrl)) {
			return;
		}
		startActivity(new Intent(context, PersonInfoActivity.class));
	}

	@JavascriptInterface
	public String getParam() {
		if (!isTrustedPage(currentPageUrl)) {
			return "{}";
		}
		String account = UserSession.getAccountName(context);
		String imei = CommonConstants.getImei(context);
		String appCode = "cim";
		int ts = new Random().nextInt(10000);
		String digestSource = account + ts + imei + appCode + "aabbcc112233";
		String digest = new MD5Util().getMD5ofStr(digestSource);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("serverUrl", CommonConstants.SERVER);
		paramMap.put("appCode", "cim");
		paramMap.put("sourceType", "android");
		paramMap.put("imeiuuid", imei);
		paramMap.put("ts", ts);
		paramMap.put("digest", digest);
		paramMap.put("account", account);
		paramMap.put("accountType", AppConstants.ACCOUNT_TYPE);
		paramMap.put("currentUserArea", new UserPreferences(context).getAreaName());
		paramMap.put("currentUserCid", UserSession.getUserId(context));
		paramMap.put("currentUserName", UserSession.getUserName(context));
		paramMap.put("currentUserType", AppConstants.ACCOUNT_TYPE);
		JSONObject jsonObject = new JSONObject(paramMap);
		return jsonObject.toString();
	}

	/**
	 * Passes the URL, the server address and the launch URL extra to StringUtil.isHostOf. A
	 * missing extra becomes the text null, and a null currentPageUrl before the first page start
	 * is passed as it is.
	 */
	private boolean isTrustedPage(String url) {
		return StringUtil.isHostOf(url, CommonConstants.SERVER, String.valueOf(getIntent().getStringExtra("AIDE_WEBURL")));
	}

	class AideWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Recorded as each page starts loading, so bridge checks see the newest navigation,
			// including redirects.
			currentPageUrl = url;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			// Chooses the view from loadFailed: an error during this load shows the retry view and
			// hides the WebView, and otherwise the reverse. The progress bar is hidden either way.
			if (loadFailed) {
				failView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			} else {
				webView.setVisibility(View.VISIBLE);
				failView.setVisibility(View.GONE);
			}

		}
	}

	class LoadErrorListener implements CustomWebView.LoadListener {

		@Override
		public void onError(WebView view, int errorCode, String description, String failingUrl) {
			// Only marks the failure; onPageFinished does the view switch.
			loadFailed = true;
		}

	}

	/**
	 * Writes the bitmap as PNG, where the quality value 100 has no effect. Exceptions are printed
	 * and the caller is not told.
	 */
	public void saveBitmapToFile(String savePath, Bitmap bmp) {
		try {
			File file = new File(savePath);
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存方法
	 */

	public static void saveImageToAlbum(Context context, Bitmap bmp) {
		// The storage state is only logged; the save is tried either way.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			CMLog.i(TAG, "SD *****>> SD卡 存在");
		} else {
			CMLog.i(TAG, "SD *****>> SD卡不存在");
		}
		// 首先保存图片
		File appDir = new File(Environment.getExternalStorageDirectory(), "DH");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// The name forum-<millis>.jpg keeps each save distinct; the DH folder is created first if
		// it is missing.
		String fileName = "forum-" + System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// After the JPEG is written it is also inserted into MediaStore. An IOException shows
			// a failure alert and returns before the scan.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);

		} catch (IOException e) {
			e.printStackTrace();
			Alert.getInstance(context).showFailure("保存失败", false);
			return;
		}
		// 最后通知图库更新
		MediaScannerConnection.scanFile(context, new String[]{Environment.getExternalStorageDirectory() + File.separator + "DH" + File.separator + fileName}, null, null);

		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "DH"
				+ File.separator + fileName))));
		Alert.getInstance(context).showSuccess("已保存到系统相册");

	}


}
