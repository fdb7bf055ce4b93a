/*
 * Binds a list of doctors to list-view rows. Each row shows the doctor's name, level, office and
 * hospital, a round avatar and a selection mark. The caller owns the list and the selected flag
 * inside each item, and getView reads that flag on every bind. After changing a flag, the caller
 * must notify the adapter that the data changed, or the mark will not update. Rows are recycled
 * through a view holder kept in each row's tag.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

public class AffiliationAdapter extends BaseAdapter {

    private Context context;
    private List<DoctorList> doctors;
    private DisplayImageOptions photoOptions;

    public AffiliationAdapter(Context context, List<DoctorList> doctors) {
        this.context = context;
        this.doctors = doctors;
        // The display options are built once and shared by every row. They carry the default
        // avatar drawable.
        photoOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read with no check.
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not stay with a doctor if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AffiliationViewHolder viewHolder;
        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // child views are cached in a holder stored as the tag. Otherwise the tag returns the
        // holder built when that row was first created.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.affiliaction_item, null);
            viewHolder = new AffiliationViewHolder();
            viewHolder.doctorName = (TextView) convertView.findViewById(R.id.doctorNameTxt);
            viewHolder.doctorLevel = (TextView) convertView.findViewById(R.id.doctorLevelTxt);
            viewHolder.doctorOffice = (TextView) convertView.findViewById(R.id.doctorOfficeTxt);
            viewHolder.doctorHospital = (TextView) convertView.findViewById(R.id.doctorHospitalTxt);
            viewHolder.selectImg = (ImageView) convertView.findViewById(R.id.selectImg);
            viewHolder.doctorHead = (CircleImageView) convertView.findViewById(R.id.doctorHead);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AffiliationViewHolder) convertView.getTag();
        }

        viewHolder.doctorName.setText(doctors.get(position).getUserName());
        viewHolder.doctorLevel.setText(doctors.get(position).getLevel());
        viewHolder.doctorOffice.setText(doctors.get(position).getOffice());
        viewHolder.doctorHospital.setText(doctors.get(position).getHospital());

        // Visibility is set in both branches because a recycled row may still show the mark of the
        // doctor it displayed before.
        if (doctors.get(position).isImgSelected()) {
            viewHolder.selectImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectImg.setVisibility(View.GONE);
        }
        // The avatar is requested on every bind, so the image left on a recycled row is replaced.
        ImageLoader.getInstance().displayImage(doctors.get(position).getPhoto(),viewHolder.doctorHead, photoOptions);
        return convertView;
    }

    class AffiliationViewHolder {
        private TextView doctorName;
        private TextView doctorLevel;
        private TextView doctorOffice;
        private TextView doctorHospital;
        private ImageView selectImg;
        private CircleImageView doctorHead;
    }
}
