/*
 * A reusable share panel: a bottom dialog grid lists four default platforms plus any caller items,
 * and a tap either hands the item to its own callback or fills a OnekeyShare from the stored
 * ShareBean and opens it. getInstances stores the context and rebuilds the item list, then share
 * stores the bean and listener, tags the URL with a fresh record id and shows the dialog. A signed
 * record is posted to SHARE_REQUEST before the share screen opens, and again when the wrapped
 * listener reports completion or error. Column settings from setCustomItem and ITEMSPECING apply
 * to the next layout pass only and are then reset.
 */
package com.melnovik.common.util.sharesdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melnovik.common.R;
import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.network.UICallBack;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/************************
 * 分享界面效果
 ************************/
@NBSInstrumented
public class ShareUtil implements OnItemClickListener {

	/**
	 * Request path handed to connectService for every share record this class posts.
	 */
	public static final String SHARE_REQUEST = "/cim-common-gwy/v107/user/shareDataRecord";

	/**
	 * Static and replaced on every getInstances call; the dialog, adapter, alerts and server
	 * posting all use whichever context was stored last.
	 */
	static Context context;
	private static final String TAG = ShareUtil.class.getName();

	/**
	 * Created once and then reused; only its item list is rebuilt on each getInstances call.
	 */
	static ShareUtil shareInstances = null;
	/**
	 * Item width in dp for the fixed-column layout; 0 means 80 dp. It is set back to 0 after each
	 * layout pass.
	 */
	public static int ITEMSPECING = 0;
	/**
	 * Items shown in the grid. Each map holds an Integer "icon" drawable id and a "name", and
	 * either an Integer "id" from 0 to 3 or a "callBack".
	 */
	List<Map<String, Object>> sharePlatformList = new ArrayList<Map<String, Object>>();
	ShareBean shareParam;
	Dialog dialog = null;

	// 图片资源定义
	int[] shareIcon = {R.drawable.btn_s102_weixinhaoyou,
			R.drawable.btn_s102_pengyouquan, R.drawable.btn_s102_qq,
			R.drawable.btn_s102_weibo };

	// 添加后shareName必须添加对应的名称
	String[] shareName = { "微信好友", "朋友圈", "QQ好友", "微博" };

	/**
	 * When not null, it is wrapped in a ShareListener so that share results are forwarded and
	 * recorded; setGridViewAndBean clears it.
	 */
	PlatformActionListener listener;
	List<Map<String, Object>> customItem = null;
	/**
	 * -1 means no column count is set, and setPlatform then adds the default platforms.
	 * setCustomItem sets it, and changeGridView puts it back to -1.
	 */
	private int gridNumber = -1;
	private boolean isLine;
	/**
	 * When true, Moments posts use the title instead of the text. It goes back to false whenever a
	 * tap dismisses the dialog.
	 */
	public static boolean WeChatIsTitle;
	/**
	 * Record id made in share(); it is appended to the URL and sent as shareRecordCid, so every
	 * record from one share carries the same value.
	 */
	String UUID;

	/**
	 * 初始化
	 *
	 * @param context
	 * @return
	 */
	public static ShareUtil getInstances(Context context,
										 List<Map<String, Object>> customItem) {
		// The context is replaced even when the instance is reused.
		ShareUtil.context = context;
		if (shareInstances == null) {
			shareInstances = new ShareUtil();
		}
		// The list is rebuilt on each call, so items from an earlier caller do not linger.
		ShareUtil.shareInstances.setPlatform(customItem);
		return shareInstances;
	}

	// 自定义分享平台
	public void setPlatform(List<Map<String, Object>> customItem) {
		ShareUtil.shareInstances.sharePlatformList.clear();

		// Defaults go in only while no column count is set. Their positions 0 to 3 equal their
		// ids, which the switch in onItemClick relies on.
		if (gridNumber < 0) {
			for (int i = 0; i < shareIcon.length; i++) {
				final Map<String, Object> map = new HashMap<String, Object>();
				map.put("icon", shareIcon[i]);
				map.put("name", shareName[i]);
				map.put("id", i);
				sharePlatformList.add(map);
			}

		}

		if (customItem != null) {
			// 含有“保存到相册”时移除末尾两个默认平台
			for (int i = 0; i < customItem.size(); i++) {

				String name = (String) customItem.get(i).get("name");

				// With the four defaults present, this removes index 3 (Weibo) and then index 2
				// (QQ), leaving the two WeChat entries. Removing the higher index first keeps the
				// lower index pointing at QQ.
				if (!TextUtils.isEmpty(name) && name.equals("保存到相册")) {
					sharePlatformList
							.remove(shareIcon.length - 1);
					sharePlatformList
							.remove(shareIcon.length - 2);
					break;
				}
			}

			// Custom items are appended after whatever defaults remain, so they appear after them
			// in the grid.
			sharePlatformList.addAll(customItem);
		}

	}

	/**
	 * 显示dialog
	 */
	public void showShareDiaLog() {
		// A new dialog is built on each call; the field keeps the latest one so onItemClick can
		// dismiss it.
		dialog = new Dialog(context, R.style.share_select_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.share_layout, null);
		GridView shareView = (GridView) view.findViewById(R.id.share_gridview);
		// The layout is applied before the adapter is set, and this call also resets the one-shot
		// column settings.
		changeGridView(shareView);
		shareView.setOnItemClickListener(this);
		shareView.setAdapter(new ShareUIAdapter(context,
				sharePlatformList));

		dialog.setContentView(view);
		// The window attributes are changed in place to give a full-width sheet anchored to the
		// bottom of the screen.
		dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		dialog.getWindow().setWindowAnimations(R.style.dialog_two_style);
		dialog.show();
	}

	/**
	 * shareUI需要的bean
	 */
	public static class ShareBean {
		public int shareDataType;
		public String text;
		public String title;
		public String url;
		public String imagePath;
		public String imageUrl;// 分享图片用连接
		public String account;
		public int accountType;
		public String appCode;
		/**
		 * Put into the request's digest field and used as the last part of the MD5 input in
		 * sendShareToServer.
		 */
		public String DIGEST_ROLE;
		/**
		 * Overwritten by onItemClick with 1 to 4 according to the platform tapped, before any
		 * record is sent.
		 */
		public int sharePlatformType;
		public String accountCid;
		/**
		 * Sent unchanged as the record's actionType.
		 */
		public int actionType = 1;
	}

	/**
	 * 分享
	 *
	 * @param param
	 *            分享需要的参数参见ShareBean
	 * @param listener
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void share(ShareBean param, PlatformActionListener listener) {

		// A null bean is only logged: no dialog opens and no record is sent.
		if (param == null) {
			CMLog.e(ShareUtil.TAG, "shareParam is null.");
		} else {
			shareParam = param;
			this.listener = listener;
			// 生成uuid
			UUID = StringUtil.getUUID();

			// The URL is changed inside the caller's bean. For example, "a/b?x=1" becomes
			// "a/b?x=1&shareRecordCid=<uuid>" and "a/b" becomes "a/b?shareRecordCid=<uuid>".
			// Reusing the same bean for another share appends a second tag.
			if (!TextUtils.isEmpty(param.url)) {
				Map map = StringUtil.getUrlParam(param.url);
				Set keys = map.keySet();
				if (keys.size() > 0) {
					param.url = param.url + "&shareRecordCid=" + UUID;
				} else {
					param.url = param.url + "?shareRecordCid=" + UUID;
				}
			}

			showShareDiaLog();

		}
	}

	/**
	 * 用户自定义adapter
	 *
	 * @param gridView
	 * @param param
	 * @param customItem
	 */
	public void setGridViewAndBean(GridView gridView,
											 ShareBean param, List<Map<String, Object>> customItem) {
		// Drives a grid supplied by the caller instead of the dialog. No listener is kept, and
		// UUID is not regenerated, so records carry whatever id an earlier share() left, or null
		// if share() was never called.
		this.shareParam = param;
		this.listener = null;
		gridView.setOnItemClickListener(this);
		ShareUIAdapter adapter = null;
		// An empty list leaves both the grid's adapter and the current item list unchanged.
		if (!customItem.isEmpty()) {
			sharePlatformList.clear();
			sharePlatformList.addAll(customItem);
			adapter = new ShareUIAdapter(context,
					sharePlatformList);

			gridView.setAdapter(adapter);
		}
	}

	/**
	 * 自定义adapter界面
	 */
	public class ShareUIAdapter extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;

		public ShareUIAdapter(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {

			return data.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			View view;
			// Rows are recycled: a new row is inflated only when none is offered, and the holder
			// is kept in the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.share_layout_item, null);
				holder.icon = (ImageView) view.findViewById(R.id.share_icon);
				holder.name = (TextView) view.findViewById(R.id.share_text);
				convertView = view;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// "icon" must be an Integer drawable id, and it is set as the background rather than
			// the image source.
			holder.icon.setBackgroundResource((Integer) data.get(position).get(
					"icon"));
			holder.name.setText((String) data.get(position).get("name"));

			return convertView;
		}

		public class ViewHolder {
			public ImageView icon;
			public TextView name;
		}
	}

	/**
	 * 自定义回调接口
	 */
	public interface CustomItemCallBack {
		public void click(Map<String, Object> data);
	}

	// 点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int positon,
							long id) {
		NBSEventTraceEngine.onItemClickEnter(view, positon, this);

		// Items that carry a "callBack" entry are handed to that callback only, with no share and
		// no server record. Any other item must carry an Integer "id", or the cast in the switch
		// below fails.
		final CustomItemCallBack callback = (CustomItemCallBack) sharePlatformList
				.get(positon).get("callBack");

		// Callback items skip sharing and recording. The dialog, if one exists, is dismissed even
		// when the grid came from setGridViewAndBean.
		if (callback != null) {
			callback.click(sharePlatformList.get(positon));
			if (dialog != null) {
				dialog.dismiss();
				ShareUtil.WeChatIsTitle = false;
			}
			NBSEventTraceEngine.onItemClickExit();
			return;
		}

		// Each id fills fields for one platform; an id outside 0 to 3 leaves the share without a
		// platform.
		OnekeyShare oks = new OnekeyShare();
		CMLog.e(ShareUtil.TAG, "ShareUrl: " + shareParam.url);
		switch ((Integer) sharePlatformList.get(positon).get("id")) {
			case 0:

				oks.setTitle(shareParam.title);
				oks.setText(shareParam.text);
				oks.setImagePath(shareParam.imagePath);
				oks.setImageUrl(shareParam.imageUrl);
				oks.setUrl(shareParam.url);
				oks.setPlatform("Wechat");
				shareParam.sharePlatformType = 1;
				break;
			case 1:
				// Only a title is set here, so the title or the text is used depending on
				// WeChatIsTitle.
				oks.setTitle(ShareUtil.WeChatIsTitle ? shareParam.title
						: shareParam.text);
				oks.setImagePath(shareParam.imagePath);
				oks.setImageUrl(shareParam.imageUrl);
				oks.setUrl(shareParam.url);
				oks.setPlatform("WechatMoments");
				shareParam.sharePlatformType = 2;
				break;
			case 2:
				oks.setTitle(shareParam.title);
				oks.setText(shareParam.text);
				oks.setImagePath(shareParam.imagePath);
				oks.setImageUrl(shareParam.imageUrl);
				oks.setUrl(shareParam.url);
				oks.setTitleUrl(shareParam.url);
				oks.setPlatform("QQ");
				shareParam.sharePlatformType = 3;
				break;
			case 3:
				// Weibo gets one text, "title:text" followed by a new line and the URL, and no
				// separate URL field.
				oks.setText(shareParam.title + ":" + shareParam.text
						+ "\n" + shareParam.url);
				oks.setImagePath(shareParam.imagePath);
				oks.setImageUrl(shareParam.imageUrl);
				oks.setPlatform("SinaWeibo");
				shareParam.sharePlatformType = 4;
				break;
			default:
				break;
		}

		// 有回调监听时设置分享回调
		if (listener != null) {
			oks.setCallback(new ShareListener());
		}
		// 分享前先统计到服务器
		sendShareToServer();
		oks.show(context);
		if (dialog != null) {
			dialog.dismiss();
			ShareUtil.WeChatIsTitle = false;
		}
		// 判断是否安装分享所需要的客户端
		int platformId = (Integer) sharePlatformList.get(positon).get("id");
		// The client check runs after the share screen is opened, and it alerts only for ids 0 to
		// 3.
		showCallClientErrorMessage(platformId);
		NBSEventTraceEngine.onItemClickExit();
	}

	/**
	 * 回调监听
	 *
	 */
	public class ShareListener implements PlatformActionListener {

		@Override
		public void onCancel(Platform platform, int action) {
			// A cancel is forwarded to the listener, but unlike completion and error it posts no
			// record.
			listener.onCancel(platform, action);
		}

		@Override
		public void onComplete(Platform platform, int action,
							   HashMap<String, Object> result) {
			listener.onComplete(platform, action, result);
			sendShareToServer();
		}

		@Override
		public void onError(Platform platform, int action, Throwable error) {
			CMLog.e(ShareUtil.TAG, "onError : " + error.getMessage());
			listener.onError(platform, action, error);

			sendShareToServer();
		}
	}

	/**
	 * 将资源图片保存到缓存目录并返回其路径
	 *
	 * @param resId
	 * @return
	 */
	public String getDrawableLocalPath(int resId) {
		// The resource must decode to a BitmapDrawable or this cast fails. The bitmap is written
		// as a JPEG at quality 100, named with the current time in milliseconds, into the
		// "screenshot" cache folder.
		Bitmap bm = ((BitmapDrawable) ShareUtil.context.getResources()
				.getDrawable(resId)).getBitmap();
		String name = "screenshot";
		String path = com.mob.tools.utils.R.getCachePath(ShareUtil.context,
				name);
		File file = new File(path, String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The path is returned even when the write failed and only a stack trace was printed.
		return file.getAbsolutePath();
	}

	/**
	 * 发送到服务器
	 */
	private void sendShareToServer() {
		HttpRequestParams httpParms = new HttpRequestParams();
		httpParms.setTag(getClass().getName());
		ShareRequestBean requestBean = new ShareRequestBean();
		ShareRequestBean.JsonData jsonData = new ShareRequestBean.JsonData();
		jsonData.setAccountCid(shareParam.accountCid);
		jsonData.setAccountType(shareParam.accountType);
		jsonData.setAppVersion(StringUtil.getVersion(ShareUtil.context));
		jsonData.setShareDataType(shareParam.shareDataType);
		jsonData.setSharePlatformType(shareParam.sharePlatformType);
		// An empty URL is sent as a fixed placeholder value instead.
		if (TextUtils.isEmpty(shareParam.url)) {
			jsonData.setShareDataUrl("zhushou_url");
		} else {
			jsonData.setShareDataUrl(shareParam.url);
		}
		jsonData.setActionType(shareParam.actionType);
		jsonData.setShareRecordCid(UUID);
		jsonData.setShareDataDesc(shareParam.text);
		// ts is a random number, and it is also part of the digest input below.
		requestBean.setTs(StringUtil.getRandomNum());
		requestBean.setImeiuuid(CommonConstants.getImei(context));
		requestBean.setAccount(shareParam.account);
		requestBean.setAccountType(shareParam.accountType);
		requestBean.setAppCode(shareParam.appCode);
		requestBean.setDigest(shareParam.DIGEST_ROLE);
		requestBean.setSourceType("android");
		requestBean.setJsonData(jsonData);
		// The digest field still holds DIGEST_ROLE at this point, so the hash covers account + ts
		// + imei + appCode + role. The next lines then overwrite it with the MD5 result; calling
		// setDigest earlier would change the hash input.
		String STR_MD5 = requestBean.getAccount() + requestBean.getTs()
				+ requestBean.getImeiuuid() + requestBean.getAppCode()
				+ requestBean.getDigest();
		String streMd5Str = new MD5Util().getMD5ofStr(STR_MD5);
		requestBean.setDigest(streMd5Str);

		try {
			String jsonStr = GsonHelp.objectToJsonString(requestBean);
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
			httpParms.setJsonObj(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// All three callbacks are empty, so the result of the post is ignored.
		ConnectSersvice.instance().connectService(httpParms, new UICallBack() {

			@Override
			public void onSysFail(int errCode, String errMsg) {

			}

			@Override
			public void onFail(String resultStr) {

			}

			@Override
			public void onComplete(Object result) {
			}
		}, null, ShareUtil.context, "", ShareUtil.SHARE_REQUEST);
	}

	/**
	 * 提示框判断
	 *
	 * @param id
	 */
	private void showCallClientErrorMessage(int id) {

		// The ids match the platform switch in onItemClick, and one boolean is reused for each
		// client check.
		switch (id) {
			case 0:
				boolean wechatInstalled = ShareSDK.getPlatform(Wechat.NAME)
						.isClientValid();
				if (!wechatInstalled) {
					Alert.getInstance(ShareUtil.context).showFailure(
							"抱歉，您未安装微信客户端，无法进行微信分享");
				}
				break;
			case 1:
				wechatInstalled = ShareSDK.getPlatform(WechatMoments.NAME)
						.isClientValid();
				if (!wechatInstalled) {
					Alert.getInstance(ShareUtil.context).showFailure(
							"抱歉，您未安装微信客户端，无法进行微信分享");
				}
				break;
			case 2:
				wechatInstalled = ShareSDK.getPlatform(QQ.NAME).isClientValid();
				if (!wechatInstalled) {
					Alert.getInstance(ShareUtil.context).showFailure(
							"抱歉，您未安装QQ客户端，无法进行QQ分享");
				}
				break;
			case 3:
				wechatInstalled = ShareSDK.getPlatform(SinaWeibo.NAME)
						.isClientValid();
				if (!wechatInstalled) {
					Alert.getInstance(ShareUtil.context).showFailure(
							"抱歉，您未安装微博客户端，无法进行微博分享");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 设置自定义分享控件列数
	 *
	 * @param num
	 */
	public void setCustomItem(int num, boolean b) {
		// Takes effect on the next changeGridView call. Until then it also stops setPlatform from
		// adding the default platforms.
		gridNumber = num;
		isLine = true;

	}

	/**
	 * 分享相关布局
	 *
	 * @param shareView
	 */
	private void changeGridView(GridView shareView) {
		int W = 0;
		if (gridNumber > 0 && isLine) {

			// Example: with ITEMSPECING at 0 and gridNumber at 4, each column is 80 dp in pixels
			// and the grid is four times that wide, with no spacing or stretching.
			W = ITEMSPECING == 0 ? DensityUtil.dip2px(ShareUtil.context, 80)
					: DensityUtil.dip2px(ShareUtil.context, ITEMSPECING);
			int allWidth = gridNumber * (W + 0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0,
					DensityUtil.dip2px(ShareUtil.context, 18), 0,
					DensityUtil.dip2px(ShareUtil.context, 12));
			shareView.setLayoutParams(params);
			shareView.setColumnWidth(W);
			shareView.setHorizontalSpacing(0);
			shareView.setStretchMode(GridView.NO_STRETCH);
			shareView.setNumColumns(gridNumber);
		} else {
			// Otherwise the grid spans the screen width and keeps its layout's column count,
			// unless a positive gridNumber was set without the line flag.
			W = context.getResources().getDisplayMetrics().widthPixels;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					W, LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0,
					DensityUtil.dip2px(ShareUtil.context, 18), 0,
					DensityUtil.dip2px(ShareUtil.context, 12));
			if (gridNumber > 0) {
				shareView.setNumColumns(gridNumber);
			}

			shareView.setLayoutParams(params);
		}
		// These resets make every column setting one-shot, so the next dialog falls back to the
		// defaults unless the settings are applied again.
		gridNumber = -1;
		isLine = false;
		ITEMSPECING = 0;

	}

}
