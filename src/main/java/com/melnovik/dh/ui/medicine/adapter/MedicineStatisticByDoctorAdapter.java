/*
 * Lists doctors with their sales. Each row shows the doctor's photo, name, level, hospital, office
 * and sale amount, plus a nested ListView of the medicines that doctor sold. On every bind the
 * nested list gets a new MedicineItemAdapter over that doctor's own medicine list, so a recycled
 * row does not keep another doctor's entries. Rows are recycled through the holder stored in each
 * view's tag.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.MedicineListBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByDoctorRespBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 按医生统计产品销售Adapter
 */
public class MedicineStatisticByDoctorAdapter extends BaseAdapter {

    private Context context;

    private List<MedicineStatisticByDoctorRespBean.ResultJsonBean.DataBean.DoctorListBean> doctors;

    public MedicineStatisticByDoctorAdapter(Context context, List<MedicineStatisticByDoctorRespBean.ResultJsonBean.DataBean.DoctorListBean> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        // A null doctor list gives zero rows.
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public Object getItem(int position) {
        // The position wraps modulo the list size, e.g. position 7 with 4 doctors returns the
        // doctor at index 3.
        return doctors.size() != 0 ? doctors.get(position % doctors.size()) : doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id uses the same wrapping as getItem, so position 7 with 4 doctors gives id 3.
        return doctors.size() != 0 ? position % doctors.size() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DoctorViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.medicine_statistic_by_doctor_item_layout, null);
            viewHolder = new DoctorViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DoctorViewHolder) convertView.getTag();
        }

        MedicineStatisticByDoctorRespBean.ResultJsonBean.DataBean.DoctorListBean bean = doctors.get(position);
        if (bean != null) {

            // Universal Image Loader loads the photo into the circular image view. The display
            // options are built by ImageLoaderUtils from the default avatar drawable.
            ImageLoader.getInstance().displayImage(bean.getPhoto(), viewHolder.photo, ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));

            viewHolder.nameText.setText(bean.getUserName());
            viewHolder.levelText.setText(bean.getLevel());
            viewHolder.hospitalText.setText(bean.getHospital());
            viewHolder.officeText.setText(bean.getOffice());
            // Appending an empty string turns the sale amount into text before setText.
            viewHolder.saleMoneyText.setText(bean.getSaleMoney() + "");

            final List<MedicineListBean> medicineList = bean.getMedicineList();
            // An absent or empty medicine list hides the nested ListView. Otherwise it is made
            // visible again, because a recycled row may have been hidden for an earlier doctor.
            if (medicineList == null || medicineList.isEmpty()) {
                viewHolder.medicineList.setVisibility(View.GONE);
            } else {
                MedicineItemAdapter medicineAdapter = new MedicineItemAdapter(context, medicineList);
                viewHolder.medicineList.setAdapter(medicineAdapter);
                viewHolder.medicineList.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private static class DoctorViewHolder {
        @ViewInject(R.id.doctorPhotoImg)
        public CircleImageView photo;
        @ViewInject(R.id.doctorNameTv)
        public TextView nameText;
        @ViewInject(R.id.doctorLevelTv)
        public TextView levelText;
        @ViewInject(R.id.doctorHospitalTv)
        public TextView hospitalText;
        @ViewInject(R.id.doctorOfficeTv)
        public TextView officeText;
        @ViewInject(R.id.saleMoneyTotalTv)
        public TextView saleMoneyText;

        @ViewInject(R.id.medicineLv)
        public ListView medicineList;

        DoctorViewHolder(View view) {
            ViewUtils.inject(this, view);
            view.setTag(this);
        }
    }
}
