/*
 * Turns a list of medicine sale entries into rows showing the name, sale count and unit. The
 * doctor and pharmacy statistic adapters create it for the list nested inside each of their rows.
 * A row is inflated only when convertView is null; otherwise the holder kept in the view's tag is
 * reused.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.MedicineListBean;

import java.util.List;

/**
 * 产品销量Adapter
 */
public class MedicineItemAdapter extends BaseAdapter {

    private Context context;

    private List<MedicineListBean> medicines;

    public MedicineItemAdapter(Context context, List<MedicineListBean> medicines) {
        this.context = context;
        this.medicines = medicines;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return medicines == null ? 0 : medicines.size();
    }

    @Override
    public Object getItem(int position) {
        // The position wraps modulo the list size, e.g. position 5 in a list of 3 returns the
        // entry at index 2.
        return medicines.size() != 0 ? medicines.get(position % medicines.size()) : medicines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same wrapping as getItem, so position 5 with 3 entries gives id 2.
        return medicines.size() != 0 ? position % medicines.size() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicineViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.medicine_statistic_by_doctor_item_medicine_item_layout, null);
            viewHolder = new MedicineViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MedicineViewHolder) convertView.getTag();
        }

        MedicineListBean bean = medicines.get(position);
        if (bean != null) {
            viewHolder.nameText.setText(bean.getMedicine());
            // Appending an empty string turns the value into a String, so the CharSequence
            // overload of setText is used.
            viewHolder.saleCountText.setText(bean.getSaleNum() + "");
            viewHolder.saleUnitText.setText(bean.getCalcUnit());
        }
        return convertView;
    }

    private static class MedicineViewHolder {
        @ViewInject(R.id.medicineNameTv)
        public TextView nameText;
        @ViewInject(R.id.medicineSaleCountTv)
        public TextView saleCountText;
        @ViewInject(R.id.medicineSaleUnitTv)
        public TextView saleUnitText;

        MedicineViewHolder(View view) {
            ViewUtils.inject(this, view);
            view.setTag(this);
        }
    }
}
