/*
 * Shows medication reminders as an expandable list, with one group per medicine and one child per
 * patient from that medicine's getPatient() list. The constructor casts the context to
 * MedicationReminderActivity, and that activity handles group taps and child phone-area taps. Each
 * group tap calls collapseGroupAt or expandGroupAt on the activity and flips the medicine's show
 * flag to match. Each phone-area tap passes the patient's fields to openPatient. A group prints a
 * date header only when its day differs from the previous group's, so consecutive medicines on the
 * same day share one header.
 */
package com.melnovik.dh.ui.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.MedicationReminderActivity;
import com.melnovik.dh.ui.doctor.beans.response.MedicationReminderResBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 用药提醒
 *
 */
public class MedicineReminderAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MedicationReminderResBean.ResultJsonBean.DataBean.MedicineBean> medicineList;
    /**
     * The same object as context, kept with its concrete type so the adapter can call its expand,
     * collapse and openPatient methods.
     */
    private MedicationReminderActivity activity;
    /**
     * Rebuilt on every child bind and used only for the patient photo.
     */
    private DisplayImageOptions imageOptions;

    public MedicineReminderAdapter(Context context, List<MedicationReminderResBean.ResultJsonBean.DataBean.MedicineBean> medicineList) {
        super();
        this.context = context;
        // Throws ClassCastException if the adapter is built with any other kind of context.
        activity = (MedicationReminderActivity) context;
        this.medicineList = medicineList;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return medicineList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return medicineList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each medicine's patient list must be non-null, since its size is read directly.
        return medicineList.get(groupPosition).getPatient().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return medicineList.get(groupPosition).getPatient().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_medication_reminder, parent, false);
            holder = new GroupViewHolder();
            holder.medicineName = (TextView) convertView.findViewById(R.id.tv_medicine_name);
            holder.switchIcon = (ImageView) convertView.findViewById(R.id.img_off_on);
            holder.day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.yearMonth = (TextView) convertView.findViewById(R.id.tv_year_month);
            holder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.rl_date);
            holder.medicineLayout = (RelativeLayout) convertView.findViewById(R.id.rl_medicine_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.medicineName.setText(medicineList.get(groupPosition).getMedicineName());
        // The listener captures the final groupPosition, so it is re-attached on every bind to
        // match the group the recycled view now shows.
        holder.medicineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The show flag, not the widget's own state, chooses between collapse and expand.
                // The flag is then set to match, so the next tap does the opposite.
                if (medicineList.get(groupPosition).isShow()) {
                    activity.collapseGroupAt(groupPosition);
                    medicineList.get(groupPosition).setShow(false);
                } else {
                    activity.expandGroupAt(groupPosition);
                    medicineList.get(groupPosition).setShow(true);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //药品打开或者关闭
        holder.switchIcon.setFocusable(false);
        // The arrow follows the isExpanded value the widget passes in, so it updates when the
        // group is redrawn after an expand or collapse.
        if (isExpanded) {
            holder.switchIcon.setBackgroundResource(R.drawable.v271_btn_up);
        } else {
            holder.switchIcon.setBackgroundResource(R.drawable.v271_btn_down);
        }

        // Non-focusable child views let the expandable list keep its own row click handling.
        holder.dateLayout.setFocusable(false);
        // The reminder date is formatted as yyyy-MM-dd. Splitting on "-" gives year, month and day
        // at indices 0, 1 and 2; the day goes in the large field and year and month are joined
        // with 年 and 月.
        String date = DateFormatUtils.dateToString(medicineList.get(groupPosition).getReminderDate(), "yyyy-MM-dd");
        // The first group always shows its header, since there is no earlier group to compare
        // with.
        if (groupPosition == 0) {
            holder.dateLayout.setVisibility(View.VISIBLE);
            String[] dateArr = date.split("-");
            holder.day.setText(dateArr[2]);
            holder.yearMonth.setText(dateArr[0] + "年" + dateArr[1] + "月");
        } else {
            // Compares the day, not the full time. For groups 0, 1 and 2 dated day A, day A and
            // day B, headers show at 0 and 2 and are hidden at 1.
            if (!DateFormatUtils.dateToString(medicineList.get(groupPosition - 1).getReminderDate(), "yyyy-MM-dd").equals(date)) {
                holder.dateLayout.setVisibility(View.VISIBLE);
                String[] dateArr = date.split("-");
                holder.day.setText(dateArr[2]);
                holder.yearMonth.setText(dateArr[0] + "年" + dateArr[1] + "月");
            } else {
                // Hiding is set explicitly because a recycled group view may still have its header
                // visible from an earlier bind.
                holder.dateLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_three_medication_reminder, parent, false);
            childHolder = new ChildViewHolder();
            childHolder.photo = (CircleImageView) convertView.findViewById(R.id.patientPhotoImg);//头像
            childHolder.patientName = (TextView) convertView.findViewById(R.id.pantient_name);//名字
            childHolder.sex = (TextView) convertView.findViewById(R.id.sex);//性别
            childHolder.sicknessKind = (TextView) convertView.findViewById(R.id.sicknessKindName);//病种
            childHolder.purchaseIcon = (ImageView) convertView.findViewById(R.id.img_gouyao);//购药状态图片
            childHolder.phoneLayout = (RelativeLayout) convertView.findViewById(R.id.rl_phone);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        //病患头像图片加载options
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ico_morentouxiang)
                .showImageForEmptyUri(R.drawable.ico_morentouxiang)
                .showImageOnFail(R.drawable.ico_morentouxiang)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // The options show the default head drawable while loading, for an empty URI and on
        // failure, and wait 1000 ms before loading. The image is cached in memory and on disk.
        ImageLoader.getInstance().displayImage(medicineList.get(groupPosition).getPatient().get(childPosition).getHeadUrl(), childHolder.photo, imageOptions);
        childHolder.patientName.setText(medicineList.get(groupPosition).getPatient().get(childPosition).getPatientName());
        // Only a sex value of 1 prints 男; every other value, including unknown ones, prints 女.
        if (medicineList.get(groupPosition).getPatient().get(childPosition).getSex() == 1) {
            childHolder.sex.setText("男");
        } else {
            childHolder.sex.setText("女");
        }

        childHolder.sicknessKind.setText(medicineList.get(groupPosition).getPatient().get(childPosition).getSicknessKindName());
        // getPurchaseStatus must be non-null because equals is called on it. Only the exact string
        // 已购药 picks the purchased icon, and any other text picks the not-purchased one.
        if (medicineList.get(groupPosition).getPatient().get(childPosition).getPurchaseStatus().equals("已购药"))
            childHolder.purchaseIcon.setImageResource(R.drawable.v271_img_yigouyao);
        else
            childHolder.purchaseIcon.setImageResource(R.drawable.v271_img_weigouyao);

        // The tap handler passes six patient fields to the activity, reading them by position at
        // click time rather than at bind time.
        childHolder.phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                activity.openPatient(medicineList.
                        get(groupPosition).getPatient().get(childPosition).getPatientCid(), medicineList.
                        get(groupPosition).getPatient().get(childPosition).getPatientName(),medicineList.
                        get(groupPosition).getPatient().get(childPosition).getPatientPhone(),medicineList.
                        get(groupPosition).getPatient().get(childPosition).getSicknessKindName(),medicineList.
                        get(groupPosition).getPatient().get(childPosition).getHeadUrl(),medicineList.
                        get(groupPosition).getPatient().get(childPosition).getSex());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    /**
     * Caches one group row's views; the date block and medicine block are the parts the bind code
     * toggles and clicks.
     */
    class GroupViewHolder {
        private TextView medicineName;
        private ImageView switchIcon;
        private TextView day;
        private TextView yearMonth;
        private RelativeLayout dateLayout;
        private RelativeLayout medicineLayout;
    }

    /**
     * Caches one patient row's views, including the phone area that carries the click listener.
     */
    class ChildViewHolder {
        private CircleImageView photo;
        private TextView patientName;
        private TextView sex;
        private TextView sicknessKind;
        private ImageView purchaseIcon;
        private RelativeLayout phoneLayout;
    }
}
