/*
 * Binds a list of drug box entries to rows showing a picture, a name, an optional second name
 * line, the specification and the manufacturer. getView inflates a row once, keeps its child views
 * in a holder set as the tag, and refills every field from the entry at that position on each
 * call.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.DoctrDrugBoxResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.ViewUtils2;

import java.util.List;

public class DoctorDrugBoxAdapter extends BaseAdapter {


    /**
     * Shared field, reassigned on every getView call, so it only refers to the row currently being
     * bound.
     */
    public ViewHolder holder;
    public Context context;
    public List<DoctrDrugBoxResBean.ResultJsonBean.DataBean> doctors;
    public DisplayImageOptions defaultImage;

    public DoctorDrugBoxAdapter(Context context, List<DoctrDrugBoxResBean.ResultJsonBean.DataBean> list1) {
        this.context = context;
        this.doctors = list1;
        // Built once here and reused for every row's image load, with a fallback drawable.
        this.defaultImage = ImageLoaderUtils.createDisplayOptions(R.drawable.s260_yaopin_morentupian);
    }


    @Override
    public int getCount() {
        // Reads the same list object passed to the constructor, so changes to that list show after
        // notifyDataSetChanged.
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_doctor_drug_box, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.describeText = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.specificationsText = (TextView) convertView.findViewById(R.id.tv_Specifications);
            holder.manufacturerText = (TextView) convertView.findViewById(R.id.tv_Manufactor);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DoctrDrugBoxResBean.ResultJsonBean.DataBean doctorResBean = doctors.get(position);
        ViewUtils2.displayImage(doctorResBean.getMedImg1(), holder.icon, defaultImage, "@210w_210h_1e_1c");
        String tradeName = doctorResBean.getTradeName();
        String generalName = doctorResBean.getGeneralName();

        // The trade name is preferred as the title; when it is empty the general name takes its
        // place and the second line is hidden.
        if (StringUtil.isEmpty(tradeName)) {
            holder.nameText.setText(generalName);
            holder.describeText.setVisibility(View.GONE);
        } else {
            holder.nameText.setText(tradeName);
            holder.describeText.setVisibility(View.VISIBLE);
        }
        // Applied after the title choice, so the second line is visible only when both names are
        // non-empty: an empty trade name keeps it hidden even though its text is set here, and an
        // empty general name hides it.
        if (StringUtil.isEmpty(generalName)) {
            holder.describeText.setVisibility(View.GONE);
        } else {
            holder.describeText.setText(generalName);
        }
        holder.specificationsText.setText(doctorResBean.getPreparationSpecifications());
        holder.manufacturerText.setText(doctorResBean.getManufacturer());

        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView describeText;
        public TextView specificationsText;
        public TextView manufacturerText;
    }
}
