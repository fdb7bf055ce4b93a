/*
 * Shows doctors on a QR-code application screen, one row per bean. Each row has an avatar, name,
 * level, hospital, office, authorization section, verification badge, selection checkbox and QR
 * usage. getView reuses rows through a holder in the row tag and calls bindView to fill them. A
 * click on the whole row or on its checkbox flips the bean's selected flag and reports it to
 * ApplyQRcodeActivity through onDoctorSelectionChanged, with the cid, new state and bean. Because
 * the flag lives on the beans, selection survives row recycling.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.ApplyQRcodeActivity;
import com.melnovik.dh.ui.medicine.beans.response.ApplyQRcodeResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 申请二维码选择医生页面适配器
 *
 */
public class ApplyQRcodeAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so selection flags set by this adapter are visible to anything
     * else holding the same list.
     */
    public List<ApplyQRcodeResBean.ResultJsonBean.DataBean> dataList;
    private Context context;

    private ApplyQRcodeActivity activity;

    /**
     * Built once per adapter and shared by every avatar load, with ico_morentouxiang passed to the
     * options helper.
     */
    private DisplayImageOptions avatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);


    public ApplyQRcodeAdapter(Context context, List<ApplyQRcodeResBean.ResultJsonBean.DataBean> dataList, ApplyQRcodeActivity activity) {
        this.context = context;
        this.dataList = dataList;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the row click listener set below can reach the holder of the row it was
        // attached to.
        final ApplyQRcodeViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ApplyQRcodeViewHolder();
            convertView = View.inflate(context, R.layout.item_apply_qrcode, null);
            viewHolder.avatarImage = (CircleImageView) convertView.findViewById(R.id.iv_dynamic_icon);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_dynamic_name);
            viewHolder.positionText = (TextView) convertView.findViewById(R.id.tv_dynamic_position);
            viewHolder.hospitalText = (TextView) convertView.findViewById(R.id.tv_dynamic_label);
            viewHolder.officeText = (TextView) convertView.findViewById(R.id.tv_dynamic_time);
            viewHolder.attestationImage = (ImageView) convertView.findViewById(R.id.iv_attestation);
            viewHolder.attestationText = (TextView) convertView.findViewById(R.id.tv_attestation);
            viewHolder.commissionLayout = (LinearLayout) convertView.findViewById(R.id.ll_jurisdiction);
            viewHolder.selectCheck = (CheckBox) convertView.findViewById(R.id.check_selet);
            viewHolder.qrUsedText=(TextView)convertView.findViewById(R.id.tv_qrCountUsered);
            viewHolder.usageText=(TextView)convertView.findViewById(R.id.useCount);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ApplyQRcodeViewHolder) convertView.getTag();
        }
         // Binding and the row listener are both redone on every call, so a recycled row always
         // acts on its current position.
         bindView(viewHolder, position);

        // A click on the whole row does not touch the checkbox itself, so the box is checked or
        // unchecked here by hand. Example: tapping an unselected row sets selected to true, checks
        // the box and calls onDoctorSelectionChanged(cid, true, bean).
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                if (!dataList.get(position).isSelected()){
                    dataList.get(position).setSelected(true);
                    viewHolder.selectCheck.setChecked(true);
                    activity.onDoctorSelectionChanged(dataList.get(position).getCid(),true,dataList.get(position));
                }else{
                    dataList.get(position).setSelected(false);
                    viewHolder.selectCheck.setChecked(false);
                    activity.onDoctorSelectionChanged(dataList.get(position).getCid(),false,dataList.get(position));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * setBackground(Drawable), used in the switch below, is only available from API level
     * JELLY_BEAN, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void bindView(final ApplyQRcodeViewHolder holder, final int position) {

        // Captured as final so the checkbox listener toggles this exact bean, even if a different
        // bean later sits at the same position.
        final  ApplyQRcodeResBean.ResultJsonBean.DataBean data=dataList.get(position);

         ImageLoader.getInstance().displayImage(data.getPhoto(), holder.avatarImage, avatarOptions);

        holder.nameText.setText(data.getUserName());

        holder.positionText.setText(data.getLevel());

        holder.hospitalText.setText(data.getHospital());

        holder.officeText.setText(data.getOffice());

        // An isCommission of 0 hides the authorization section, and any other value shows it.
        if (0==data.getIsCommission()){
            holder.commissionLayout.setVisibility(View.GONE);
        }else{
            holder.commissionLayout.setVisibility(View.VISIBLE);
        }

        // Register states 0 and 3 render the same icon, text and color, while states 1 and 2 each
        // have their own.
        switch(data.getRegisterState()){
            case 0:
                holder.attestationImage.setBackground(context.getResources().getDrawable(R.drawable.v1231_ico_weirenhzng));
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_3));
                break;
            case 1:
                holder.attestationImage.setBackground(context.getResources().getDrawable(R.drawable.v1231_ico_yirenzheng));
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_1));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_1));
                break;
            case 2:
                holder.attestationImage.setBackground(context.getResources().getDrawable(R.drawable.v1231_ico_renzhengzhong));
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_3));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_2));
                break;
            case 3:
                holder.attestationImage.setBackground(context.getResources().getDrawable(R.drawable.v1231_ico_weirenhzng));
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_3));
                break;
        }

        // The box is restored from the bean on every bind, because a recycled row's box still
        // shows the last bound row's state.
        if (dataList.get(position).isSelected()){
            holder.selectCheck.setChecked(true);
        }else{
            holder.selectCheck.setChecked(false);
        }
        // A click on the box itself has already flipped its checked state through CompoundButton,
        // so this listener only updates the bean and tells the activity.
        holder.selectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                if (!data.isSelected()){
                    data.setSelected(true);
                    activity.onDoctorSelectionChanged(data.getCid(),true,data);
                }else{
                    data.setSelected(false);
                    activity.onDoctorSelectionChanged(data.getCid(),false,data);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // A value of 1 shows the used count beside its label. Otherwise the count view becomes
        // INVISIBLE rather than GONE, so it keeps its space, and the label switches to different
        // text and color.
        if (data.getApplyMedicineQrcode()==1){
            holder.qrUsedText.setVisibility(View.VISIBLE);
            holder.qrUsedText.setText(data.getMedicineQrcoeUsed());
            holder.usageText.setText("处方二维码已使用：");
            holder.usageText.setTextColor(context.getResources().getColor(R.color.color_434a54));
        }else{
            holder.qrUsedText.setVisibility(View.INVISIBLE);
            holder.usageText.setText("尚未申请");
            holder.usageText.setTextColor(context.getResources().getColor(R.color.color_FC6E51));
        }

    }

    /**
     * viewholder控件定义
     */
    public class ApplyQRcodeViewHolder {

        public CircleImageView avatarImage;                         //医生头像

        public TextView nameText;                                   //医生名称

        public TextView positionText;                               //医生职位

        public TextView hospitalText;                               //所属医院

        public TextView officeText;                                 //所属科室

        public ImageView attestationImage;                          //认证图片

        public TextView attestationText;                             //认证名称

        public LinearLayout commissionLayout;                       //是否授权

        public CheckBox selectCheck;

        public TextView qrUsedText;

        private TextView usageText;
    }


}
