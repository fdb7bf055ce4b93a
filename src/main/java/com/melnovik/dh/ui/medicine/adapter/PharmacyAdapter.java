/*
 * Lists commonly used pharmacies, each with a name, an address and a selection icon.
 * PharmacyHolder fills its annotated fields through xUtils ViewUtils.inject and tags itself onto
 * the row, so a recycled row gives back the same holder. The icon shows one of three drawables,
 * chosen from the item's canSelect and select flags.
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
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;

import java.util.List;

/**
 * 选择常用药店列表adapter
 */
public class PharmacyAdapter extends BaseAdapter {

    Context context;
    List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacies;
    private LayoutInflater inflater;

    public PharmacyAdapter(Context context, List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacies) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pharmacies = pharmacies;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return pharmacies == null ? 0 : pharmacies.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PharmacyHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_common_drug_store_item, null);
            holder = new PharmacyHolder(convertView);
        } else {
            holder = (PharmacyHolder) convertView.getTag();
        }
        // canSelect true with select true gives ico_xuanze_s, canSelect true with select false
        // gives ico_xuanze, and canSelect false gives ico_yixuanze whatever select is. Each case
        // sets the icon, so a recycled row does not keep an old drawable.
        if (pharmacies.get(position).isCanSelect()) {
            if (pharmacies.get(position).isSelect()) {
                (convertView.findViewById(R.id.selectIcon)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ico_xuanze_s));
            } else {
                (convertView.findViewById(R.id.selectIcon)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ico_xuanze));
            }
        } else {
            (convertView.findViewById(R.id.selectIcon)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ico_yixuanze));
        }

        (convertView.findViewById(R.id.selectIcon)).setVisibility(View.VISIBLE);

        DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmacyListitem = pharmacies.get(position);
        if(pharmacyListitem != null){
            holder.addressView.setText(pharmacyListitem.getLocationAddress());
            holder.nameView.setText(pharmacyListitem.getPharmacyName());
        }
        return convertView;
    }

    class PharmacyHolder {
        @ViewInject(R.id.drugstoreaddresstv)
        TextView addressView;
        @ViewInject(R.id.drugstorenametv)
        TextView nameView;

        PharmacyHolder(View view) {
            ViewUtils.inject(this, view);
            // Storing the holder as the tag lets getView read it back from a recycled row.
            view.setTag(this);
        }
    }

}
