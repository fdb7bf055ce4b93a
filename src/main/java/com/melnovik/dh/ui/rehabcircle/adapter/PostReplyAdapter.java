/*
 * Builds one styled line per reply for a list view: the replier's nickname in blue, an optional
 * badge image for replier types 1 and 3, and the reply text. Replies whose getOldDataType is 1
 * read as name, colon, content; every other value reads as name, 回复, the original creator's name,
 * colon, content, where the creator name is also blue and creator types 1 and 3 get their own
 * badge. A badge is inserted by appending a "[smile]" placeholder and covering it with an
 * ImageSpan, so each span's offsets must match the text just appended. Rows are reused through a
 * ReplyHolder stored in the view's tag.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 动态回复适配器,跟评论所用的item一致
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class PostReplyAdapter extends BaseAdapter implements View.OnClickListener
{
    private Context context = null;

    /**
     * 装载填充视图
     */
    private LayoutInflater inflater = null;

    /**
     * 列表数据集合
     */
    private List<PostListDataBean.CardListInfoBean.ReplyListBean> replies = null;

    /**
     * Image loader display options built once in the constructor with the default avatar drawable.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions defaultAvatar;

    /**
     * 列表视图项构造器
     */
    public PostReplyAdapter(Context context, List<PostListDataBean.CardListInfoBean.ReplyListBean> replies)
    {
        this.context = context;
        this.replies = replies;
        this.inflater = LayoutInflater.from(this.context);
        defaultAvatar = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    @Override
    public int getCount()
    {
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
        // The id is the row position, or 0 while the list is null.
        return replies == null ? 0 : position;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ReplyHolder holder = null;
        // A row is inflated only when nothing is recycled; ReplyHolder's constructor tags the new
        // view so the getTag cast below finds it on reuse.
        if(null == convertView)
        {
            convertView = inflater.inflate(R.layout.posts_circle_comment_item270, null);
            holder = new ReplyHolder(convertView);
        }
        else
        {
            holder = (ReplyHolder)convertView.getTag();
        }
        // The nickname starts the builder and is colored blue over exactly its own characters,
        // from 0 to the nickname length.
        SpannableStringBuilder ssb1 = new SpannableStringBuilder(replies.get(position).getReplyerNickname());
        ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue))
                , 0, replies.get(position).getReplyerNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 新的动态：评论者  ---评论---> 评论者
        if(replies.get(position).getOldDataType() == 1)
        {
            // Replier types 1 and 3 get a doctor or assistant badge; any other type gets no badge
            // and the colon and content follow the nickname directly.
            switch(replies.get(position).getReplyerType())
            {
                case 1:
                    // 医生
                    ssb1.append(" [smile]");
                    // " [smile]" has just been appended after the nickname; with a 3-character
                    // nickname the text is "Ann [smile]" and the span below covers offsets 4 to
                    // 11, replacing the seven placeholder characters while the space before them
                    // stays visible.
                    Bitmap bmp1 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_doctor_30px);
                    int bmpW1 = bmp1.getWidth();
                    int bmpH1 = bmp1.getHeight();
                    Matrix matrix2 = new Matrix();
                    // Scales the badge by 0.8333333 in both directions, so a 30×30 bitmap becomes
                    // 25×25; the true flag on createBitmap turns on filtering to smooth the
                    // downscale.
                    matrix2.postScale(0.8333333f, 0.8333333f); //长和宽放大缩小的比例
                    bmp1 = Bitmap.createBitmap(bmp1, 0, 0, bmpW1, bmpH1, matrix2, true);
                    // ALIGN_BASELINE places the badge's bottom on the text baseline.
                    ImageSpan imgSpan1 = new ImageSpan(context, bmp1, ImageSpan.ALIGN_BASELINE);
                    // Start is the nickname length plus one to skip the space appended before the
                    // placeholder; end adds the seven placeholder characters.
                    ssb1.setSpan(imgSpan1, replies.get(position).getReplyerNickname().length() + 1,
                            replies.get(position).getReplyerNickname().length() + 1 + "[smile]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    // 助理
                    ssb1.append(" [smile]");
                    Bitmap bmp2 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_assistant_30px);
                    int bmpW2 = bmp2.getWidth();
                    int bmpH2 = bmp2.getHeight();
                    Matrix matrix3 = new Matrix();
                    matrix3.postScale(0.8333333f, 0.8333333f); //长和宽放大缩小的比例
                    bmp2 = Bitmap.createBitmap(bmp2, 0, 0, bmpW2, bmpH2, matrix3, true);
                    ImageSpan imgSpan2 = new ImageSpan(context, bmp2, ImageSpan.ALIGN_BASELINE);
                    ssb1.setSpan(imgSpan2, replies.get(position).getReplyerNickname().length() + 1,
                            replies.get(position).getReplyerNickname().length() + 1 + "[smile]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
            // The full-width colon and reply content are appended after any badge, so they fall
            // outside the badge's span range.
            ssb1.append("：" + replies.get(position).getReplyContent());
            holder.content.setText(ssb1);
        }
        else         // 旧的动态：评论者  ----回复---> 原发布者
        {
            switch(replies.get(position).getReplyerType())
            {
                case 1:
                    // 医生
                    ssb1.append(" [smile] ");
                    // This branch appends " [smile] " with a trailing space; the span is still
                    // measured from the nickname, so it covers only the placeholder and leaves a
                    // space on each side before 回复.
                    Bitmap bmp1 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_doctor_30px);
                    int bmpW1 = bmp1.getWidth();
                    int bmpH1 = bmp1.getHeight();
                    Matrix matrix2 = new Matrix();
                    matrix2.postScale(0.8333333f, 0.8333333f); //长和宽放大缩小的比例
                    bmp1 = Bitmap.createBitmap(bmp1, 0, 0, bmpW1, bmpH1, matrix2, true);
                    ImageSpan imgSpan1 = new ImageSpan(context, bmp1, ImageSpan.ALIGN_BASELINE);
                    ssb1.setSpan(imgSpan1, replies.get(position).getReplyerNickname().length() + 1,
                            replies.get(position).getReplyerNickname().length() + 1 + "[smile]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    // 助理
                    ssb1.append(" [smile] ");
                    Bitmap bmp2 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_assistant_30px);
                    int bmpW2 = bmp2.getWidth();
                    int bmpH2 = bmp2.getHeight();
                    Matrix matrix3 = new Matrix();
                    matrix3.postScale(0.8333333f, 0.8333333f); //长和宽放大缩小的比例
                    bmp2 = Bitmap.createBitmap(bmp2, 0, 0, bmpW2, bmpH2, matrix3, true);
                    ImageSpan imgSpan2 = new ImageSpan(context, bmp2, ImageSpan.ALIGN_BASELINE);
                    ssb1.setSpan(imgSpan2, replies.get(position).getReplyerNickname().length() + 1,
                            replies.get(position).getReplyerNickname().length() + 1 + "[smile]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
            // 回复 separates the replier's part from the original creator's name that follows.
            ssb1.append("回复");

            // Creator types 1 and 3 get the blue name plus a badge, and every other type gets the
            // name only.
            switch(replies.get(position).getOldDataCreaterType())
            {
                case 1:
                    // 医生
                    appendCreaterName(position, ssb1);
                    // appendCreaterName runs first so the badge follows the creator name; this
                    // span is measured back from the builder's current end, so a builder of length
                    // 20 gets the image over offsets 13 to 20.
                    ssb1.append(" [smile]");
                    Bitmap bmp1 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_doctor_30px);
                    int bmpW1 = bmp1.getWidth();
                    int bmpH1 = bmp1.getHeight();
                    Matrix matrix2 = new Matrix();
                    matrix2.postScale(0.8333333f, 0.8333333f); //长和宽放大缩小的比例
                    bmp1 = Bitmap.createBitmap(bmp1, 0, 0, bmpW1, bmpH1, matrix2, true);
                    ImageSpan imgSpan1 = new ImageSpan(context, bmp1, ImageSpan.ALIGN_BASELINE);
                    ssb1.setSpan(imgSpan1, ssb1.length() - "[smile]".length(), ssb1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    // 助理
                    appendCreaterName(position, ssb1);
                    ssb1.append(" [smile]");
                    Bitmap bmp2 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v270_label_assistant_30px);
                    int bmpW2 = bmp2.getWidth();
                    int bmpH2 = bmp2.getHeight();
                    Matrix matrix3 = new Matrix();
                    matrix3.postScale(0.8333333f, 0.8333333f); //长和宽放大缩小的比例
                    bmp2 = Bitmap.createBitmap(bmp2, 0, 0, bmpW2, bmpH2, matrix3, true);
                    ImageSpan imgSpan2 = new ImageSpan(context, bmp2, ImageSpan.ALIGN_BASELINE);
                    ssb1.setSpan(imgSpan2, ssb1.length() - "[smile]".length(), ssb1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                // Creator types 4 through 7 and any unlisted type append only the blue creator
                // name, with no badge.
                case 4:
                    appendCreaterName(position, ssb1);
                    break;
                case 5:
                    appendCreaterName(position, ssb1);
                    break;
                case 6:
                    appendCreaterName(position, ssb1);
                    break;
                case 7:
                default:
                    appendCreaterName(position, ssb1);
                    break;
            }

            // The builder with its spans is set first, then TextView.append adds the colon and
            // reply content after it as plain text.
            holder.content.setText(ssb1);
            holder.content.append("：" + replies.get(position).getReplyContent());
        }
        return convertView;
    }

    /**
     * Appends the original creator's nickname and colors just those appended characters blue by
     * counting back from the new end; callers append a badge placeholder only after this, so badge
     * spans measured from the end land after the name.
     */
    private void appendCreaterName(int position, SpannableStringBuilder ssb1)
    {
        ssb1.append(replies.get(position).getOldDataCreaterNickname());
        ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue))
                , ssb1.length() - replies.get(position).getOldDataCreaterNickname().length(), ssb1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 监听器回调方法
     */
    @Override
    public void onClick(View v)
    {
        // Clicks are bracketed by NBSEventTraceEngine enter and exit calls; the switch on the view
        // id has only a default case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId())
        {
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 用于缓存列表项视图
     */
    class ReplyHolder
    {
        TextView content;

        ReplyHolder(View convertView)
        {
            // Only the content TextView is looked up; tagging the view lets getView recover this
            // holder when the row is reused.
            content = (TextView)convertView.findViewById(R.id.CommentPosterContent);

            convertView.setTag(this);
        }
    }

}
