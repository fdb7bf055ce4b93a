/*
 * Feeds a PinnedSectionListView with sale records of two kinds. Records whose item type is 1
 * become date headers that the list pins. Records of type 2 become detail rows showing order
 * number, doctor and hospital, patient, phone, medicines, pharmacy and a first-purchase badge. The
 * list passed to the constructor is read on every call, so getCount, getItemViewType and getView
 * all follow its current contents. getView inflates a new row on each call, keeps it in a field
 * and returns it.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.pinnedexpandableListview.PinnedSectionListView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.MedicinedDetailRecordListBean;

import java.util.List;

/**
 * 产品销售记录Adapter
 * 
 */
public class MedicineDetailRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Used only to obtain a LayoutInflater when a row is inflated.
     */
    private Context context;
    /**
     * Held by reference; each record's getItemType decides which layout its row gets.
     */
    private List<MedicinedDetailRecordListBean> records;
    /**
     * Last header row inflated by getView; it is overwritten on every header bind, so it only
     * carries meaning within one call.
     */
    private View headView;
    /**
     * Last detail row inflated by getView; like headView, it is replaced on every detail bind.
     */
    private View itemView;

    public MedicineDetailRecordAdapter(Context context, List<MedicinedDetailRecordListBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        if (1 == viewType) {
            return true;
        }

        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return records.get(position).getItemType();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        switch (records.get(position).getItemType()) {
        case 1:
            HeadViewHolder headViewHolder = null;

            // rows are not recycled: a fresh view is inflated every time
            if (true) {
                headViewHolder = new HeadViewHolder();
                headView = LayoutInflater.from(context).inflate(R.layout.item_medicine_detailrecord_list_head, null);
                headViewHolder.dateText = (TextView) headView.findViewById(R.id.medicine_date_tv);
                headViewHolder.numberText = (TextView) headView.findViewById(R.id.medicine_number_tv);
                headView.setTag(headViewHolder);

            } else {
                headViewHolder = (HeadViewHolder) headView.getTag();

            }
            view = headView;
            // The raw sale date is formatted by DateFormatUtils before it is shown in the header.
            headViewHolder.dateText.setText(DateFormatUtils.getMedicineDetailTime(records.get(position).getSaleDate()));
            // The count gets the 单 suffix, e.g. a saleTotal of 12 shows as 12单.
            headViewHolder.numberText.setText(records.get(position).getSaleTotal() + "单");


            break;
        case 2:
            DetailItemViewHolder detailItemViewHolder = null;

            // rows are not recycled: a fresh view is inflated every time
            if (true) {
                detailItemViewHolder = new DetailItemViewHolder();


                itemView = LayoutInflater.from(context).inflate(R.layout.item_medicine_detailrecord_list_item, null);
                detailItemViewHolder.doctorNameText = (TextView) itemView.findViewById(R.id.doctorName);
                detailItemViewHolder.patientNameText = (TextView) itemView.findViewById(R.id.patientName);
                detailItemViewHolder.phoneText = (TextView) itemView.findViewById(R.id.phone);
                detailItemViewHolder.medicineNameText = (TextView) itemView.findViewById(R.id.medicineName);
                detailItemViewHolder.pharmacyText = (TextView) itemView.findViewById(R.id.medicineShop);
                detailItemViewHolder.orderNoText = (TextView) itemView.findViewById(R.id.orderNoText);
                detailItemViewHolder.firstTimeBuyText = (TextView) itemView.findViewById(R.id.isFirstTimeBuy);
                itemView.setTag(detailItemViewHolder);
            } else {
                detailItemViewHolder = (DetailItemViewHolder) itemView.getTag();
            }

            view = itemView;
            detailItemViewHolder.orderNoText.setText(records.get(position).getOrderNo());
            // Doctor name and hospital share one line, separated by two spaces; an empty hospital
            // adds nothing after the spaces.
            detailItemViewHolder.doctorNameText.setText(records.get(position).getDoctorName() + "  "
                    + (StringUtil.isEmpty(records.get(position).getHospital()) ? "" : records.get(position).getHospital()));
            // The whole parent row is hidden only when both doctor name and hospital are empty;
            // the cast requires each of these TextViews to sit directly inside a LinearLayout.
            // Because every row is newly inflated, a hidden row never has to be made visible
            // again.
            if(StringUtil.isEmpty(records.get(position).getDoctorName())&&StringUtil.isEmpty(records.get(position).getHospital())){
                LinearLayout layout=(LinearLayout)detailItemViewHolder.doctorNameText.getParent();
                layout.setVisibility(View.GONE);
            }

            detailItemViewHolder.patientNameText.setText(records.get(position).getPatientName());
            // Patient, phone, medicines and pharmacy follow the same pattern: an empty value hides
            // its enclosing LinearLayout rather than only the text.
            if(StringUtil.isEmpty(records.get(position).getPatientName())){
                LinearLayout layout=(LinearLayout)detailItemViewHolder.patientNameText.getParent();
                layout.setVisibility(View.GONE);
            }

            detailItemViewHolder.phoneText.setText(records.get(position).getPatientPhone());
            if(StringUtil.isEmpty(records.get(position).getPatientPhone())){
                LinearLayout layout=(LinearLayout)detailItemViewHolder.phoneText.getParent();
                layout.setVisibility(View.GONE);
            }

            detailItemViewHolder.medicineNameText.setText(records.get(position).getMedicines());
            if(StringUtil.isEmpty(records.get(position).getMedicines())){
                LinearLayout layout=(LinearLayout)detailItemViewHolder.medicineNameText.getParent();
                layout.setVisibility(View.GONE);
            }

            detailItemViewHolder.pharmacyText.setText(records.get(position).getPharmacy());
            if(StringUtil.isEmpty(records.get(position).getPharmacy())){
                LinearLayout layout=(LinearLayout)detailItemViewHolder.pharmacyText.getParent();
                layout.setVisibility(View.GONE);
            }

            // When isFirstTime is false, the first-purchase badge is removed from the layout
            // entirely.
            detailItemViewHolder.firstTimeBuyText.setVisibility(records.get(position).isFirstTime()?View.VISIBLE:View.GONE);

            break;
        }


        return view;
    }

    /**
     * Holds the date and count views of a header row; attached to that row as its tag.
     */
    public class HeadViewHolder {
        private TextView dateText;
        private TextView numberText;
    }

    /**
     * Holds the seven TextViews of a detail row, looked up once for each inflation.
     */
    public class DetailItemViewHolder {
        private TextView orderNoText;
        private TextView doctorNameText;
        private TextView patientNameText;
        private TextView phoneText;
        private TextView medicineNameText;
        private TextView pharmacyText;
        private TextView firstTimeBuyText;
    }
}
