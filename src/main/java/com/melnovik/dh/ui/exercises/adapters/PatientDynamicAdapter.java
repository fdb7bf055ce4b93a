/*
 * Fills a list with patient activity entries, one row per PatientDynamicBean, and turns taps into
 * screen launches. getView inflates or recycles a row and stores its views in the shared holder
 * field. bindItem then reads that holder to fill texts and images and to attach two click
 * listeners. Tapping the avatar opens the patient's course screen with a PatientInfo built from
 * the entry; tapping the content block hands the entry to jumpToDynamicTarget, which picks a
 * screen from the entry's type string. setDynamics must be called before the list is shown,
 * because getCount and getItem read the list without a null check.
 */
package com.melnovik.dh.ui.exercises.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageDetailsActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.exercises.ArticleParticularsAcvityay;
import com.melnovik.dh.ui.exercises.ScheduleRewardActivity;
import com.melnovik.dh.ui.exercises.ServiceParticularsActivity;
import com.melnovik.dh.ui.exercises.beans.response.PatientDynamicResBean.ResultJsonBean.PatientDynamicBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 患者动态列表
 */

public class PatientDynamicAdapter extends BaseAdapter {

    /**
     * The list object passed to setDynamics is used directly, and rows are read from it by
     * position.
     */
    public List<PatientDynamicBean> dynamics;
    /**
     * One set of display options with the default avatar drawable, used for both the avatar and
     * the content icon of each row.
     */
    private DisplayImageOptions defaultAvatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    Context context;

    /**
     * Holder of the row being bound. getView assigns it just before calling bindItem, which reads
     * it, so bindItem only works right after that assignment.
     */
    DynamicViewHolder holder;

    public PatientDynamicAdapter(Context context){
        this.context = context;
    }

    public void setDynamics(List<PatientDynamicBean> dynamics) {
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
        // The position doubles as the id, so an id follows the slot, not the entry, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse: item_dynamic is inflated and its
        // views are cached in a new holder via setTag. A recycled row gets its holder back from
        // getTag, which skips the findViewById lookups.
        if(convertView == null){
            holder = new DynamicViewHolder();
            convertView = View.inflate(context, R.layout.item_dynamic, null);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_dynamic_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_dynamic_name);
            holder.sexAgeView = (TextView) convertView.findViewById(R.id.tv_dynamic_position);
            holder.sickView = (TextView) convertView.findViewById(R.id.tv_dynamic_label);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_dynamic_time);
            holder.jumpIconView = (CircleImageView) convertView.findViewById(R.id.iv_text_icon);
            holder.jumpContentView = (TextView) convertView.findViewById(R.id.tv_text_content);
            holder.occurTimeView = (TextView) convertView.findViewById(R.id.tv_text_time);
            holder.jumpLayout = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_data);
            convertView.setTag(holder);
        }else {
            holder = (DynamicViewHolder) convertView.getTag();
        }
        // Rebinds the row's fields, because a recycled row still shows the previous entry's data.
        bindItem(position);
        return convertView;
    }

    private void bindItem(final int position) {
        final PatientDynamicBean dynamic = dynamics.get(position);

        ImageLoader.getInstance().displayImage(dynamic.getPatientPhoto(), holder.avatarView, defaultAvatarOptions);

        holder.nameView.setText(dynamic.getPatientName());

        // An age of -1 means no age, so the text is only the sex label and a space. Sex 1 gives 男
        // and any other value gives 女; sex 1 with age 30 gives "男 30岁".
        if (dynamic.getPatientAge() == -1) {
            if (dynamic.getPatientSex() == 1) {
                holder.sexAgeView.setText("男 ");
            } else {
                holder.sexAgeView.setText("女 ");
            }
        } else {
            if (dynamic.getPatientSex() == 1) {
                holder.sexAgeView.setText("男 " + dynamic.getPatientAge() + "岁");
            } else {
                holder.sexAgeView.setText("女 " + dynamic.getPatientAge() + "岁");
            }
        }
        // Disease, stage and period are joined by single spaces.
        holder.sickView.setText(dynamic.getSickName() + " " + dynamic.getStageName() + " " + dynamic.getPeriod());
        // The description is parsed as HTML, so its tags render as styling instead of showing as
        // text; timeView holds this description, while occurTimeView holds the time.
        holder.timeView.setText(Html.fromHtml(dynamic.getDynamicDesc()));
        holder.occurTimeView.setText(dynamic.getOccurTime());
        // needJump 1 shows the content block with its icon and text, and 2 hides it. Any other
        // value leaves whatever visibility the recycled row already had.
        if (dynamic.getNeedJump() == 1) {
            holder.jumpLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(dynamic.getDynamicIcon(), holder.jumpIconView, defaultAvatarOptions);
            holder.jumpContentView.setText(dynamic.getDynamicContent());
        } else if (dynamic.getNeedJump() == 2) {
            holder.jumpLayout.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind, so they capture this position's entry and not the
        // one the recycled row showed before.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trace enter and exit calls bracket the handler's work.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent();
                intent.setClass(context, PatientCourseOfDiseaseActivity.class);
                PatientInfo info = new PatientInfo();
                info.setPatientCid(dynamic.getPatientCid());
                info.setPhoto(dynamic.getPatientPhoto());
                info.setPatientName(dynamic.getPatientName());
                info.setSex(dynamic.getPatientSex());
                info.setAge(dynamic.getPatientAge());
                info.setSicknessName(dynamic.getSickName());
                info.setStage(dynamic.getStageName());
                info.setPeriod(dynamic.getPeriod());
                // The receiving screen reads the patient under INTENT_PATIENT_INFO; the age is
                // passed on as is, even when it is -1.
                intent.putExtra("INTENT_PATIENT_INFO", info);
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.jumpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                jumpToDynamicTarget(dynamic);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Chooses the target screen from getDynamicType and passes getJumpTarget as the id that screen
     * needs, under a key that differs per screen. patientUpdateInfo, patientBookClinic,
     * updatePatientCase and any unlisted type start nothing. A null type throws
     * NullPointerException, since a switch on a String calls its hashCode.
     */
    private void jumpToDynamicTarget(PatientDynamicBean bean){
        Intent intent;
        switch (bean.getDynamicType()){
            case "patientUpdateInfo":
                break;
            case "patientCompleteQuestionnaire":
                intent = new Intent(context, ArticleParticularsAcvityay.class);
                intent.putExtra("Article_Particulars", bean.getJumpTarget());
                intent.putExtra("title_name", "调查详情");
                context.startActivity(intent);
                break;
            case "patientBookClinic":
                break;
            case "patientKfbAction":
                // Only the card cid string is put under the key cardBean; the CardPostBean just
                // carries the jump target into that call.
                intent = new Intent(context, PatientPostsdetailsActivity.class);
                CardPostBean cardBean = new CardPostBean();
                cardBean.setCardCid(bean.getJumpTarget());
                intent.putExtra("cardBean", cardBean.getCardCid());
                context.startActivity(intent);
                break;
            case "patientAttentionToDoctor":
                // Following a doctor and sharing a doctor both open the doctor's profile by
                // doctorCid.
                intent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                intent.putExtra("doctorCid", bean.getJumpTarget());
                context.startActivity(intent);
                break;
            case "patientBuyService":
                intent = new Intent(context, ServiceParticularsActivity.class);
                intent.putExtra("service_id", bean.getJumpTarget());
                context.startActivity(intent);
                break;
            case "patientShareDoctor":
                intent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                intent.putExtra("doctorCid", bean.getJumpTarget());
                context.startActivity(intent);
                break;
            case "patientPublishHelp":
                // Publishing and changing a help request both open ScheduleRewardActivity with the
                // request id.
                intent = new Intent(context, ScheduleRewardActivity.class);
                intent.putExtra("beg_help_id", bean.getJumpTarget());
                context.startActivity(intent);
                break;
            case "patientChangeHelp":
                intent = new Intent(context, ScheduleRewardActivity.class);
                intent.putExtra("beg_help_id", bean.getJumpTarget());
                context.startActivity(intent);
                break;
            case "patientLeaveMessage":
                // The patient is passed as the account being viewed, with account type 1 and
                // target type 1, and the jump target as the message id.
                intent = new Intent(context, LeaveMessageDetailsActivity.class);
                intent.putExtra("lookAccountCid", bean.getPatientCid());
                intent.putExtra("lookAccountName", bean.getPatientName());
                intent.putExtra("lookAccountType", 1);
                intent.putExtra("targetType", 1);
                intent.putExtra("messageCid", bean.getJumpTarget());
                context.startActivity(intent);
                break;
            case "updatePatientCase":
                break;
        }
    }

    /**
     * Views of one row, looked up once at inflation and reused while the row is recycled.
     */
    public class DynamicViewHolder{
        CircleImageView avatarView;
        TextView nameView;
        TextView sexAgeView;
        TextView sickView;
        TextView timeView;
        CircleImageView jumpIconView;
        LinearLayout jumpLayout;
        TextView jumpContentView;
        TextView occurTimeView;
    }

}
