/*
 * Collects share content into one ShareSDK parameter object through the setters, then show hands
 * it to the platform chosen by name. The setters, setPlatform and setCallback may be called in any
 * order before show, and each one overwrites its previous value.
 */
package com.melnovik.common.util.sharesdk;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享：收集分享内容，show时交给setPlatform指定的平台分享
 */
public class OnekeyShare {

	/**
	 * Created once per instance, so content set before one show call is still there for the next
	 * one.
	 */
	private Platform.ShareParams shareParams = new Platform.ShareParams();
	private String platform;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		shareParams.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParams.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		shareParams.setText(text);
	}

	public void setUrl(String url) {
		shareParams.setUrl(url);
	}

	public void setImagePath(String imagePath) {
		shareParams.setImagePath(imagePath);
	}

	public void setImageUrl(String imageUrl) {
		shareParams.setImageUrl(imageUrl);
	}

	/**
	 * 分享平台的名称，如"Wechat"、"WechatMoments"、"QQ"、"SinaWeibo"
	 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * 分享结果回调
	 */
	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/**
	 * 分享到指定的平台；没有指定平台时不分享
	 */
	public void show(Context context) {
		// Returns before touching the SDK when no platform name was given.
		if (platform == null) {
			return;
		}
		// The SDK is initialised on every show call, before the platform lookup that relies on it.
		ShareSDK.initSDK(context);
		Platform target = ShareSDK.getPlatform(platform);
		// An unknown platform name gives null, and the share is dropped without any callback.
		if (target == null) {
			return;
		}
		// The listener is attached before sharing so it is in place when results arrive.
		target.setPlatformActionListener(callback);
		target.share(shareParams);
	}
}
