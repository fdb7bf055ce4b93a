/*
 * Shows a ranked list of talents with two row layouts. Positions 0 to 2 show a medal, an avatar
 * and counts, and later positions show a numeric rank, counts and a divider. getItemViewType picks
 * the layout for a position. getView then inflates a row or reuses one along with its holder, and
 * binds that position's data. Every row reports disabled, so the list is for display only.
 */
package com.melnovik.dh.ui.homepage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.homepage.beans.response.MasterEditionResBean;

import java.util.List;

public class TalentAdapter extends BaseAdapter {
    /**
     * View types must stay within 0 to getViewTypeCount() - 1, here 0 and 1.
     */
    private final int ITEM_TYPE_TOP = 0;
    private final int ITEM_TYPE_RANK = 1;
    private Context context;
    private List<MasterEditionResBean.ResultJsonBean.DataBean.TalentListBean> talents;
    private DisplayImageOptions imageOptions;
    private LayoutInflater inflater;

    public TalentAdapter(Context context, List<MasterEditionResBean.ResultJsonBean.DataBean.TalentListBean> talents) {
        this.context = context;
        this.talents = talents;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // talents must be non-null, since size() is called without a check.
        return talents.size();
    }

    @Override
    public Object getItem(int position) {
        return talents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 use the top layout; position 3 and later use the rank layout.
        return position <= 2 ? ITEM_TYPE_TOP : ITEM_TYPE_RANK;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports disabled, so the list delivers no item clicks or selection.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopViewHolder topHolder = null;
        RankViewHolder rankHolder = null;
        int itemViewType = getItemViewType(position);
        // The list returns a convertView only of the same view type, so the tag cast in the reuse
        // branch matches the holder created here.
        if (convertView == null) {
            switch (itemViewType) {
                case ITEM_TYPE_TOP:
                    convertView = inflater.inflate(R.layout.darenbang_item1, null, false);
                    topHolder = new TopViewHolder();
                    topHolder.avatarImage = (CircleImageView) convertView.findViewById(R.id.userImgPhoto);
                    topHolder.rankIcon = (ImageView) convertView.findViewById(R.id.darenbang_icon);
                    topHolder.nameText = (TextView) convertView.findViewById(R.id.darenbang_name);
                    topHolder.patsText = (TextView) convertView.findViewById(R.id.huanzhe_number);
                    topHolder.asksText = (TextView) convertView.findViewById(R.id.hasAsss);
                    topHolder.docsText = (TextView) convertView.findViewById(R.id.hasDocs);
                    convertView.setTag(topHolder);
                    break;
                case ITEM_TYPE_RANK:
                    convertView = inflater.inflate(R.layout.darenbang_item2, null, false);
                    rankHolder = new RankViewHolder();
                    rankHolder.nameText = (TextView) convertView.findViewById(R.id.darenbang_name);
                    rankHolder.patsText = (TextView) convertView.findViewById(R.id.huanzhe_number);
                    rankHolder.asksText = (TextView) convertView.findViewById(R.id.hasAsss);
                    rankHolder.docsText = (TextView) convertView.findViewById(R.id.hasDocs);
                    rankHolder.rankText = (TextView) convertView.findViewById(R.id.paiming);
                    rankHolder.lineView = convertView.findViewById(R.id.line_view);
                    convertView.setTag(rankHolder);
                    break;
            }

        } else {
            switch (itemViewType) {
                case ITEM_TYPE_TOP:
                    topHolder = (TopViewHolder) convertView.getTag();
                    break;
                case ITEM_TYPE_RANK:
                    rankHolder = (RankViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (itemViewType) {
            case ITEM_TYPE_TOP:
                // The medal follows position: 0 gets the first image, 1 the second, 2 the third.
                if (position == 0) {
                    topHolder.rankIcon.setImageResource(R.drawable.img_darenbang_jiangpai1);
                } else if (position == 1) {
                    topHolder.rankIcon.setImageResource(R.drawable.img_darenbang_jiangpai2);
                } else if (position == 2) {
                    topHolder.rankIcon.setImageResource(R.drawable.img_darenbang_jiangpai3);
                }

                // Rebuilt each time a top row is bound. The avatar placeholder shows while
                // loading, for an empty URI and on failure. Loading waits 1000 ms, and a recycled
                // view keeps its old image until the new one arrives.
                imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_morentouxiang)
                        .showImageForEmptyUri(R.drawable.ico_morentouxiang)
                        .showImageOnFail(R.drawable.ico_morentouxiang)
                        .resetViewBeforeLoading(false)
                        .delayBeforeLoading(1000)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                ImageLoader.getInstance().displayImage(talents.get(position).getTalentPhoto(), topHolder.avatarImage, imageOptions);
                topHolder.nameText.setText(talents.get(position).getTalentName());
                // String.valueOf makes setText receive text; an int argument would be read as a
                // string resource id.
                topHolder.patsText.setText(String.valueOf(talents.get(position).getHasPats()));
                topHolder.asksText.setText(String.valueOf(talents.get(position).getHasAsss()));
                topHolder.docsText.setText(String.valueOf(talents.get(position).getHasDocs()));
                break;

            case ITEM_TYPE_RANK:
                // The rank shown is position plus one, e.g. position 3 shows "4".
                rankHolder.rankText.setText(String.valueOf(position + 1));
                rankHolder.nameText.setText(talents.get(position).getTalentName());
                rankHolder.patsText.setText(String.valueOf(talents.get(position).getHasPats()));
                rankHolder.asksText.setText(String.valueOf(talents.get(position).getHasAsss()));
                rankHolder.docsText.setText(String.valueOf(talents.get(position).getHasDocs()));
                // Hides the divider under the last row only.
                if (talents.size() - 1 == position) {
                    rankHolder.lineView.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }


    /**
     * Holds the top layout's views, found once at inflation.
     */
    public class TopViewHolder {
        private CircleImageView avatarImage;
        private ImageView rankIcon;
        private TextView nameText;
        private TextView patsText;
        private TextView asksText;
        private TextView docsText;
    }

    /**
     * Holds the rank layout's views; lineView is the divider hidden on the last row.
     */
    public class RankViewHolder {
        private TextView rankText;
        private TextView nameText;
        private TextView patsText;
        private TextView asksText;
        private TextView docsText;
        private View lineView;
    }

}
