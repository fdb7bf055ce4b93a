/*
 * A grid adapter over full image paths. Tapping a picture asks the listener to open the
 * large-image view at that position. Tapping the corner button toggles the path in this class's
 * static mSelectedImage, with at most MAX_SELECT paths. It reuses GirdItemAdapter's holder, cell
 * sizing, selection styling and cell layout, and its static toggle also serves
 * GirdItemAdapterV280. The selection list is separate from those of the other two adapters.
 */
package com.melnovik.common.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.melnovik.common.R;
import com.melnovik.common.photo.bean.ImageLoader;
import com.melnovik.common.util.dialog.DialogCallBack;
import com.melnovik.common.util.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册格子（2.7.0 版）：点图片看大图，点右上角选中/取消，最多选 9 张；已选的完整路径放在静态的 mSelectedImage 里。
 */
public class GirdItemAdapterV270 extends BaseAdapter {

    /** 最多可选张数 */
    static final int MAX_SELECT = 9;

    public interface OnPhotoSelectedListener {
        /** 选中的图片变化 */
        void photoClick(List<String> mSelectedImage);

        /** 点了第 position 张图片，去看大图 */
        void gotoPhotoViewPageActivity(List<String> mImgs, int position);
    }

    /**
     * This list is shared by every instance of this class and lives as long as the process;
     * nothing here clears it.
     */
    public static List<String> mSelectedImage = new ArrayList<String>();

    private final Context context;
    private final LayoutInflater inflater;
    private final List<String> mImgs;
    private OnPhotoSelectedListener onPhotoSelectedListener;

    /**
     * @param mImgs 图片的完整路径
     */
    public GirdItemAdapterV270(Context context, List<String> mImgs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mImgs = mImgs;
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        this.onPhotoSelectedListener = listener;
    }

    @Override
    public int getCount() {
        return mImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return mImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GirdItemAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item, parent, false);
            holder = new GirdItemAdapter.ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.id_item_image);
            holder.select = (ImageButton) convertView.findViewById(R.id.id_item_select);
            convertView.setTag(holder);
        } else {
            holder = (GirdItemAdapter.ViewHolder) convertView.getTag();
        }
        GirdItemAdapter.fitCell(holder.image, parent);
        final String path = mImgs.get(position);
        holder.image.setImageResource(R.drawable.pictures_no);
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, holder.image);
        // Restores the state from the shared list because a recycled cell keeps the previous
        // cell's look.
        GirdItemAdapter.showSelected(holder, mSelectedImage.contains(path));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhotoSelectedListener != null) {
                    // Passes the adapter's whole path list and the tapped position, not only the
                    // selected paths.
                    onPhotoSelectedListener.gotoPhotoViewPageActivity(mImgs, position);
                }
            }
        });
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification is wrapped in a Runnable so that toggle does not depend on any
                // listener interface, which lets V280 share it. null means no one is notified.
                toggle(context, path, holder, mSelectedImage, onPhotoSelectedListener == null ? null
                        : new Runnable() {
                    @Override
                    public void run() {
                        onPhotoSelectedListener.photoClick(mSelectedImage);
                    }
                });
            }
        });
        return convertView;
    }

    /** 选中/取消一张；已满 9 张时提示，不再选入 */
    static void toggle(Context context, String path, GirdItemAdapter.ViewHolder holder, List<String> selected,
                       Runnable changed) {
        // There are three outcomes. An already selected path is removed. A new path with
        // MAX_SELECT already chosen shows a dialog and changes nothing. Any other path is added.
        // With 9 selected, tapping a selected cell still removes it, while tapping an unselected
        // cell shows the limit message.
        if (selected.contains(path)) {
            selected.remove(path);
            GirdItemAdapter.showSelected(holder, false);
        } else if (selected.size() >= MAX_SELECT) {
            // The dialog text is built from MAX_SELECT, and its button handler is empty, so the
            // dialog only informs.
            DialogUtil.showOneButtonS102NoTitleDialog(context, new DialogCallBack(context) {
                @Override
                public void dialogRightBtnClick() {
                }

                @Override
                public String setRightText() {
                    return "我知道了";
                }

                @Override
                public String dialogContextText() {
                    return "最多可添加" + MAX_SELECT + "张照片";
                }
            });
            // Returns early so the change callback does not run when the selection did not change.
            return;
        } else {
            selected.add(path);
            GirdItemAdapter.showSelected(holder, true);
        }
        // Runs after both the add and the remove branches, once per real change.
        if (changed != null) {
            changed.run();
        }
    }
}
