/*
 * Shows a grid of square cells from a shared list of ImageSelectBean items: the add-photo button,
 * or a local file with its upload status. Bound local files are uploaded as their rows first
 * appear. The UploadImage callbacks record state chars ('0' waiting, '1' uploading, '2' done, '3'
 * failed), a percent and a server url in that list. Messages to the caller's handler come only
 * from getView, for rows bound in state '2' or '3', and from the delete button, as what 20 once
 * nothing is waiting or uploading.
 */
package com.melnovik.common.photo.adapter;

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
import android.widget.TextView;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.R;
import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.Utils;
import com.melnovik.common.util.wantu_ali.FileUploadUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * 图片展示并上传的adapter
 *
 */
public class ReviewImageNewAdapter extends BaseAdapter {

    Context context = null;
    LayoutInflater mInflater = null;
    /**
     * The callbacks index this list by position, so it must keep its order and size while uploads
     * run.
     */
    List<ImageSelectBean> mItems = null;
    DisplayImageOptions options = null;
    /**
     * Side length in pixels given to every cell, set as both width and height of its layout
     * params.
     */
    private int differenceWidth =0;
    /**
     * Gets what 1 when a row in state '2' or '3' is bound, and what 20 with arg1 set to the
     * position from a delete tap.
     */
    Handler handler;
    /**
     * Uploads already started, keyed by list position. getView starts an upload only for a
     * position not yet in this map, or recorded with another file, so rebinding a row does not
     * upload the same image twice.
     */
    Map<Integer,Upload> map = new HashMap<Integer, ReviewImageNewAdapter.Upload>();
  
    public ReviewImageNewAdapter(Context cxt, List<ImageSelectBean> items, Handler handler,int differenceWidth) {
        this.context = cxt;
        this.mItems = items;
        this.handler = handler;
        mInflater = LayoutInflater.from(this.context);
        this.differenceWidth =differenceWidth;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    


    /**
     * Inflates or reuses a row, forces it square, and chooses the content from the item's tag and
     * state char.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
    	
    	if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.review_result_image, null);
    		holder = new ViewHolder(convertView);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
    	// Set on every bind, because a recycled view could otherwise keep params from an earlier
    	// binding.
    	AbsListView.LayoutParams params =new AbsListView.LayoutParams(differenceWidth,differenceWidth);
		convertView.setLayoutParams(params);
    	// Rebuilt on each bind so a recycled delete button reports the position it now shows.
    	holder.imageDelBtn.setOnClickListener(new DelOnClickListener(position));
    	 if(TextUtils.equals(mItems.get(position).getTag(), "btn")){
				holder.tv_percent.setVisibility(View.GONE);
				holder.imageDelBtn.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+ R.drawable.btn_tianjiazhaopian,
						holder.iv_review_image);
			}else{
				ImageLoader.getInstance().displayImage("file://" + mItems.get(position).getUrl(),
						holder.iv_review_image, options);
				if(mItems.get(position).getState() == '3'){
						holder.tv_percent.setVisibility(View.VISIBLE);
						holder.imageDelBtn.setVisibility(View.VISIBLE);
						holder.tv_percent.setText(context.getResources().getString(R.string.review_upload_img_fail_string));
						handler.sendEmptyMessage(1);

				}else if(mItems.get(position).getState() == '2'){
						holder.tv_percent.setVisibility(View.GONE);
						holder.imageDelBtn.setVisibility(View.VISIBLE);
						handler.sendEmptyMessage(1);
				}else if(mItems.get(position).getState() == '1'){
						holder.tv_percent.setVisibility(View.VISIBLE);
						holder.imageDelBtn.setVisibility(View.GONE);
						holder.tv_percent.setText(String.format("%d%%", mItems.get(position).getPercent()));
				}else if(mItems.get(position).getState() == '0'){
						holder.tv_percent.setVisibility(View.VISIBLE);
						holder.imageDelBtn.setVisibility(View.GONE);
						holder.tv_percent.setText(context.getResources().getString(R.string.review_upload_img_wait_string));
				}else{
						// For an unknown state, the delete button keeps the visibility the
						// recycled view had.
						holder.tv_percent.setVisibility(View.GONE);
				}	
				// An item in state '2' is never uploaded here. A failed item whose position is
				// already in the map is not sent again either; a waiting item whose file differs
				// from the one recorded at its position is.
				if ((!map.containsKey(position) || (mItems.get(position).getState() == '0'
						&& !TextUtils.equals(map.get(position).url, mItems.get(position).getUrl())))
						&& mItems.get(position).getState() != '2') {
					holder.tv_percent.setVisibility(View.VISIBLE);
					// 上传图片
					CMLog.e("position-map", String.valueOf(position));
					Upload upload = new Upload();
					upload.url = mItems.get(position).getUrl();
					// Two UploadImage objects share these views and this position; only the second
					// goes to uploadImage.
					upload.setmListener(new UploadImage(holder.tv_percent, holder.imageDelBtn, position));
					upload.setThreadName(FileUploadUtils.uploadImage(mItems.get(position).getUrl(), true, 
							new UploadImage(holder.tv_percent, holder.imageDelBtn, position),
							0, 0, 80, "", context));
					map.put(position,upload);
				}
			}
    	
    	
    	return convertView;
    }
    
    class ViewHolder{
		
		ImageView iv_review_image = null;
		TextView tv_percent = null;
		ImageView imageDelBtn = null;
		
		public ViewHolder(View view){
			iv_review_image = (ImageView) view.findViewById(R.id.iv_review_image);
			tv_percent = (TextView) view.findViewById(R.id.tv_percent);
			imageDelBtn = (ImageView) view.findViewById(R.id.imageDelBtn);
			view.setTag(this);
		}
	}
    /**
     * Updates mItems at the captured position and the row views captured at creation, which may
     * show another item after recycling.
     */
    class UploadImage implements UploadListener {
    	TextView tv_percent;
    	int position;
		ImageView imageDelBtn;
		public UploadImage(TextView tv_percent,ImageView imageDelBtn, int position) {
			this.tv_percent = tv_percent;
			this.position = position;
			this.imageDelBtn = imageDelBtn;
			CMLog.e("position-UploadImage", String.valueOf(position));
		}

		/**
		 * Does nothing on cancel, so an item stopped mid-upload stays in state '1' and blocks
		 * delete taps.
		 */
		@Override
		public void onUploadCancelled(UploadTask task) {
			
		}
		/**
		 * Records percent 100, state '2' and the result url, but neither shows the delete button
		 * nor posts to the handler; both happen when getView next binds the item.
		 */
		@Override
		public void onUploadComplete(UploadTask task) {
			if(tv_percent.getVisibility() == View.VISIBLE)
				tv_percent.setVisibility(View.GONE);
			mItems.get(position).setPercent(100l);
			mItems.get(position).setState('2');
			CMLog.e("urlsuccessposition", String.valueOf(position));
			CMLog.e("urlsuccess", task.getResult().url);
			mItems.get(position).setServerUrl(task.getResult().url);
			CMLog.e("隐藏哪个", position+"隐藏哪个");
			tv_percent.setVisibility(View.GONE);
		}

		/**
		 * Marks the item failed and shows the fail text; the handler is told only when getView
		 * rebinds it.
		 */
		@Override
		public void onUploadFailed(UploadTask task, FailReason reason) {
			mItems.get(position).setState('3');
			if(tv_percent.getVisibility() != View.VISIBLE)
				tv_percent.setVisibility(View.VISIBLE);
			tv_percent.setText(context.getResources().getString(R.string.review_upload_img_fail_string));
		}

		/**
		 * Sets state '1' on each call and updates the percent only while current differs from
		 * total.
		 */
		@Override
		public void onUploading(UploadTask task) {
			if(tv_percent.getVisibility() != View.VISIBLE)
				tv_percent.setVisibility(View.VISIBLE);
			mItems.get(position).setState('1');
			if (task.getCurrent() != task.getTotal()) {
				// For example, 150 of 600 gives 100.0 * 150 / 600 = 25.0, shown as "25%"; without
				// the double factor, integer division would give 0.
				int percent = (int) (100.0 * task.getCurrent() / task.getTotal());
				tv_percent.setText(String.format("%d%%", percent));
				mItems.get(position).setPercent(percent);
			} 
		}
    	
    }
    
    /**
     * Holds the file path that getView compares for waiting items, the string uploadImage
     * returned, and a listener.
     */
    class Upload{
    	String threadName;
    	String url;
    	UploadListener mListener; 
    	
		public String getThreadName() {
			return threadName;
		}

		public void setThreadName(String threadName) {
			this.threadName = threadName;
		}

		public UploadListener getmListener() {
			return mListener;
		}

		public void setmListener(UploadListener mListener) {
			this.mListener = mListener;
		}
    }

	/**
	 * shutdownNow stops Utils.SERVICE from taking new tasks and returns queued tasks that never
	 * started; any that are Futures are cancelled with interruption.
	 */
	public void stopUpLoadAllThread() {
        List<Runnable> mThreads = Utils.SERVICE.shutdownNow();
        // 逐个停止未执行的任务
        for (int i = 0; i < mThreads.size(); i++) {
            if (mThreads.get(i) instanceof Future) {
                ((Future<?>) mThreads.get(i)).cancel(true);
            }

        }
	}
	
	/**
	 * Posts what 20 for its position only if no item is in state '0' or '1'.
	 */
	@NBSInstrumented
	class DelOnClickListener implements View.OnClickListener {
		private int position;
		public DelOnClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		boolean  isAllUpload = true;
			for(int m=0;m<mItems.size();m++){
				// Turning the state char into a one-character string and parsing it yields its
				// digit; a non-digit state makes parseInt throw.
				if(Integer.parseInt(""+mItems.get(m).getState()) == 0 || Integer.parseInt(""+mItems.get(m).getState()) == 1){
					isAllUpload = false;
				}
			}
			if(isAllUpload){
				Message msg = new Message();
				msg.arg1 = position;
				msg.what = 20;
				handler.sendMessage(msg);
			}
		NBSEventTraceEngine.onClickEventExit();
		}
	} 

}
