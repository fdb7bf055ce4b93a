/*
 * A GridView adapter for the image files of one folder. Each cell is squared to the column width
 * and shows the image through ImageLoader. Tapping a cell toggles its full path in the static
 * mSelectedImage list and darkens and ticks the selected cells. Because the list is static,
 * selections survive switching folders or adapters, and after each tap the listener receives that
 * same list. The ViewHolder, showSelected and fitCell are package-level helpers that
 * GirdItemAdapterV270 and GirdItemAdapterV280 reuse.
 */
package com.melnovik.common.photo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.melnovik.common.R;
import com.melnovik.common.photo.bean.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个文件夹里的图片格子：点格子选中/取消（选中的变暗并打勾），已选图片的完整路径放在静态的 mSelectedImage 里。
 */
public class GirdItemAdapter extends BaseAdapter {

    /** 选中的图片变化 */
    public interface OnPhotoSelectedListener {
        void photoClick(List<String> photoArr);
    }

    /** 已选图片的完整路径，跨文件夹保留 */
    public static List<String> mSelectedImage = new ArrayList<String>();

    private final LayoutInflater inflater;
    private final List<String> mDatas;
    private final String mDirPath;
    private OnPhotoSelectedListener onPhotoSelectedListener;

    /**
     * @param mDatas  文件名
     * @param dirPath 所在文件夹
     */
    public GirdItemAdapter(Context context, List<String> mDatas, String dirPath) {
        this.inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.mDirPath = dirPath;
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        this.onPhotoSelectedListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.id_item_image);
            holder.select = (ImageButton) convertView.findViewById(R.id.id_item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        fitCell(holder.image, parent);
        // The full path is the folder + "/" + the file name, so "/sdcard/DCIM" and "a.jpg" give
        // "/sdcard/DCIM/a.jpg". The same string is the key for both the selection and the image
        // cache.
        final String path = mDirPath + "/" + mDatas.get(position);
        // The placeholder is set first so that a recycled cell does not show its previous image
        // while the new one decodes.
        holder.image.setImageResource(R.drawable.pictures_no);
        // The arguments count only on the first getInstance call in the process; later calls get
        // the existing loader.
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, holder.image);
        // The state is restored from the shared list because a recycled cell still carries the
        // look of its previous position.
        showSelected(holder, mSelectedImage.contains(path));
        // Each bind sets a new listener that captures this position's path and holder, replacing
        // the one left from the cell's previous use.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedImage.contains(path)) {
                    mSelectedImage.remove(path);
                    showSelected(holder, false);
                } else {
                    mSelectedImage.add(path);
                    showSelected(holder, true);
                }
                if (onPhotoSelectedListener != null) {
                    // The listener receives the shared list itself, not a copy.
                    onPhotoSelectedListener.photoClick(mSelectedImage);
                }
            }
        });
        return convertView;
    }

    static void showSelected(ViewHolder holder, boolean selected) {
        holder.select.setImageResource(selected ? R.drawable.pictures_selected : R.drawable.picture_unselected);
        // Selected images get a semi-transparent black filter; the fully transparent filter clears
        // it on recycled cells.
        holder.image.setColorFilter(selected ? Color.parseColor("#77000000") : Color.parseColor("#00000000"));
    }

    /** 格子做成正方形，边长为一列的宽 */
    static void fitCell(ImageView image, ViewGroup parent) {
        // Works only once the grid has a width; before that, the cell keeps the height from its
        // layout. For example, width 720 with padding 10 + 10 and 3 columns gives cells of 233 px.
        // The max(1, …) keeps a zero or negative column count from becoming the divisor.
        if (parent instanceof GridView && parent.getWidth() > 0) {
            GridView grid = (GridView) parent;
            int columns = Math.max(1, grid.getNumColumns());
            int size = (grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight()) / columns;
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            // Layout params are reset only when the height differs, because setLayoutParams
            // requests a new layout.
            if (lp.height != size) {
                lp.height = size;
                image.setLayoutParams(lp);
            }
        }
    }

    static class ViewHolder {
        ImageView image;
        ImageButton select;
    }
}
