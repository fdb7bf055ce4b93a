/*
 * Fills a list with replies that other people made, one row per data bean, in a layout that is
 * inflated once per recycled view and bound through a view holder stored in the row's tag. getView
 * binds each row in turn. It sets currentCardYear before isFirstOfYear reads it, so the two must
 * run in that order. isFirstOfYear keeps previousCardYear and yearPositions across calls to decide
 * which rows carry a year header. The avatar and the whole row share this adapter's onClick, which
 * reads the row position back from the clicked view's tag to pick the bean and the screen to open.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.AnonymousActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.HelperInfoActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.MyPostAllReplyActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReceivedResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 功能描述：被回复适配器
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class AllReplyReceivedAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = AllReplyReceivedAdapter.class.getSimpleName();

    private Context context = null;

    private LayoutInflater inflater = null;

    /**
     * Year of the row being bound. getView writes it just before isFirstOfYear compares it, since
     * isFirstOfYear reads this field rather than a parameter.
     */
    private String currentCardYear = "";
    /** 最新一条的卡片年份 */
    private String previousCardYear = "";

    /** key=yyyy(年份), value=position */
    private HashMap<String, Integer> yearPositions = new HashMap<String, Integer>();

    /**
     * Backing list, held by reference. getCount treats a null list as empty, but getView and
     * onClick index it directly.
     */
    private List<AllReplyIReceivedResBean.ResultJsonBean.DataBean> replies = null;


    /**
     * There is one options set per kind of image, each built from its own default drawable in the
     * constructor and reused for every row.
     */
    private DisplayImageOptions headOptions;

    private DisplayImageOptions linkIconOptions;

    private DisplayImageOptions cardImageOptions;

    public AllReplyReceivedAdapter(Context context, List<AllReplyIReceivedResBean.ResultJsonBean.DataBean> replies) {
        this.context = context;
        this.replies = replies;

        inflater = LayoutInflater.from(this.context);

        headOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        linkIconOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.v270_icon_url_120px);
        cardImageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.v1231_btn_moren);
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
        // Row ids are simply the positions, or 0 when no list is set.
        return null == replies ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllReplyViewHolder holder = null;

        // A null convertView means no recycled row is available, so a new one is inflated and the
        // holder attaches itself as its tag. Otherwise the holder from that earlier inflation is
        // read back from the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.all_reply_reveived_item_layout,null);
            holder = new AllReplyViewHolder(convertView);
        }
        else {
            holder = (AllReplyViewHolder)convertView.getTag();
        }

        // The listener and tag are set on every bind, not only on inflation, because a recycled
        // row may now show a different position. onClick reads this tag to find the bean.
        holder.itemLayout.setOnClickListener(this);
        holder.itemLayout.setTag(position);

        final AllReplyIReceivedResBean.ResultJsonBean.DataBean bean = replies.get(position);

        currentCardYear = bean.getCardYear();
        CMLog.d(TAG, "position= " + position + ", curCardYear= " + currentCardYear);

        // Example: with card years 2019, 2019, 2018, 2018, only position 2 shows "2018年", and the
        // newest year gets no header at all.
        if (isFirstOfYear(position)) {
            holder.yearText.setText(String.format("%s年", currentCardYear));
            holder.yearText.setVisibility(View.VISIBLE);
        } else {
            holder.yearText.setVisibility(View.GONE);
        }

        holder.headImage.setOnClickListener(this);
        holder.headImage.setTag(position);

        // Type 6 replaces the nickname and head URL from the bean with a fixed anonymous text and
        // image.
        int replyerType = bean.getReplyerType();

        /**
         * 匿名用户处理
         */
        if (6 == replyerType) {
            holder.nameText.setText("匿名用户");
            holder.headImage.setImageResource(R.drawable.v270_img_niming_80px);
        } else {

            holder.nameText.setText(bean.getReplyerNickname());

            ImageLoader.getInstance().displayImage(bean.getReplyHeadUrl(), holder.headImage, headOptions);
        }



        // Only types 1, 5 and 3 set a label background. Type 7 and any unlisted type keep 0, which
        // hides the label below.
        int labelBgResId = 0x0;
        switch (replyerType) {

            case 1:

                labelBgResId = R.drawable.v270_label_doctor;

                break;

            case 5:

                labelBgResId = R.drawable.v270_label_admin;

                break;

            case 3:

                labelBgResId = R.drawable.v270_label_assistant;

                break;

            case 7:

                labelBgResId = 0x0;

                break;
        }

        if (0 != labelBgResId) {
            holder.replyerTypeText.setBackgroundResource(labelBgResId);
            holder.replyerTypeText.setVisibility(View.VISIBLE);
        } else {
            holder.replyerTypeText.setVisibility(View.GONE);
        }

        // Reply type 2 is checked first, so it shows only the love icon even when dataStatus is 1.
        // For other reply types, dataStatus 1 shows the deleted notice in place of the content.
        if (2 == bean.getReplyType()) {
            holder.replyContentText.setVisibility(View.GONE);
            holder.replyDeletedText.setVisibility(View.GONE);
            holder.loveImage.setVisibility(View.VISIBLE);
        } else {

            if (1 == bean.getDataStatus()) {
                holder.replyContentText.setVisibility(View.GONE);
                holder.replyDeletedText.setVisibility(View.VISIBLE);
                holder.loveImage.setVisibility(View.GONE);
            } else {
                holder.replyContentText.setText(bean.getReplyContent());
                holder.replyContentText.setVisibility(View.VISIBLE);
                holder.replyDeletedText.setVisibility(View.GONE);
                holder.loveImage.setVisibility(View.GONE);

            }
        }

        long replyDatetime = bean.getReplyDatetime();
        holder.replyDatetimeText.setText(DateFormatUtils.getDynamicTime2(replyDatetime));

        //卡片显示内容处理
        String linkIcon = bean.getLinkIcon();
        String cardImageUrl = bean.getCardImgAccessUrl();
        String cardContent = bean.getCardContent();

        // The card preview shows one thing, in this order of preference: the link icon, then the
        // card image, then the card text. If all three are empty, the whole card layout is hidden
        // and its children keep whatever visibility an earlier bind gave them.
        if (!StringUtil.isEmpty(linkIcon)) {

            ImageLoader.getInstance().displayImage(linkIcon, holder.linkIconImage, linkIconOptions);
            holder.linkIconImage.setVisibility(View.VISIBLE);
            holder.cardImage.setVisibility(View.GONE);
            holder.cardContentText.setVisibility(View.GONE);
            holder.cardContentLayout.setVisibility(View.VISIBLE);
        } else if(!StringUtil.isEmpty(cardImageUrl)){

            ImageLoader.getInstance().displayImage(cardImageUrl, holder.cardImage, cardImageOptions);
            holder.linkIconImage.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.VISIBLE);
            holder.cardContentText.setVisibility(View.GONE);
            holder.cardContentLayout.setVisibility(View.VISIBLE);
        }
        else if(!StringUtil.isEmpty(cardContent)){

            holder.linkIconImage.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.GONE);
            holder.cardContentText.setText(cardContent);
            holder.cardContentText.setVisibility(View.VISIBLE);
            holder.cardContentLayout.setVisibility(View.VISIBLE);
        }else{
            holder.cardContentLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Every click is wrapped in the trace engine's enter and exit calls. The id switch sits
        // between them, so both calls run for any view.
        NBSEventTraceEngine.onClickEventEnter(view, this);

        switch (view.getId()) {

            //进入帖子回复列表页
            case R.id.itemLinear:

                int replyPosition = (int) view.getTag();
                AllReplyIReceivedResBean.ResultJsonBean.DataBean cardPostbean = replies.get(replyPosition);
                Intent intent = new Intent(context, PatientPostsdetailsActivity.class);
                CardPostBean cardPostBean = new CardPostBean();
                cardPostBean.setCardCid(cardPostbean.getCardCid());
                intent.putExtra("cardBean", cardPostBean.getCardCid());
                // The context must be a MyPostAllReplyActivity, because the cast fails otherwise.
                // Request code 101 lets that activity tell this result apart. Only the card cid
                // goes into the "cardBean" extra; the CardPostBean built above just carries it.
                final MyPostAllReplyActivity act = (MyPostAllReplyActivity) context;
                act.startActivityForResult(intent, 101);
                break;

            //查看回复人历程或者助手信息
            case R.id.circleImageView:

                int position = (int) view.getTag();
                AllReplyIReceivedResBean.ResultJsonBean.DataBean bean = replies.get(position);
                Intent intent3;
                // Types 1 and 7 share the doctor profile screen by fall-through. Type 2 builds a
                // PatientInfo from the reply's cid, nickname and head URL. Type 6 opens the
                // anonymous screen with no extras, and type 3 passes the helper cid. Any other
                // type, such as 5, opens nothing.
                switch (bean.getReplyerType()) {

                    case 1:  //查看医生个人信息

                    case 7: // 查看私人医生个人信息

                        intent3 = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                        intent3.putExtra("doctorCid", bean.getReplyerCid());
                        context.startActivity(intent3);
                        break;

                    case 2: //查看患者历程
                        PatientInfo patientInfo = new PatientInfo();
                        patientInfo.setPatientCid(bean.getReplyerCid());
                        patientInfo.setPatientName(bean.getReplyerNickname());
                        patientInfo.setPhoto(bean.getReplyHeadUrl());

                        Intent intent2 = new Intent(context, PatientCourseOfDiseaseActivity.class);
                        intent2.putExtra("INTENT_PATIENT_INFO", patientInfo);
                        context.startActivity(intent2);
                        break;

                    case 6:

                        context.startActivity(new Intent(context, AnonymousActivity.class));
                        break;

                    case 3:

                        Intent intent4 = new Intent(context, HelperInfoActivity.class);
                        intent4.putExtra("helperCid", bean.getReplyerCid());
                        context.startActivity(intent4);
                        break;
                }

                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }




    /**
     * 判断当前位置是否需要显示年份(非最新年份在列表中的第一条消息)
     */
    private boolean isFirstOfYear (int position) {
        boolean result = false;
        // Position 0 only records the newest year and returns false. Later rows with that same
        // year also return false, because the check below requires the years to differ.
        if (position == 0) {
            //记录最新一条的年份
            previousCardYear = replies.get(0).getCardYear();
        } else if (!StringUtil.isEquals(currentCardYear, previousCardYear)) {
            // For any other year, the first position bound is stored in yearPositions and gets
            // true. Later binds of that year get true only at that stored position. Trace for
            // 2019, 2019, 2018, 2018: position 2 stores 2018→2 and returns true, position 3 finds
            // 2018 with 3≠2 and returns false, and scrolling back to 2 returns true again.
            Set<String> yearKeys = yearPositions.keySet();
            boolean exist = false;
            for (String year : yearKeys) {
                if (StringUtil.isEquals(currentCardYear, year)) {
                    exist = true;
                    result = position == yearPositions.get(year);
                    break;
                }
            }
            if (!exist) {
                yearPositions.put(currentCardYear, position);
                result = true;
            }
        }
        return result;
    }

    static class AllReplyViewHolder {

        @ViewInject(R.id.yearTv)
        TextView yearText;

        /** 回复人的头像 */
        @ViewInject(R.id.circleImageView)
        CircleImageView headImage;

        /** 回复人的姓名 */
        @ViewInject(R.id.nameTv)
        TextView nameText;

        /** 回复人的身份 */
        @ViewInject(R.id.replyerTypeTv)
        TextView replyerTypeText;

        /** 回复正文 */
        @ViewInject(R.id.replyContentTv)
        TextView replyContentText;

        /** 回复时间 */
        @ViewInject(R.id.replyDatetimeTv)
        TextView replyDatetimeText;

        /** 回复被删除的提示 */
        @ViewInject(R.id.replyContentDeletedTv)
        TextView replyDeletedText;

        /** 被精选的提示图标 */
        @ViewInject(R.id.loveImg)
        ImageView loveImage;


        /** 卡片上的跳转图标 */
        @ViewInject(R.id.linkIcon)
        ImageView linkIconImage;

        /** 卡片图片 */
        @ViewInject(R.id.cardImg)
        ImageView cardImage;

        /** 卡片文字 */
        @ViewInject(R.id.cardContentTv)
        TextView cardContentText;

        /** 卡片布局 */
        @ViewInject(R.id.cardContentLinear)
        LinearLayout cardContentLayout;

        /** 整条消息布局 */
        @ViewInject(R.id.itemLinear)
        LinearLayout itemLayout;

        AllReplyViewHolder(View convertView) {

            // The holder becomes the row's tag here so that getView can get it back from a
            // recycled convertView.
            convertView.setTag(this);

            ViewUtils.inject(this, convertView);
        }
    }
}
