/*
 * Feeds a list of LabelBean items into a list view, showing each label's content text and a
 * selected or unselected icon picked from its isSelect flag, and reuses row views through a
 * LabelHolder kept in each row's tag.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.rehabcircle.beans.response.LabelBean;

import java.util.List;

@SuppressLint("InflateParams")
public class LabelAdapter extends BaseAdapter
{
    private Context context = null;

    /**
     * 装载填充视图
     */
    private LayoutInflater inflater = null;

    /**
     * 列表数据集合
     */
    private List<LabelBean> labels = null;

    public LabelAdapter(Context context, List<LabelBean> labels)
    {
        this.context = context;
        this.labels = labels;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * 数据集合的长度
     */
    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list widget asks for no rows.
        return labels == null ? 0 : labels.size();
    }

    /**
     * 获取指定位置的项目
     */
    @Override
    public Object getItem(int position)
    {
        return labels == null ? null : labels.get(position);
    }

    /**
     * 获取指定项目的ID
     */
    @Override
    public long getItemId(int position)
    {
        // The id is the row position; it is 0 only while the list is null.
        return labels == null ? 0 : position;
    }

    /**
     * 获取指定位置的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LabelHolder holder = null;
        // A row is inflated only when no recycled view is offered; the holder's constructor tags
        // that view, which is what lets the getTag cast in the other branch succeed.
        if(null == convertView)
        {
            convertView = inflater.inflate( R.layout.report_label_item, null);
            holder = new LabelHolder(convertView);
        }
        else
        {
            holder = (LabelHolder)convertView.getTag();
        }
        holder.labelName.setText(labels.get(position).getLabelContent());
        // Both branches set an icon, so a recycled row never keeps the previous item's selection
        // image.
        if(labels.get(position).isSelect())
        {
            holder.selectImg.setImageResource(R.drawable.ico_xuanze_s);
        }
        else
        {
            holder.selectImg.setImageResource(R.drawable.ico_xuanze);
        }
        return convertView;
    }

    /**
     * 用于缓存列表项视图
     */
    class LabelHolder
    {
        ImageView selectImg;
        TextView labelName;

        LabelHolder(View convertView)
        {
            selectImg = (ImageView)convertView.findViewById(R.id.selectImg);
            labelName = (TextView)convertView.findViewById(R.id.labelName);
            // Tagging here lets getView fetch this holder back from a recycled row instead of
            // looking the child views up again.
            convertView.setTag(this);

        }
    }

}
