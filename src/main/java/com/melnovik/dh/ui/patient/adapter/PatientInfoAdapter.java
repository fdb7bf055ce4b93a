/*
 * Binds PatientInfo records to plain patient rows showing avatar, name, sex, age, disease, phase
 * and status, with no letter headers or section index. Each getView reuses the row's cached
 * holder, loads the avatar through the shared image loader, and shows or hides each text view
 * depending on whether its field has a value, so a recycled row never shows a previous patient's
 * text.
 */
package com.melnovik.dh.ui.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PatientInfoAdapter extends BaseAdapter {

    /**
     * Holds the caller's list reference, so later changes to that list appear after
     * notifyDataSetChanged.
     */
    private List<PatientInfo> patientList;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Created once in the constructor and shared by every avatar load.
     */
    private DisplayImageOptions imageOptions = null;

    @Override
    public Object getItem(int position) {
        return getPatient(position);
    }

    public PatientInfoAdapter(Context context,List<PatientInfo> patientList) {
        this.context = context;
        this.patientList = patientList;
        this.inflater = LayoutInflater.from(this.context);

        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    @Override
    public int getCount() {
        return patientList.size();
    }

    public PatientInfo getPatient(int position) {
        return patientList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatientViewHolder holder;
        if (null == convertView) {
            // The row is inflated without a parent, and the holder's constructor stores itself as
            // the view's tag for later reuse.
            convertView = inflater.inflate(R.layout.patient_info_item, null);
            holder = new PatientViewHolder(convertView);
        } else {
            holder = (PatientViewHolder) convertView.getTag();
        }

        // The avatar is reloaded on every bind so a recycled row does not keep the previous
        // patient's photo.
        ImageLoader.getInstance().displayImage(patientList.get(position).getPhoto(), holder.headImage, imageOptions);
        // Only the last row drops its divider; all other rows set it visible again.
        if(position == getCount()-1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        // An empty or null value hides its view, and the other branch makes the view visible again
        // for recycled rows.
        if (TextUtils.isEmpty(patientList.get(position).getPatientName())) {
            holder.nameText.setVisibility(View.GONE);
        } else {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(patientList.get(position).getPatientName());
        }
        if (TextUtils.isEmpty(patientList.get(position).getSicknessName())) {
            holder.diseaseText.setVisibility(View.GONE);
        } else {
            holder.diseaseText.setVisibility(View.VISIBLE);
            holder.diseaseText.setText(patientList.get(position).getSicknessName());
        }
        if (TextUtils.isEmpty(patientList.get(position).getPeriod())) {
            holder.phaseText.setVisibility(View.GONE);
        } else {
            holder.phaseText.setVisibility(View.VISIBLE);
            holder.phaseText.setText(patientList.get(position).getPeriod());
        }
        if (TextUtils.isEmpty(patientList.get(position).getStage())) {
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(patientList.get(position).getStage());
        }

        // A negative age hides the field; zero or more is inserted into the age format string.
        if(patientList.get(position).getAge() >= 0) {
            holder.ageText.setVisibility(View.VISIBLE);
            holder.ageText.setText(String.format(context.getString(R.string.review_patient_age_string), patientList.get(position).getAge()));
        } else {
            holder.ageText.setVisibility(View.GONE);
        }

        // The value 2 shows female, and every other value shows male.
        if(patientList.get(position).getSex() == 2) {
            holder.sexText.setText(context.getString(R.string.sex_female));
        } else {
            holder.sexText.setText(context.getString(R.string.sex_male));
        }

        return convertView;
    }


    class PatientViewHolder {
        @ViewInject(R.id.civPatientHead)
        CircleImageView headImage;

        @ViewInject(R.id.patientNameTv)
        TextView nameText;

        @ViewInject(R.id.patientSexTv)
        TextView sexText;

        @ViewInject(R.id.patientAgeTv)
        TextView ageText;

        @ViewInject(R.id.diseaseTv)
        TextView diseaseText;

        @ViewInject(R.id.phaseTv)
        TextView phaseText;

        @ViewInject(R.id.statusTv)
        TextView statusText;

        /** 分割线 */
        @ViewInject(R.id.itemLine)
        View divider;

        /**
         * The tag set here is what getView reads back when the row is recycled.
         */
        PatientViewHolder(View view) {
            ViewUtils.inject(this, view);
            view.setTag(this);
        }
    }
}
