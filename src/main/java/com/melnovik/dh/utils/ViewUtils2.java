/*
 * Screen and view measuring helpers, plus an image display wrapper. setListViewHeight sizes a
 * ListView to its full content by measuring every adapter row. measureViewSize measures a single
 * view without constraints. displayImage replaces any query string on an image URI with a suffix
 * before handing it to ImageLoader.
 */
package com.melnovik.dh.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melnovik.common.util.StringUtil;

public class ViewUtils2 {

    /**
     * BEGIN: 获取屏幕高度
     */
    public int getScreenHeight(Activity a) {

        WindowManager wm = a.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }


    /**
     * BEGIN: 设置ListView高度
     */
    public int setListViewHeight(ListView listView, int screenHeight) {

        int totalHeight = 0;
        //获取ListView的ListAdapter，lstAdapter，也就是你自定义的adapter
        ListAdapter lstAdapter = listView.getAdapter();

        //计算ListView元素个数
        int itemCount = lstAdapter.getCount();
        for (int indexCount = 0; indexCount < itemCount; indexCount++) {
            // Each row is built fresh with no recycled view and measured with 0, 0, which are
            // unspecified specs, so it reports its natural height.
            View listFooterView = lstAdapter.getView(indexCount, null, listView);
            listFooterView.measure(0, 0);
            //计算ListView中每个元素高度
            totalHeight += listFooterView.getMeasuredHeight();
        }

        //获取当前ListView的LayoutParams
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, 3 rows of 100 px with a 2 px divider give
        // 300 + 2 × 2 = 304. With zero rows the result is minus one divider height.
        int listHeight = totalHeight + (listView.getDividerHeight() * (itemCount - 1));
        params.height = listHeight;
        // When the content is shorter than screenHeight, the list gets screenHeight and full width
        // instead. The return value is still the content height.
        if (screenHeight > listHeight) {
            ViewGroup.LayoutParams params1 = listView.getLayoutParams();
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.height = screenHeight;
            listView.setLayoutParams(params1);
        } else {
            //设置当前ListView的布局参数
            listView.setLayoutParams(params);
        }

        return listHeight;
    }

    /**
     * 计算View宽高
     */
    public static int measureViewSize(View view, boolean height) {
        int size = 0;
        if (view != null) {
            if (height) {
                // MeasureSpec.UNSPECIFIED is 0, so both specs ask for the view's unconstrained
                // size. A null view gives 0.
                view.measure(View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.UNSPECIFIED);
                size = view.getMeasuredHeight();
            } else {
                view.measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                size = view.getMeasuredWidth();
            }
        }
        return size;

    }

    /**
     * 加载图片至ImageView,处理字符串有 ？ 不能拼接后缀问题
     */
    public static void displayImage(String uri, ImageView imageView,
                                    com.nostra13.universalimageloader.core.DisplayImageOptions options, String resolutionH) {
        if (!StringUtil.isEmpty(uri)) {
            // Everything from the first "?" onward is dropped and the suffix is appended, so
            // "a.jpg?v=1" with "_s" becomes "a.jpg_s". A URI without "?" simply gets the suffix.
            // Empty or null URIs pass through unchanged.
            String[] arg = uri.split("\\?");
            if (arg != null) {
                uri = String.format("%s%s", arg[0], resolutionH);
            }
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, options);
    }
}
