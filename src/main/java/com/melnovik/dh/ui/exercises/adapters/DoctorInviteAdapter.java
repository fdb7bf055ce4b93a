/*
 * Fills a list of doctor rows from MyDoctorResBean data, each with a photo, name, level, hospital,
 * office, a commission-rights block and a verification badge. getView reuses a view holder per
 * row, and bindView writes every field from the item at that position. The badge's icon, text and
 * colour are chosen from the registration state code.
 */
package com.melnovik.dh.ui.exercises.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.exercises.beans.response.MyDoctorResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

public class DoctorInviteAdapter extends BaseAdapter {
    /**
     * Public, and null until setDoctors or a direct assignment. getCount throws while it is null.
     */
    public List<MyDoctorResBean.ResultJsonBean.DataBean> doctors;
    private DisplayImageOptions displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    private Context context;

    public DoctorInviteAdapter(Context context) {
        this.context = context;
    }

    public void setDoctors(List<MyDoctorResBean.ResultJsonBean.DataBean> doctors) {
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteViewHolder holder;
        // The layout is inflated and its child views are looked up only for a new row. A recycled
        // row gets its holder back from the view tag.
        if (convertView == null) {
            holder = new InviteViewHolder();
            convertView = View.inflate(context, R.layout.item_doctor_invite_patient, null);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_dynamic_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_dynamic_name);
            holder.positionView = (TextView) convertView.findViewById(R.id.tv_dynamic_position);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_dynamic_label);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_dynamic_time);
            holder.attestationIcon = (ImageView) convertView.findViewById(R.id.iv_attestation);
            holder.attestationText = (TextView) convertView.findViewById(R.id.tv_attestation);
            holder.jurisdictionLayout = (LinearLayout) convertView.findViewById(R.id.ll_jurisdiction);
            convertView.setTag(holder);

        } else {
            holder = (InviteViewHolder) convertView.getTag();

        }
        // Every row, new or recycled, is rebound here, so each visible field is rewritten from the
        // current item.
        bindView(holder, position);
        return convertView;
    }

    /**
     * View.setBackground(Drawable), used for the badge icon below, was added in API 16 (Jelly
     * Bean). The annotation limits the lint check to that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void bindView(final InviteViewHolder holder, int position) {
        MyDoctorResBean.ResultJsonBean.DataBean bean = doctors.get(position);

        ImageLoader.getInstance().displayImage(bean.getPhoto(), holder.avatarView, displayOptions);

        holder.nameView.setText(bean.getUserName());
        holder.positionView.setText(bean.getLevel());
        holder.labelView.setText(bean.getHospital());
        holder.timeView.setText(bean.getOffice());
        //是否有佣金权限
        if (bean.getIsCommission() == 0) {
            // 0 hides the commission block. Any other value shows it.
            holder.jurisdictionLayout.setVisibility(View.GONE);
        } else {
            holder.jurisdictionLayout.setVisibility(View.VISIBLE);
        }
        //认证状态
        switch (bean.getRegisterState()) {
            // States 0 and 3 get the same icon, string and colour. States 1 and 2 each have their
            // own set.
            case 0://未认证
                holder.attestationIcon.setBackground(context.getResources().getDrawable(R.drawable.v1231_ico_weirenhzng));
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_3));
                break;
            case 1://已认证
                holder.attestationIcon.setBackground(context.getResources().getDrawable(R.drawable.v1231_ico_yirenzheng));
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_1));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_1));
                break;
            case 2://认证中
                holder.attestationIcon.setBackground(context.getResources().getDrawable(R.drawable.v1231_ico_renzhengzhong));
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_3));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_2));
                break;
            // This case repeats the unverified look of case 0 exactly.
            case 3:
                holder.attestationIcon.setBackground(context.getResources().getDrawable(R.drawable.v1231_ico_weirenhzng));
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_3));
                break;
            // Any other state changes none of the three badge views, so a recycled row keeps the
            // badge of the item it showed before.
            default:
                break;
        }

    }

    /**
     * Holds the looked-up child views so that rebinding a recycled row needs no findViewById
     * calls.
     */
    public class InviteViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;
        public TextView positionView;
        public TextView labelView;
        public TextView timeView;
        public ImageView attestationIcon;
        public TextView attestationText;
        public LinearLayout jurisdictionLayout;
    }
}
