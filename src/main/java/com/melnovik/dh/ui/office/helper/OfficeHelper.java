/*
 * Gathers static helpers for consultation state. They decide whether a chat conversation belongs
 * to a consultation, read and clear the consultation list cached as JSON in user preferences, and
 * reset that cache while asking the top activity to refresh.
 */
package com.melnovik.dh.ui.office.helper;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean;
import com.melnovik.dh.utils.UserSession;

/**
 * 描述：会诊工具类
 *
 */
public class OfficeHelper {
	/**
	 * 判断是否是会诊会话
	 * @param username      环信的会话名
	 * @param context       获取userId
	 */
	public static boolean isOfficeConversation(String username, Context context) {
		//群描述包含登录者id    或者    群名称包含登录者id
		EMGroup group = EMGroupManager.getInstance().getGroup(username);
		// Because && binds tighter than ||, each side checks its own null group and non-empty
		// text; the match is a substring test, so the user id may appear anywhere in the
		// description or name.
		if (group != null && !TextUtils.isEmpty(group.getDescription()) && group.getDescription().contains(UserSession.getUserId(context))
				|| (group != null && !TextUtils.isEmpty(group.getGroupName()) && group.getGroupName().contains(UserSession.getUserId(context)))) {
			return true;
		}

        //会话扩展字段等于@+登录者id
        if (EMChatManager.getInstance().getConversation(username) != null && TextUtils.equals(EMChatManager.getInstance().getConversation(username).getExtField(), String.format("@%s", UserSession.getUserId(context)))) {
            return true;
        }
		
		return false;
	}

	/**
	 * 加载会诊缓存
	 */
	public static OfficeListBean.ClinicDateList loadClinicDateCache(Context context){
		try {
			// Any exception from reading or parsing is logged below and the method returns null,
			// so callers must be ready for null.
			return  (OfficeListBean.ClinicDateList) GsonHelp.jsonStringToObject(new UserPreferences(context).getOnlineoffice(),
					OfficeListBean.ClinicDateList.class, context);

		} catch (Exception e) {
			CMLog.e("serializationOnline", e.getMessage());
		}
		return null;
	}

	/**
	 * 清除会诊数据缓存
	 */
	public static void clearCache(Context context){
		new UserPreferences(context).setOnlineoffice("");
	}

	/**
	 * 重置会诊数据
	 */
	public static void resetOfficeData() {
		clearCache(AcaApplication.getInstance());
		// Refreshes only when an activity stack exists and is non-empty; otherwise only the cache
		// is cleared.
		if (AcaApplication.getInstance().getActivityStack() != null &&
				AcaApplication.getInstance().getActivityStack().size() > 0) {
			AcaApplication.getInstance().getTopActivity().refreshOffice();//主动刷新会诊
		}
	}
}
