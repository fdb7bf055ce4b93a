/*
 * Shows a course's medicines, one row each with a numbered title, the medicine name, its
 * getMedicinalRegu text and a flow of reaction tags. The tags are the reaction content, when it is
 * not empty, followed by each entry of the bad-reaction list; with neither, the tag area is
 * hidden. Rows are recycled through a ButterKnife-bound ViewHolder, and the tag views are inflated
 * fresh whenever a TagAdapter builds them.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.tagflowlayout.FlowLayout;
import com.melnovik.common.util.view.tagflowlayout.TagAdapter;
import com.melnovik.common.util.view.tagflowlayout.TagFlowLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicinalListAdapter extends BaseAdapter {
    /* 打气筒*/
    protected LayoutInflater inflater;

    /**
     * 上下文对象
     */
    protected Context context;

    /**
     * 数据源
     */
    protected List<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean> beans;

    private DisplayImageOptions defaultImageOptions;


    /**
     * 构造方法
     *
     * @param context 调用所在的类
     * @param beans   被包含的值
     */
    public MedicinalListAdapter(Context context,
                                List<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
        defaultImageOptions = ImageLoaderUtils.createDisplayOptions(
                R.drawable.ico_morentouxiang);
    }

    /**
     * 数据长度
     */

    public int getCount() {
        return beans.size();
    }

    /**
     * 根据位置获取数据
     */

    public Object getItem(int arg0) {
        return beans.get(arg0);
    }

    /**
     * 根据位置获取id
     */

    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * 获取view
     */

    public View getView(final int arg0, View convertView, ViewGroup arg2) {
        final ViewHolder viewHolder;
        // Only new rows inflate the layout and bind the holder; reused rows take it from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.course_of_disease_common_item_medicine_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean bean = beans.get(arg0);
        if (null != bean) {
            // Numbering is 1-based: position 0 gets the prefix plus getChineseNum(1), followed by
            // the medicine name.
            String title = "用药" + StringUtil.getChineseNum(arg0 + 1) + ": ";
            viewHolder.medicinalNameTv.setText(title + bean.getMedicinalName());
            viewHolder.medicinalReguTv.setText(bean.getMedicinalRegu());

            String reactionContent = bean.getReactionContent();
            boolean showReaction = false;

            // The reaction content counts only when StringUtil.isEmpty rejects it; it then becomes
            // the first tag.
            if (!StringUtil.isEmpty(reactionContent)) {
                showReaction = true;
            }

            List<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean.BadReaction> mBadReactionList = new ArrayList<>();
            mBadReactionList = bean.getBadReactionList();

            // A null or empty bad-reaction list goes to the else branch, where only the reaction
            // content, if any, is shown.
            if (mBadReactionList != null && mBadReactionList.size() > 0) {
                String[] mReactionStr;
                int mSize = 0;

                // The array has one extra slot when reaction content leads, and mSize is the next
                // free slot. Example: content present and 2 reactions give length 3, filled at 0,
                // 1 and 2, with mSize ending at 3.
                if (showReaction) {
                    // 需要存储药品医嘱里的副作用
                    mReactionStr = new String[mBadReactionList.size() + 1];
                    mReactionStr[0] = reactionContent;
                    mSize = 1;
                } else {
                    mReactionStr = new String[mBadReactionList.size()];
                }

                // Reactions keep their list order after the optional leading content; an item's
                // content string is stored as returned, even when null.
                for (CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean.BadReaction item : mBadReactionList) {
                    mReactionStr[mSize] = item.getContent();
                    mSize += 1;
                }

                // A new TagAdapter is set on every bind, replacing a recycled row's tags with this
                // medicine's tags.
                viewHolder.reactionTabFlow.setAdapter(new TagAdapter<String>(mReactionStr) {
                    @Override
                    public View getView(FlowLayout parent, int position, String bean) {
                        return createTagView(parent, position, bean);
                    }

                    public View createTagView(FlowLayout parent, int position, String bean) {
                        View convertView = null;
                        convertView = inflater.inflate(R.layout.item_reaction_flow, null);
                        TextView tag = (TextView) convertView.findViewById(R.id.reactionItemTv);
                        tag.setText(bean);
                        return convertView;
                    }
                });
                // Visibility is set explicitly in every branch, because a recycled row may have
                // had its tag area hidden.
                viewHolder.reactionTabFlow.setVisibility(View.VISIBLE);

            } else {
                if (showReaction) {
                    // Only the reaction content is shown: a one-tag array rendered with the same
                    // tag layout.
                    String[] mReactionStr = new String[]{reactionContent};
                    viewHolder.reactionTabFlow.setAdapter(new TagAdapter<String>(mReactionStr) {
                        @Override
                        public View getView(FlowLayout parent, int position, String bean) {
                            return createTagView(parent, position, bean);
                        }

                        public View createTagView(FlowLayout parent, int position, String bean) {
                            View convertView = null;
                            convertView = inflater.inflate(R.layout.item_reaction_flow, null);
                            TextView tag = (TextView) convertView.findViewById(R.id.reactionItemTv);
                            tag.setText(bean);
                            return convertView;
                        }
                    });
                    viewHolder.reactionTabFlow.setVisibility(View.VISIBLE);
                } else {
                    // With nothing to show, the tag area is hidden; its previous adapter stays set
                    // but out of view.
                    viewHolder.reactionTabFlow.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills the annotated fields from
     * the row view.
     */
    static class ViewHolder {
        @Bind(R.id.medicinalNameTv)
        TextView medicinalNameTv;
        @Bind(R.id.medicinalReguTv)
        TextView medicinalReguTv;
        @Bind(R.id.reactionTabFlow)
        TagFlowLayout reactionTabFlow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
