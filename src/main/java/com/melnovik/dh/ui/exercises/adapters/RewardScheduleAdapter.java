/*
 * Fills rows of item_schedule_reward from a list of service requests and drives each request
 * through a claim-then-submit flow from the row's buttons. getView recycles rows through a
 * ViewHolder, and bindItem picks the texts, colours and which of four action buttons to show from
 * the item's dealStatus and isMy. Taps go through HelpClickListener to a disclaimer, confirmation
 * or call dialog. Confirming the disclaimer or confirmation calls requestHelp, whose AidCallback
 * changes the item's dealStatus and isMy in place and calls notifyDataSetChanged so the row
 * redraws. Binding, listeners, dialogs and callbacks all address the shared items list by
 * position, and setItems must be called before the adapter is attached.
 */
package com.melnovik.dh.ui.exercises.adapters;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.exercises.ScheduleRewardActivity;
import com.melnovik.dh.ui.exercises.beans.request.AidPtientReqBean;
import com.melnovik.dh.ui.exercises.beans.response.AidPtientResBean;
import com.melnovik.dh.ui.exercises.beans.response.PtientAllResBean;
import com.melnovik.dh.ui.exercises.callbacks.AidPatientCallBack;
import com.melnovik.dh.ui.exercises.fragments.PtientAllAssistFragment;
import com.melnovik.dh.ui.exercises.requests.AidPatientHelpRequest;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

public class RewardScheduleAdapter extends BaseAdapter {

	/**
	 * Used as the Context for inflation, resources, dialogs and the phone call, and read for
	 * myAssistFragment, whose rootView is cleared by the claim and submit actions.
	 */
	ScheduleRewardActivity activity;

	/**
	 * Built once from the default avatar drawable and reused for every row's photo.
	 */
	private DisplayImageOptions avatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);

	/**
	 * Null until setItems runs; getCount, getItem and every position lookup read it directly.
	 * AidCallback changes its elements in place.
	 */
	private ArrayList<PtientAllResBean.ResultJsonBean.DataBean.RuickServiceListBean> items;

	public void setItems(ArrayList<PtientAllResBean.ResultJsonBean.DataBean.RuickServiceListBean> items) {
		// Keeps the caller's list itself rather than a copy, so in-place changes show in the
		// caller's list too; it does not call notifyDataSetChanged.
		this.items = items;
	}

	public RewardScheduleAdapter(ScheduleRewardActivity context) {
		activity = context;
	}


	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the index, so ids shift whenever the list is reordered or replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when there is no row to recycle; the holder stored in the tag spares
		// findViewById on later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.item_schedule_reward, null);
			bindViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// New and recycled rows are bound the same way, so bindItem must reset every view state a
		// previous item may have changed.
		bindItem(convertView, holder, position);
		return convertView;
	}

	private void bindItem(final View view, final ViewHolder holder, final int position) {
		// Loads the avatar asynchronously into the holder's icon with the shared options.
		ImageLoader.getInstance().displayImage(this.items.get(position).photo, holder.icon, this.avatarOptions);//头像
		holder.name.setText(this.items.get(position).linkmanName);//名字
		String time = DateFormatUtils.dateToString(items.get(position).createDatetime, "yyyy-MM-dd HH:mm");
		holder.time.setText(time);//时间

		// A price of 0 selects the patient_schedule_type1 text and any other value selects type2;
		// the raw number is shown in money either way.
		int price = this.items.get(position).price;
		if (price == 0) {
			holder.type.setText(activity.getResources().getString(R.string.patient_schedule_type1));
		} else {
			holder.type.setText(activity.getResources().getString(R.string.patient_schedule_type2));
		}
		holder.money.setText(String.valueOf(price));
		holder.content.setText(this.items.get(position).requirementDesc);
		// Joins area, hospital and doctor with single spaces; Java concatenation writes a null
		// field as the text "null".
		String address = this.items.get(position).areaName + " " + this.items.get(position).hospitalName + " " + this.items.get(position).doctorName;//地址
		holder.goal.setText(address);
		// A fresh listener is attached on each bind, so the captured position matches the item now
		// in this row; all four buttons share the listener type, which dispatches on the clicked
		// view's id.
		holder.btnHelp1.setOnClickListener(new HelpClickListener( view,position));
		holder.btnHelp2.setOnClickListener(new HelpClickListener(view,position));
		holder.btnHelp3.setOnClickListener(new HelpClickListener(view,position));

		holder.btnHelp4.setOnClickListener(new HelpClickListener(view,position));


		// Status 0 shows only btnHelp3. Status 1 with isMy 1 shows btnHelp1, btnHelp2 and the
		// claim time. Status 2 with isMy 1 shows only btnHelp4. Status 1 or 2 with isMy 0, and
		// status 3, show no buttons.
		int dealStatus = this.items.get(position).dealStatus;
		int isMy = this.items.get(position).isMy;

		 // Each branch sets all four buttons, the status icon and the claim time explicitly
		 // because the row may be recycled from an item in another state.
		 if (dealStatus == 0) { // 0 未抢单
			holder.helpType.setText(activity.getResources().getString(R.string.patient_help_type1));
			holder.helpType.setTextColor(activity.getResources().getColor(R.color.help_type1_color));
			holder.btnHelp1.setVisibility(View.GONE);
			holder.btnHelp2.setVisibility(View.GONE);
			holder.btnHelp3.setVisibility(View.VISIBLE);
			holder.btnHelp4.setVisibility(View.GONE);
			holder.helpIcon.setVisibility(View.GONE);
			// INVISIBLE, unlike GONE, keeps the claim-time slot's space in the layout.
			holder.claimTime.setVisibility(View.INVISIBLE);
            applyHighlightStyle(holder);
		} else if (dealStatus == 1) {  // 1 已抢单 我抢单/别人抢单
			holder.helpType.setText(activity.getResources().getString(R.string.patient_help_type2));
			holder.helpType.setTextColor(activity.getResources().getColor(R.color.help_type2_color));
            if (isMy == 0) { // 0 别人抢单
                holder.helpIcon.setVisibility(View.VISIBLE);
                holder.helpIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.v1231_lab_1_));
				holder.btnHelp1.setVisibility(View.GONE);
				holder.btnHelp2.setVisibility(View.GONE);
				holder.btnHelp3.setVisibility(View.GONE);
				holder.btnHelp4.setVisibility(View.GONE);
                holder.claimTime.setVisibility(View.INVISIBLE);
                applyNormalStyle(holder);

			} else if (isMy == 1) {	 // 1 我抢单
                holder.helpIcon.setVisibility(View.VISIBLE);
                holder.helpIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.v1231_lab_2));
                holder.claimTime.setVisibility(View.VISIBLE);
                // answerTime uses the same pattern as createDatetime, with the claim suffix
                // appended.
                String claimTime = DateFormatUtils.dateToString(items.get(position).answerTime, "yyyy-MM-dd HH:mm") + "认领";
                holder.claimTime.setText(claimTime);
				holder.btnHelp1.setVisibility(View.VISIBLE);
				holder.btnHelp2.setVisibility(View.VISIBLE);
				holder.btnHelp3.setVisibility(View.GONE);
				holder.btnHelp4.setVisibility(View.GONE);
                applyHighlightStyle(holder);
			}
		}else if (dealStatus == 2) { // 2 已提交服务 我提交了服务 / 别人提交了服务
			holder.helpType.setText(activity.getResources().getString(R.string.patient_help_type3));
			holder.helpType.setTextColor(activity.getResources().getColor(R.color.help_type3_color));
            // Applied before the isMy check, so both sub-cases of status 2 get the normal style.
            applyNormalStyle(holder);
			if (isMy == 0) { // 0 别人提交服务
                holder.helpIcon.setVisibility(View.VISIBLE);
                holder.helpIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.v1231_lab_1_));
				holder.btnHelp1.setVisibility(View.GONE);
				holder.btnHelp2.setVisibility(View.GONE);
				holder.btnHelp3.setVisibility(View.GONE);
				holder.btnHelp4.setVisibility(View.GONE);
                holder.claimTime.setVisibility(View.INVISIBLE);
			} else if (isMy == 1) {	// 1 我提交了服务
                holder.helpIcon.setVisibility(View.VISIBLE);
                holder.helpIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.v1231_lab_2));
                holder.claimTime.setVisibility(View.VISIBLE);
                String claimTime = DateFormatUtils.dateToString(items.get(position).answerTime, "yyyy-MM-dd HH:mm") + "认领";
                holder.claimTime.setText(claimTime);
				holder.btnHelp1.setVisibility(View.GONE);
				holder.btnHelp2.setVisibility(View.GONE);
				holder.btnHelp3.setVisibility(View.GONE);
				holder.btnHelp4.setVisibility(View.VISIBLE);
			}
		}else if (dealStatus == 3) {
            applyNormalStyle(holder);
            holder.helpType.setText(activity.getResources().getString(R.string.patient_help_type4));
            holder.helpType.setTextColor(activity.getResources().getColor(R.color.help_type4_color));
            holder.helpIcon.setVisibility(View.GONE);
            holder.btnHelp1.setVisibility(View.GONE);
            holder.btnHelp2.setVisibility(View.GONE);
            holder.btnHelp3.setVisibility(View.GONE);
            holder.btnHelp4.setVisibility(View.GONE);
            holder.claimTime.setVisibility(View.INVISIBLE);
        }
	}


	// 0 未抢单 1 已抢单 2 已提交服务
	@NBSInstrumented
	public class HelpClickListener implements View.OnClickListener {

		/**
		 * The index captured at bind time; it is looked up in items only when clicked.
		 */
		private int position;

		private View anchorView;

		HelpClickListener(View convertView,int position) {
			this.position = position;
			anchorView = convertView;
		}

        @Override
        public void onClick(View v) {
			// The enter and exit calls bracket the handling for the click-tracing agent; the
			// switch has no early return, so the exit call always runs.
			NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                // btnHelp1 asks for submission confirmation with helpType 2; myAssistFragment's
                // rootView is cleared at the click, before the user answers the dialog.
                case R.id.bt_help_type1:
                    showConfirmDialog(position, 2);
					if (activity.myAssistFragment != null) {
						activity.myAssistFragment.rootView = null;
					}
                    break;
                case R.id.bt_help_type2:
                    String name1 = items.get(position).linkmanName;
                    String address = items.get(position).linkmanPhone;
					// 隐藏手机号中间四位
					String addr = address.substring(0, 3) + "****" + address.substring(7, address.length());
					showCallDialog("马上联系Ta", addr, position);
					break;
				case R.id.bt_help_type3:
					// btnHelp3 leads through the disclaimer dialog to requestHelp with helpType 1.
					showDisclaimer(position);
					break;
				// btnHelp4 behaves exactly like btnHelp2.
				case R.id.bt_help_type4:
					String name2 = items.get(position).linkmanName;
					String address2 = items.get(position).linkmanPhone;
					String addr2 = address2.substring(0, 3) + "****" + address2.substring(7, address2.length());
					showCallDialog("马上联系Ta", addr2, position);
					break;
				default:
					break;
            }
			NBSEventTraceEngine.onClickEventExit();

        }
	}


	/**
	 * Looks up every view the binding code touches; it must run once per inflated row before the
	 * holder is stored in the tag.
	 */
	public void bindViews(ViewHolder holder, View convertView) {

		holder.root = (RelativeLayout) convertView.findViewById(R.id.rl_schedule);
		holder.icon = (ImageView) convertView.findViewById(R.id.iv_schedule_icon);
		holder.name = (TextView) convertView.findViewById(R.id.tv_schedule_name);
		holder.time = (TextView) convertView.findViewById(R.id.tc_schedule_time);
		holder.type = (TextView) convertView.findViewById(R.id.tv_schedule_type);
		holder.money = (TextView) convertView.findViewById(R.id.tv_schedule_money);
		holder.money1 = (TextView) convertView.findViewById(R.id.tv_schedule_money1);
		holder.content = (TextView) convertView.findViewById(R.id.tv_schedule_context);
		holder.goal = (TextView) convertView.findViewById(R.id.tv_schedule_goal);
		holder.helpType = (TextView) convertView.findViewById(R.id.tv_help_type);
		holder.helpIcon = (ImageView) convertView.findViewById(R.id.im_help_type);
		holder.btnHelp1 = (RelativeLayout) convertView.findViewById(R.id.bt_help_type1);
		holder.btnHelp2 = (RelativeLayout) convertView.findViewById(R.id.bt_help_type2);
		holder.btnHelp3 = (RelativeLayout) convertView.findViewById(R.id.bt_help_type3);
		holder.btnHelp4 = (RelativeLayout) convertView.findViewById(R.id.bt_help_type4);
        holder.claimTime = (TextView) convertView.findViewById(R.id.tv_claim_time);
	}

	/**
	 * Builds the request from the signed-in helper and the item's cid, then sends it under
	 * PtientAllAssistFragment.TAG. The helper's cid and type come from static fields on
	 * PtientAllAssistFragment, and the name and account from UserPreferences. The same helpType
	 * becomes the AidCallback mode, so 1 and 2 choose which success and error handling runs.
	 */
	private void requestHelp(int position, int helpType) {
		AidPatientHelpRequest request = new AidPatientHelpRequest(activity, new AidCallback(position, helpType));
		AidPtientReqBean bean = new AidPtientReqBean();
		// JsonDataBean is an inner class, so it is created through the outer bean instance.
		AidPtientReqBean.JsonDataBean jsonBean = bean.new JsonDataBean();
		jsonBean.setAssistantCid(PtientAllAssistFragment.accountCid);//用户cid
		jsonBean.setAssistantType(String.valueOf(PtientAllAssistFragment.accountType));
		jsonBean.setAssistantName(new UserPreferences(activity).getUserName());
		jsonBean.setAssistantPhone(new UserPreferences(activity).getUserAccount());
		jsonBean.setQuickServiceCid(items.get(position).cid);
		jsonBean.setHelpType(helpType);//1抢单 2提交服务
		bean.setJsonData(jsonBean);
		request.requestAidPatientHelp(PtientAllAssistFragment.TAG, bean);

	}

	/**
	 * On confirm it re-reads the full phone number from items and starts ACTION_CALL, which
	 * Android allows only with the CALL_PHONE permission granted.
	 */
	private void showCallDialog(final String hint, final String title, final int position) {
		DialogUtils.showTwoButtonTitleDialog(activity, new DialogTip(activity) {

			@Override
			public String getHint() {
				return hint;
			}

			@Override
			public String getTitle() {
				return title;
			}

			@Override
			public String getConfirmText() {
				return activity.getResources().getString(R.string.patient_reward_call);
			}

			@Override
			public void onClick() {
				String phone = items.get(position).linkmanPhone;
				Intent intent = new Intent();
				// ACTION_CALL places the call directly, unlike ACTION_DIAL, which only opens the
				// dialer.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + phone));
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * Only the confirm button sends the request; cancelling leaves the item as it was.
	 */
	private void showConfirmDialog(final int position,final int helpType) {
		DialogUtils.showTwoButtonTitleDialog(activity, new DialogTip(activity) {

			@Override
			public String getHint() {
				return "温馨提示";
			}

			@Override
			public String getTitle() {
				return "患者对您的服务满意吗\n完成了线下费用支付吗";
			}

			@Override
			public String getConfirmText() {
				return "是的";
			}

			@Override
			public String getCancelText() {
				return "不是";
			}

			@Override
			public void onClick() {
				requestHelp(position,helpType);
			}
		});
	}

	/**
	 * TargetApi covers View.setBackground, added in API 16; this style gives black text on the
	 * plain background.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void applyNormalStyle(ViewHolder holder) {
		holder.name.setTextColor(Color.BLACK);
		holder.time.setTextColor(activity.getResources().getColor(R.color.doctor_text1_color));
		holder.type.setTextColor(Color.BLACK);
		holder.money.setTextColor(Color.BLACK);
		holder.money1.setTextColor(Color.BLACK);
		holder.root.setBackground(activity.getResources().getDrawable(R.drawable.v1231_bg_title2));
	}

	/**
	 * Turns the same five texts white over the highlighted background; used for unclaimed rows and
	 * for rows claimed by this user.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void applyHighlightStyle(ViewHolder holder) {
		holder.name.setTextColor(Color.WHITE);
		holder.time.setTextColor(Color.WHITE);
		holder.type.setTextColor(Color.WHITE);
		holder.money.setTextColor(Color.WHITE);
		holder.money1.setTextColor(Color.WHITE);
		holder.root.setBackground(activity.getResources().getDrawable(R.drawable.v1231_bg_title_));
	}

	/**
	 * One field per view, filled by bindViews and reused on every bind of the row.
	 */
	public class ViewHolder {

		public RelativeLayout root;
		public ImageView icon;
		public TextView name;
		public TextView time;
		public TextView type;
		public TextView money;
		public TextView money1;
		public TextView content;
		public TextView goal;
		public TextView helpType;
		public ImageView helpIcon;
		public RelativeLayout btnHelp1;
		public RelativeLayout btnHelp2;
		public RelativeLayout btnHelp3;
		public RelativeLayout btnHelp4;
        public TextView claimTime;
	}

	/**
	 * Confirming sends the claim with helpType 1, then clears myAssistFragment.rootView if that
	 * fragment exists; getTargetActivity hands ScheduleRewardActivity to the dialog.
	 */
	public void showDisclaimer(final int position) {
		DialogUtils.DisclaimerDialog.showDisclaimerDialog(activity, new DialogTip(activity) {
			@Override
			public String getTitle() {
				return activity.getResources().getString(R.string.disclaimer_content);
			}

			@Override
			public void onClick() {
				requestHelp(position, 1);
				if (activity.myAssistFragment != null) {
					activity.myAssistFragment.rootView = null;
				}
			}

			@Override
			public String getConfirmText() {
				return "我知道了";
			}

			@Override
			public Class getTargetActivity() {
				return ScheduleRewardActivity.class;
			}
		});
	}

    /**
     * mode is the request's helpType; position is looked up in whatever list items holds when the
     * response arrives.
     */
    public class AidCallback extends AidPatientCallBack {
		private int mode;
		private int position;

		public AidCallback(int position,int mode) {
			this.mode = mode;
			this.position = position;
		}

        @Override
        public void onSuccess(AidPtientResBean aidPtientResBean) {
			// A claim success opens a call dialog with the masked number and marks the item as
			// claimed by this user, so the next bind shows btnHelp1 and btnHelp2.
			if (mode == 1) {
				String name1 = items.get(position).linkmanName;
				String address = items.get(position).linkmanPhone;
				String addr = address.substring(0, 3) + "****" + address.substring(7, address.length());

				showCallDialog("抢单成功", "马上联系\n"  + addr, position);
				items.get(position).dealStatus = 1;
				items.get(position).isMy = 1;

				notifyDataSetChanged();
			}else if (mode == 2) {
				Alert.getInstance(activity).showSuccess("提交成功");
				items.get(position).dealStatus = 2;
				notifyDataSetChanged();
			}
        }

        @Override
        public void onError() {
			// A claim error marks the item as claimed by someone else, so the row loses all its
			// buttons; a submit error only shows an alert.
			if (mode == 1) {
				Alert.getInstance(activity).showFailure("很遗憾,抢单失败");
				items.get(position).dealStatus = 1;
				items.get(position).isMy = 0;
				notifyDataSetChanged();
			}else if (mode == 2) {
				Alert.getInstance(activity).showFailure(activity.getString(R.string.operate_failed_operate_later), false);
			}

        }

		/**
		 * onFail and onSysFail only show an alert and leave the item unchanged, so the row keeps
		 * its state.
		 */
		@Override
		public void onFail(String resultMsg) {
			Alert.getInstance(activity).showFailure(activity.getString(R.string.operate_failed_operate_later), false);
		}

		@Override
		public void onSysFail(int errno, String resultMsg) {
			Alert.getInstance(activity).showFailure(activity.getString(R.string.operate_failed_operate_later), false);
		}
	}
}
