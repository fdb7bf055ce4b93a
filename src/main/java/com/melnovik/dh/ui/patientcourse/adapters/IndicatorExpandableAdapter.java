/*
 * Feeds an expandable list of indicator checks. Each IndicatorCheckList is a group row showing its
 * option name and an expand arrow. Each entry of its getIndicatorList() is a child row with name,
 * value, unit, reference range and an up or down marker. Group rows reuse recycled views through a
 * tagged holder, while child rows are inflated fresh on every call. The groups list is held by
 * reference, so group and child counts follow whatever the caller's lists contain when the list
 * view asks.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCommentListBean.IndicatorCheckList;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCommentListBean.IndicatorList;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class IndicatorExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private DisplayImageOptions options;
	private List<IndicatorCheckList> groups;
	
	public IndicatorExpandableAdapter(Context context,List<IndicatorCheckList> lists){
		this.context = context;
		this.groups = lists;
		this.options = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getIndicatorList().get(childPosition);
	}
	
	/**
	 * Child and group ids are bare positions, which is why hasStableIds reports false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getIndicatorList().size();
	}
	
	@SuppressLint("InflateParams") @Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		IndicatorChildHolder childHolder = null;
		childHolder = new IndicatorChildHolder();
        // The passed convertView is always replaced by a new inflation, so nothing set on an
        // earlier child row carries over into this one.
        convertView = LayoutInflater.from(context).inflate(R.layout.detail_indicator_child_item, null);
        childHolder.nameView = (TextView) convertView.findViewById(R.id.detail_indicator_child_name_tv);
        childHolder.valueView = (TextView) convertView.findViewById(R.id.detail_indicator_child_value_tv);
        childHolder.unitView = (TextView) convertView.findViewById(R.id.detail_indicator_child_unit_tv);
        childHolder.rangeView = (TextView) convertView.findViewById(R.id.expandablelistviewValue);
        childHolder.indicatorImage = (ImageView) convertView.findViewById(R.id.indicator_img);
        childHolder.lineImage = (ImageView) convertView.findViewById(R.id.lineImg);
        convertView.setTag(childHolder);
        IndicatorList indicatorList = groups.get(groupPosition).getIndicatorList().get(childPosition);
        childHolder.nameView.setText(indicatorList.getIndicatorName());
        childHolder.valueView.setText(indicatorList.getValue());
        childHolder.unitView.setText(indicatorList.getUnit());
        // A getWarn() of exactly 1 picks color_ED5565 for the value; any other number uses the
        // normal text color.
        if(1 == indicatorList.getWarn()) {
        	childHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_ED5565));
        }else {
        	childHolder.valueView.setTextColor(context.getResources().getColor(R.color.workbench_letter_text_color));
        }
        // When StringUtil.isEquals finds both bounds equal, only one is shown. Otherwise the range
        // reads min-max: min "3.5" and max "5.5" give "3.5-5.5", and an empty min with max "5"
        // gives "-5".
        if(StringUtil.isEquals(indicatorList.getMaxWarn(),indicatorList.getMinWarn())) {
        	childHolder.rangeView.setText(indicatorList.getMaxWarn());
        }else {
        	childHolder.rangeView.setText(indicatorList.getMinWarn()+"-"+indicatorList.getMaxWarn());
        }
        // Arrows are decided only for getValueType() 1; for any other type the arrow keeps the
        // visibility the fresh layout gives it. Value and bound go through Double.parseDouble, so
        // a non-empty string that is not a number throws NumberFormatException.
        if(indicatorList.getValueType() == 1) {
        	// The upper bound is tested first. With max "5.5", value "6.1" shows the up image and
        	// skips the lower test. Value "3.0" with min "3.5" shows the down image. A value
        	// inside the range, or an empty value, hides the arrow.
        	if(!StringUtil.isEmpty(indicatorList.getValue())&&!StringUtil.isEmpty(indicatorList.getMaxWarn()) && (Double.parseDouble(indicatorList.getValue()) > Double.parseDouble(indicatorList.getMaxWarn()))) {
        		childHolder.indicatorImage.setVisibility(View.VISIBLE);
        		childHolder.indicatorImage.setImageResource(R.drawable.v271_img_xiangshang);
        	}else if(!StringUtil.isEmpty(indicatorList.getValue())&&!StringUtil.isEmpty(indicatorList.getMinWarn()) && (Double.parseDouble(indicatorList.getValue()) < Double.parseDouble(indicatorList.getMinWarn()))) {
        		childHolder.indicatorImage.setVisibility(View.VISIBLE);
        		childHolder.indicatorImage.setImageResource(R.drawable.v271_img_xiangxia);
        	}else {
        		childHolder.indicatorImage.setVisibility(View.GONE);
        	}
        }
        // The line image appears only under a group's last child; for a group of 4 children, only
        // childPosition 3 shows it.
        if(childPosition == groups.get(groupPosition).getIndicatorList().size()-1) {
        	childHolder.lineImage.setVisibility(View.VISIBLE); 
        }else {
        	childHolder.lineImage.setVisibility(View.GONE); 
        }
        return convertView;
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}
	
	@Override
	public int getGroupCount() {
		return groups.size();
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		IndicatorGroupHolder groupHolder = null;
        // Group rows inflate and tag a holder once, then read it back from the tag on later binds.
        if (convertView == null) {
        	groupHolder = new IndicatorGroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expandablelistview_group_item, null);
            groupHolder.labelView = ((TextView) convertView.findViewById(R.id.label_expand_group));
            groupHolder.indicatorView = (ImageView) convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(groupHolder);
        } else {
        	groupHolder = (IndicatorGroupHolder)convertView.getTag();
        }
        groupHolder.labelView.setText(groups.get(groupPosition).getCheckOptionName());
        
        // Both branches set the arrow, so a recycled group row never keeps the image of another
        // group's expanded state.
        if (isExpanded) { 
        	groupHolder.indicatorView.setImageResource(R.drawable.v1231_btn_jiantou1); 
        } else { 
        	groupHolder.indicatorView.setImageResource(R.drawable.v1231_btn_jiantou2); 
        }
        return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	class IndicatorGroupHolder {
		private TextView labelView;
		private ImageView indicatorView;
	}
	class IndicatorChildHolder {
		TextView nameView;
		TextView valueView;
		TextView unitView;
		TextView rangeView;
		ImageView indicatorImage;
		ImageView lineImage;
	}
}
