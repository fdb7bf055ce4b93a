/*
 * Builds one line of styled text per reply. The line names the replier and, when the reply is to
 * another person, also names the person replied to, with both names colored. Names of type 1 and
 * type 3 people get a role suffix. The line is formatted from one of two string templates chosen
 * by the reply's old-data type. Color spans are then placed at character offsets computed from the
 * name lengths. The spans line up only if the templates start with the replier name and put the
 * second name two characters after it.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;

import java.util.List;

/**
 * 回复条目适配器
 */
public class ReplyAdapter extends BaseAdapter
{
    protected LayoutInflater inflater;

    protected Context context = null;

    protected List<CourseListRespBean.ResultJsonBean.DataBean.ReplyListBean> replies = null;

    /**
     * The color comes from a resource, is read once, and is used for every name span.
     */
    private int replyColor;

    public ReplyAdapter(Context ctx, List<CourseListRespBean.ResultJsonBean.DataBean.ReplyListBean> replies)
    {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.replies = replies;
        replyColor = ctx.getResources().getColor(R.color.color_ED5565);
    }

    @Override
    public int getCount()
    {
        // The list must be non-null, because its size is read directly.
        return replies.size();
    }

    @Override
    public Object getItem(int position)
    {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        ReplyViewHolder replyViewHolder = null;

        if (view == null)
        {
            // The row is inflated with no parent, and the holder built next injects its text view
            // and stores itself as the tag.
            view = inflater.inflate(R.layout.item_reply, null);
            replyViewHolder = new ReplyViewHolder(view);
            view.setTag(replyViewHolder);
        }
        else
        {
            replyViewHolder = (ReplyViewHolder)view.getTag();
        }

        CourseListRespBean.ResultJsonBean.DataBean.ReplyListBean reply =replies.get(position);
        if (reply != null)
        {
            reply.getOldDataCreaterCid();
            String replyName = reply.getReplyerNickname();
            int replyType=reply.getReplyerType();
            // The role suffix is added before the length is measured, so the colored span covers
            // both the name and its suffix.
            if (replyType==1){//如果是医生，需要添加职位
                replyName=replyName+"医生";
            }else if (replyType==3){//如果是助手，需要添加职位
                replyName=replyName+"助手";
            }

            //统计真正的长度
            int replayNameSpannableLength = StringUtil.isEmpty(replyName) ? 0 : replyName.length();

            String oldName = reply.getOldDataCreaterNickname();
            int oldType =reply.getOldDataCreaterType();

            // The replied-to name gets the same suffix rule, keyed on that person's own type.
            if (oldType==1){//如果是医生，需要添加职位
                oldName=oldName+"医生";
            }else if (oldType==3){//如果是助手，需要添加职位
                oldName=oldName+"助手";
            }
            //统计真正的长度
            int oldNameSpannableLength = StringUtil.isEmpty(oldName) ? 0 : oldName.length();

            String replyContent = reply.getReplyContent();
            // Type 1 uses the one-person template, filled with the replier and the content. Type 2
            // uses the two-person template, filled with the replier, the replied-to name and the
            // content. Any other value leaves the text empty, so no spans are set and the row
            // shows nothing.
            int replyType2 = reply.getOldDataType();
            String replyTxt = "";
            if (replyType2 == 1)
            {
                replyTxt = String.format(context.getString(R.string.reply_one_person),replyName,replyContent);
            }
            else if (replyType2 == 2)
            {
                replyTxt = String.format(context.getString(R.string.reply_two_person), replyName, oldName, replyContent);
            }
            SpannableStringBuilder replyBuilder = new SpannableStringBuilder(replyTxt);

            if (!StringUtil.isEmpty(replyTxt))
            {
                if (replayNameSpannableLength > 0)
                {
                    // The first span covers the replier name from the start of the text. For
                    // example, a 4-character name colors offsets 0 to 4.
                    replyBuilder.setSpan(new ForegroundColorSpan(replyColor), 0, replayNameSpannableLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (replyType2 == 2)
                {
                    // The second span starts two characters after the replier name and runs one
                    // character past the replied-to name. With names of 4 and 3 characters, it
                    // colors offsets 6 to 10.
                    replyBuilder.setSpan(new ForegroundColorSpan(replyColor), replayNameSpannableLength + 2, replayNameSpannableLength + 2 + oldNameSpannableLength + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            replyViewHolder.replyText.setText(replyBuilder);
        }

        return view;
    }

    /**
     * A static holder whose annotated field is filled by the injection utility. It also stores
     * itself as the row's tag.
     */
    static class ReplyViewHolder
    {
        @ViewInject(R.id.replyTv)
        TextView replyText;

        ReplyViewHolder(View view)
        {
            ViewUtils.inject(this,view);
            view.setTag(this);
        }

    }
}
