/*
 * Binds reply records to comment rows that show an avatar, a name, a formatted reply time, the
 * text and a badge chosen by the replier type. When a type-3 reply comes from the logged-in user,
 * the row shows "我" as the name and uses the photo of the first locally stored user record instead
 * of the reply's avatar. That record is read once in the constructor, so later changes to it are
 * not seen until a new adapter is built. A null reply list is treated as empty.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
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
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.patientcourse.beans.response.ProblemDetailsReplylist;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 评论列表评论条目适配器
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class CommentAdapter extends BaseAdapter implements View.OnClickListener
{

    private Context context = null;

    private LayoutInflater inflater = null;

    private List<ProblemDetailsReplylist> replies = null;

    private DisplayImageOptions photoOptions = null;

    float avatarMargin = 0;

    private UserInfoDao personInfoHelper;


    private UserInfo userInfo;

    public CommentAdapter(Context ctx, List<ProblemDetailsReplylist> replies)
    {
        this.context = ctx;
        this.replies = replies;
        this.inflater = LayoutInflater.from(this.context);
        personInfoHelper = new UserInfoDao(ctx);
        // The record is loaded once here and read in getView only for the current user's own
        // type-3 replies. It must be non-null when such a reply is bound.
        userInfo = personInfoHelper.findFirst();
        photoOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        avatarMargin = this.context.getResources().getDimension(R.dimen.dp5);
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list view asks for no rows and never reaches the
        // unguarded get in getView.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position)
    {
        return replies == null ? null : replies.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return replies == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommentViewHolder holder = null;

        if (null == convertView)
        {
            // The row is inflated with no parent, so the root layout params in the XML are not
            // applied. The annotation on the class suppresses the lint warning about this.
            convertView = inflater.inflate(R.layout.imgtext_comment_item, null);
            // The holder constructor looks up the child views and sets itself as the row's tag,
            // which the else branch reads back.
            holder = new CommentViewHolder(convertView);
        }
        else
        {
            holder = (CommentViewHolder)convertView.getTag();
        }

        ProblemDetailsReplylist reply = replies.get(position);

        // A null entry skips binding, so the row keeps whatever the recycled view already showed.
        if (reply != null)
        {
            ImageLoader.getInstance().displayImage(reply.getReplyerHeadUrl(), holder.posterPhoto, photoOptions);
            holder.posterName.setText(reply.getReplyerName());
            holder.posterTime.setText(DateFormatUtils.getHXMsgTime(reply.getReplyTime()));
            holder.posterContent.setText(reply.getReplyContent());

            // Type 1 shows one badge image and type 2 hides the badge. Type 3 shows a different
            // badge unless the reply is the current user's. Any other value leaves the badge's
            // image and visibility as the recycled row had them.
            switch (reply.getReplyerType()) {
                case 1:
                    holder.userTypeImg.setImageResource(R.drawable.ico_s102_yisheng00);
                    holder.userTypeImg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.userTypeImg.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.userTypeImg.setImageResource(R.drawable.ico_zhushou);
                    // The replier id is compared with the session user id. On a match, the name
                    // and avatar set above are overwritten with "我" and the stored user's photo,
                    // and the badge is hidden.
                    if (StringUtil.isEquals(reply.getReplyerCid(), UserSession.getUserId(context))) {
                        holder.posterName.setText("我");
                        ImageLoader.getInstance().displayImage(userInfo.getPhoto(), holder.posterPhoto,photoOptions);
                        holder.userTypeImg.setVisibility(View.GONE);
                    } else {
                        holder.userTypeImg.setVisibility(View.VISIBLE);
                    }

                    break;

                default:
                    break;
            }
        }

        return convertView;
    }


    /**
     * Each click is reported to the trace engine between an enter call and an exit call.
     */
    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        v.getId();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Caches the five child views of a comment row so getView does not look them up on every bind.
     */
    class CommentViewHolder
    {
        CircleImageView posterPhoto;

        TextView posterName;

        TextView posterTime;

        TextView posterContent;

        ImageView userTypeImg;

        CommentViewHolder(View view)
        {
            posterPhoto = (CircleImageView)view.findViewById(R.id.CommentPosterPhoto);
            posterName = (TextView)view.findViewById(R.id.CommentPosterName);
            posterTime = (TextView)view.findViewById(R.id.CommentPosterTime);
            posterContent = (TextView)view.findViewById(R.id.CommentPosterContent);
            userTypeImg = (ImageView)view.findViewById(R.id.userTypeImg);
            view.setTag(this);
        }
    }
}
