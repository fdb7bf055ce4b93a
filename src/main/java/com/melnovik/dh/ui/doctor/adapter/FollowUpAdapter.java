/*
 * Binds each follow-up record to one item_follow_up row in a list, reusing inflated rows through a
 * holder kept as the view tag. getView reads the record at the given position and fills in the
 * name, sex, disease text, reminder icon, head image and a label for the creation time. The list
 * passed to the constructor is read directly on every call, so changes to it show once the list
 * view asks the adapter again.
 */
package com.melnovik.dh.ui.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.response.FollowUpResBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class FollowUpAdapter extends BaseAdapter {
	private Context context;
	private List<FollowUpResBean.ResultJsonBean.DataBean> followUps;  
	private DisplayImageOptions displayOptions;
	public FollowUpAdapter(Context context,List<FollowUpResBean.ResultJsonBean.DataBean> followUps){
		this.context = context;
		this.followUps = followUps;
	}
	@Override
	public int getCount() {
		return followUps.size();
	}

	@Override
	public Object getItem(int position) {
		return followUps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowUpViewHolder viewHolder = null;


		// A row is inflated only when no recycled view is offered; the holder caches the six child
		// views and is stored as the tag, so later calls skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_up, null);
			viewHolder = new FollowUpViewHolder();
			viewHolder.reminderIcon = (ImageView) convertView.findViewById(R.id.img_tixing);
			viewHolder.headImage = (CircleImageView) convertView.findViewById(R.id.userPhotoImg);// 头像
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);// 名字
			viewHolder.sexText = (TextView) convertView.findViewById(R.id.tv_sex);// 性别
			viewHolder.diseaseText = (TextView) convertView.findViewById(R.id.tv_disease);// 疾病
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);// 时间
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (FollowUpViewHolder) convertView.getTag();
		}

		viewHolder.nameText.setText(followUps.get(position).getPatientName());
		// Kind and stage are joined when both are present, otherwise whichever one is present is
		// shown. When both are empty the text is cleared.
		if(!StringUtil.isEmpty(followUps.get(position).getStageName()) && !StringUtil.isEmpty(followUps.get(position).getSicknessKindName())){
			viewHolder.diseaseText.setText(followUps.get(position).getSicknessKindName() + followUps.get(position).getStageName());
		}else if(!StringUtil.isEmpty(followUps.get(position).getSicknessKindName())){
			viewHolder.diseaseText.setText(followUps.get(position).getSicknessKindName());
		}else if(!StringUtil.isEmpty(followUps.get(position).getStageName())){
			viewHolder.diseaseText.setText(followUps.get(position).getStageName());
		}else{
			viewHolder.diseaseText.setText("");
		}

		// Only sex value 1 shows 男; every other value, including unknown ones, shows 女.
		if(followUps.get(position).getSex() == 1){
			viewHolder.sexText.setText("男");
		}else{
			viewHolder.sexText.setText("女");
		}

		// Plan type 1 gets one reminder icon and every other value gets the other, so each row
		// always sets an icon and a recycled row never keeps its old one.
		if(followUps.get(position).getPlanType() == 1){
			viewHolder.reminderIcon.setImageResource(R.drawable.v271_ico_fuchatixing);
		}else{
			viewHolder.reminderIcon.setImageResource(R.drawable.v271_ico_qitatixing);
		}

		// The same default avatar is shown while loading, for an empty URL and on failure; loading
		// waits 1000 ms, and results are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_morentouxiang)
				.showImageForEmptyUri(R.drawable.ico_morentouxiang).showImageOnFail(R.drawable.ico_morentouxiang)
				.resetViewBeforeLoading(false).delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(followUps.get(position).getHeadUrl(), viewHolder.headImage, displayOptions);

		// The creation time is formatted as a date and a time joined by one space, so split[0] is
		// the yyyy-MM-dd day and split[1] is the HH:mm time used for today's rows.
		String[] split = DateFormatUtils.dateToString(followUps.get(position).getCreateDatetime(), "yyyy-MM-dd HH:mm").split(" ");
		Date nowDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 可以方便地修改日期格式
		String today = sdf.format(nowDate);
		Date date = new Date();
		// Yesterday and the day before are found by stepping a calendar back one day at a time
		// from now and formatting each day as yyyy-MM-dd, so it can be matched against split[0].
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.DATE,-1);//把日期往前移动一天.整数往后推,负数往前移动
		Date yesdate = calendar.getTime();   //这个时间就是日期往前推一天的结果
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		String yesDateStr = sdf1.format(yesdate);
		calendar.setTime(yesdate);
		calendar.add(Calendar.DATE,-1);//把日期往前移动一天.整数往后推,负数往前移动
		Date yesdate1 = calendar.getTime();   //这个时间就是日期往前推一天的结果
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd ");
		String yesDateStr2 = sdf1.format(yesdate1);

		// Whole day strings are compared: a record created today at 09:30 shows 09:30, one from
		// the previous day shows 昨天, one from two days back shows 前天, and anything older shows its
		// date.
		if(split[0].equals(today)){
			viewHolder.timeText.setText(""+split[1]);
		}else if(split[0].equals(yesDateStr)){
			viewHolder.timeText.setText("昨天");
		}else if(split[0].equals(yesDateStr2)){
			viewHolder.timeText.setText("前天");
		}else{
			viewHolder.timeText.setText(""+split[0]);
		}
		return convertView;
	}

	/**
	 * Holds a row's views so a recycled row is refilled without searching its hierarchy again.
	 */
	class FollowUpViewHolder {
		private CircleImageView headImage;
		private TextView nameText;
		private TextView sexText;
		private TextView diseaseText;
		private TextView timeText;
		private ImageView reminderIcon;
	}

}
