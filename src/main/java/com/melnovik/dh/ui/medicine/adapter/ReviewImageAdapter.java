/*
 * Shows a grid of square image cells, each an add button, an image already on the server, or a
 * local file being uploaded. getView starts one upload per position the first time a local file
 * not in state '2' is bound, recording it in uploadTasks; an UploadProgressListener then writes
 * state, percent and server URL back into the item and updates the cell's views. Completion is
 * reported to the handler with message 1, and a delete tap sends message 40 with the position in
 * arg1, but only while no item is in state '0' or '1'.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.wantu_ali.FileUploadUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.InstructionsImageSelectBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewImageAdapter extends BaseAdapter {
	Context context = null;
	LayoutInflater inflater = null;
	List<InstructionsImageSelectBean> images = null;
	DisplayImageOptions defaultImage = null;
	/**
	 * Keyed by list position; a key's presence alone stops getView from starting a second upload
	 * for that position, and no entry is removed in this class.
	 */
	Map<Integer, UploadInfo> uploadTasks = new HashMap<Integer, UploadInfo>();
	Handler handler;

	/**
	 * Side length in pixels of each square cell, applied to the row and to the image and overlay
	 * inside it.
	 */
	private int imageSize = 0;

	/**
	 * Static, so every instance shares it. A delete that goes ahead clears it, and nothing in this
	 * class sets it back to true.
	 */
	public static boolean canClick = true;

	public ReviewImageAdapter(Context context, List<InstructionsImageSelectBean> images, Handler handler, int imageSize) {
		this.context = context;
		this.images = images;
		this.handler = handler;
		inflater = LayoutInflater.from(this.context);
		this.imageSize = imageSize;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.review_result_five_image, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
			viewHolder = new ViewHolder(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The image's own params object is resized and then handed to the overlay text, so both
		// views share it and the overlay covers the whole image.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.imageView.getLayoutParams();

		params.width = imageSize;
		params.height = imageSize;
		viewHolder.percentText.setLayoutParams(params);
		// A fresh listener on each bind captures the current position, so a reused cell deletes
		// the item it now shows.
		viewHolder.deleteButton.setOnClickListener(new ImageClickListener(position));
		// Items tagged "btn" show the add drawable with no overlay and no delete button.
		if (TextUtils.equals(images.get(position).getTag(), "btn")) {
			viewHolder.percentText.setVisibility(View.GONE);
			viewHolder.deleteButton.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_tianjiatupian, viewHolder.imageView);
		} else if (TextUtils.equals(images.get(position).getTag(), "serverurl")) {
			viewHolder.percentText.setVisibility(View.GONE);
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(images.get(position).getServerUrl(), viewHolder.imageView, defaultImage);
		} else {
			ImageLoader.getInstance().displayImage("file://" + images.get(position).getUrl(), viewHolder.imageView, defaultImage);
			// Overlay by state: '3' shows the fail string with delete shown, '2' hides it, '1'
			// shows the stored percent with delete hidden, '0' shows the wait string with delete
			// hidden; any other value only hides the overlay.
			if (images.get(position).getState() == '3') {
				viewHolder.percentText.setVisibility(View.VISIBLE);
				viewHolder.percentText.setText(context.getResources().getString(R.string.review_upload_img_fail_string));
				viewHolder.deleteButton.setVisibility(View.VISIBLE);
			} else if (images.get(position).getState() == '2') {
				viewHolder.percentText.setVisibility(View.GONE);
				viewHolder.deleteButton.setVisibility(View.VISIBLE);
			} else if (images.get(position).getState() == '1') {
				viewHolder.percentText.setVisibility(View.VISIBLE);
				viewHolder.percentText.setText(String.format("%d%%", images.get(position).getPercent()));
				viewHolder.deleteButton.setVisibility(View.GONE);
			} else if (images.get(position).getState() == '0') {
				viewHolder.percentText.setVisibility(View.VISIBLE);
				viewHolder.percentText.setText(context.getResources().getString(R.string.review_upload_img_wait_string));
				viewHolder.deleteButton.setVisibility(View.GONE);
			} else {
				viewHolder.percentText.setVisibility(View.GONE);
			}
			// Starts the upload once per position and never for items already in state '2';
			// rebinding position 2 while it uploads finds the key and does nothing.
			if (!uploadTasks.containsKey(position) && images.get(position).getState() != '2') {
				viewHolder.percentText.setVisibility(View.VISIBLE);
				CMLog.e("position-map", String.valueOf(position));
				UploadInfo uploadInfo = new UploadInfo();
				uploadInfo.setListener(new UploadProgressListener(viewHolder.percentText, viewHolder.deleteButton, position));
				uploadInfo.setUrl(FileUploadUtils.uploadImage(images.get(position).getUrl(), true, new UploadProgressListener(viewHolder.percentText, viewHolder.deleteButton, position), 0, 0, 80, "", this.context));
				uploadTasks.put(position, uploadInfo);
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView imageView = null;
		TextView percentText = null;
		ImageView deleteButton = null;
		RelativeLayout rootLayout;

		public ViewHolder(View convertView) {
			imageView = (ImageView) convertView.findViewById(R.id.iv_review_image);
			percentText = (TextView) convertView.findViewById(R.id.tv_percent);
			deleteButton = (ImageView) convertView.findViewById(R.id.imageDelBtn);
			rootLayout = (RelativeLayout) convertView.findViewById(R.id.rootlayout1);
			convertView.setTag(this);
		}
	}

	/**
	 * Holds one position plus the overlay and delete views of the cell that started the upload,
	 * and updates both the item at that position and those views.
	 */
	class UploadProgressListener implements UploadListener {

		TextView progressText;
		int position;
		ImageView deleteButton;

		public UploadProgressListener(TextView progressText, ImageView deleteButton, int position) {
			this.progressText = progressText;
			this.position = position;
			this.deleteButton = deleteButton;
			CMLog.e("position-UploadImage", String.valueOf(position));
		}

		@Override
		public void onUploadCancelled(UploadTask uploadTask) {

		}

		@Override
		public void onUploadComplete(UploadTask uploadTask) {
			if (this.progressText.getVisibility() == View.VISIBLE) {
				this.progressText.setVisibility(View.GONE);
			}
			this.deleteButton.setVisibility(View.VISIBLE);
			// Marks the item done at 100 percent with the result URL; state '2' shows the delete
			// button on later binds and lets delete taps through.
			images.get(position).setPercent(100L);
			images.get(position).setState('2');
			CMLog.e("urlsuccessposition", String.valueOf(position));
			CMLog.e("urlsuccess", uploadTask.getResult().url);
			images.get(position).setServerUrl(uploadTask.getResult().url);
			CMLog.e("隐藏哪个", position + "隐藏哪个");
			progressText.setVisibility(View.GONE);
			// Message 1 carries no position, only that some upload completed.
			handler.sendEmptyMessage(1);
		}

		@Override
		public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
			// A failed item keeps its uploadTasks entry, so binding it again shows the fail text
			// and does not start the upload again.
			images.get(position).setState('3');
			images.get(position).setServerUrl("");
			if (this.progressText.getVisibility() != View.VISIBLE) {
				this.progressText.setVisibility(View.VISIBLE);
			}
			progressText.setText(context.getResources().getString(R.string.review_upload_img_fail_string));
			this.deleteButton.setVisibility(View.VISIBLE);
		}

		@Override
		public void onUploading(UploadTask uploadTask) {
			if (this.progressText.getVisibility() != View.VISIBLE) {
				this.progressText.setVisibility(View.VISIBLE);
			}
			images.get(position).setState('1');

			// Percent is the integer share of the total, e.g. 512 of 2048 gives 25; the step where
			// current equals total is skipped and left to onUploadComplete, which sets 100.
			if (uploadTask.getCurrent() != uploadTask.getTotal()) {
				int percent = (int) (100.0 * uploadTask.getCurrent() / uploadTask.getTotal());
				this.progressText.setText(String.format("%d%%", percent));
				images.get(position).setPercent(percent);
			}
		}

	}

	/**
	 * Record kept per position in uploadTasks, holding the upload call's return value and a
	 * listener.
	 */
	class UploadInfo {
		String url;
		UploadListener listener;

		public void setUrl(String url) {
			this.url = url;
		}

		public void setListener(UploadListener listener) {
			this.listener = listener;
		}
	}

	@NBSInstrumented
	class ImageClickListener implements View.OnClickListener {

		private int position;

		public ImageClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			if (canClick) {
				boolean canDel = true;
				// Any item in state '0' or '1' blocks the delete; the state char's digit is
				// parsed, so '2' and '3' give 2 and 3 and leave canDel true.
				for (int i = 0; i < images.size(); i++) {
					if (Integer.parseInt(images.get(i).getState() + "") == 0 || Integer.parseInt(images.get(i).getState() + "") == 1) {
						canDel = false;
						break;
					} else if (Integer.parseInt(images.get(i).getState() + "") == 2 || Integer.parseInt(images.get(i).getState() + "") == 3) {
						canDel = true;
					}
				}
				if (canDel) {
					// Cleared before sending, so later taps on any cell are ignored.
					canClick = false;
					Message msg = new Message();
					msg.arg1 = position;
					// Message 40 carries the tapped position in arg1; the adapter itself removes
					// nothing from the list.
					msg.what = 40;
					handler.sendMessage(msg);
				}
			}
			NBSEventTraceEngine.onClickEventExit();
		}

	}

}
