/*
 * Shows one image per module of a home-page module list, loading each module's image with
 * Universal Image Loader behind a shared placeholder. Rows are recycled through a ViewHolder kept
 * in the view's tag.
 */
package com.melnovik.dh.ui.homepage.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.homepage.beans.response.HomeDynamicModuleResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

public class ModuleAdapter extends BaseAdapter {

    private Context context;

    private List<HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean> modules;

    DisplayImageOptions imageOptions = null;


    public ModuleAdapter(Context context, List<HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean> modules) {
        this.context = context;
        this.modules = modules;
        // Built once and reused for every row, with the placeholder drawable passed to
        // ImageLoaderUtils.createDisplayOptions.
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.s260_morentupian);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never reached with it.
        return modules == null ? 0 : modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (null == convertView) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            convertView = View.inflate(context, R.layout.item_home_dynamic_type_12_item, null);
            mHolder = new ViewHolder();
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean module = modules.get(position);

        // A recycled row gets a new request for the same ImageView, so it shows the current
        // module's image rather than the previous one.
        ImageLoader.getInstance().displayImage(module.getModuleImage(), mHolder.imageView, imageOptions);//图像来源

        return convertView;
    }

    /**
     * Caches the ImageView lookup so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        private ImageView imageView;
    }

}
