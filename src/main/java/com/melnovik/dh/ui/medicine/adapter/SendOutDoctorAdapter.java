/*
 * Lists doctors with a selection box each and keeps the hosting ChoiceDoctorActivity's select-all
 * box and send button in step with the selection. getView reuses rows through a holder, and
 * bindView fills the avatar, text fields, a status badge and the box, wiring both the box and the
 * whole row to toggleSelection. toggleSelection flips an entry's isCheck, adjusts checkedCount,
 * rebinds the list and restyles the activity's controls from that count. Entries whose
 * getSendMedicine() is not 0 cannot be toggled.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.ChoiceDoctorActivity;
import com.melnovik.dh.ui.medicine.beans.response.SendOutDoctorResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SendOutDoctorAdapter extends BaseAdapter {


    /**
     * Shared holder set in getView and read by bindView, so bindView must run right after getView
     * assigns it.
     */
    private ViewHolder holder;
    Context context;
    List<SendOutDoctorResBean.ResultJsonBean.DataBean> doctors;
    /**
     * Number of entries whose isCheck is true; it is public and stays correct only if code that
     * sets isCheck outside toggleSelection also updates it.
     */
    public int checkedCount = 0;
    /**
     * Created once per adapter and used for every avatar load, with a fallback drawable.
     */
    private DisplayImageOptions defaultImage = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);

    /**
     * The activity whose public select-all box, send button and unsentCount toggleSelection reads
     * and restyles.
     */
    private ChoiceDoctorActivity activity;

    public SendOutDoctorAdapter(Context context, List<SendOutDoctorResBean.ResultJsonBean.DataBean> list1, ChoiceDoctorActivity activity) {
        this.context = context;
        this.doctors = list1;
        this.activity = activity;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_send_out_doctor, null);

            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_dynamic_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_dynamic_name);
            holder.positionText = (TextView) convertView.findViewById(R.id.tv_dynamic_position);
            holder.labelText = (TextView) convertView.findViewById(R.id.tv_dynamic_label);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_dynamic_time);
            holder.attestIcon = (ImageView) convertView.findViewById(R.id.iv_attestation);
            holder.attestText = (TextView) convertView.findViewById(R.id.tv_attestation);
            holder.jurisdictionLayout = (LinearLayout) convertView.findViewById(R.id.ll_jurisdiction);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_selet);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // bindView reads the shared holder, which at this point refers to this row's views.
        bindView(position, convertView);

        return convertView;
    }

    private void bindView(final int position, View convertView) {
        SendOutDoctorResBean.ResultJsonBean.DataBean doctorResBean = doctors.get(position);

        ImageLoader.getInstance().displayImage(doctorResBean.getPhoto(), holder.avatar, defaultImage);

        holder.nameText.setText(doctorResBean.getUserName());
        holder.positionText.setText(doctorResBean.getLevel());
        holder.labelText.setText(doctorResBean.getHospital());
        holder.timeText.setText(doctorResBean.getOffice());

        // Zero hides the extra layout; any other value shows it.
        if (doctorResBean.getIsCommission() == 0) {
            holder.jurisdictionLayout.setVisibility(View.GONE);
        } else {
            holder.jurisdictionLayout.setVisibility(View.VISIBLE);
        }

        // States 0 and 3 get the same icon, text and color; any value outside 0 to 3 sets nothing,
        // leaving what the row showed before.
        switch (doctorResBean.getRegisterState()) {
            case 0:
                holder.attestIcon.setBackgroundResource(R.drawable.v1231_ico_weirenhzng);
                holder.attestText.setText(this.context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestText.setTextColor(this.context.getResources().getColor(R.color.doctor_patient_3));
                break;
            case 1:
                holder.attestIcon.setBackgroundResource(R.drawable.v1231_ico_yirenzheng);
                holder.attestText.setText(this.context.getResources().getString(R.string.doctor_patient_attestation_1));
                holder.attestText.setTextColor(this.context.getResources().getColor(R.color.doctor_patient_1));
                break;
            case 2:
                holder.attestIcon.setBackgroundResource(R.drawable.v1231_ico_renzhengzhong);
                holder.attestText.setText(this.context.getResources().getString(R.string.doctor_patient_attestation_3));
                holder.attestText.setTextColor(this.context.getResources().getColor(R.color.doctor_patient_2));
                break;
            case 3:
                holder.attestIcon.setBackgroundResource(R.drawable.v1231_ico_weirenhzng);
                holder.attestText.setText(this.context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestText.setTextColor(this.context.getResources().getColor(R.color.doctor_patient_3));
                break;
        }

        // A value of 1 locks the box with a fixed drawable whatever isCheck holds; other values
        // make it clickable and draw it from isCheck.
        if (doctorResBean.getSendMedicine() == 1) {
            holder.checkBox.setClickable(false);
            holder.checkBox.setButtonDrawable(R.drawable.s260_btn_yixuan);
        } else {
            holder.checkBox.setClickable(true);

            if (doctorResBean.isCheck) {
                holder.checkBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
            } else {
                holder.checkBox.setButtonDrawable(R.drawable.s260_btn_selected);
            }
        }

        //checkbox
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                toggleSelection(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The row itself also toggles, so a tap anywhere on it acts like a tap on the box; both
        // listeners are replaced on each bind with the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                toggleSelection(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Called from either click, with a position that must be valid in the list. Entries whose
     * getSendMedicine() is not 0 leave isCheck and the count unchanged, yet the activity's
     * controls below are still restyled from the current count.
     */
    public void toggleSelection(int position) {
        SendOutDoctorResBean.ResultJsonBean.DataBean doctorResBean = doctors.get(position);

        if (doctorResBean.getSendMedicine() == 0) {
            if (doctorResBean.isCheck) {
                doctorResBean.isCheck = false;
                checkedCount--;
            } else {
                doctorResBean.isCheck = true;
                checkedCount++;
            }

            // Rebinding every row redraws the box drawables from the new isCheck values.
            notifyDataSetChanged();
        }

        //只有一个都没选的情况下，全选为未选状态
        if (checkedCount == 0) {
            // The send button gets its own background and text colors here, and a bare label with
            // no count.
            activity.selectAllCheckBox.setChecked(false);
            activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
            activity.applyView.setBackgroundResource(R.color.color_E6E9ED);
            activity.applyView.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
            activity.applyView.setText("发送");
        } else {
            if (checkedCount == activity.unsentCount) { //全部未发送的都选了，全选为选中状态
                activity.selectAllCheckBox.setChecked(true);
                activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
                activity.applyView.setBackgroundResource(R.color.home_news_doctor);
                activity.applyView.setTextColor(context.getResources().getColor(R.color.QR_code_title));
                // Example: with activity.unsentCount 3, checking the third entry makes
                // checkedCount 3, so select-all is checked and the label reads "发送 (3)";
                // unchecking one falls to the branch below with "发送 (2)" and select-all cleared.
                activity.applyView.setText("发送" + " (" + checkedCount + ")");
            } else {
                // Some but not all are chosen: select-all is cleared, yet the button keeps the
                // same colors as when all are chosen.
                activity.selectAllCheckBox.setChecked(false);
                activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
                activity.applyView.setBackgroundResource(R.color.home_news_doctor);
                activity.applyView.setTextColor(context.getResources().getColor(R.color.QR_code_title));
                activity.applyView.setText("发送" + " (" + checkedCount + ")");
            }
        }
    }

    /**
     * Child views of one row, found once at inflation and stored as the row's tag.
     */
    public class ViewHolder {
        public CircleImageView avatar;
        public TextView nameText;
        public TextView positionText;
        public TextView labelText;
        public TextView timeText;
        public ImageView attestIcon;
        public TextView attestText;
        public LinearLayout jurisdictionLayout;
        public CheckBox checkBox;
    }
}
