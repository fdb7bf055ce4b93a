/*
 * Lists collected articles in a swipe-menu list, showing the title, collect time, column name and
 * an optional logo, and opens the article detail screen when a row is tapped. getView recycles
 * rows through a ViewHolder and fills each one from the entry at its index. It then attaches a
 * fresh NewsItemClickListener bound to that entry. The listener copies the entry's URL, cid,
 * title, foreword, author, logo and column name into the extras of the NewsDetailActivity intent.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.view.swipemenulistview.BaseSwipListAdapter;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.rehabcircle.activitys.NewsDetailActivity;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectListResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 收藏列表适配器类
 */
public class NewsCollectListAdapter extends BaseSwipListAdapter {

    Context context;
    List<NewsCollectListResBean.ResultJson.Data> items;
    private DisplayImageOptions defaultOptions;


    public NewsCollectListAdapter(Context context, List<NewsCollectListResBean.ResultJson.Data> items) {
        this.context = context;
        this.items = items;
        // One options object serves every logo load, with pic_moren as its placeholder.
        defaultOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_moren);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null root means the item's top-level layout params are not resolved
            // against a parent.
            view = LayoutInflater.from(context).inflate(R.layout.homepage_collect_listitem, null);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item);
            holder.titleView = (TextView) view.findViewById(R.id.collectName);
            holder.dateView = (TextView) view.findViewById(R.id.date_tv);
            holder.typeView = (TextView) view.findViewById(R.id.acticletype_tv);
            holder.articleImage = (ImageView) view.findViewById(R.id.articleImageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null entry skips all binding, so a recycled row keeps the text, image and listener of
        // the entry it showed before.
        final NewsCollectListResBean.ResultJson.Data data = items.get(i);

        if (data != null) {
            holder.titleView.setText(data.getArticleTitle());
            // The raw collect time is turned into display text by DateFormatUtils.getHXMsgTime.
            holder.dateView.setText(DateFormatUtils.getHXMsgTime(data.getCollectTime()));
            String articleLogo = data.getArticleLogo();
            // A null or empty logo sets the image view to GONE, which removes it from the layout.
            // Both branches set visibility because rows are recycled.
            if(TextUtils.isEmpty(articleLogo)){
                holder.articleImage.setVisibility(View.GONE);
            }else{
                holder.articleImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(articleLogo, holder.articleImage, defaultOptions);
            }
            holder.typeView.setText(data.getColumnName());
            // The listener is replaced on each bind and holds the entry object itself, so a tap
            // opens the entry that was bound most recently, not one looked up by position.
            holder.itemLayout.setOnClickListener(new NewsItemClickListener(holder.itemLayout, data));
        }
        return view;
    }

    public class ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView;
        public TextView dateView;
        public TextView typeView;
        public ImageView articleImage;
    }

    @NBSInstrumented
    class NewsItemClickListener implements View.OnClickListener {
        View view;
        NewsCollectListResBean.ResultJson.Data item;

        public NewsItemClickListener(View view, NewsCollectListResBean.ResultJson.Data item) {
            this.view = view;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Matches on the id of the clicked view. The listener is attached to the layout found
            // by R.id.item, so that case is taken, and any other id returns without opening a
            // screen.
            switch (v.getId()) {
                case R.id.item:
                    Intent articleIntent=new Intent(context, NewsDetailActivity.class);
                    articleIntent.putExtra("webUrl", item.getArticleUrl());
                    articleIntent.putExtra("articleCid",item.getArticleCid());
                    articleIntent.putExtra("articleTitle",item.getArticleTitle());
                    articleIntent.putExtra("articleForeword",item.getArticleForeword());
                    articleIntent.putExtra("articleAuthor",item.getArticleAuthor());
                    articleIntent.putExtra("articleLogo",item.getArticleLogo());
                    articleIntent.putExtra("columnName",item.getColumnName());
                    context.startActivity(articleIntent);
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();

        }
    }
}
