/*
 * Binds a list of DoctorList items to list rows, shows doctor status badges, and opens a different
 * screen for each of five tappable areas in a row. getView inflates item_mydoctor_list_layout only
 * when no recycled view is supplied, and caches the child views in a DoctorViewHolder stored as
 * the row's tag. Each bind fills the text fields and loads the photo through the shared
 * ImageLoader. It sets badge visibility from registerState and isCommission, and attaches fresh
 * DoctorItemClickListener instances bound to that row's doctor. The listener dispatches on the
 * clicked view's id and starts an activity through the adapter's context, passing the doctor's
 * fields as intent extras.
 */
package com.melnovik.dh.ui.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.PatientManagerActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.dynamic.activitys.DoctorImpressionActivity;
import com.melnovik.dh.ui.exercises.DoctorDynamicActivity;
import com.melnovik.dh.ui.medicine.activitys.DoctorDrugBoxActivity;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class DoctorListAdapter2 extends BaseAdapter {

    /**
     * Used both to inflate rows and to start every activity the click listener opens.
     */
    private Context context;
    /**
     * Held by reference, so changes made to the caller's list show up the next time rows are
     * bound.
     */
    private List<DoctorList> doctors;

    public DoctorListAdapter2(Context context, List<DoctorList> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the widget never asks getView for a position.
        return null != doctors ? doctors.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow position rather than the doctor.
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // Filled either from a fresh inflation or from the tag of a recycled row; after the
        // if/else it is never null.
        DoctorViewHolder viewHolder = null;

        if (null == convertView) {
            viewHolder = new DoctorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mydoctor_list_layout, null);
            viewHolder.headImage = (CircleImageView) convertView.findViewById(R.id.doctorHead);
            viewHolder.hospital = (TextView) convertView.findViewById(R.id.doctorHospital);
            viewHolder.doctorName = (TextView) convertView.findViewById(R.id.doctorName);
            viewHolder.office = (TextView) convertView.findViewById(R.id.doctorOffice);
            viewHolder.impressionTv = (TextView) convertView.findViewById(R.id.doctorImpressionTv);
            viewHolder.dynamicsTv = (TextView) convertView.findViewById(R.id.doctorDynamicsTv);
            viewHolder.patientManagerTv = (TextView) convertView.findViewById(R.id.patientManagerTv);
            viewHolder.level = (TextView) convertView.findViewById(R.id.doctorLevel);
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            viewHolder.addRecordTv = (TextView) convertView.findViewById(R.id.add_new_medical_record_tv);

            viewHolder.authenticatedTv = (TextView) convertView.findViewById(R.id.doctor_authenticated_tv);
            viewHolder.authenticatingTv = (TextView) convertView.findViewById(R.id.doctor_authenticating_tv);
            viewHolder.authorizedTv = (TextView) convertView.findViewById(R.id.doctor_authorized_tv);
            viewHolder.isMineTv = (TextView) convertView.findViewById(R.id.doctor_is_mine_tv);
            viewHolder.notAuthenticatingTv = (TextView) convertView.findViewById(R.id.doctor_not_authenticating_tv);

            // The holder is stored as the tag so a recycled row skips the findViewById lookups on
            // later binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DoctorViewHolder) convertView.getTag();
        }
        // A null entry is tolerated: the row is returned with whatever the recycled view last
        // showed.
        DoctorList doctorList = doctors.get(i);
        if (null != doctorList) {
            // Listeners are replaced on every bind so a recycled row opens screens for the doctor
            // it now shows, not the one it was first built for; all five share the same handler,
            // which tells them apart by view id.
            viewHolder.rootLayout.setOnClickListener(new DoctorItemClickListener(doctorList));
            viewHolder.patientManagerTv.setOnClickListener(new DoctorItemClickListener(doctorList));
            viewHolder.impressionTv.setOnClickListener(new DoctorItemClickListener(doctorList));
            viewHolder.dynamicsTv.setOnClickListener(new DoctorItemClickListener(doctorList));
            viewHolder.addRecordTv.setOnClickListener(new DoctorItemClickListener(doctorList));
            // The image loader fetches the photo URL into the round head view, using display
            // options built from the default head drawable.
            ImageLoader.getInstance().displayImage(doctorList.getPhoto(), viewHolder.headImage,
                    ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));
            viewHolder.hospital.setText(doctorList.getHospital());
            viewHolder.doctorName.setText(doctorList.getUserName());
            viewHolder.office.setText(doctorList.getOffice());
            viewHolder.level.setText(doctorList.getLevel());
            // Values 1, 2, 3 and 0 each pick which of the three state badges is visible, with 3
            // and 0 treated alike. Any other value changes none of the three badges.
            int registerState = doctorList.getRegisterState();
            if (registerState == 1) {   //已认证
                viewHolder.authenticatedTv.setVisibility(View.VISIBLE);
                viewHolder.authenticatingTv.setVisibility(View.GONE);
                viewHolder.notAuthenticatingTv.setVisibility(View.GONE);
            } else if (registerState == 2) {    //待审批
                viewHolder.notAuthenticatingTv.setVisibility(View.GONE);
                viewHolder.authenticatingTv.setVisibility(View.VISIBLE);
                viewHolder.authenticatedTv.setVisibility(View.GONE);
            } else if (registerState == 3) {    //未认证
                viewHolder.notAuthenticatingTv.setVisibility(View.VISIBLE);
                viewHolder.authenticatingTv.setVisibility(View.GONE);
                viewHolder.authenticatedTv.setVisibility(View.GONE);
            } else if (registerState == 0) {    //未认证
                viewHolder.notAuthenticatingTv.setVisibility(View.VISIBLE);
                viewHolder.authenticatingTv.setVisibility(View.GONE);
                viewHolder.authenticatedTv.setVisibility(View.GONE);
            }

            //是否被授权
            if (1 == doctorList.getIsCommission()) {
                // Only an isCommission value of exactly 1 shows the authorized badge; every other
                // value hides it.
                viewHolder.authorizedTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authorizedTv.setVisibility(View.GONE);
            }
            // Every row with a non-null doctor shows this badge, whatever its state.
            viewHolder.isMineTv.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    /**
     * Caches one row's child views so binding needs no view lookups after the first inflation.
     */
    private class DoctorViewHolder {

        LinearLayout rootLayout;
        public CircleImageView headImage;
        public TextView doctorName;
        public TextView office;
        public TextView level;
        public TextView hospital;
        public TextView impressionTv;
        public TextView dynamicsTv;
        public TextView patientManagerTv;
        public TextView addRecordTv;

        public TextView authenticatedTv;

        private TextView authenticatingTv;
        private TextView notAuthenticatingTv;
        private TextView isMineTv;
        private TextView authorizedTv;
    }

    /**
     * Holds the doctor a row was bound to, and is created anew for each clickable view on each
     * bind.
     */
    @NBSInstrumented
    class DoctorItemClickListener implements View.OnClickListener {

        DoctorList doctor;

        public DoctorItemClickListener(DoctorList doctor) {
            this.doctor = doctor;
        }

        @Override
        public void onClick(View v) {
            // The enter and exit trace calls wrap the whole switch, so the exit call runs even
            // when no case matches.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            Intent intent;
            // Ids other than the five listed fall through with no navigation.
            switch (v.getId()) {
                case R.id.root_layout:
                    intent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                    intent.putExtra("doctorCid", doctor.getCid());
                    intent.putExtra("isJudge", true);
                    // The whole DoctorList goes in as one extra, which putExtra accepts only for a
                    // Serializable or Parcelable type.
                    intent.putExtra("doctorItem", doctor);
                    context.startActivity(intent);
                    break;
                case R.id.doctorImpressionTv:
                    intent = new Intent(context, DoctorImpressionActivity.class);
                    intent.putExtra("lookAccountCid", doctor.getCid());
                    intent.putExtra("lookAccountName", doctor.getUserName());
                    intent.putExtra("lookAccountType", 1);
                    context.startActivity(intent);
                    break;
                case R.id.doctorDynamicsTv:
                    intent = new Intent(context, DoctorDynamicActivity.class);
                    intent.putExtra("INTENT_DOCTOR_CID", doctor.getCid());
                    intent.putExtra("INTENT_IS_ASSISTANT", true);
                    intent.putExtra("INTENT_DOCTOR_NAME", doctor.getUserName());
                    context.startActivity(intent);
                    break;
                case R.id.patientManagerTv:
                    intent = new Intent(context, PatientManagerActivity.class);
                    intent.putExtra("INTENT_DOCTOR_NAME", doctor.getUserName());
                    intent.putExtra("INTENT_DOCTOR_CID", doctor.getCid());
                    // The authentication flag is added only for states 1 and 2. For any other
                    // state the extra is absent, and the receiver falls back to its own default.
                    int registerState = doctor.getRegisterState();
                    if (registerState == 1) {   //已认证
                        intent.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", true);
                    } else if (registerState == 2) {    //待审批
                        intent.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", false);
                    }
                    intent.putExtra("INTENT_DOCTOR_IS_MINE", true);
                    // The raw isCommission int is passed under the INTENT_IS_CHECKED key, not
                    // converted to a boolean.
                    intent.putExtra("INTENT_IS_CHECKED", doctor.getIsCommission());
                    // Copies eleven fields from the list item into a DoctorPersonalInfo so the
                    // patient screen receives the doctor in that bean's shape.
                    DoctorPersonalInfoBean.DoctorPersonalInfo doctorPersonalInfo = new DoctorPersonalInfoBean.DoctorPersonalInfo();
                    doctorPersonalInfo.setHospital(doctor.getHospital());
                    doctorPersonalInfo.setHospitalCid(doctor.getHospitalCid());
                    doctorPersonalInfo.setRegisterState(doctor.getRegisterState());
                    doctorPersonalInfo.setCid(doctor.getCid());
                    doctorPersonalInfo.setLevel(doctor.getLevel());
                    doctorPersonalInfo.setOffice(doctor.getOffice());
                    doctorPersonalInfo.setPhoto(doctor.getPhoto());
                    doctorPersonalInfo.setQrcode(doctor.getQrcode());
                    doctorPersonalInfo.setWebchatQrcode(doctor.getWebchatQrcode());
                    doctorPersonalInfo.setSex(doctor.getSex());
                    doctorPersonalInfo.setUserName(doctor.getUserName());
                    intent.putExtra("doctorPersonInfo", doctorPersonalInfo);
                    context.startActivity(intent);
                    break;
                // The add-record view opens the drug box screen, keyed by the doctor's cid and
                // name.
                case R.id.add_new_medical_record_tv:
                    intent = new Intent(context, DoctorDrugBoxActivity.class);
                    intent.putExtra("doctor_id", doctor.getCid());
                    intent.putExtra("doctor_name", doctor.getUserName());
                    context.startActivity(intent);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
