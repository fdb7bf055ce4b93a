/*
 * Shows doctors, each with a QR code count that can be raised or lowered in steps of 100, and lets
 * a row be deleted after confirmation. Counts live in each DataBean. getView reuses rows through a
 * QrcodeHolder tag, and bindHolder fills the texts and sets new click listeners for the current
 * position. Each accepted change is reported to SubmitQRcodeActivity.onQrcodeCountChanged with
 * flags for increase, decrease or delete, plus the position and a count.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.SubmitQRcodeActivity;
import com.melnovik.dh.ui.medicine.beans.response.ApplyQRcodeResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 提交二维码列表adapter
 *
 */
public class SubmitQrcodeAdapter extends BaseAdapter {

	public List<ApplyQRcodeResBean.ResultJsonBean.DataBean> qrcodes;
	private Context context;
	private DisplayImageOptions displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
	private SubmitQRcodeActivity activity;

	public SubmitQrcodeAdapter(Context context, List<ApplyQRcodeResBean.ResultJsonBean.DataBean> qrcodes, SubmitQRcodeActivity activity) {
		this.context = context;
		this.qrcodes = qrcodes;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return qrcodes.size();
	}

	@Override
	public Object getItem(int position) {
		return qrcodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		QrcodeHolder holder = null;
		if (null == convertView) {
			holder = new QrcodeHolder();
			convertView = View.inflate(context, R.layout.item_submit_qrcode, null);
			holder.doctorNameView = (TextView)convertView.findViewById(R.id.doctorName);
			holder.doctorLevelView = (TextView)convertView.findViewById(R.id.doctorLevel);
			holder.qrcodeCountView = (TextView)convertView.findViewById(R.id.tv_QRcount);
			holder.plusButton = (ImageView)convertView.findViewById(R.id.img_jia);
			holder.minusButton = (ImageView)convertView.findViewById(R.id.img_jian);
			convertView.setTag(holder);
		} else {
			holder = (QrcodeHolder)convertView.getTag();
		}
		// Binding runs on every call, whether the row was just inflated or recycled, so the
		// listeners always capture the current position.
		bindHolder(holder, position, convertView);
		return convertView;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void bindHolder(final QrcodeHolder holder, final int position, View convertView) {
		ApplyQRcodeResBean.ResultJsonBean.DataBean data = qrcodes.get(position);
		holder.doctorNameView.setText(data.getUserName());
		holder.doctorLevelView.setText(data.getLevel());
		
		holder.qrcodeCountView.setText(qrcodes.get(position).getQrcodeCount() + "");
		
		holder.plusButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Each tap adds 100 with no upper limit; for example, 300 becomes 400 and the
				// activity gets (true, false, position, 400).
				int textCount = qrcodes.get(position).getQrcodeCount() + 100;
				qrcodes.get(position).setQrcodeCount(textCount);
				holder.qrcodeCountView.setText(qrcodes.get(position).getQrcodeCount() + "");
				activity.onQrcodeCountChanged(true, false, position,qrcodes.get(position).getQrcodeCount());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		holder.minusButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Lowering has a floor of 100. From 300 the count becomes 200 and is reported as
				// (false, false, position, 200). From 100 it drops to 0, is reset to 100, a
				// warning appears and the activity is not told.
				int count = qrcodes.get(position).getQrcodeCount() - 100;
				qrcodes.get(position).setQrcodeCount(count);
				if (qrcodes.get(position).getQrcodeCount() < 100) {
					qrcodes.get(position).setQrcodeCount(100);
					Alert.getInstance(context).showWarning("不能更少哦！");
					holder.qrcodeCountView.setText(qrcodes.get(position).getQrcodeCount() + "");
				} else {
					holder.qrcodeCountView.setText(qrcodes.get(position).getQrcodeCount() + "");
					activity.onQrcodeCountChanged(false, false, position,qrcodes.get(position).getQrcodeCount());
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Replaced on each bind so the captured position matches the item the row now shows.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				confirmDelete(position);
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		
	}

	/**
	 * Child views of one row, looked up once at inflation and stored in the view's tag.
	 */
	public class QrcodeHolder {

		public TextView doctorNameView;
		public TextView doctorLevelView;
		public TextView qrcodeCountView;
		public ImageView plusButton;
		public ImageView minusButton;
	}

	/**
	 * 弹出确定删除框
	 * @param position
	 */
	private void confirmDelete(final int position){

		DialogUtils.createConfirmDialog(context, new DialogTip(context) {
			@Override
			public String getMessage() {
				return "确定删除该内容？";
			}

			@Override
			public String getTitle() {
				return "删除提示";
			}

			@Override
			public void onConfirm() {
				// Deletion is reported with the second flag true and the current count minus 100;
				// for a count of 300 the activity receives (false, true, position, 200). The
				// adapter does not remove the item from its own list here.
				activity.onQrcodeCountChanged(false, true, position,qrcodes.get(position).getQrcodeCount() - 100);
			}
		}).show();
	}
}
