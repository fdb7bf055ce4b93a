/*
 * Fills a list of doctor activity entries and turns taps into navigation or pin requests. Each row
 * shows the doctor's header, a pin icon and an optional content block. Tapping the avatar opens
 * the doctor's profile, and tapping the content block picks a target screen from the entry's type
 * string. Tapping the pin icon sends a pin or unpin request through the hosting
 * DoctorDynamicActivity and records the row. The host then calls handleItemOperation with that
 * row, which updates the shared list and shows a tip dialog. The activity's busy flag keeps a
 * second pin tap from starting another request while one is running.
 */
package com.melnovik.dh.ui.exercises.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageDetailsActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.exercises.ArticleParticularsAcvityay;
import com.melnovik.dh.ui.exercises.DoctorDynamicActivity;
import com.melnovik.dh.ui.exercises.beans.response.DoctorDynamicResBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientImgTextConsultDetailsActivity;
import com.melnovik.dh.ui.patientcourse.activitys.ReviewCircleMessageActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

public class DoctorDynamicAdapter extends BaseAdapter {
    /**
     * Null until setDynamics is called, so getCount, getItem and getView throw before then.
     * handleItemOperation removes entries from this same list object.
     */
    List<DoctorDynamicResBean.ResultJsonBean.DoctorDynamicBean> dynamics;
    private DisplayImageOptions displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    Context context;
    /**
     * Shared with the host screen. The adapter reads and sets its busy flag, reads isPinned,
     * switches its nailLayout and contentLayout, and calls its request and dialog methods.
     */
    DoctorDynamicActivity activity;
    /**
     * Index of the row whose pin icon was last tapped while the activity was not busy. It starts
     * at 0 before any tap.
     */
    private int clickedPosition;

    public DoctorDynamicAdapter(Context context, DoctorDynamicActivity activity) {
        this.context = context;
        this.activity = activity;
    }


    public void setDynamics(List<DoctorDynamicResBean.ResultJsonBean.DoctorDynamicBean> dynamics) {
        this.dynamics = dynamics;
    }

    @Override
    public int getCount() {
        return dynamics.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Kept as a field, not a local, because bindItem reads it. getView must assign it for the
     * current row before it calls bindItem, or bindItem would fill in the previous row's views.
     */
    DynamicViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            holder = new DynamicViewHolder();
            convertView = View.inflate(context, R.layout.item_dynamic, null);

            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_dynamic_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_dynamic_name);
            holder.positionView = (TextView) convertView.findViewById(R.id.tv_dynamic_position);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_dynamic_label);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_dynamic_time);

            holder.textIconView = (CircleImageView) convertView.findViewById(R.id.iv_text_icon);
            holder.textContentView = (TextView) convertView.findViewById(R.id.tv_text_content);
            holder.textTimeView = (TextView) convertView.findViewById(R.id.tv_text_time);

            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_data);
            holder.nailView = (ImageView) convertView.findViewById(R.id.iv_nail);
            // The pin icon is made visible once, when the row is inflated. Binding only changes
            // its image.
            holder.nailView.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (DynamicViewHolder) convertView.getTag();
        }

        // Runs after holder has been assigned or restored above, for both new and recycled rows.
        bindItem(position);

        return convertView;
    }

    private void bindItem(final int position) {
        final DoctorDynamicResBean.ResultJsonBean.DoctorDynamicBean bean = dynamics.get(position);
        ImageLoader.getInstance().displayImage(bean.getDoctorPhoto(), holder.avatarView, displayOptions);
        holder.nameView.setText(bean.getDoctorName());
        holder.positionView.setText(bean.getJobTitleName());
        holder.labelView.setText(bean.getOfficeName()+" "+bean.getHospitalName());
        // The description is parsed as HTML, so any markup in it is rendered as styled text and
        // not shown literally.
        holder.timeView.setText(Html.fromHtml(bean.getDynamicDesc()));
        holder.textTimeView.setText(bean.getOccurTime());

        // Only 0 shows the unpinned icon. Any other pinnedState value shows the pinned icon.
        if(bean.getPinnedState() == 0){
            holder.nailView.setImageResource(R.drawable.ico_dingyixia);
        }else{
            holder.nailView.setImageResource(R.drawable.ico_dingyixia_s);
        }

        // needJump 1 shows the content block, and 2 hides it. Any other value leaves the block as
        // the recycled row had it, including its old icon and text.
        if(bean.getNeedJump() == 1){
            holder.contentLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bean.getDynamicIcon(), holder.textIconView, displayOptions);
            holder.textContentView.setText(bean.getDynamicContent());
        }else if(bean.getNeedJump() == 2){
            holder.contentLayout.setVisibility(View.GONE);
        }


        // These listeners are set again on every bind. This replaces the previous item's listeners
        // on a recycled row, so each tap acts on the bean shown now.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                intent.putExtra("doctorCid", bean.getDoctorCid());
                context.startActivity(intent);
            }
        });


        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDynamicDetail(bean);
            }
        });


        holder.nailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If busy is already true the tap does nothing. Busy is set before the request so
                // that a second tap is ignored. Resetting busy is up to the activity.
                if (!activity.busy) {
                    activity.busy = true;
                    clickedPosition = position;
                    // The first argument is the target state: 1 when the entry is unpinned now, so
                    // the tap pins it, and 0 when it is pinned, so the tap unpins it.
                    if(bean.getPinnedState() == 0){//点击置顶
                        activity.requestNailDynamics(1, bean.getDynamicCid(), 3);
                    }else{//点击取消置顶
                        activity.requestNailDynamics(0,bean.getDynamicCid(),3);
                    }
                }
            }
        });
    }


    /**
     * The row recorded by the last accepted pin tap. A caller can pass it back to
     * handleItemOperation once the request has finished.
     */
    public int getClickedPosition() {
        return clickedPosition;
    }


    //移除某个item或者切换它的置顶状态
    public void handleItemOperation(int position){
        // With isPinned set, the row at position is removed, or, if it is the last one, the list
        // is swapped for nailLayout. Otherwise the row's pinnedState flips between 0 and 1 and the
        // matching dialog is shown. The position must be within the current list.
        DoctorDynamicResBean.ResultJsonBean.DoctorDynamicBean bean =dynamics.get(position);
        // In this mode the list holds only pinned entries, so unpinning one takes it off the
        // screen and does not just change its icon.
        if(activity.isPinned){
            // When one entry is left it is not removed from the list. The host's contentLayout is
            // hidden and nailLayout is shown. For example, with three entries a call removes one
            // and two remain, but with one entry the list stays unchanged.
            if(dynamics.size() == 1){
                activity.nailLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.GONE);
            }else{
                // remove(Object) deletes the first element equal to bean, which is the same one
                // fetched at position unless an earlier element is equal to it.
                dynamics.remove(bean);
                notifyDataSetChanged();
            }
            // showCancelNailTipDialog runs whether or not the item was removed.
            activity.showCancelNailTipDialog();
        }else{
            // Only 0 counts as unpinned here. Any other value is set to 0 and shows the cancel
            // dialog.
            if(bean.getPinnedState() == 0){//当前状态是不置顶
                bean.setPinnedState(1);//变成置顶
                activity.showNailTipDialog();
            }else{
                bean.setPinnedState(0);//变成不置顶
                activity.showCancelNailTipDialog();
            }
            // Refreshes every row so the pin icon reflects the new state through bindItem.
            notifyDataSetChanged();

        }
    }


     public class DynamicViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView positionView;
        TextView labelView;
        TextView timeView;

        LinearLayout contentLayout;
        CircleImageView textIconView;
        TextView textContentView;
        TextView textTimeView;
        ImageView nailView;
    }



    /**
     * Switching on a String calls equals on it, so a null dynamicType throws NullPointerException.
     * Each matching type opens one activity, passing the jumpTarget id under a key that screen
     * reads. Types not listed do nothing.
     */
    private void openDynamicDetail(DoctorDynamicResBean.ResultJsonBean.DoctorDynamicBean bean){
        String dynamicType = bean.getDynamicType();
        switch (dynamicType) {
            // The patient material, questionnaire, shared article and collected article types all
            // open the same article screen with jumpTarget under Article_Particulars. Only the
            // title_name text differs between them.
            case "doctorSendPatientEdu"://患教资料
                Intent intentPatientEdu = new Intent(context, ArticleParticularsAcvityay.class);
                intentPatientEdu.putExtra("Article_Particulars", bean.getJumpTarget());
                intentPatientEdu.putExtra("title_name", "患教资料");
                context.startActivity(intentPatientEdu);
                break;
            case "doctorSendQuestionnaire"://调查问卷
                Intent intentInvestigate = new Intent(context, ArticleParticularsAcvityay.class);
                intentInvestigate.putExtra("Article_Particulars", bean.getJumpTarget());
                intentInvestigate.putExtra("title_name", "调查详情");
                context.startActivity(intentInvestigate);
                break;
            case "doctorSendReCheck"://复查
                Intent intentRecheck = new Intent(context, ReviewCircleMessageActivity.class);
                intentRecheck.putExtra("checkId", bean.getJumpTarget());
                context.startActivity(intentRecheck);
                break;
            case "doctorShareArticle"://分享
                Intent intentShareArticle = new Intent(context, ArticleParticularsAcvityay.class);
                intentShareArticle.putExtra("Article_Particulars", bean.getJumpTarget());
                intentShareArticle.putExtra("title_name", "文章详情");
                context.startActivity(intentShareArticle);
                break;
            case "doctorCollectArticle"://收藏
                Intent intentCollectArticle = new Intent(context, ArticleParticularsAcvityay.class);
                intentCollectArticle.putExtra("Article_Particulars", bean.getJumpTarget());
                intentCollectArticle.putExtra("title_name", "文章详情");
                context.startActivity(intentCollectArticle);
                break;

            // The sign-in, create-file and online-update types all wrap jumpTarget as the patient
            // id of a new PatientInfo. They pass that object under INTENT_PATIENT_INFO.
            case "appCheckinToDoctor"://患者APP签到
                Intent intentCheckInDoctor = new Intent();
                intentCheckInDoctor.setClass(context, PatientCourseOfDiseaseActivity.class);
                PatientInfo patientInfoCheckInDoctor = new PatientInfo();
                patientInfoCheckInDoctor.setPatientCid(bean.getJumpTarget());
                intentCheckInDoctor.putExtra("INTENT_PATIENT_INFO", patientInfoCheckInDoctor);
                context.startActivity(intentCheckInDoctor);
                break;
            case "webchatChechinToDoctor"://患者微信签到
                Intent intentChatCheckInDoctor = new Intent();
                intentChatCheckInDoctor.setClass(context, PatientCourseOfDiseaseActivity.class);
                PatientInfo patientInfoChatCheckInDoctor = new PatientInfo();
                patientInfoChatCheckInDoctor.setPatientCid(bean.getJumpTarget());
                intentChatCheckInDoctor.putExtra("INTENT_PATIENT_INFO", patientInfoChatCheckInDoctor);
                context.startActivity(intentChatCheckInDoctor);
                break;
            // This type and graConsuPatientReply both open the consult details screen with
            // jumpTarget as consultCid.
            case "serviceByPurchased":
                Intent intentConsultDetails = new Intent(context, PatientImgTextConsultDetailsActivity.class);
                intentConsultDetails.putExtra("consultCid", bean.getJumpTarget());
                context.startActivity(intentConsultDetails);
                break;
            case "newLeaveMessage"://新留言
                // This branch takes the account id and name from the entry's doctor fields, not
                // from jumpTarget. jumpTarget goes in as messageCid, and both type extras are
                // fixed at 1.
                Intent intent = new Intent(context, LeaveMessageDetailsActivity.class);
                intent.putExtra("lookAccountCid", bean.getDoctorCid());
                intent.putExtra("lookAccountName",bean.getDoctorName());
                intent.putExtra("lookAccountType", 1);
                intent.putExtra("targetType", 1);
                intent.putExtra("messageCid", bean.getJumpTarget());
                context.startActivity(intent);
                break;
            // This case has no body of its own and falls through, so both file types share the
            // branch below.
            case "doctorCreatePatientCase"://创建患者档案
            case "doctorUpdatePatientCaseOnline"://在线更新档案
                Intent intentUpdatePatientCase = new Intent();
                intentUpdatePatientCase.setClass(context, PatientCourseOfDiseaseActivity.class);
                PatientInfo patientInfoUpdatePatientCase = new PatientInfo();
                patientInfoUpdatePatientCase.setPatientCid(bean.getJumpTarget());
                intentUpdatePatientCase.putExtra("INTENT_PATIENT_INFO", patientInfoUpdatePatientCase);
                context.startActivity(intentUpdatePatientCase);
                break;
            case "doctorReplyCard"://医生回复帖子
                Intent intentCardReplyWeb = new Intent(context, PatientPostsdetailsActivity.class);
                CardPostBean cardPostBean=new CardPostBean();
                cardPostBean.setCardCid(bean.getJumpTarget());

                // The extra under cardBean is the card id string read back from the bean, not the
                // CardPostBean object.
                intentCardReplyWeb.putExtra("cardBean",cardPostBean.getCardCid());
                context.startActivity(intentCardReplyWeb);
                break;
            case "graConsuPatientReply"://图文回复
                Intent intentConsultDetails2 = new Intent(context, PatientImgTextConsultDetailsActivity.class);
                intentConsultDetails2.putExtra("consultCid", bean.getJumpTarget());
                context.startActivity(intentConsultDetails2);
                break;
            //以下类型不跳转
            case "doctorUpdateInfo":
            case "doctorAuthenticate":
            case "doctorOpenService":
            case "doctorCloseService":
            case "doctorCreateClinic":
            case "doctorCancelClinic":
            case "clinicBeBooked":
            case "doctorPatientMedicine":
            // The listed types are grouped with default and all end at the same break, so they
            // start no activity, like any unknown type.
            default:

                break;
        }
    }
}
