/*
 * Gives the review-circle screens their own names for three broadcast actions, each bound to an
 * AppConstants.BroadcastActions value. ACTION_PATIENT_EDU_SELECTED here is the first-entry value,
 * not the value AppConstants gives that name.
 */
package com.melnovik.dh.constants;

import com.melnovik.dh.actions.AppConstants;

/**
 * 复查圈使用的广播action，与发送方在AppConstants.BroadcastActions中的名字取同一个值
 */
public class CommonConstants {

	public static class BroadcastActions {
		/** 复查圈添加检查项时选择了患教 */
		public static final String ACTION_PATIENT_EDU_SELECTED = AppConstants.BroadcastActions.ACTION_REVIEW_FIRST_EDU_SELECTED;
		/** 发送了复查 */
		public static final String ACTION_REVIEW_CIRCLE_REFRESH = AppConstants.BroadcastActions.ACTION_REVIEW_SENT;
		/** 修改或删除了复查 */
		public static final String ACTION_REVIEW_CIRCLE_RELOAD = AppConstants.BroadcastActions.ACTION_REVIEW_CHANGED;
	}
}
