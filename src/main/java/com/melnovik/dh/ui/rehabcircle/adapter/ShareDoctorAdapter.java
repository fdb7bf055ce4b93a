/*
 * Lists doctors a post can be shared with, each row showing avatar, name, level, hospital, office,
 * a certification badge, a jurisdiction marker and a selection checkbox. getView creates or
 * fetches a DoctorHolder into a shared field and then calls bindItem, which reads that field, so
 * the two must run back to back. Tapping the row or its checkbox calls toggleSelection, which
 * flips the doctor's isImgSelected flag, moves selectedCount by one, redraws the list and restyles
 * the host activity's select-all checkbox and send button. Within this class only toggleSelection
 * changes selectedCount.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.rehabcircle.activitys.ShareDoctorActivity;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ShareDoctorAdapter extends BaseAdapter
{
    Context context;
    /**
     * Holder of the row being bound right now; getView assigns it and bindItem reads it, so it is
     * meaningful only within one getView call.
     */
    private DoctorHolder holder;
    List<DoctorList> doctors;
    private ShareDoctorActivity activity;
    /**
     * Count of doctors whose isImgSelected flag is true as tracked by toggleSelection; compared
     * with the activity's doctorCount to detect that every doctor is selected.
     */
    public int selectedCount = 0;
    private com.nostra13.universalimageloader.core.DisplayImageOptions defaultAvatar = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);

    public ShareDoctorAdapter(Context context, List<DoctorList> doctors, ShareDoctorActivity activity)
    {
        this.context = context;
        this.doctors = doctors;
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // There is no null guard here, so the list given to the constructor must not be null.
        return doctors.size();
    }

    @Override
    public Object getItem(int i)
    {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        // Child views are looked up once per inflated row and cached in the tag; recycled rows
        // take the cached holder.
        if(view == null)
        {
            holder = new DoctorHolder();
            view = View.inflate(context, R.layout.item_send_out_doctor, null);
            holder.icon = (CircleImageView)view.findViewById(R.id.iv_dynamic_icon);
            holder.name = (TextView)view.findViewById(R.id.tv_dynamic_name);
            holder.position = (TextView)view.findViewById(R.id.tv_dynamic_position);
            holder.label = (TextView)view.findViewById(R.id.tv_dynamic_label);
            holder.time = (TextView)view.findViewById(R.id.tv_dynamic_time);
            holder.attestationIcon = (ImageView) view.findViewById(R.id.iv_attestation);
            holder.attestationText = (TextView) view.findViewById(R.id.tv_attestation);
            holder.jurisdictionLayout = (LinearLayout) view.findViewById(R.id.ll_jurisdiction);
            holder.checkBox = (CheckBox)view.findViewById(R.id.check_selet);
            view.setTag(holder);
        }
        else
        {
            holder = (DoctorHolder)view.getTag();
        }
        // bindItem reads the holder field assigned just above, so this call must stay after that
        // assignment.
        bindItem(position, view);
        return view;
    }

    private void bindItem(final int position, View view)
    {
        DoctorList doctorList = doctors.get(position);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(doctorList.getPhoto(), holder.icon, defaultAvatar);
        holder.name.setText(doctorList.getUserName());
        holder.position.setText(doctorList.getLevel());
        holder.label.setText(doctorList.getHospital());
        holder.time.setText(doctorList.getOffice());

        // A commission flag of 0 hides the jurisdiction layout; any other value shows it.
        if(doctorList.getIsCommission() == 0)
        {
            holder.jurisdictionLayout.setVisibility(View.GONE);
        }
        else
        {
            holder.jurisdictionLayout.setVisibility(View.VISIBLE);
        }

        // States 0 and 3 get the same icon, text and color; any other value changes none of the
        // attestation views, so a reused row keeps what it showed before.
        switch (doctorList.getRegisterState())
        {
            case 0:
                //未认证
                holder.attestationIcon.setBackgroundResource(R.drawable.v1231_ico_weirenhzng);
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_3));
                break;
            case 1:
                //已认证
                holder.attestationIcon.setBackgroundResource(R.drawable.v1231_ico_yirenzheng);
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_1));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_1));
                break;
            case 2:
                //认证中
                holder.attestationIcon.setBackgroundResource(R.drawable.v1231_ico_renzhengzhong);
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_3));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_2));
                break;
            case 3:
                holder.attestationIcon.setBackgroundResource(R.drawable.v1231_ico_weirenhzng);
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_3));
                break;
            default:
                break;
        }


        // The checkbox look comes from the doctor's isImgSelected flag by swapping its button
        // drawable, not from the CheckBox checked state.
        if(doctors.get(position).isImgSelected())
        {
            holder.checkBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
        }
        else
        {
            holder.checkBox.setButtonDrawable(R.drawable.s260_btn_selected);
        }

        // Listeners are set again on every bind because a reused row may now show another
        // position; the final position captured here is the one each click toggles.
        holder.checkBox.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                toggleSelection(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        view.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                toggleSelection(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Flips one doctor's selection flag and moves selectedCount by one to match, then calls
     * notifyDataSetChanged so each row's checkbox drawable is redrawn from the flags.
     */
    public void toggleSelection(int position)
    {
        DoctorList list = doctors.get(position);

        if(list.isImgSelected())
        {
            list.setImgSelected(false);
            selectedCount--;
        }
        else
        {
            list.setImgSelected(true);
            selectedCount++;
        }

        notifyDataSetChanged();

        // Three outcomes: no selection greys out the send button with plain text, a count equal to
        // activity.doctorCount checks select-all, and anything between unchecks it; with
        // doctorCount 5 and 3 selected the button shows 发送 (3) in the active colors.
        if(selectedCount == 0)
        {
            activity.selectAllCheckBox.setChecked(false);
            activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
            activity.applyButton.setBackgroundResource(R.color.color_E6E9ED);
            activity.applyButton.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
            activity.applyButton.setText("发送");
        }
        else if(selectedCount == activity.doctorCount)
        {
            activity.selectAllCheckBox.setChecked(true);
            activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);

            activity.applyButton.setBackgroundResource(R.color.home_news_doctor);
            activity.applyButton.setTextColor(context.getResources().getColor(R.color.QR_code_title));
            activity.applyButton.setText("发送 (" + selectedCount + ")");
        }
        else
        {
            activity.selectAllCheckBox.setChecked(false);
            activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);

            activity.applyButton.setBackgroundResource(R.color.home_news_doctor);
            activity.applyButton.setTextColor(context.getResources().getColor(R.color.QR_code_title));
            activity.applyButton.setText("发送 (" + selectedCount + ")");
        }

    }

    public class DoctorHolder
    {
        public CircleImageView icon;
        public TextView name;
        public TextView position;
        public TextView label;
        public TextView time;
        public ImageView attestationIcon;
        public TextView attestationText;
        public LinearLayout jurisdictionLayout;
        public CheckBox checkBox;
    }
}
