/*
 * Shows ServiceItemDetail entries, each as an icon loaded through ImageLoader plus a status label.
 * The label's text and background come from the item's enable status. The constructor flag fixes
 * whether rows use the horizontal or the vertical layout. Rows are recycled through a
 * ServiceItemViewHolder kept in each view's tag.
 */
package com.melnovik.dh.ui.doctor.activitys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.ServiceItemDetail;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServiceItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private boolean isHorizontal = true;

    private DisplayImageOptions defaultImage;

    List<ServiceItemDetail> serviceItems;

    private Context context;

    public ServiceItemAdapter(Context context, boolean isHorizontal, List<ServiceItemDetail> serviceItems) {
        this.inflater = LayoutInflater.from(context);
        this.isHorizontal = isHorizontal;
        this.serviceItems = serviceItems;
        // The tuwenzixun drawable is the default image shown while an icon loads or when its URL
        // gives nothing.
        defaultImage = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_s102_tuwenzixun);
        this.context = context;
    }

    @Override
    public int getCount() {
        // No null check here, so the list passed to the constructor has to be non-null.
        return serviceItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the ServiceItemDetail, so callers that need the
        // item read serviceItems directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ServiceItemViewHolder viewHolder = null;
        if (view == null) {
            if (isHorizontal) {
                // Inflated against the parent with attachToRoot false, so the layout's own
                // parameters apply without adding the view to the parent.
                view = inflater.inflate(R.layout.item_service_horizontal_info, viewGroup, false);
            } else {
                view = inflater.inflate(R.layout.item_service_vertical_info, viewGroup, false);
            }

            viewHolder = new ServiceItemViewHolder();
            viewHolder.statusView = (TextView) view.findViewById(R.id.service_item_status_tv);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.tv_content22);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ServiceItemViewHolder) view.getTag();
        }

        int enableStatus = serviceItems.get(i).getEnableStatus();
        // Status 1 shows "已开通" on blue, and 2 or 3 show "未开通" on the price-selected color. Any
        // other status sets nothing, so a recycled row keeps the previous text and color.
        if (1 == enableStatus) {
            viewHolder.statusView.setText("已开通");
            viewHolder.statusView.setBackgroundColor(context.getResources().getColor(R.color.blue));
        } else if (2 == enableStatus || 3 == enableStatus) {
            viewHolder.statusView.setText("未开通");
            viewHolder.statusView.setBackgroundColor(context.getResources().getColor(R.color.serviceupdate_price_selected_textcolor));
        }

        // Reloaded on every bind, with defaultImage standing in until the tag image arrives.
        ImageLoader.getInstance().displayImage(serviceItems.get(i).getTagImage(), viewHolder.iconView, defaultImage);

        return view;
    }

    private class ServiceItemViewHolder {
        // 已开通、未开通
        public TextView statusView;

        // 服务类别icon
        public ImageView iconView;

    }

}
