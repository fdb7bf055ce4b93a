/*
 * Binds SickList entries to grid cells showing a name and an image loaded by Universal Image
 * Loader. A cell whose cid matches selectedCid gets the selected text colour, and every other cell
 * gets the unselected colour. Both colours are resolved once in the constructor. Cells are
 * recycled through a view holder stored in the view's tag, and the list is kept by reference from
 * SicknessDialog.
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
import com.melnovik.dh.ui.accountmanage.beans.SickList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Description: 疾病GridAdapter
 */

public class SicknessGridAdapter extends BaseAdapter {
    private static final String TAG = SicknessGridAdapter.class.getSimpleName();
    private Context context;
    private List<SickList> sicknesses;
    private int selectedColor;
    private int unselectedColor;
    /**
     * The initial "" matches the "all" entry that SicknessDialog puts first, so that cell is
     * highlighted until something else is chosen.
     */
    public String selectedCid = "";

    public SicknessGridAdapter(Context context, List<SickList> list) {
        this.context = context;
        this.sicknesses = list;
        // Looked up once here rather than for every cell.
        selectedColor = context.getResources().getColor(R.color.select_sickness_grid_seleted_blue_color);
        unselectedColor = context.getResources().getColor(R.color.select_sickness_grid_unseleted_black_color);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero cells.
        return sicknesses == null ? 0 : sicknesses.size();
    }

    @Override
    public Object getItem(int i) {
        return sicknesses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the cell position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SicknessViewHolder holder;
        // Inflates a cell and caches its two child views only when no recycled view is offered.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_select_sickness_grid, null);

            holder = new SicknessViewHolder();
            holder.photoImage = (ImageView) view.findViewById(R.id.homepage_server_item_img);
            holder.nameText = (TextView) view.findViewById(R.id.homepage_server_item_name);

            view.setTag(holder);
        } else {
            holder = (SicknessViewHolder) view.getTag();
        }

        if (!sicknesses.isEmpty()) {
            SickList item = sicknesses.get(i);
            if (item != null) {

                String sickName = item.getSicknessName();
                String cid = item.getSicknessCid();

                // Logs every bind, including the name, cid and current selection.
                CMLog.d("SelectSicknessGridAdapter", i + " itemName： " + sickName + ", cid: " + cid + ", seletedCid: " + selectedCid);

                // The colour is set on both branches because a recycled cell keeps its previous
                // colour. A resolved colour of 0 is treated as unset and skipped, so such a cell
                // keeps whatever colour it last had.
                if (StringUtil.isEquals(cid, selectedCid)) {
                    if (selectedColor != 0) {
                        CMLog.d("SelectSicknessGridAdapter", "selectedTextViewColor");
                        holder.nameText.setTextColor(selectedColor);
                    }
                } else {
                    if (unselectedColor != 0) {
                        CMLog.d("SelectSicknessGridAdapter", "unselectedTextViewColor");
                        holder.nameText.setTextColor(unselectedColor);
                    }
                }

                holder.nameText.setText(sickName);

                // Called on every bind so a recycled cell is given this entry's image.
                ImageLoader.getInstance().displayImage(item.getSickPhoto(), holder.photoImage);
            } else {
                CMLog.w(TAG, "sickListItem is null.");
            }
        }
        return view;
    }



    /**
     * Holds the image and name views of one grid cell.
     */
    class SicknessViewHolder {
        private ImageView photoImage;
        private TextView nameText;
    }
}
