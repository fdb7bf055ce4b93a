/*
 * Builds one styled line of text per reply to a post, starting with the replier's nickname in blue
 * and an identity badge drawn over placeholder text. A first-level comment then adds "：" and the
 * content. A reply to someone else adds "回复", the target's nickname in blue with its own badge,
 * and then the content. getView builds a new SpannableStringBuilder on every bind and reads each
 * field from the list by position, so only the holder is kept between binds. setReplies swaps the
 * list reference.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.rehabcircle.beans.PostDetailsDataBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 回帖的条目
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class PostCommentAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context = null;

    private LayoutInflater inflater = null;

    /**
     * Backing list, held by reference and replaced by setReplies. getCount treats null as empty,
     * but getView indexes it directly.
     */
    private List<PostDetailsDataBean.ReplyListBean> replies = null;

    private DisplayImageOptions headOptions;

    public PostCommentAdapter(Context context, List<PostDetailsDataBean.ReplyListBean> replies) {
        this.context = context;
        this.replies = replies;

        inflater = LayoutInflater.from(this.context);

        headOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);

    }

    @Override
    public int getCount() {
        return null == replies ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return null == replies ? null : replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, or 0 when no list is set.
        return null == replies ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder = null;

        // Same recycling rule as any holder pattern: a new row creates a holder that tags itself,
        // and a recycled row returns the holder from its tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.posts_circle_comment_item270, null);
            holder = new CommentViewHolder(convertView);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }


        // The nickname must be non-null, because it seeds the builder and its length bounds the
        // blue span. For example, "Ann" is coloured from 0 to 3.
        SpannableStringBuilder style = new SpannableStringBuilder(replies.get(position).getReplyerNickname());
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), 0, replies.get(position).getReplyerNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // oldDataType 1 is a first-level comment. Any other value is treated as a reply to an
        // earlier comment and also names that comment's author.
        if (replies.get(position).getOldDataType() == 1) {//普通一级评论
            switch (replies.get(position).getReplyerType()) {

                case 1://医生
                    // The badge is an ImageSpan laid over the "[smile]" text, so that text never
                    // shows while the leading space stays as a gap. With nickname "Ann", the text
                    // becomes "Ann [smile]" and the span covers 4 to 4 + 7 = 11.
                    String smile = " [smile]";
                    style.append(smile);
                    // The badge bitmap is decoded from resources on each bind of a row with this
                    // type.
                    Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_doctor_30px);
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();

                    Matrix matrix = new Matrix();
                    // Both axes scale by 0.8333333, so a 36 by 36 pixel bitmap becomes 30 by 30
                    // before it goes into the span. ALIGN_BASELINE seats it on the text baseline.
                    float scaleWidht = 0.8333333F;
                    float scaleHeight = 0.8333333F;
                    matrix.postScale(scaleWidht, scaleHeight);
                    Bitmap newBM = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix,
                            true);

                    ImageSpan span = new ImageSpan(context, newBM,
                            ImageSpan.ALIGN_BASELINE);
                    style.setSpan(span, replies.get(position).getReplyerNickname().length() + 1, replies.get(position).getReplyerNickname().length() + 1 + "[smile]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3://助手
                    String smile2 = " [smile]";
                    style.append(smile2);
                    Bitmap bmp2 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_assistant_30px);
                    int width2 = bmp2.getWidth();
                    int height2 = bmp2.getHeight();

                    Matrix matrix2 = new Matrix();
                    float scaleWidht2 = 0.8333333F;
                    float scaleHeight2 = 0.8333333F;
                    matrix2.postScale(scaleWidht2, scaleHeight2);
                    Bitmap newBM2 = Bitmap.createBitmap(bmp2, 0, 0, width2, height2, matrix2,
                            true);

                    ImageSpan span2 = new ImageSpan(context, newBM2,
                            ImageSpan.ALIGN_BASELINE);
                    style.setSpan(span2, replies.get(position).getReplyerNickname().length() + 1, replies.get(position).getReplyerNickname().length() + 1 + "[smile]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                // Any other type appends no badge, so the colon follows the name directly.
                default://其余不统计
                    break;
            }

            // The full-width colon and the content are appended as plain text with no span.
            style.append("：" + replies.get(position).getReplyContent());

            holder.contentText.setText(style);
        } else {//二级或者多级评论,评论别人

            //评论人姓名
            switch (replies.get(position).getReplyerType()) {

                case 1://医生
                    // This placeholder also has a trailing space, which stays visible as a gap
                    // before "回复". The span range is computed exactly as above, so it still covers
                    // only "[smile]".
                    String smile = " [smile] ";
                    style.append(smile);
                    Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_doctor_30px);
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();

                    Matrix matrix = new Matrix();
                    float scaleWidht = 0.8333333F;
                    float scaleHeight = 0.8333333F;
                    matrix.postScale(scaleWidht, scaleHeight);
                    Bitmap newBM = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix,
                            true);

                    ImageSpan span = new ImageSpan(context, newBM,
                            ImageSpan.ALIGN_BASELINE);
                    style.setSpan(span, replies.get(position).getReplyerNickname().length() + 1, replies.get(position).getReplyerNickname().length() + 1 + "[smile]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3://助手
                    String smile2 = " [smile] ";
                    style.append(smile2);
                    Bitmap bmp2 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_assistant_30px);
                    int width2 = bmp2.getWidth();
                    int height2 = bmp2.getHeight();

                    Matrix matrix2 = new Matrix();
                    float scaleWidht2 = 0.8333333F;
                    float scaleHeight2 = 0.8333333F;
                    matrix2.postScale(scaleWidht2, scaleHeight2);
                    Bitmap newBM2 = Bitmap.createBitmap(bmp2, 0, 0, width2, height2, matrix2,
                            true);

                    ImageSpan span2 = new ImageSpan(context, newBM2,
                            ImageSpan.ALIGN_BASELINE);
                    style.setSpan(span2, replies.get(position).getReplyerNickname().length() + 1, replies.get(position).getReplyerNickname().length() + 1 + "[smile]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                // Types 5 and 7, and any unlisted type, get no badge after the replier's name.
                case 5://管理员，不处理
                    break;
                case 7://私人医生，不处理
                    break;
            }

            style.append("回复");


            //显示被评论的人的姓名
            switch (replies.get(position).getOldDataCreaterType()) {

                case 1://医生

                    style.append(replies.get(position).getOldDataCreaterNickname());
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), style.length() - replies.get(position).getOldDataCreaterNickname().length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String smile = " [smile]";
                    style.append(smile);
                    Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_doctor_30px);
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();

                    Matrix matrix = new Matrix();
                    float scaleWidht = 0.8333333F;
                    float scaleHeight = 0.8333333F;
                    matrix.postScale(scaleWidht, scaleHeight);
                    Bitmap newBM = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix,
                            true);

                    ImageSpan span = new ImageSpan(context, newBM,
                            ImageSpan.ALIGN_BASELINE);
                    // Because the badge text is the last thing appended, its span is found from
                    // the end, running from length minus 7 up to length.
                    style.setSpan(span, style.length() - "[smile]".length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    break;

                case 2://患者
                // default shares a block with case 2, but Java still sends 3 to 7 to their own
                // labels. Only 2 and unlisted types land here, showing the name in blue with no
                // badge.
                default:
                    style.append(replies.get(position).getOldDataCreaterNickname());
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), style.length() - replies.get(position).getOldDataCreaterNickname().length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3://助手

                    style.append(replies.get(position).getOldDataCreaterNickname());
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), style.length() - replies.get(position).getOldDataCreaterNickname().length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String smile2 = " [smile]";
                    style.append(smile2);
                    Bitmap bmp2 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_assistant_30px);
                    int width2 = bmp2.getWidth();
                    int height2 = bmp2.getHeight();

                    Matrix matrix2 = new Matrix();
                    float scaleWidht2 = 0.8333333F;
                    float scaleHeight2 = 0.8333333F;
                    matrix2.postScale(scaleWidht2, scaleHeight2);
                    Bitmap newBM2 = Bitmap.createBitmap(bmp2, 0, 0, width2, height2, matrix2,
                            true);

                    ImageSpan span2 = new ImageSpan(context, newBM2,
                            ImageSpan.ALIGN_BASELINE);
                    style.setSpan(span2, style.length() - "[smile]".length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    break;
                // Types 4 through 7 show only the blue name with no badge, the same as the default
                // case.
                case 4://专属助手

                    style.append(replies.get(position).getOldDataCreaterNickname());
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), style.length() - replies.get(position).getOldDataCreaterNickname().length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                case 5://管理员

                    style.append(replies.get(position).getOldDataCreaterNickname());
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), style.length() - replies.get(position).getOldDataCreaterNickname().length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                case 6://匿名用户

                    style.append(replies.get(position).getOldDataCreaterNickname());
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), style.length() - replies.get(position).getOldDataCreaterNickname().length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                case 7://私人医生

                    style.append(replies.get(position).getOldDataCreaterNickname());
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), style.length() - replies.get(position).getOldDataCreaterNickname().length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
            }

            // The spanned part is set first and the content is added with TextView.append, so it
            // lands after the target's name and badge as unstyled text.
            holder.contentText.setText(style);
            holder.contentText.append("：" + replies.get(position).getReplyContent());


        }


        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The click is wrapped in the trace engine's enter and exit calls. The switch matches no
        // id, so only its default break runs between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Only the reference changes, so rows rebind with the new list after notifyDataSetChanged is
     * called on this adapter.
     */
    public void setReplies(List<PostDetailsDataBean.ReplyListBean> replies) {
        this.replies = replies;
    }

    /**
     * Holds the single TextView each row uses, found once with findViewById and kept as the row's
     * tag.
     */
    class CommentViewHolder {

        /** 被回复内容*/
        TextView contentText;

        CommentViewHolder(View convertView) {
            contentText = (TextView) convertView.findViewById(R.id.CommentPosterContent);

            convertView.setTag(this);
        }
    }

}
