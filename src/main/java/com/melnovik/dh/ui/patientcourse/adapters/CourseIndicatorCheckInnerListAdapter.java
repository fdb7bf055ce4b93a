/*
 * Lists indicator check results, one row per bean, showing the indicator's name, value and unit.
 * Rows are recycled through a ViewHolder stored as the view's tag, so getView resets visibility
 * and text color on every call rather than relying on a fresh view. The value is drawn in one of
 * two colors read once in the constructor, chosen by the bean's warn flag.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.IndicatorCheckListBean;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

/**
 * @description 指标检查内部列表适配器
 */
public class CourseIndicatorCheckInnerListAdapter extends BaseAdapter {
    /**
     * @Fields inflater LayoutInflater
     */
    protected LayoutInflater inflater;
    /**
     * @Fields context Context
     */
    protected Context context;

    /**
     * Must not be null; getCount and getItem use it without a check.
     */
    protected List<IndicatorCheckListBean.IndicatorListBean> indicatorList;

    /**
     * 默认图片ImageLoader参数
     */
    private DisplayImageOptions defaultImageOptions;

    /**
     * These colors are resolved from resources once, so getView does not look them up for each
     * row.
     */
    private int normalTextColor;
    private int warnTextColor;

    /**
     * <p>
     * 描述：构造方法
     * </p>
     *
     * @param context  应用程序环境上下文
     * @param indicatorList 指标数据表
     */
    public CourseIndicatorCheckInnerListAdapter(Context context, List<IndicatorCheckListBean.IndicatorListBean> indicatorList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.indicatorList = indicatorList;
        // Display options built around the default placeholder drawable.
        defaultImageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.s104_img_defaulting);
        normalTextColor = context.getResources().getColor(R.color.color_656D78);
        warnTextColor = context.getResources().getColor(R.color.color_ED5565);
    }

    @Override
    public int getCount() {
        return indicatorList.size();
    }

    @Override
    public Object getItem(int position) {
        return indicatorList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle; a recycled view already
        // carries its holder as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_indicatorchecklist_inner, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IndicatorCheckListBean.IndicatorListBean bean = indicatorList.get(position);
        // A null bean leaves the row unchanged, so a recycled row keeps showing the previous
        // item's content.
        if (bean != null) {
            holder.indicatorItemInnerNameTv.setText(bean.getIndicatorName());

            //如果单位为空，隐藏单位Tv
            String unit = bean.getUnit();
            // An empty unit is hidden with GONE so it takes no space. Both branches set visibility
            // because a recycled view may have been hidden earlier.
            if (StringUtil.isEmpty(unit)) {
                holder.indicatorValueTipTv.setVisibility(View.GONE);
            } else {
                holder.indicatorValueTipTv.setVisibility(View.VISIBLE);
                holder.indicatorValueTipTv.setText(unit);
            }

            String value = bean.getValue();
            if (StringUtil.isEmpty(value)) {
                holder.indicatorValueTv.setVisibility(View.GONE);
            } else {
                holder.indicatorValueTv.setVisibility(View.VISIBLE);
                holder.indicatorValueTv.setText(value);
            }

            //判断是否有预警
            if (bean.getWarn() == 1) {
                if (warnTextColor != 0) {
                    holder.indicatorValueTv.setTextColor(warnTextColor);
                }
            } else {
                if (normalTextColor != 0) {
                    holder.indicatorValueTv.setTextColor(normalTextColor);
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.middleLine)
        ImageView middleLine;
        @Bind(R.id.indicatorItemInnerNameTv)
        TextView indicatorItemInnerNameTv;
        @Bind(R.id.indicatorValueTv)
        TextView indicatorValueTv;
        @Bind(R.id.indicatorValueTipTv)
        TextView indicatorValueTipTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
