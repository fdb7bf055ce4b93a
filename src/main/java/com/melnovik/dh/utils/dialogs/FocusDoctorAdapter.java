/*
 * Binds a list of doctors to list rows that show name, office and hospital. The row whose cid
 * matches selectedCid gets a visible check icon. The adapter keeps the caller's list by reference,
 * so changes the owner makes appear after notifyDataSetChanged or after the adapter is set again.
 * Inflated rows are reused through a view holder stored in each view's tag.
 */
package com.melnovik.dh.utils.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.DoctorList;

import java.util.List;

/**
 * Description: 选择关注医生Adapter
 */

public class FocusDoctorAdapter extends BaseAdapter {
    private static final String TAG = FocusDoctorAdapter.class.getSimpleName();
    private Context context;
    private List<DoctorList> doctors;

    /**
     * Marks which row shows the icon. FocusDoctorDialog sets "" for the "all doctors" choice or a
     * doctor's cid, then sets the adapter on the list again so every row is rebound with the new
     * value.
     */
    public String selectedCid = "";

    public FocusDoctorAdapter(Context context, List<DoctorList> doctors) {
        this.context = context;
        this.doctors = doctors;
    }


    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public Object getItem(int i) {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the row position, so it does not follow a doctor across reloads.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DoctorViewHolder holder;
        // A row is inflated and its child views are looked up only when the list offers no
        // recycled view. The lookups are cached in the holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_item_select_my_focus_doctor, null);

            holder = new DoctorViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.doctorName);
            holder.departmentText = (TextView) view.findViewById(R.id.doctorDepartment);
            holder.hospitalText = (TextView) view.findViewById(R.id.doctorHospital);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.selectedImg);

            view.setTag(holder);
        } else {
            // Recycled views always carry the holder attached when they were first inflated.
            holder = (FocusDoctorAdapter.DoctorViewHolder) view.getTag();
        }

        if (!doctors.isEmpty()) {
            DoctorList item = doctors.get(i);
            if (item != null) {

                holder.nameText.setText(item.getUserName());
                holder.departmentText.setText(item.getOffice());
                holder.hospitalText.setText(item.getHospital());

                // The icon is set on both branches because a recycled row may still show the
                // previous row's state. INVISIBLE keeps the icon's space in the layout, so rows
                // stay aligned.
                if (StringUtil.isEquals(selectedCid, item.getCid())) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                CMLog.w(TAG, "doctorItem is null.");
            }
        }
        return view;
    }

    /**
     * Caches the four child views so a recycled row skips findViewById.
     */
    private class DoctorViewHolder {
        private TextView nameText;
        private TextView departmentText;
        private TextView hospitalText;
        private ImageView selectedIcon;

    }
}
