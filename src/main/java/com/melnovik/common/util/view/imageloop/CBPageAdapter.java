/*
 * Supplies banner pages to a ViewPager: each page gets a new holder that builds its view and fills
 * it with the item at its data index. With looping on and more than one item, the page count is
 * multiplied so paging can run on in both directions, and every pager position is folded back to a
 * data index by remainder.
 */
package com.melnovik.common.util.view.imageloop;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melnovik.common.util.view.imageloop.holder.CBViewHolderCreator;
import com.melnovik.common.util.view.imageloop.listener.OnItemClickListener;

import java.util.List;

/**
 * 轮播图的页面适配器：每页由 Holder 创建视图并填入数据；可循环时页数放大，位置按数据个数取余。
 */
public class CBPageAdapter<T> extends PagerAdapter {

    /** 一页的视图：先 createView，再 updateUI 填数据 */
    public interface Holder<T> {
        View createView(android.content.Context context);

        void updateUI(android.content.Context context, int position, T data);
    }

    /**
     * Factor that enlarges the page count for looping; the banner starts at count * 150, the
     * middle of this range.
     */
    static final int LOOP_MULTIPLE = 300;

    private final CBViewHolderCreator holderCreator;
    private final List<T> datas;
    private boolean canLoop;
    private OnItemClickListener onItemClickListener;

    public CBPageAdapter(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    int getRealCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Folds a pager position into a data index: e.g. position 452 with 3 items gives 452 % 3 = 2.
     * With no data it returns 0.
     */
    int toRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        // With 0 or 1 items the real count is returned, so a single item never turns into repeated
        // pages.
        return canLoop && count > 1 ? count * LOOP_MULTIPLE : count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        Holder<T> holder = (Holder<T>) holderCreator.createHolder();
        View view = holder.createView(container.getContext());
        // The listener is captured when the page is built, so pages that already exist keep
        // whatever listener was set at that time.
        if (onItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(realPosition);
                }
            });
        }
        holder.updateUI(container.getContext(), realPosition, datas.get(realPosition));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged destroy and rebuild all
        // pages.
        return POSITION_NONE;
    }
}
