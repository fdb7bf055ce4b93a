/*
 * Lists doctors for selection on ChoiceAllDoctorActivity, one row per DoctorList entry, with
 * avatar, profile fields, verification state and a select button. getView sets the shared holder
 * field and bindView then fills the row from it, so the two must run back to back. A click on a
 * row or its button goes through SelectClickListener to toggleSelection. That method flips the
 * doctor's flag, adds or removes the doctor in the activity, redraws the list and updates the
 * activity's select-all box and apply button. Doctors marked as existing show as already chosen
 * and ignore clicks.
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

import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.medicine.activitys.ChoiceAllDoctorActivity;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChoiceDoctorAdapter extends BaseAdapter{

    Context context;

    List<DoctorList> doctors;
    /**
     * A single holder shared by all rows: it points at the holder of the row most recently passed
     * through getView, and bindView reads it instead of taking a holder argument.
     */
    private DoctorViewHolder holder;

    /**
     * bindView chooses between these two by login state: avatarOptions when isLogon is 1,
     * defaultAvatarOptions otherwise.
     */
    private DisplayImageOptions avatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    private DisplayImageOptions defaultAvatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.v1231_img_morentouxiang2);

    private ChoiceAllDoctorActivity activity;

    public ChoiceDoctorAdapter(Context context,List<DoctorList> doctors, ChoiceAllDoctorActivity activity){
        this.context=context;
        this.doctors=doctors;
        this.activity=activity;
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
        if (convertView==null){
            holder=new DoctorViewHolder();
            convertView=View.inflate(context, R.layout.item_send_out_doctor,null);
            holder.avatarImage= (CircleImageView) convertView.findViewById(R.id.iv_dynamic_icon);
            holder.nameText=(TextView)convertView.findViewById(R.id.tv_dynamic_name);
            holder.positionText=(TextView)convertView.findViewById(R.id.tv_dynamic_position);
            holder.hospitalText=(TextView)convertView.findViewById(R.id.tv_dynamic_label);
            holder.officeText=(TextView)convertView.findViewById(R.id.tv_dynamic_time);
            holder.attestationImage=(ImageView)convertView.findViewById(R.id.iv_attestation);
            holder.attestationText=(TextView)convertView.findViewById(R.id.tv_attestation);
            holder.commissionLayout=(LinearLayout)convertView.findViewById(R.id.ll_jurisdiction);
            holder.doctorLayout=(LinearLayout)convertView.findViewById(R.id.myDoctorLinearLayout);
            holder.selectCheck=(CheckBox)convertView.findViewById(R.id.check_selet);
            convertView.setTag(holder);
        }else{
            holder=(DoctorViewHolder)convertView.getTag();
        }
        // This must directly follow the holder assignment above, because bindView writes into the
        // holder field rather than into the holder tagged on convertView.
        bindView(position,convertView );
        return convertView;
    }

    private void bindView(int position,View convertView){
        DoctorList doctor=doctors.get(position);


        holder.nameText.setText(doctor.getUserName());

        holder.positionText.setText(doctor.getLevel());

        holder.hospitalText.setText(doctor.getHospital());

        holder.officeText.setText(doctor.getOffice());

        // An isCommission of 0 hides the authorization section, and any other value shows it.
        if (0==doctor.getIsCommission()){
            holder.commissionLayout.setVisibility(View.GONE);
        }else{
            holder.commissionLayout.setVisibility(View.VISIBLE);
        }

        // States 0 and 3 share one icon, text and color, while states 1 and 2 each get their own.
        switch(doctor.getRegisterState()){
            case 0:
                holder.attestationImage.setBackgroundResource(R.drawable.v1231_ico_weirenhzng);
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_3));
                break;
            case 1:
                holder.attestationImage.setBackgroundResource(R.drawable.v1231_ico_yirenzheng);
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_1));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_1));
                break;
            case 2:
                holder.attestationImage.setBackgroundResource(R.drawable.v1231_ico_renzhengzhong);
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_3));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_2));
                break;
            case 3:
                holder.attestationImage.setBackgroundResource(R.drawable.v1231_ico_weirenhzng);
                holder.attestationText.setText(context.getResources().getString(R.string.doctor_patient_attestation_2));
                holder.attestationText.setTextColor(context.getResources().getColor(R.color.doctor_patient_3));
                break;
        }

        // An isCheck of 1 shows the doctor section of the row; any other value hides it.
        if (doctor.getIsCheck()==1){
            holder.doctorLayout.setVisibility(View.VISIBLE);
        }else{
            holder.doctorLayout.setVisibility(View.GONE);
        }

        if (doctor.getIsLogon()==1){
            ImageLoader.getInstance().displayImage(doctor.getPhoto(), holder.avatarImage, avatarOptions);
        }else{
            ImageLoader.getInstance().displayImage(doctor.getPhoto(), holder.avatarImage, defaultAvatarOptions);
        }

        // An isExist of 1 makes the button unclickable with the already-chosen image. Otherwise
        // the button stays clickable and its image follows isImgSelected, so redrawing after a
        // toggle updates it.
        if (doctor.getIsExist()==1){
            holder.selectCheck.setClickable(false);
            holder.selectCheck.setButtonDrawable(R.drawable.s260_btn_yixuan);
        }else{
            holder.selectCheck.setClickable(true);
            if (doctor.isImgSelected()){
                holder.selectCheck.setButtonDrawable(R.drawable.s260_btn_selected_s);
            }else {
                holder.selectCheck.setButtonDrawable(R.drawable.s260_btn_selected);
            }
        }
        // Separate new listeners go on both the button and the whole row on every bind, each
        // carrying this row's doctor and position.
        holder.selectCheck.setOnClickListener(new SelectClickListener(doctor,position));
        convertView.setOnClickListener(new SelectClickListener(doctor,position));
    }

    /**
     * Sends a click to toggleSelection unless the doctor it was built with has isExist 1; in that
     * case the click only runs the trace calls.
     */
    @NBSInstrumented
    class SelectClickListener implements View.OnClickListener{
        DoctorList doctor;
        int position;
        public SelectClickListener(DoctorList doctor,int position) {
            this.doctor=doctor;
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v,this);
            if (doctor.getIsExist()==1){
            }else{
                toggleSelection(position);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }


    /**勾选或不勾选**/
    public void toggleSelection(int position) {
        // A selected doctor is cleared and removed from the activity by cid; an unselected one is
        // marked and added with its cid and name.
        DoctorList doctor=doctors.get(position);
        if (doctor.isImgSelected()){
            doctor.setImgSelected(false);
            activity.removeDoctor(doctor.getCid());
        }else{
            doctor.setImgSelected(true);
            activity.addDoctor(doctor.getCid(),doctor.getUserName());
        }
        // Rebinding the list lets each button image pick up the new flag.
        notifyDataSetChanged();
        // Doctors with isExist 1 can never be toggled, so select-all is reached when the selected
        // count equals the remaining doctors. Example: with 5 doctors of which 2 exist, select-all
        // turns on once 3 are selected.
        int existCount=0;
        for (int i=0;i<doctors.size();i++){
            if (doctors.get(i).getIsExist()==1){
                existCount=existCount+1;
            }
        }
        // This runs after removeDoctor or addDoctor, so it reads the count as those calls left
        // it. At zero, the apply button is greyed out and its label has no count.
        if (activity.getSelectedCount()==0){
            activity.selectAllCheckBox.setChecked(false);
            activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
            activity.applyTextView.setBackgroundResource(R.color.color_E6E9ED);
            activity.applyTextView.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
            activity.applyTextView.setText("添加");

        }
        else if (activity.selectedCount==doctors.size()-existCount){
            // Every selectable doctor is chosen, so the select-all box is checked and the active
            // apply button shows the count in parentheses.
            activity.selectAllCheckBox.setChecked(true);
            activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
            activity.applyTextView.setBackgroundResource(R.color.home_news_doctor);
            activity.applyTextView.setTextColor(context.getResources().getColor(R.color.QR_code_title));
            activity.applyTextView.setText("添加 ("+activity.getSelectedCount()+")");

        }
        else{
            // Some but not all selectable doctors are chosen: select-all is unchecked while the
            // apply button stays active and shows the count.
            activity.selectAllCheckBox.setChecked(false);
            activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
            activity.applyTextView.setBackgroundResource(R.color.home_news_doctor);
            activity.applyTextView.setTextColor(context.getResources().getColor(R.color.QR_code_title));
            activity.applyTextView.setText("添加 ("+activity.getSelectedCount()+")");
        }
    }

    public class DoctorViewHolder{
        /**
         * 医生头像
         */
        public CircleImageView avatarImage;

        /**
         * 医生名称
         */
        public TextView nameText;

        /**
         * 医生职位
         */
        public TextView positionText;

        /**
         * 所属医院
         */
        public TextView hospitalText;

        /**
         * 所属科室
         */
        public TextView officeText;

        /**
         * 认证图片
         */
        public ImageView attestationImage;

        /**
         * 认证名称
         */
        public TextView attestationText;

        /**
         * 是否授权
         */
        public LinearLayout commissionLayout;

        /**
         * Shown only when the doctor's isCheck is 1, as set in bindView.
         */
        public LinearLayout doctorLayout;

        /**
         * 是否选择
         */
        public CheckBox selectCheck;
    }
}
