/*
 * Lists medicines for the sales statistics by medicine. Each row shows the medicine name, its
 * general name when the two differ, the sale count and the unit. Row views are found with
 * findViewById once per inflation and then reused through the holder kept in the tag.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.MedicineListBean;
import com.melnovik.dh.utils.viewutils.TextViewUtils;

import java.util.List;

/**
 * 按产品统计销售Adapter
 */
public class MedicineStatisticByMedicineAdapter extends BaseAdapter {
    private Context context;

    private List<MedicineListBean> medicines;

    public MedicineStatisticByMedicineAdapter(Context context, List<MedicineListBean> medicines) {
        this.context = context;
        this.medicines = medicines;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return medicines == null ? 0 : medicines.size();
    }

    @Override
    public Object getItem(int position) {
        // The position wraps modulo the list size, e.g. position 10 with 4 medicines returns the
        // medicine at index 2.
        return medicines.size() != 0 ? medicines.get(position % medicines.size()) : medicines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id uses the same wrapping as getItem, so position 10 with 4 medicines gives id 2.
        return medicines.size() != 0 ? position % medicines.size() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StatisticMedicineViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.medicine_statistic_by_medicine_item_layout, null);
            viewHolder = new StatisticMedicineViewHolder();
            viewHolder.medicineText = (TextView) convertView.findViewById(R.id.medicineTv);
            viewHolder.generalNameText = (TextView) convertView.findViewById(R.id.generalNameTv);
            viewHolder.saleNumText = (TextView) convertView.findViewById(R.id.saleNumTv);
            viewHolder.calcUnitText = (TextView) convertView.findViewById(R.id.calcUnitTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StatisticMedicineViewHolder) convertView.getTag();
        }

        MedicineListBean bean = medicines.get(position);
        if (bean != null) {
            String medicine = bean.getMedicine();
            viewHolder.medicineText.setText(medicine);

            String generalName = bean.getGeneralName();
            // When the general name equals the medicine name, an empty string is passed instead,
            // so the row does not repeat the same name; TextViewUtils.setTextOrHide receives the
            // value in both cases.
            if (StringUtil.isEquals(medicine, generalName)) {
                TextViewUtils.setTextOrHide(viewHolder.generalNameText, "");
            } else {
                TextViewUtils.setTextOrHide(viewHolder.generalNameText, generalName);
            }

            // Concatenating an empty string makes the count a String for setText.
            viewHolder.saleNumText.setText(bean.getSaleNum() + "");

            String calcUnit = bean.getCalcUnit();
            // A null unit is replaced by an empty string before it is displayed.
            viewHolder.calcUnitText.setText(calcUnit == null ? "" : calcUnit);
        }
        return convertView;
    }

    /**
     * Holds the four TextViews found when the row is inflated.
     */
    private static class StatisticMedicineViewHolder {
        public TextView medicineText;
        public TextView generalNameText;
        public TextView saleNumText;
        public TextView calcUnitText;
    }
}
