/*
 * Builds square grid cells for a list of picked images and starts uploading each local image
 * through FileUploadUtils.uploadImage the first time its cell is drawn. Each item is one of three
 * kinds: an add button (tag "btn"), an image already on the server (tag "serverurl"), or a local
 * file whose state char '0' to '3' picks the overlay text and whether the delete button shows.
 * UploadImage callbacks write progress, state and the server URL back into the same item list and
 * update the views captured when the upload began. The owner's Handler gets what 1 from getView
 * for finished or failed files, and what 20 with the position in arg1 when a delete is allowed.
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
import java.util.concurrent.Future;

public class ReviewImageCourseAdapter extends BaseAdapter {
    Context context = null;
    LayoutInflater mInflater = null;
    List<ImageSelectBean> mItems = null;
    DisplayImageOptions options = null;
    /**
     * Positions whose upload has already been started. getView runs again on every scroll and
     * refresh, so this check keeps each position to one upload of its file. Nothing in this class
     * removes entries.
     */
    Map<Integer, Upload> map = new HashMap<Integer, Upload>();
    /**
     * Side length in pixels, used both for each grid cell and for the image inside it.
     */
    private int differenceWidth = 0;
    Handler handler;

    /**
     * Keeps the caller's list itself, so upload callbacks change the same items the caller holds.
     */
    public ReviewImageCourseAdapter(Context context, List<ImageSelectBean> mlist, Handler handler, int differenceWidth) {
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
        // The position doubles as the id, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View item, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell inflates the layout and its ViewHolder stores itself as the tag. A recycled
        // cell reuses that holder.
        if (null == item) {
            item = mInflater.inflate(R.layout.review_result_four_image, null);
            holder = new ViewHolder(item);
        } else {
            holder = (ViewHolder) item.getTag();
        }

        // Runs on every bind, so recycled cells are sized too.
        item.setLayoutParams(new AbsListView.LayoutParams(
                differenceWidth, differenceWidth));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_review_image
                .getLayoutParams();
        layoutParams.width = differenceWidth;
        layoutParams.height = differenceWidth;
        // The percent text gets the image's own LayoutParams object, so the overlay covers the
        // image at the same square size.
        holder.tv_percent.setLayoutParams(layoutParams);

        // A new listener on each bind, so the delete button always carries the position this cell
        // now shows.
        holder.imageDelBtn.setOnClickListener(new DelOnClickListener(position));
        if (TextUtils.equals(mItems.get(position).getTag(), "btn")) {
            holder.tv_percent.setVisibility(View.GONE);
            holder.imageDelBtn.setVisibility(View.GONE);
            //如果是上传默认图片，则加载本地图片
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.btn_tianjiazhaopian, holder.iv_review_image);
        } else if (TextUtils.equals(mItems.get(position).getTag(), "serverurl")) {
            holder.tv_percent.setVisibility(View.GONE);
            holder.imageDelBtn.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mItems.get(position).getServerUrl(), holder.iv_review_image, options);
        } else {
            ImageLoader.getInstance().displayImage("file://" + mItems.get(position).getUrl(), holder.iv_review_image, options);
            // State '3' shows the fail text, and state '2' hides it. Both send what 1 to the owner
            // on every bind of such an item, not only once.
            if (mItems.get(position).getState() == '3') {
                holder.tv_percent.setVisibility(View.VISIBLE);
                holder.tv_percent.setText(context.getResources().getString(R.string.review_upload_img_fail_string));
                holder.imageDelBtn.setVisibility(View.VISIBLE);
                handler.sendEmptyMessage(1);
            } else if (mItems.get(position).getState() == '2') {
                holder.tv_percent.setVisibility(View.GONE);
                holder.imageDelBtn.setVisibility(View.VISIBLE);
                handler.sendEmptyMessage(1);
            } else if (mItems.get(position).getState() == '1') {
                holder.tv_percent.setVisibility(View.VISIBLE);
                // The stored percent is printed with a trailing percent sign, for example 42 gives
                // "42%".
                holder.tv_percent.setText(String.format("%d%%",
                        mItems.get(position).getPercent()));
                holder.imageDelBtn.setVisibility(View.GONE);
            } else if (mItems.get(position).getState() == '0') {
                holder.tv_percent.setVisibility(View.VISIBLE);
                holder.tv_percent.setText(context.getResources().getString(R.string.review_upload_img_wait_string));
                holder.imageDelBtn.setVisibility(View.GONE);
            } else {
                holder.tv_percent.setVisibility(View.GONE);
            }

            // A failed item already in the map is not started again here. Only a position not seen
            // before that isn't done, or a waiting item whose file differs from the recorded one,
            // gets an upload.
            if ((!map.containsKey(position) || (mItems.get(position).getState() == '0'
                    && !TextUtils.equals(map.get(position).url, mItems.get(position).getUrl())))
                    && mItems.get(position).getState() != '2') {
                // The overlay shows the text set by the state branch above until onUploading
                // replaces it with a percent.
                holder.tv_percent.setVisibility(View.VISIBLE);
                CMLog.e("position-map", String.valueOf(position));
                Upload upload = new Upload();
                upload.url = mItems.get(position).getUrl();
                // The listener kept in Upload is a different instance from the one handed to
                // uploadImage on the next line. Only that second one is passed to the upload call.
                upload.setmListener(new UploadImage(holder.tv_percent, holder.imageDelBtn, position));
                upload.setThreadName(FileUploadUtils.uploadImage(mItems.get(position).getUrl(), true, new UploadImage(holder.tv_percent, holder.imageDelBtn, position), 0, 0, 80, "", context));
                // The entry records this file path, so a later bind at this position starts again
                // only while waiting with a different path.
                map.put(position, upload);
            }
        }
        return item;
    }

    /**
     * shutdownNow on the shared Utils.SERVICE interrupts running tasks and returns the queued ones
     * that never started. Those that are Futures get cancel(false). A shut-down ExecutorService
     * takes no new tasks, so later uploads through it are refused.
     */
    public void stopUpLoadAllThread() {
        List<Runnable> list = Utils.SERVICE.shutdownNow();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof Future) {
                ((Future<?>) list.get(i)).cancel(false);
            }
        }
    }

    /**
     * Writes to the item at the stored position and to the views captured at creation, whatever
     * item those recycled views show when a callback runs.
     */
    class UploadImage implements UploadListener {
        int position;
        TextView tv_percent;
        ImageView imageDelBtn;

        public UploadImage(TextView tv_percent, ImageView imageDelBtn, int position) {
            super();
            this.tv_percent = tv_percent;
            this.position = position;
            this.imageDelBtn = imageDelBtn;
            CMLog.e("position-UploadImage", String.valueOf(position));
        }

        @Override
        public void onUploadCancelled(UploadTask task) {

        }

        @Override
        public void onUploadComplete(UploadTask task) {

            if (tv_percent.getVisibility() == View.VISIBLE) {
                tv_percent.setVisibility(View.GONE);
            }
            imageDelBtn.setVisibility(View.VISIBLE);
            // Marks the item done and stores the URL from the upload result. A later bind then
            // shows it with no overlay and starts no upload.
            mItems.get(position).setPercent(100L);
            mItems.get(position).setState('2');
            CMLog.e("urlsuccessposition", String.valueOf(position));
            CMLog.e("urlsuccess", task.getResult().url);
            mItems.get(position).setServerUrl(task.getResult().url);
            CMLog.e("隐藏哪个", position + "隐藏哪个");
            tv_percent.setVisibility(View.GONE);
        }

        @Override
        public void onUploadFailed(UploadTask task, FailReason reason) {
            // State '3' makes the next bind show the fail text and send what 1.
            mItems.get(position).setState('3');
            if (tv_percent.getVisibility() != View.VISIBLE) {
                tv_percent.setVisibility(View.VISIBLE);
            }
            tv_percent.setText(context.getResources().getString(R.string.review_upload_img_fail_string));
            imageDelBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUploading(UploadTask task) {
            if (tv_percent.getVisibility() != View.VISIBLE) {
                tv_percent.setVisibility(View.VISIBLE);
            }
            mItems.get(position).setState('1');
            // The final call, where current equals total, is skipped, and so is a zero total, so
            // it never divides by zero. For example, 512 of 2048 bytes gives 25 and "25%".
            if (task.getCurrent() != task.getTotal()) {
                int temp = (int) (100.0 * task.getCurrent() / task.getTotal());
                tv_percent.setText(String.format("%d%%", temp));
                mItems.get(position).setPercent(temp);
            }
        }
    }

    /**
     * Per-position record of an upload: the file path it started with, the name returned by
     * uploadImage, and a listener.
     */
    class Upload {
        String url;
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
     * Looks up the three views once per inflated cell and keeps them on the cell's tag.
     */
    class ViewHolder {
        ImageView iv_review_image = null;
        TextView tv_percent = null;
        ImageView imageDelBtn = null;

        public ViewHolder(View convertView) {
            iv_review_image = (ImageView) convertView
                    .findViewById(R.id.iv_review_image);
            tv_percent = (TextView) convertView.findViewById(R.id.tv_percent);
            imageDelBtn = (ImageView) convertView.findViewById(R.id.imageDelBtn);
            convertView.setTag(this);
        }
    }

    /**
     * Holds the position bound when the cell was last drawn.
     */
    class DelOnClickListener implements View.OnClickListener {

        private int position;

        public DelOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // deleting is only allowed while no image is waiting or uploading
            boolean is = true;
            for (int i = 0; i < mItems.size(); i++) {
                switch (Integer.parseInt(mItems.get(i).getState() + "")) {
                    case 0://等待
                        is = false;
                        break;
                    case 1://上传中
                        is = false;
                        break;
                }
            }
            if (is) {
                // Message what 20 with the position in arg1 leaves the actual removal to whoever
                // handles the Handler.
                Message msg = new Message();
                msg.arg1 = position;
                msg.what = 20;
                handler.sendMessage(msg);
            }
        }
    }
}
