/*
 * Lists pharmacies with their sales. Each row shows the pharmacy image, name, address and sale
 * amount, plus a nested ListView of the medicines sold there. Each bind either sets a new
 * MedicineItemAdapter over that pharmacy's medicine list or hides the nested list when there is
 * none, so a recycled row shows only the current pharmacy's medicines. Row views are reused
 * through a holder kept in the view's tag.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.MedicineListBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByDrugStoreRespBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 按药店统计产品销售Adapter
 */
public class MedicineStatisticByDrugStoreAdapter extends BaseAdapter {
    private Context context;

    private List<MedicineStatisticByDrugStoreRespBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacies;

    public MedicineStatisticByDrugStoreAdapter(Context context, List<MedicineStatisticByDrugStoreRespBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacies) {
        this.context = context;
        this.pharmacies = pharmacies;
    }

    @Override
    public int getCount() {
        // A null pharmacy list gives zero rows.
        return pharmacies == null ? 0 : pharmacies.size();
    }

    @Override
    public Object getItem(int position) {
        // The position wraps modulo the list size, e.g. position 3 with 2 pharmacies returns the
        // pharmacy at index 1.
        return pharmacies.size() != 0 ? pharmacies.get(position % pharmacies.size()) : pharmacies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return pharmacies.size() != 0 ? position % pharmacies.size() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PharmacyViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.medicine_statistic_by_drugstore_item_layout, null);
            viewHolder = new PharmacyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PharmacyViewHolder) convertView.getTag();
        }

        MedicineStatisticByDrugStoreRespBean.ResultJsonBean.DataBean.PharmacyListBean bean = pharmacies.get(position);
        if (bean != null) {
            // The pharmacy image is loaded through Universal Image Loader, with the default avatar
            // drawable passed to ImageLoaderUtils to build the display options.
            ImageLoader.getInstance().displayImage(bean.getPharmacyImg(), viewHolder.photo, ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));

            viewHolder.nameText.setText(bean.getPharmacyName());
            viewHolder.addressText.setText(bean.getLocationAddress());
            // Appending an empty string turns the sale amount into text before setText.
            viewHolder.saleMoneyText.setText(bean.getSaleMoney() + "");
            final List<MedicineListBean> medicineList = bean.getMedicineList();
            // Hiding and showing are both set explicitly, because a recycled row may still carry
            // the nested-list state of another pharmacy.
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

    /**
     * The pharmacy layout reuses doctor-named ids: doctorPhotoImg holds the pharmacy image,
     * doctorNameTv the name and doctorHospitalTv the address. All of them are injected by xUtils
     * in the constructor.
     */
    private static class PharmacyViewHolder {
        @ViewInject(R.id.doctorPhotoImg)
        public ImageView photo;
        @ViewInject(R.id.doctorNameTv)
        public TextView nameText;
        @ViewInject(R.id.doctorHospitalTv)
        public TextView addressText;       //地址
        @ViewInject(R.id.saleMoneyTotalTv)
        public TextView saleMoneyText;       //销售额度
        @ViewInject(R.id.medicineLv)
        public ListView medicineList;

        PharmacyViewHolder(View view) {
            ViewUtils.inject(this, view);
            view.setTag(this);
        }
    }
}
