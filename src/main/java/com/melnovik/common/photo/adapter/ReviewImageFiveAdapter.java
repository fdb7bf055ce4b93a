/*
 * Builds square grid cells for picked images and uploads each local image through
 * FileUploadUtils.uploadImage the first time its position is drawn. Each item is an add button
 * (tag "btn"), an image already on the server (tag "serverurl"), or a local file whose state char
 * '0' to '3' picks the overlay text and delete button. getView tags each percent view with its
 * item, and UploadImage updates views only while that tag still matches, while always writing
 * state, percent and server URL into the item it captured. A finished upload sends what 1 to the
 * owner's Handler. An allowed delete, gated by the static isDelete, sends what 20 with the
 * position in arg1.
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
import android.widget.RelativeLayout;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewImageFiveAdapter extends BaseAdapter {
    Context context = null;
    LayoutInflater mInflater = null;
    List<ImageSelectBean> mItems = null;
    DisplayImageOptions options = null;
    /**
     * Filled in getView and never cleared here, so once a position has an entry, getView starts no
     * further upload there, even if a different file later sits at that position.
     */
    Map<Integer, Upload> map = new HashMap<Integer, Upload>();

    /**
     * Side length in pixels for each cell and its image.
     */
    private int differenceWidth = 0;
    Handler handler;

    /**
     * Keeps the caller's list itself, so callbacks change the caller's items directly.
     */
    public ReviewImageFiveAdapter(Context context, List<ImageSelectBean> mlist,
                                  Handler handler, int differenceWidth) {

        this.context = context;
        this.mItems = mlist;
        this.handler = handler;
        mInflater = LayoutInflater.from(this.context);
        this.differenceWidth = differenceWidth;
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
        // The position doubles as the id.
        return position;
    }

    /**
     * Static, so every instance in the process shares it. A click that sends a delete sets it false
     * and nothing in this class sets it back. Later delete clicks do nothing until other code
     * resets it.
     */
    public static boolean isDelete=true;
    @Override
    public View getView(int position, View item, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == item) {
            item = mInflater.inflate(R.layout.review_result_five_image, null);

            // Cell size is set only when a cell is inflated. Recycled cells keep the size they
            // already had.
            item.setLayoutParams(new AbsListView.LayoutParams(
                    differenceWidth, differenceWidth));
            holder = new ViewHolder(item);
        } else {
            holder = (ViewHolder) item.getTag();
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_review_image
                .getLayoutParams();
        layoutParams.width = differenceWidth;
        layoutParams.height = differenceWidth;
        // The percent overlay shares the image's LayoutParams object, so it covers the image at
        // the same square size.
        holder.tv_percent.setLayoutParams(layoutParams);
        // A new listener on each bind carries the position this cell now shows.
        holder.imageDelBtn.setOnClickListener(new DelOnClickListener(position));
        // Marks which item this cell shows, so upload callbacks update only their own cell.
        holder.tv_percent.setTag(mItems.get(position));
        if (TextUtils.equals(mItems.get(position).getTag(), "btn")) {
            holder.tv_percent.setVisibility(View.GONE);
            holder.imageDelBtn.setVisibility(View.GONE);
            ImageLoader.getInstance()
                    .displayImage("drawable://" + R.drawable.ico_tianjiatupian,
                            holder.iv_review_image);
        } else if (TextUtils.equals(mItems.get(position).getTag(), "serverurl")) {
            holder.tv_percent.setVisibility(View.GONE);
            holder.imageDelBtn.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mItems.get(position).getServerUrl(), holder.iv_review_image, options);
        } else {
            ImageLoader.getInstance().displayImage("file://" + mItems.get(position).getUrl(), holder.iv_review_image, options);
            // Here the states only pick the overlay and delete button. The owner is notified from
            // onUploadComplete instead.
            if (mItems.get(position).getState() == '3') {
                holder.tv_percent.setVisibility(View.VISIBLE);
                holder.tv_percent.setText(context.getResources().getString(R.string.review_upload_img_fail_string));
                holder.imageDelBtn.setVisibility(View.VISIBLE);
            } else if (mItems.get(position).getState() == '2') {
                holder.tv_percent.setVisibility(View.GONE);
                holder.imageDelBtn.setVisibility(View.VISIBLE);
            } else if (mItems.get(position).getState() == '1') {
                holder.tv_percent.setVisibility(View.VISIBLE);
                // The stored percent plus a percent sign, for example 60 gives "60%".
                holder.tv_percent.setText(String.format("%d%%", mItems.get(position).getPercent()));
                holder.imageDelBtn.setVisibility(View.GONE);
            } else if (mItems.get(position).getState() == '0') {
                holder.tv_percent.setVisibility(View.VISIBLE);
                holder.tv_percent.setText(context.getResources().getString(R.string.review_upload_img_wait_string));
                holder.imageDelBtn.setVisibility(View.GONE);
            } else {
                holder.tv_percent.setVisibility(View.GONE);
            }

            // Only positions with no entry start an upload, so a failed item at a recorded
            // position is not retried by getView.
            if (!map.containsKey(position) && mItems.get(position).getState() != '2') {
                holder.tv_percent.setVisibility(View.VISIBLE);
                CMLog.e("position-map", String.valueOf(position));
                Upload upload = new Upload();
                // Two separate UploadImage instances are made. Only the second is handed to
                // uploadImage.
                upload.setmListener(new UploadImage(holder.tv_percent, holder.imageDelBtn, position));
                upload.setThreadName(FileUploadUtils.uploadImage(mItems.get(position).getUrl(), true, new UploadImage(holder.tv_percent, holder.imageDelBtn, position), 0, 0,
                        80, "", context));
                        // Recording the position stops the next bind of this cell from starting a
                        // second upload.
                        map.put(position, upload);
            }
        }
        return item;
    }

    /**
     * shutdownNow interrupts running tasks and returns the queued tasks that never started, which
     * are only logged here. The shared executor then takes no new tasks.
     */
    public void stopUpLoadAllThread() {
        List<Runnable> list = Utils.SERVICE.shutdownNow();
        for (int i = 0; i < list.size(); i++) {
            CMLog.e("stopUpLoadAllThread", String.valueOf(list.get(i)));
        }
    }

    /**
     * Captures the item object at creation, so state writes follow that item even if the list
     * later shifts around it.
     */
    class UploadImage implements UploadListener {
        int position;
        TextView tv_percent;
        ImageView imageDelBtn;
        ImageSelectBean bean;

        public UploadImage(TextView tv_percent, ImageView imageDelBtn,
                           int position) {
            super();
            this.tv_percent = tv_percent;
            this.position = position;
            this.imageDelBtn = imageDelBtn;
            this.bean = mItems.get(position);
            CMLog.e("position-UploadImage", String.valueOf(position));
        }

        /**
         * Compares by identity with the item getView last put on this percent view. For example,
         * if upload A's cell now shows item C, the tag is C, the check fails, and only A's fields
         * change.
         */
        private boolean isBound() {
            return tv_percent.getTag() == bean;
        }

        @Override
        public void onUploadCancelled(UploadTask task) {

        }

        @Override
        public void onUploadComplete(UploadTask task) {

            if (isBound()) {
                tv_percent.setVisibility(View.GONE);
                imageDelBtn.setVisibility(View.VISIBLE);
            }
            // The item is marked done whether or not its cell is still bound. That keeps later
            // binds from showing an overlay or starting an upload.
            bean.setPercent(100L);
            bean.setState('2');
            CMLog.e("urlsuccessposition", String.valueOf(position));
            CMLog.e("urlsuccess", task.getResult().url);

            bean.setServerUrl(task.getResult().url);
            CMLog.e("隐藏哪个", position + "隐藏哪个");
            // Tells the owner an upload finished, for example to refresh or re-check the list.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onUploadFailed(UploadTask task, FailReason reason) {
            bean.setState('3');
            // The server URL is cleared so a failed item does not keep an address from an earlier
            // attempt.
            bean.setServerUrl("");
            if (isBound()) {
                tv_percent.setVisibility(View.VISIBLE);
                tv_percent.setText(context.getResources().getString(R.string.review_upload_img_fail_string));
                imageDelBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onUploading(UploadTask task) {
            if (isBound() && tv_percent.getVisibility() != View.VISIBLE) {
                tv_percent.setVisibility(View.VISIBLE);
            }
            bean.setState('1');
            // Skipped on the final call and when total is zero. For example, 300 of 1200 bytes
            // stores 25 and shows "25%".
            if (task.getCurrent() != task.getTotal()) {
                int temp = (int) (100.0 * task.getCurrent() / task.getTotal());
                if (isBound()) {
                    tv_percent.setText(String.format("%d%%", temp));
                }
                bean.setPercent(temp);
            }
        }

    }

    /**
     * Per-position record holding the name returned by uploadImage and a listener.
     */
    class Upload {
        String threadName;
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
     * Finds the cell's views once and stores itself as the cell's tag.
     */
    class ViewHolder {
        ImageView iv_review_image = null;
        TextView tv_percent = null;
        ImageView imageDelBtn = null;
        RelativeLayout rootlayout1 = null;

        public ViewHolder(View convertView) {
            iv_review_image = (ImageView) convertView
                    .findViewById(R.id.iv_review_image);
            tv_percent = (TextView) convertView.findViewById(R.id.tv_percent);
            imageDelBtn = (ImageView) convertView.findViewById(R.id.imageDelBtn);
            rootlayout1 = (RelativeLayout) convertView.findViewById(R.id.rootlayout1);
            convertView.setTag(this);
        }
    }

    /**
     * Holds the position bound at the cell's last draw.
     */
    class DelOnClickListener implements View.OnClickListener {

        private int position;

        public DelOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Shared across all instances. While false, every delete click on every cell is
            // ignored.
            if (isDelete){
                boolean is = true;
                // A state of 0 or 1 makes is false and ends the loop, so any waiting or uploading
                // item refuses the delete.
                for (int i = 0; is && i < mItems.size(); i++) {
                    switch (Integer.parseInt(mItems.get(i).getState() + "")) {
                        case 0://等待
                            is = false;
                            break;
                        case 1://上传中
                            is = false;
                            break;
                        // Cases 2 and 3 run only while is is already true, because the loop stops
                        // at the first false.
                        case 2://成功
                            is = true;
                            break;
                        case 3://失败
                            is = true;
                            break;
                    }
                }
                if (is) {
                    // Cleared only for a delete that is sent; the owner sets it back after removing.
                    isDelete=false;
                    // what 20 with the position in arg1. Removing the item is left to the
                    // Handler's owner.
                    Message msg = new Message();
                    msg.arg1 = position;
                    msg.what = 20;
                    handler.sendMessage(msg);
                }
            }

        }
    }
}
