/*
 * Lists DataBean medicines as item_select_medicine rows with a name, manufacturer, specification,
 * image, and either a check box or a flag icon. The bean's selected flag is what the row shows. A
 * click on the box or the row flips that flag and reports the medicine cid, the new state and the
 * bean to DoctorSelectMedicineActivity.setMedicineSelected. A medicine whose flag is 1 shows the
 * icon instead of the box, and row clicks leave it unchanged. getView also rebuilds the shared
 * displayOptions and starts the row's image load.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.DoctorSelectMedicineActivity;
import com.melnovik.dh.ui.medicine.beans.response.DoctorSelectMedicineResBean;
import com.melnovik.dh.utils.ViewUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SelectMedicineAdapter extends BaseAdapter {

    private Context                                                       context;
    private List<DoctorSelectMedicineResBean.ResultJsonBean.DataBean>     dataList;
    private DoctorSelectMedicineActivity                                  activity;

    private DisplayImageOptions displayOptions;

    public SelectMedicineAdapter(Context context,
            List<DoctorSelectMedicineResBean.ResultJsonBean.DataBean> dataList,
            DoctorSelectMedicineActivity activity) {
        super();
        this.context = context;
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated and its views looked up only when there is no recycled view. Otherwise
        // the ViewHolder comes back from the tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_medicine, null);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_medicine);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.medicine_name);
            viewHolder.medicineIcon = (ImageView) convertView.findViewById(R.id.medicine_icon);
            viewHolder.specView = (TextView) convertView.findViewById(R.id.tv_guige);
            viewHolder.companyView = (TextView) convertView.findViewById(R.id.tv_company);
            viewHolder.flagIcon = (ImageView)convertView.findViewById(R.id.imgflage);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameView
                .setText(dataList.get(position).getMedicineName());
        viewHolder.companyView.setText(dataList.get(position).getManufacturer());
        viewHolder.specView.setText(dataList.get(position).getSpecification());
        
        // A flag of 1 replaces the check box with flagIcon. Any other value shows the box, so only
        // unflagged medicines can be picked from the box.
        if (dataList.get(position).getFlag() == 1) {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.flagIcon.setVisibility(View.VISIBLE);
        } else{
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.flagIcon.setVisibility(View.GONE);
        }

        // Checked state is rebound from the bean every time, so a recycled row does not keep the
        // previous medicine's tick.
        if (dataList.get(position).isSelected()) {
            viewHolder.checkBox.setChecked(true);
        }
        else {
            viewHolder.checkBox.setChecked(false);
        }

        // A CheckBox toggles its own checked state on click, so this listener only updates the
        // bean and the activity. It does not test the flag, since a flagged row has its box
        // hidden.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (!dataList.get(position).isSelected()) {
                    dataList.get(position).setSelected(true);
                    activity.setMedicineSelected(dataList.get(position).getMedicineCid(), true,
                            dataList.get(position));
                }
                else {
                    dataList.get(position).setSelected(false);
                    activity.setMedicineSelected(dataList.get(position).getMedicineCid(), false,
                            dataList.get(position));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // viewHolder is assigned in more than one place, so the anonymous listener below needs
        // this final copy to reach the row's check box.
        final ViewHolder boundHolder = viewHolder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A row click on a flagged medicine does nothing. Otherwise, because the click did
                // not land on the box, the box is ticked or cleared by hand to match the new bean
                // state.
                if (dataList.get(position).getFlag() != 1) {
                    if (!dataList.get(position).isSelected()) {
                        dataList.get(position).setSelected(true);
                        boundHolder.checkBox.setChecked(true);
                        activity.setMedicineSelected(dataList.get(position).getMedicineCid(), true,
                                dataList.get(position));
                    }
                    else {
                        dataList.get(position).setSelected(false);
                        boundHolder.checkBox.setChecked(false);
                        activity.setMedicineSelected(dataList.get(position).getMedicineCid(), false,
                                dataList.get(position));
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        // Rebuilt on every getView and stored in the shared field. It uses one placeholder for
        // loading, empty URI and failure, waits 1000 ms before loading, and caches in memory and
        // on disk.
        displayOptions = new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.s260_yaodian_morentupian_1)
                                .showImageForEmptyUri(R.drawable.s260_yaodian_morentupian_1)
                                .showImageOnFail(R.drawable.s260_yaodian_morentupian_1).resetViewBeforeLoading(false)
                                .delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true).build();
        // The URL is read fresh from the bean at this position, so a recycled ImageView is pointed
        // at the current medicine's image.
        String medicineImageURL = dataList.get(position).getMedicineImage();
        // The same URL and ImageView are passed to two loads. The ImageLoader call is issued after the
        // ViewUtils2 one, which adds a size suffix.
        ViewUtils2.displayImage(medicineImageURL, viewHolder.medicineIcon, displayOptions,"@210w_210h_1e_1c");
        ImageLoader.getInstance().displayImage(medicineImageURL, viewHolder.medicineIcon, displayOptions);
        return convertView;
    }

    class ViewHolder {
        public CheckBox  checkBox;
        public TextView  nameView;
        public TextView  companyView;
        public TextView  specView;
        public ImageView flagIcon;
        public ImageView medicineIcon;
    }
}
