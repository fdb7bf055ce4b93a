/*
 * Shows broadcast entries as full-width cover images whose overlays depend on each entry's type.
 * Taps go either to a web video screen or to the owning fragment's reminder request. getView
 * inflates or recycles a row, loads the cover, starts the dot animation, labels the reminder
 * button from the notice flag and then toggles five views by type. A row click opens
 * MuDuVideoWebActivity with the entry's mobile URL, id, name and cover. The remind button calls
 * AcademicCircleFragment when the session is logged in, and opens the login screen otherwise.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.homepage.activitys.MuDuVideoWebActivity;
import com.melnovik.dh.ui.rehabcircle.AcademicCircleFragment;
import com.melnovik.dh.ui.rehabcircle.beans.response.DirectSeedingListResBeans;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 直播列表Adapter
 */
public class DirectSeedingListAdapter extends BaseAdapter {

    private Context context;
    private List<DirectSeedingListResBeans.ResultJsonBean.DataBean> items;
    /**
     * Built once per adapter and shared by every cover load, with the default picture as its
     * placeholder.
     */
    private DisplayImageOptions defaultOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.s260_morentupian);
    /**
     * The fragment that receives reminder requests from the remind button.
     */
    private AcademicCircleFragment fragment;
    private int screenWidth;
    private ViewHolder holder;

    public DirectSeedingListAdapter(Context context,List<DirectSeedingListResBeans.ResultJsonBean.DataBean> data,AcademicCircleFragment fragment){
        this.context = context;
        this.items   = data;
        this.fragment    = fragment;
        // The screen width in pixels is read once at construction and later applied to each newly
        // inflated cover image.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }


    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_direct_seeding, null);
            holder.playLayout     = (LinearLayout) convertView.findViewById(R.id.ll_is_play);
            holder.backPlayLayout = (LinearLayout) convertView.findViewById(R.id.ll_back_play);
            holder.playIcon       = (ImageView) convertView.findViewById(R.id.iv_play);
            holder.promptText     = (TextView) convertView.findViewById(R.id.tv_prompt);
            holder.remindButton   = (Button) convertView.findViewById(R.id.bt_remind);
            holder.background     = (ImageView) convertView.findViewById(R.id.iv_background);
            holder.dotIcon        = (ImageView) convertView.findViewById(R.id.iv_dot);
            // The cast requires iv_background's parent in item_direct_seeding to be a
            // RelativeLayout. Only new rows are resized, because recycled rows keep the width
            // already set.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.background.getLayoutParams();
            //背景图宽度设为屏幕宽度
            layoutParams.width = screenWidth;
            holder.background.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        DirectSeedingListResBeans.ResultJsonBean.DataBean dataBean = items.get(position);
        // The cover is requested on every bind so that a recycled row shows the image of its new
        // entry.
        ImageLoader.getInstance().displayImage(dataBean.getCoverImage(), holder.background, defaultOptions);
        holder.promptText.setText(dataBean.getStartTimeDesc());

        // The cast requires iv_dot's drawable to be an AnimationDrawable; otherwise it throws
        // ClassCastException. start is called on every bind.
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.dotIcon.getDrawable();
        animationDrawable.start();

        //0未开启提醒
        if(dataBean.getNotice() == 0){
            // The button offers the opposite of the current state: notice 0 shows the turn-on text
            // with the v270_btn_tixing background, and notice 1 shows the turn-off text with
            // v270_btn_quxiaotixing.
            holder.remindButton.setText("开启提醒");
            holder.remindButton.setBackgroundResource(R.drawable.v270_btn_tixing);
        }
        //1 开启提醒
        else if(dataBean.getNotice() == 1){
            holder.remindButton.setText("关闭提醒");
            holder.remindButton.setBackgroundResource(R.drawable.v270_btn_quxiaotixing);
        }

        //直播中
        if(dataBean.getType() == 1){
            holder.playLayout.setVisibility(View.VISIBLE);
            holder.backPlayLayout.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.promptText.setVisibility(View.GONE);
            holder.remindButton.setVisibility(View.GONE);
        }
        //预告
        else if(dataBean.getType() == 2){
            holder.playLayout.setVisibility(View.GONE);
            holder.backPlayLayout.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.promptText.setVisibility(View.VISIBLE);
            holder.remindButton.setVisibility(View.VISIBLE);
        }
        //点播
        else if(dataBean.getType() == 3){
            holder.playLayout.setVisibility(View.GONE);
            holder.backPlayLayout.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.promptText.setVisibility(View.GONE);
            holder.remindButton.setVisibility(View.GONE);
        }

        // The listener reads items.get(position) at click time, so it uses whatever entry sits at
        // that index when the row is tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DirectSeedingListResBeans.ResultJsonBean.DataBean dataBean = items.get(position);
                Intent intent = new Intent(context, MuDuVideoWebActivity.class);
                // Four extras are passed under fixed keys: the URL taken from getMobile, the id,
                // the name and the cover image.
                intent.putExtra("INTENT_MUDU_URL", dataBean.getMobile());
                intent.putExtra("INTENT_MUDUVIDEO_ID", dataBean.getId());
                intent.putExtra("INTENT_MUDU_VIDEO_NAME", dataBean.getName());
                intent.putExtra("INTENT_MUDU_VIDEO_COVER_IMAGE", dataBean.getCoverImage());
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Login is checked at click time rather than bind time, so a user who signs in
                // while the list is shown can use the button without a rebind.
                if (UserSession.isLoggedIn(context)) {
                    DirectSeedingListResBeans.ResultJsonBean.DataBean dataBean = items.get(position);
                    // The whole entry is handed to the fragment, not just its id.
                    fragment.requestSeedingNotice(dataBean);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * Holds the seven views that are looked up once at inflation and reused through the row's tag.
     */
    public class ViewHolder{
        public LinearLayout playLayout;
        public LinearLayout backPlayLayout;
        public ImageView playIcon;
        public TextView promptText;
        public Button remindButton;
        public ImageView background;
        public ImageView dotIcon;
    }
}
