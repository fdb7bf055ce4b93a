/*
 * Holds app-wide constants for the assistant client: account and user type codes, a shared
 * error-message table, a dialog flag, and, in BroadcastActions, the intent action strings. Many
 * fields are aliases that take another field's value instead of their own literal. Code written
 * against different names therefore still matches. Broadcasts match only by string value, so names
 * sharing a value reach each other's receivers, while names that merely look alike may not.
 */
package com.melnovik.dh.actions;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用的常量：账号/用户类型、错误信息表、广播action
 * 账号类型：1=医生、2=患者、3=助手（本应用的用户是助手）
 */
public class AppConstants {

	/** 本应用用户（助手）的账号类型 */
	public static final int ACCOUNT_TYPE = 3;
	/**
	 * This and the other account-type aliases that follow resolve to ACCOUNT_TYPE, so changing
	 * that one value changes them all.
	 */
	public static final int ACCOUNT_TYPE_ASSISTANT = ACCOUNT_TYPE;
	/** 获取自己二维码时的账号类型：当前用户（助手） */
	public static final int ACCOUNT_TYPE_DOCTOR_QR = ACCOUNT_TYPE;
	/** 微信登录检查绑定时的账号类型：当前用户（助手） */
	public static final int ACCOUNT_TYPE_WECHAT = ACCOUNT_TYPE;
	/**
	 * These two are Integer objects rather than int, so they are not compile-time constants and
	 * cannot serve as switch case labels.
	 */
	public static final Integer ACCOUNT_TYPE_DOCTOR = 1;
	public static final Integer ACCOUNT_TYPE_PATIENT = 2;
	/** 在线客服会话的账号类型（与医生、患者、助手都不同） */
	public static final int ACCOUNT_TYPE_CUSTOMER_SERVICE = 4;
	/**
	 * Resolves to 4, which lies outside the three role codes 1 to 3.
	 */
	public static final int SERVICE_ACCOUNT_TYPE = ACCOUNT_TYPE_CUSTOMER_SERVICE;

	/** 本地保存的用户信息默认的账号类型 */
	public static final int DEFAULT_ACCOUNT_TYPE = ACCOUNT_TYPE;
	/** 保存登录信息时的账号类型 */
	public static final int DEFAULT_LOGIN_FLAG = ACCOUNT_TYPE;
	/**
	 * These three also equal ACCOUNT_TYPE; the lowercase accountType is a constant despite its
	 * field-style name.
	 */
	public static final int accountType = ACCOUNT_TYPE;
	public static final int COLLECT_ACCOUNT_TYPE = ACCOUNT_TYPE;
	public static final int SHARE_ACCOUNT_TYPE = ACCOUNT_TYPE;

	/** 用户类型：1=医生、2=患者、3=助手 */
	public static final int USER_TYPE_DOCTOR = 1;
	/**
	 * These hold the same numbers as the account codes for the same roles, but are declared
	 * separately, so each set must be kept in step by hand.
	 */
	public static final int USER_TYPE_PATIENT = 2;
	public static final int USER_TYPE_ASSISTANT = 3;
	/** 当前登录用户（助手）的用户类型 */
	public static final int USER_TYPE = USER_TYPE_ASSISTANT;
	/**
	 * All four names resolve to USER_TYPE, that is, the assistant code 3.
	 */
	public static final int userType = USER_TYPE;
	public static final int LOGIN_USER_TYPE = USER_TYPE;
	public static final int CURRENT_USER_TYPE = USER_TYPE;
	public static final int REPLYER_TYPE = USER_TYPE;

	/** 创建者类型：1=医生、3=助手 */
	public static final int CREATOR_TYPE_DOCTOR = USER_TYPE_DOCTOR;
	/**
	 * CREATOR_TYPE resolves to the assistant code; only doctor and assistant creator codes are
	 * defined here.
	 */
	public static final int ASSISTANT_CREATOR_TYPE = USER_TYPE_ASSISTANT;
	public static final int CREATOR_TYPE = ASSISTANT_CREATOR_TYPE;

	/** 未登录时需要先登录才能打开的界面（类名） */
	public static final String[] LOGIN_REQUIRED_ACTIVITIES = {};

	/** 未登录时点击需要先登录的控件id */
	public static final int[] LOGIN_REQUIRED_VIEW_IDS = {};

	/** 服务器错误码(msgCode)对应的提示信息，由ErrorMessageUtil加载 */
	public static final Map<String, String> errorMessages = new HashMap<String, String>();

	/** 账号禁用/下线的对话框是否正在显示 */
	public static boolean verifyDialogShowing = false;

	/**
	 * 广播action。同一件事的发送方和接收方用了不同的名字时，取同一个值
	 */
	public static class BroadcastActions {
		/**
		 * PREFIX plus a literal is a compile-time constant, so every action value is inlined into
		 * the classes that use it, and those classes must be recompiled after a change.
		 */
		private static final String PREFIX = "com.melnovik.dh.action.";

		/** 登录成功 */
		public static final String LOGIN_SUCCESS = PREFIX + "LOGIN_SUCCESS";
		public static final String ACTION_LOGIN_SUCCESS = LOGIN_SUCCESS;

		/** 发帖成功，extra "cardPostBean" */
		public static final String POST_SENT = PREFIX + "POST_SENT";
		/**
		 * Both names equal POST_SENT, so a receiver registered under any of the three names gets
		 * the broadcast.
		 */
		public static final String ACTION_POST_SENT = POST_SENT;
		public static final String ACTION_POST_PUBLISHED = POST_SENT;

		/** 帖子已删除，extra "cardCid" */
		public static final String ACTION_CARD_DELETED = PREFIX + "CARD_DELETED";
		/**
		 * All five names share one value, so any of them delivers the "cardCid" broadcast.
		 */
		public static final String CARD_DELETED_ACTION = ACTION_CARD_DELETED;
		public static final String CARD_DELETED = ACTION_CARD_DELETED;
		public static final String CARD_REMOVED = ACTION_CARD_DELETED;
		public static final String ACTION_POST_REMOVED = ACTION_CARD_DELETED;
		public static final String ACTION_POST_DELETED = ACTION_CARD_DELETED;

		/** 加油(点赞)状态改变，extra "cardPostBean"(PostListDataBean.CardListInfoBean) */
		public static final String ACTION_ENCOURAGE_CHANGED = PREFIX + "ENCOURAGE_CHANGED";
		/**
		 * These three share one value, which differs from ACTION_POST_ENCOURAGE_CHANGED. The two
		 * actions put different bean types under the same "cardPostBean" extra, so a receiver must
		 * listen for the action whose bean type it reads.
		 */
		public static final String ENCOURAGE_ACTION = ACTION_ENCOURAGE_CHANGED;
		public static final String CARD_ENCOURAGE_CHANGED = ACTION_ENCOURAGE_CHANGED;
		public static final String ENCOURAGE_CHANGED = ACTION_ENCOURAGE_CHANGED;
		/** 加油状态改变（旧版列表，extra "cardPostBean" 为CardPostBean） */
		public static final String ACTION_POST_ENCOURAGE_CHANGED = PREFIX + "POST_ENCOURAGE_CHANGED";
		public static final String POST_ENCOURAGE_CHANGE = ACTION_POST_ENCOURAGE_CHANGED;

		/** 新增回复，extra "replyListBean" */
		public static final String REPLY_ADDED_ACTION = PREFIX + "REPLY_ADDED";
		/**
		 * These three names all carry the value of REPLY_ADDED_ACTION.
		 */
		public static final String REPLY_ADDED = REPLY_ADDED_ACTION;
		public static final String ACTION_REPLY_ADDED = REPLY_ADDED_ACTION;
		public static final String ACTION_REPLY_PUBLISHED = REPLY_ADDED_ACTION;

		/** 回复已删除，extra "replyCid" */
		public static final String REPLY_DELETED_ACTION = PREFIX + "REPLY_DELETED";
		/**
		 * These four names all carry the value of REPLY_DELETED_ACTION.
		 */
		public static final String REPLY_DELETED = REPLY_DELETED_ACTION;
		public static final String ACTION_REPLY_DELETED = REPLY_DELETED_ACTION;
		public static final String ACTION_REPLY_REMOVED = REPLY_DELETED_ACTION;
		public static final String REPLY_REMOVED = REPLY_DELETED_ACTION;

		/** 帖子列表的弹出菜单显示/消失（显示/隐藏遮罩） */
		public static final String ACTION_POPUP_SHOW = PREFIX + "POPUP_SHOW";
		/**
		 * Both cover names equal ACTION_POPUP_SHOW, and the hide names below equal
		 * ACTION_POPUP_DISMISS. A receiver registered for both actions tells show from hide by the
		 * action string.
		 */
		public static final String SHOW_COVER = ACTION_POPUP_SHOW;
		public static final String SHOW_COVER_VIEW = ACTION_POPUP_SHOW;
		public static final String ACTION_POPUP_DISMISS = PREFIX + "POPUP_DISMISS";
		public static final String HIDE_COVER = ACTION_POPUP_DISMISS;
		public static final String HIDE_COVER_VIEW = ACTION_POPUP_DISMISS;

		/** 请求删除帖子/回复，extra "cardCid"/"replyCid" */
		public static final String ACTION_DELETE_POST = PREFIX + "DELETE_POST";
		/**
		 * These four are separate values. DELETE_REPLY ends in DELETE_CARD_REPLY, not
		 * DELETE_REPLY, so a request sent under one name is not received under another.
		 */
		public static final String ACTION_DELETE_REPLY = PREFIX + "DELETE_REPLY";
		public static final String DELETE_CARD = PREFIX + "DELETE_CARD";
		public static final String DELETE_REPLY = PREFIX + "DELETE_CARD_REPLY";

		/** 帖子列表刷新/重新加载 */
		public static final String ACTION_POST_LIST_RELOAD = PREFIX + "POST_LIST_RELOAD";
		/**
		 * POST_LIST_RELOAD has the value HOT_POST_LIST_RELOAD, which is not
		 * ACTION_POST_LIST_RELOAD's value. All six list-refresh names are separate, none of them
		 * aliases.
		 */
		public static final String POST_LIST_RELOAD = PREFIX + "HOT_POST_LIST_RELOAD";
		public static final String POST_LIST_CHANGED = PREFIX + "POST_LIST_CHANGED";
		public static final String POST_LIST_CHANGE = PREFIX + "POST_LIST_CHANGE";
		public static final String POST_LIST_REFRESH = PREFIX + "POST_LIST_REFRESH";
		public static final String REFRESH_POST_LIST = PREFIX + "REFRESH_POST_LIST";
		/**
		 * Liking and unliking posts and replies use four separate actions.
		 */
		public static final String ACTION_POST_LIKED = PREFIX + "POST_LIKED";
		public static final String ACTION_POST_UNLIKED = PREFIX + "POST_UNLIKED";
		public static final String ACTION_REPLY_LIKED = PREFIX + "REPLY_LIKED";
		public static final String ACTION_REPLY_UNLIKED = PREFIX + "REPLY_UNLIKED";
		public static final String ACTION_RECEIVED_REPLY_REFRESH = PREFIX + "RECEIVED_REPLY_REFRESH";

		/** 诊室相关 */
		public static final String ACTION_CLINIC_DELETED = PREFIX + "CLINIC_DELETED";
		/**
		 * ACTION_PATIENT_REMOVED and ACTION_PATIENTS_REMOVED differ only by the plural, yet they
		 * are separate values.
		 */
		public static final String ACTION_CLINIC_STARTED = PREFIX + "CLINIC_STARTED";
		public static final String ACTION_PATIENT_ADDED = PREFIX + "PATIENT_ADDED";
		public static final String ACTION_PATIENT_REMOVED = PREFIX + "PATIENT_REMOVED";
		public static final String ACTION_PATIENTS_REMOVED = PREFIX + "PATIENTS_REMOVED";
		public static final String ACTION_PATIENT_STATUS_CHANGED = PREFIX + "PATIENT_STATUS_CHANGED";

		/** 复查里选择了患教（从复查圈添加检查项进入），extra "patientEduData" */
		public static final String ACTION_REVIEW_FIRST_EDU_SELECTED = PREFIX + "REVIEW_FIRST_EDU_SELECTED";
		/** 复查里选择了患教（从检查项列表进入），extra "patientEduData"、"position" */
		public static final String ACTION_REVIEW_SECOND_EDU_SELECTED = PREFIX + "REVIEW_SECOND_EDU_SELECTED";
		/**
		 * These two take the second-entry value. CommonConstants has a field with the same name,
		 * ACTION_PATIENT_EDU_SELECTED, that takes the first-entry value, so the name means
		 * different actions depending on which class it is read from.
		 */
		public static final String ACTION_PATIENT_EDU_SELECTED = ACTION_REVIEW_SECOND_EDU_SELECTED;
		public static final String PATIENT_EDU_UPDATE = ACTION_REVIEW_SECOND_EDU_SELECTED;

		/** 复查发送/修改 */
		public static final String ACTION_REVIEW_SENT = PREFIX + "REVIEW_SENT";
		public static final String REVIEW_CIRCLE_SENT = ACTION_REVIEW_SENT;
		public static final String ACTION_REVIEW_CHANGED = PREFIX + "REVIEW_CHANGED";
		/**
		 * Despite its name, REVIEW_CIRCLE_DELETED carries ACTION_REVIEW_CHANGED's value, so edits
		 * and deletions arrive as one action.
		 */
		public static final String REVIEW_CIRCLE_DELETED = ACTION_REVIEW_CHANGED;

		/** 患教：收藏状态改变/新选的患教，extra "pEduData" */
		public static final String PATIENT_EDU_DATA_CHANGED = PREFIX + "PATIENT_EDU_COLLECT_CHANGED";
		/**
		 * The value reads PATIENT_EDU_COLLECT_CHANGED; choosing a patient-education item and
		 * changing its collect state share this one action.
		 */
		public static final String PATIENT_EDU_DATA_CHOSEN = PATIENT_EDU_DATA_CHANGED;
		public static final String UPDATE_COLLECT_ACTION = PATIENT_EDU_DATA_CHANGED;
		/** 患教已发送，extra "pEduData" */
		public static final String PATIENT_EDU_SENT = PREFIX + "PATIENT_EDU_SENT";
		public static final String ADD_SEND_ACTION = PATIENT_EDU_SENT;
		/** 新增了患教模板 */
		public static final String PATIENT_EDU_TEMPLATE_ADDED = PREFIX + "PATIENT_EDU_TEMPLATE_ADDED";
		/**
		 * Switching to the user's own templates is triggered by the template-added action itself.
		 */
		public static final String ACTION_SWITCH_TO_MY_TEMPLATE = PATIENT_EDU_TEMPLATE_ADDED;

		/** 调查：模板保存/发送后，extra "templateObj"、"fromEditSave" */
		public static final String SURVEY_TEMPLATE_UPDATED = PREFIX + "SURVEY_TEMPLATE_SAVE";
		/**
		 * The value ends in SURVEY_TEMPLATE_SAVE, and all three names here share it.
		 */
		public static final String SURVEY_EDIT_SAVED = SURVEY_TEMPLATE_UPDATED;
		public static final String ACTION_TEMPLATE_UPDATE = SURVEY_TEMPLATE_UPDATED;
		public static final String SURVEY_TEMPLATE_SAVE = SURVEY_TEMPLATE_UPDATED;
		/** 调查已发送 */
		public static final String SURVEY_SENT = PREFIX + "SURVEY_SENT";
		/**
		 * SURVEY_PAGE_REFRESH fires on the survey-sent action itself.
		 */
		public static final String ACTION_SURVEY_SENT = SURVEY_SENT;
		public static final String SURVEY_PAGE_REFRESH = SURVEY_SENT;
		/** 调查模板（收藏状态）改变，extra "templateObj" */
		public static final String SURVEY_TEMPLATE_CHANGED = PREFIX + "SURVEY_TEMPLATE_CHANGED";
		/**
		 * This is separate from SURVEY_TEMPLATE_UPDATED even though both carry "templateObj".
		 */
		public static final String templateCollectUpdate = SURVEY_TEMPLATE_CHANGED;

		/** 随访计划、提醒 */
		public static final String ACTION_PLAN_TERMINATED = PREFIX + "PLAN_TERMINATED";
		/**
		 * Each REFRESH_* name below takes the value of the action declared just before it.
		 */
		public static final String REFRESH_TERMINATION_PLAN = ACTION_PLAN_TERMINATED;
		public static final String REVIEW_CREATED = PREFIX + "REVIEW_CREATED";
		public static final String REFRESH_RUNNING_PLAN = REVIEW_CREATED;
		public static final String REVIEW_REMIND_SAVED = PREFIX + "REVIEW_REMIND_SAVED";
		public static final String REFRESH_REVIEW_REMINDER = REVIEW_REMIND_SAVED;
		public static final String OTHER_REMIND_SAVED = PREFIX + "OTHER_REMIND_SAVED";
		public static final String REFRESH_OTHER_REMINDERS = OTHER_REMIND_SAVED;

		/** 添加了处方医生 */
		public static final String ADD_PRESCRIPTION_DOCTOR_SUCCESS = PREFIX + "ADD_PRESCRIPTION_DOCTOR";
		public static final String ADD_PRESCRIPTION_DOCTOR = ADD_PRESCRIPTION_DOCTOR_SUCCESS;

		/** 消息 */
		public static final String refresh_new_message = PREFIX + "REFRESH_NEW_MESSAGE";
		/**
		 * conversationChanged shares refresh_new_message's value; REFRESH_MESSAGE_ACTION is a
		 * separate value.
		 */
		public static final String conversationChanged = refresh_new_message;
		public static final String REFRESH_MESSAGE_ACTION = PREFIX + "REFRESH_MESSAGE";

		/** 升级对话框关闭 */
		public static final String ACTION_UPDATE_DIALOG_DISMISSED = PREFIX + "UPDATE_DIALOG_DISMISSED";
	}
}
