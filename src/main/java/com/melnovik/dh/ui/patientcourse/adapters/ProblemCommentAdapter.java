/*
 * Binds reply records to comment rows that show the replier's avatar, name, formatted reply time
 * and text. Every row binds the same four fields from the reply, with no special case for reply
 * type or for the current user. A null reply list is treated as empty. Rows are recycled through a
 * holder that stores itself in the row's tag.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.ProblemDetailsReplylist;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 评论列表评论条目适配器
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class ProblemCommentAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context = null;

    private LayoutInflater inflater = null;

    private List<ProblemDetailsReplylist> replies = null;

    private DisplayImageOptions photoOptions = null;

    float avatarMargin = 0;

    public ProblemCommentAdapter(Context ctx, List<ProblemDetailsReplylist> replies) {
        this.context = ctx;
        this.replies = replies;
        this.inflater = LayoutInflater.from(this.context);
        photoOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        // Read once from a dimension resource when the adapter is built.
        avatarMargin = this.context.getResources().getDimension(R.dimen.dp5);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView, which reads the list without a null check, is
        // never called for it.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies == null ? null : replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id whenever a list is present.
        return replies == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProblemCommentViewHolder holder = null;

        if (null == convertView) {
            // The row is inflated with no parent, so the root layout params in the XML are
            // dropped. The class-level annotation suppresses the lint warning for this.
            convertView = inflater.inflate(R.layout.problem_comment_item, null);
            // The holder constructor finds the child views and registers itself as the tag, and
            // the else branch relies on that.
            holder = new ProblemCommentViewHolder(convertView);
        } else {
            holder = (ProblemCommentViewHolder) convertView.getTag();
        }

        ProblemDetailsReplylist reply = replies.get(position);

        // A null entry skips binding, so a recycled row keeps the previous reply's content.
        if (reply != null) {
            // The avatar is requested on each bind, and the shared options supply the default head
            // image.
            ImageLoader.getInstance().displayImage(reply.getReplyerHeadUrl(), holder.posterPhoto, photoOptions);
            holder.posterName.setText(reply.getReplyerName());
            // The reply time is converted to display text by the shared date helper before it is
            // shown.
            holder.posterTime.setText(DateFormatUtils.getHXMsgTime(reply.getReplyTime()));
            holder.posterContent.setText(reply.getReplyContent());
        }

        return convertView;
    }

    /**
     * Each click is reported to the trace engine between an enter call and an exit call.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        v.getId();
        NBSEventTraceEngine.onClickEventExit();
    }

    class ProblemCommentViewHolder {
        CircleImageView posterPhoto;

        TextView posterName;

        TextView posterTime;

        TextView posterContent;

        /**
         * Looks up the four child views once and stores the holder as the row's tag so recycled
         * rows can reuse it.
         */
        ProblemCommentViewHolder(View view) {
            posterPhoto = (CircleImageView)view.findViewById(R.id.CommentPosterPhoto);
            posterName = (TextView)view.findViewById(R.id.CommentPosterName);
            posterTime = (TextView)view.findViewById(R.id.CommentPosterTime);
            posterContent = (TextView)view.findViewById(R.id.CommentPosterContent);
            view.setTag(this);
        }
    }
}
