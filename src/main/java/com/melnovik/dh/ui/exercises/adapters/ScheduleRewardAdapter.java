/*
 * Shows help requests in ScheduleRewardActivity as rows and lets the current user claim them,
 * finish them and phone their contact. bindItem sets each row's texts and picks its colors, status
 * icon and visible action buttons from the item's dealStatus and isMy. HelpTypeClickListener
 * routes a tap by button id. Button 3 claims through requestAssist with helpType 1, and button 1
 * asks in a dialog and then submits with helpType 2. Buttons 2 and 4 offer to phone the contact.
 * AssistRequestCallback reports the result and, on success, changes the item's dealStatus in place
 * so the redraw shows the new state.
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

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.exercises.ScheduleRewardActivity;
import com.melnovik.dh.ui.exercises.beans.request.AidPtientReqBean;
import com.melnovik.dh.ui.exercises.beans.response.AidPtientResBean;
import com.melnovik.dh.ui.exercises.beans.response.PtientAllResBean;
import com.melnovik.dh.ui.exercises.callbacks.AidPatientCallBack;
import com.melnovik.dh.ui.exercises.fragments.PtientMyAssistFragment;
import com.melnovik.dh.ui.exercises.requests.AidPatientHelpRequest;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ScheduleRewardAdapter extends BaseAdapter {

    /**
     * Serves as the Context for inflation, resources and dialogs, and gives access to its
     * allAssistFragment field.
     */
    ScheduleRewardActivity activity;
    /**
     * The list object passed to setRewardList is used directly and indexed by position by the
     * binder, the click listeners and the request callback.
     */
    private ArrayList<PtientAllResBean.ResultJsonBean.DataBean.RuickServiceListBean> rewardList;

    private DisplayImageOptions defaultAvatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);

    public ScheduleRewardAdapter(ScheduleRewardActivity activity) {
        this.activity = activity;
    }

    public void setRewardList(ArrayList<PtientAllResBean.ResultJsonBean.DataBean.RuickServiceListBean> rewardList) {
        this.rewardList = rewardList;
    }


    @Override
    public int getCount() {
        // Throws NullPointerException until setRewardList has supplied a list.
        return rewardList.size();
    }

    @Override
    public Object getItem(int position) {
        return rewardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ScheduleViewHolder holder;

        // Views are looked up once by bindViews when a row is inflated, and are kept in the tag
        // for recycled rows.
        if (convertView == null) {
            holder = new ScheduleViewHolder();
            convertView = View.inflate(activity, R.layout.item_schedule_reward, null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }
        // Texts and listeners are rewritten on each bind, along with visibility and style for the
        // known status values, so a recycled row drops what the previous item set.
        bindItem(holder, position);
        return convertView;
    }

    private void bindItem(final ScheduleViewHolder holder, final int position) {

        ImageLoader.getInstance().displayImage(rewardList.get(position).photo, holder.iconView, defaultAvatarOptions);

        holder.nameView.setText(rewardList.get(position).linkmanName);
        // createDatetime is formatted to the minute with the pattern yyyy-MM-dd HH:mm.
        holder.timeView.setText(DateFormatUtils.dateToString(rewardList.get(position).createDatetime, "yyyy-MM-dd HH:mm"));
        final int price = rewardList.get(position).price;
        // A price of 0 selects the type1 label and any other price the type2 label. The amount is
        // shown in both cases, so a price of 0 shows "0".
        if (price == 0) {
            holder.typeView.setText(activity.getResources().getString(R.string.patient_schedule_type1));
        } else {

            holder.typeView.setText(activity.getResources().getString(R.string.patient_schedule_type2));
        }
        holder.moneyView.setText(String.valueOf(price));
        holder.contentView.setText(rewardList.get(position).requirementDesc);
        // Area, hospital and doctor names are joined by single spaces.
        holder.goalView.setText(rewardList.get(position).areaName + " " + rewardList.get(position).hospitalName + " " + rewardList.get(position).doctorName);

        // Each button gets a new listener holding this position; the listener tells the four
        // buttons apart by view id.
        holder.helpType1Button.setOnClickListener(new HelpTypeClickListener(position));
        holder.helpType2Button.setOnClickListener(new HelpTypeClickListener(position));
        holder.helpType3Button.setOnClickListener(new HelpTypeClickListener(position));
        holder.helpType4Button.setOnClickListener(new HelpTypeClickListener(position));

        // dealStatus 0 shows only button 3, in highlight style. For dealStatus 1 or 2 with isMy 0,
        // the row shows the lab_1_ icon and no buttons. With isMy 1 it shows the lab_2 icon and
        // the claim time, plus buttons 1 and 2 for status 1 or button 4 for status 2. Other
        // dealStatus or isMy values leave the recycled row's visibility and style unchanged.
        final int dealStatus = rewardList.get(position).dealStatus;
        final int isMy = rewardList.get(position).isMy;

        if (dealStatus == 0) {
            holder.helpTypeView.setText(activity.getResources().getString(R.string.patient_help_type1));
            holder.helpTypeView.setTextColor(activity.getResources().getColor(R.color.help_type1_color));
            holder.helpType1Button.setVisibility(View.GONE);
            holder.helpType2Button.setVisibility(View.GONE);
            holder.helpType3Button.setVisibility(View.VISIBLE);
            holder.helpType4Button.setVisibility(View.GONE);
            holder.helpTypeIcon.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the claim time's space in the layout.
            holder.claimTimeView.setVisibility(View.INVISIBLE);
            applyHighlightStyle(holder);
        } else if (dealStatus == 1) {
            holder.helpTypeView.setText(activity.getResources().getString(R.string.patient_help_type2));
            holder.helpTypeView.setTextColor(activity.getResources().getColor(R.color.help_type2_color));
            if (isMy == 0) {
                holder.helpTypeIcon.setVisibility(View.VISIBLE);
                holder.helpTypeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.v1231_lab_1_));
                holder.helpType1Button.setVisibility(View.GONE);
                holder.helpType2Button.setVisibility(View.GONE);
                holder.helpType3Button.setVisibility(View.GONE);
                holder.helpType4Button.setVisibility(View.GONE);
                holder.claimTimeView.setVisibility(View.INVISIBLE);
                applyNormalStyle(holder);
            } else if (isMy == 1) {
                applyHighlightStyle(holder);
                holder.helpTypeIcon.setVisibility(View.VISIBLE);
                holder.helpTypeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.v1231_lab_2));
                holder.claimTimeView.setVisibility(View.VISIBLE);
                // The claim time is answerTime formatted to the minute, with 认领 appended.
                holder.claimTimeView.setText(DateFormatUtils.dateToString(rewardList.get(position).answerTime, "yyyy-MM-dd HH:mm") + "认领");
                holder.helpType1Button.setVisibility(View.VISIBLE);
                holder.helpType2Button.setVisibility(View.VISIBLE);
                holder.helpType3Button.setVisibility(View.GONE);
                holder.helpType4Button.setVisibility(View.GONE);
            }
        } else if (dealStatus == 2) {
            holder.helpTypeView.setText(activity.getResources().getString(R.string.patient_help_type3));
            holder.helpTypeView.setTextColor(activity.getResources().getColor(R.color.help_type3_color));
            // In status 2 the normal style is applied before the isMy check, so it holds for both
            // isMy values.
            applyNormalStyle(holder);
            if (isMy == 0) {
                holder.helpTypeIcon.setVisibility(View.VISIBLE);
                holder.helpTypeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.v1231_lab_1_));
                holder.helpType1Button.setVisibility(View.GONE);
                holder.helpType2Button.setVisibility(View.GONE);
                holder.helpType3Button.setVisibility(View.GONE);
                holder.helpType4Button.setVisibility(View.GONE);
                holder.claimTimeView.setVisibility(View.INVISIBLE);
            } else if (isMy == 1) {
                holder.helpTypeIcon.setVisibility(View.VISIBLE);
                holder.helpTypeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.v1231_lab_2));
                holder.claimTimeView.setVisibility(View.VISIBLE);
                holder.claimTimeView.setText(DateFormatUtils.dateToString(rewardList.get(position).answerTime, "yyyy-MM-dd HH:mm") + "认领");
                holder.helpType1Button.setVisibility(View.GONE);
                holder.helpType2Button.setVisibility(View.GONE);
                holder.helpType3Button.setVisibility(View.GONE);
                holder.helpType4Button.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends a help action for the item at this position. The assistant's cid and type come from
     * static fields of PtientMyAssistFragment, and the name and phone come from UserPreferences.
     * "type" becomes helpType: 1 claims the request (button 3) and 2 submits the service.
     */
    private void requestAssist(int position, int type) {
        // The callback keeps the position and type so that onSuccess can set that item's
        // dealStatus to the type sent.
        AidPatientHelpRequest request = new AidPatientHelpRequest(activity, new AssistRequestCallback(position, type));
        AidPtientReqBean aidPtientReqBean = new AidPtientReqBean();
        // JsonDataBean is a non-static inner class, so it has to be created through the outer
        // request bean instance.
        AidPtientReqBean.JsonDataBean jsonDataBean = aidPtientReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(PtientMyAssistFragment.accountCid);
        // The account type is sent as a string.
        jsonDataBean.setAssistantType(String.valueOf(PtientMyAssistFragment.accountType));
        jsonDataBean.setAssistantName(new UserPreferences(activity).getUserName());
        jsonDataBean.setAssistantPhone(new UserPreferences(activity).getUserAccount());
        // The item's cid identifies which help request the action applies to.
        jsonDataBean.setQuickServiceCid(rewardList.get(position).cid);
        jsonDataBean.setHelpType(type);
        aidPtientReqBean.setJsonData(jsonDataBean);
        request.requestAidPatientHelp(PtientMyAssistFragment.TAG, aidPtientReqBean);
    }

    /**
     * Confirming calls the item's linkman.
     */
    private void showCallDialog(final String hint, final String title, final int position) {
        // hint and title are shown as given. From the click listener the title is the masked
        // number, while onClick dials the full linkmanPhone read again from the list when
        // confirmed.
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
                String phone = rewardList.get(position).linkmanPhone;
                Intent intent = new Intent();
                // ACTION_CALL places the call directly instead of opening the dialer and needs the
                // CALL_PHONE permission; the number is wrapped in a tel: URI.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Asks whether the patient is satisfied and has paid offline. Only the confirm button's
     * onClick sends a request here: helpType 2 for this position.
     */
    private void showConfirmDialog(final int position) {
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
                requestAssist(position, 2);
            }
        });
    }

    /**
     * Fills the holder's fields from the views of a freshly inflated row; getView calls it once
     * per inflation.
     */
    public void bindViews(ScheduleViewHolder holder, View view) {
        holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_schedule);
        holder.iconView = (ImageView) view.findViewById(R.id.iv_schedule_icon);
        holder.nameView = (TextView) view.findViewById(R.id.tv_schedule_name);
        holder.timeView = (TextView) view.findViewById(R.id.tc_schedule_time);
        holder.typeView = (TextView) view.findViewById(R.id.tv_schedule_type);
        holder.moneyView = (TextView) view.findViewById(R.id.tv_schedule_money);
        holder.money1View = (TextView) view.findViewById(R.id.tv_schedule_money1);
        holder.contentView = (TextView) view.findViewById(R.id.tv_schedule_context);
        holder.goalView = (TextView) view.findViewById(R.id.tv_schedule_goal);
        holder.helpTypeView = (TextView) view.findViewById(R.id.tv_help_type);
        holder.helpTypeIcon = (ImageView) view.findViewById(R.id.im_help_type);
        holder.helpType1Button = (RelativeLayout) view.findViewById(R.id.bt_help_type1);
        holder.helpType2Button = (RelativeLayout) view.findViewById(R.id.bt_help_type2);
        holder.helpType3Button = (RelativeLayout) view.findViewById(R.id.bt_help_type3);
        holder.helpType4Button = (RelativeLayout) view.findViewById(R.id.bt_help_type4);
        holder.claimTimeView = (TextView) view.findViewById(R.id.tv_claim_time);
    }

    /**
     * View.setBackground needs API 16, which the TargetApi annotation declares. The normal style
     * uses black text, doctor_text1_color for the time and the bg_title2 background.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyNormalStyle(final ScheduleViewHolder holder) {
        holder.nameView.setTextColor(Color.BLACK);
        holder.timeView.setTextColor(activity.getResources().getColor(R.color.doctor_text1_color));
        holder.typeView.setTextColor(Color.BLACK);
        holder.moneyView.setTextColor(Color.BLACK);
        holder.money1View.setTextColor(Color.BLACK);
        holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.v1231_bg_title2));
    }

    /**
     * Uses white text on the bg_title_ background; bindItem applies it to status 0 rows and to
     * status 1 rows with isMy 1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyHighlightStyle(final ScheduleViewHolder holder) {
        holder.nameView.setTextColor(Color.WHITE);
        holder.timeView.setTextColor(Color.WHITE);
        holder.typeView.setTextColor(Color.WHITE);
        holder.moneyView.setTextColor(Color.WHITE);
        holder.money1View.setTextColor(Color.WHITE);
        holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.v1231_bg_title_));
    }

    public class ScheduleViewHolder {
        public RelativeLayout rootLayout;
        public ImageView iconView;
        public TextView nameView;
        public TextView timeView;
        public TextView typeView;
        public TextView moneyView;
        public TextView money1View;
        public TextView contentView;
        public TextView goalView;
        public TextView helpTypeView;
        public ImageView helpTypeIcon;
        public RelativeLayout helpType1Button;
        public RelativeLayout helpType2Button;
        public RelativeLayout helpType3Button;
        public RelativeLayout helpType4Button;
        public TextView claimTimeView;

    }

    /**
     * A new instance is made per button on each bind, so the position it holds is the row's
     * position at that bind.
     */
    @NBSInstrumented
    public class HelpTypeClickListener implements View.OnClickListener {
        private int position;

        HelpTypeClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.bt_help_type1:

                    // Submitting waits for the dialog's confirm, but the fragment's cachedData is
                    // set to null as soon as the dialog opens, whatever the answer.
                    showConfirmDialog(position);
                    if (activity.allAssistFragment != null) {
                        activity.allAssistFragment.cachedData = null;
                    }
                    break;
                case R.id.bt_help_type2:
                    String name = rewardList.get(position).linkmanName;
                    final String phone = rewardList.get(position).linkmanPhone;
                    if (rewardList.get(position).sex == 1 || rewardList.get(position).sex != 2) {
                    }
                    String maskedPhone;
                    // Keeps the first three characters, adds four asterisks, then keeps everything
                    // from index 7 on, so an 11-character number abcdefghijk becomes abc****hijk.
                    // The phone must have at least 7 characters, or substring throws.
                    maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());

                    showCallDialog("马上联系Ta", maskedPhone, position);
                    break;
                case R.id.bt_help_type3:
                    // Claims at once, with no dialog, as helpType 1.
                    requestAssist(position, 1);
                    break;
                case R.id.bt_help_type4:
                    String name1 = rewardList.get(position).linkmanName;
                    final String phone1 = rewardList.get(position).linkmanPhone;
                    if (rewardList.get(position).sex == 1 || rewardList.get(position).sex != 2) {
                    }
                    String maskedPhone1;
                    // Button 4 masks the number and opens the call dialog the same way as button
                    // 2.
                    maskedPhone1 = phone1.substring(0, 3) + "****" + phone1.substring(7, phone1.length());

                    showCallDialog("马上联系Ta", maskedPhone1, position);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Handles the result of one requestAssist call and holds the row position and helpType that
     * call was sent with.
     */
    public class AssistRequestCallback extends AidPatientCallBack {
        private int position;
        private int type;

        public AssistRequestCallback(int position, int type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void onSuccess(AidPtientResBean aidPtientResBean) {
            Alert.getInstance(activity).showSuccess("提交成功");
            // The status is updated locally instead of being fetched again. After the redraw the
            // row shows the layout of the dealStatus that matches the helpType sent: 1 (claimed)
            // or 2 (service submitted).
            rewardList.get(position).dealStatus = type;
            notifyDataSetChanged();
        }

        @Override
        public void onError() {
            // onError, onFail and onSysFail all show the same retry-later message and leave the
            // list unchanged; the server's message and code are not shown.
            Alert.getInstance(activity).showFailure(activity.getString(R.string.operate_failed_operate_later), false);
        }

        @Override
        public void onFail(String resultMsg) {
            Alert.getInstance(activity).showFailure(activity.getString(R.string.operate_failed_operate_later), false);
        }

        @Override
        public void onSysFail(int resultCode, String resultMsg) {
            Alert.getInstance(activity).showFailure(activity.getString(R.string.operate_failed_operate_later), false);
        }
    }
}
