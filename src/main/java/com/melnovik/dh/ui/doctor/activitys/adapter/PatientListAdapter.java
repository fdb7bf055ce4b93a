/*
 * Binds PatientInfo rows for a doctor's patient list and opens PatientCourseOfDiseaseActivity when
 * a row is tapped. The caller's list is held as allPatients. showPatients makes displayedPatients
 * point either at that list or at a copy without fansType 3 entries, and every positional lookup
 * goes through displayedPatients. getView inflates a layout only for a new row and stores a
 * PatientViewHolder in its tag. It then runs bindBasicInfo followed by bindAllInfo, whose helpers
 * each act only when their ListState flag is set. The section methods compare uppercase initials
 * from getPinyin(), so that bindLetterHeader can label the first row of each initial.
 */
package com.melnovik.dh.ui.doctor.activitys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.sort.Letter;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.ListState;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patient.fragments.PatientListFragment;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.utils.CustomLinearLayoutImitateGridView;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Row adapter for a doctor's patient list. It also acts as a SectionIndexer over A–Z plus '#'. The
 * listState flags pick the row layout and decide which bind steps run.
 */
@NBSInstrumented
public class PatientListAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer {

    private static final String TAG = PatientListAdapter.class.getSimpleName();
    /**
     * Set from the tapped row's holder in onClick; no other method in this adapter reads it.
     */
    int clickedPosition;
    private Context context;
    private LayoutInflater inflater;
    /**
     * getSections turns each character of this string into a one-letter section, 27 in all.
     */
    private String sectionLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    /** 展示给用户的患者列表 */
    private List<PatientInfo> displayedPatients = new ArrayList<PatientInfo>();

    /** 医生的所有患者列表 */
    private List<PatientInfo> allPatients = new ArrayList<PatientInfo>();

    /** 医生不弱粉状态的患者列表 */
    private List<PatientInfo> patientsWithoutFans = new ArrayList<PatientInfo>();

    /**
     * Built once in the constructor with the default head drawable and passed to every
     * displayImage call in bindBasicInfo.
     */
    private DisplayImageOptions imageOptions = null; // 患者头像配置

    /** 是否隐藏弱粉 */
    private boolean hideFans = false;

    /** 标签滚动控件触摸事件 */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch on the tag scroll view. The view's own touch
            // handling, including finger scrolling, then does not run.
            return true;
        }

    };

    /**
     * Read at inflation to pick the row layout and again on every bind. A recycled row keeps the
     * layout it was first inflated with, even if these flags change later.
     */
    private ListState listState;

    /**
     * The list is stored by reference and shown unfiltered until showPatients is called. Later
     * edits to it appear after refreshPatients or notifyDataSetChanged.
     */
    public PatientListAdapter(Context context, List<PatientInfo> patients, ListState listState) {
        this.context = context;
        allPatients = patients;
        displayedPatients = allPatients;
        this.listState = listState;
        inflater = LayoutInflater.from(this.context);
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    @Override
    public int getCount() {
        return displayedPatients == null ? 0 : displayedPatients.size();
    }

    @Override
    public Object getItem(int position) {
        return getPatient(position);
    }

    /**
     * Reads from displayedPatients, so when hideFans is on, positions refer to the filtered list
     * rather than to allPatients.
     */
    public PatientInfo getPatient(int position) {
        return displayedPatients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PatientViewHolder viewHolder = null;

        if (convertView == null) {
            View patientInfoView = null;
            // Flags are tested in the order enabled, empty, loadingMore, and the first true one
            // picks the layout. patient_info_item is used when none of the three is set.
            if (listState.isEnabled()) {
                patientInfoView = inflater.inflate(R.layout.patient_indexable_item_20161227, null);
            } else {
                if (listState.isEmpty()) {
                    patientInfoView = inflater.inflate(R.layout.patient_indexable_with_grid_tag_item, null);
                } else {
                    if (listState.isLoadingMore()) {
                        patientInfoView = inflater.inflate(R.layout.patient_indexable_item, null);
                    } else {
                        patientInfoView = inflater.inflate(R.layout.patient_info_item, null);
                    }
                }
            }
            // The holder constructor injects the views and sets itself as the tag. Both the
            // recycled branch below and onClick read the holder back from that tag.
            viewHolder = new PatientViewHolder(patientInfoView);
            convertView = patientInfoView;
        } else {
            viewHolder = (PatientViewHolder) convertView.getTag();
        }
        // A recycled holder still carries its previous row's position, so it is overwritten here
        // before the click listener is attached.
        viewHolder.position = position;
        convertView.setOnClickListener(this);
        PatientInfo patient = displayedPatients.get(position);
        // bindBasicInfo runs first, so bindAuthAndTags can later replace the head image when
        // getIsLogon() returns 2.
        bindBasicInfo(patient, viewHolder, position);
        bindAllInfo(patient, viewHolder, position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each early return still calls onClickEventExit, so every enter call is paired with an
        // exit.
        if (displayedPatients == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The tag is the PatientViewHolder set when the row was inflated. A view without one ends
        // the click without starting any screen.
        PatientViewHolder holder = (PatientViewHolder) view.getTag();
        if (holder == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        clickedPosition = holder.position;
        // Publishes the tapped patient's cid in a static field of PatientListFragment before the
        // next screen starts.
        PatientListFragment.amendedPatientCid = displayedPatients.get(holder.position).getPatientCid();
        int position = holder.position;
        Intent intent = new Intent();
        intent.setClass(context, PatientCourseOfDiseaseActivity.class);
        PatientInfo patientInfo = displayedPatients.get(position);
        intent.putExtra("INTENT_PATIENT_INFO", patientInfo);
        // With a null listState, neither the doctor cid extra nor the show-doctor-view flag is put
        // on the intent.
        if (listState != null) {
            // The string from listState.getErrorMessage() is what goes into the doctor cid extra.
            intent.putExtra("INTENT_DOCTOR_CID", listState.getErrorMessage());
            boolean isVisible = listState.isVisible();
            // For example, when visible, a patient whose getIsCommission() is 2 sends true and a
            // patient with 0 or 1 sends false. When not visible, false is sent.
            if (isVisible) {
                if (patientInfo != null) {
                    intent.putExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", patientInfo.getIsCommission() == 2);
                } else {
                    CMLog.w(TAG, "onClick patientInfo is null.");
                    intent.putExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", isVisible);
                }
            } else {
                intent.putExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", isVisible);
            }
        }
        context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

    class PatientViewHolder {

        @ViewInject(R.id.letterTv)
        TextView letterLabel;

        @ViewInject(R.id.isReportLabel)
        TextView reportLabel;

        @ViewInject(R.id.privateTv)
        TextView privateView;

        @ViewInject(R.id.haveAuthorizeTv)
        TextView authorizedView;

        @ViewInject(R.id.haveNotAuthorizeTv)
        TextView notAuthorizedView;

        @ViewInject(R.id.civPatientHead)
        CircleImageView headImage;

        @ViewInject(R.id.patientNameTv)
        TextView nameView;

        @ViewInject(R.id.patientSexTv)
        TextView sexView;

        @ViewInject(R.id.patientAgeTv)
        TextView ageView;

        @ViewInject(R.id.patientVipOrFansImg)
        ImageView vipImage;

        @ViewInject(R.id.patientIsRelatedImg)
        ImageView relatedImage;

        @ViewInject(R.id.diseaseTv)
        TextView diseaseView;

        @ViewInject(R.id.phaseTv)
        TextView phaseView;

        @ViewInject(R.id.statusTv)
        TextView statusView;

        @ViewInject(R.id.haveFouceTv)
        TextView followView;

        @ViewInject(R.id.haveNotFouceTv)
        TextView notFollowView;

        @ViewInject(R.id.tagsLinear)
        LinearLayout tagsLayout;

        @ViewInject(R.id.doctorsTv)
        TextView doctorView;

        @ViewInject(R.id.rl_doctor)
        RelativeLayout doctorLayout;

        @ViewInject(R.id.tagsTv)
        TextView tagsView;

        @ViewInject(R.id.rl_tags)
        RelativeLayout tagsContainer;

        @ViewInject(R.id.medicationTv)
        TextView medicationView;

        @ViewInject(R.id.rl_medication)
        RelativeLayout medicationLayout;

        @ViewInject(R.id.patientTagGridHorizontal)
        HorizontalScrollView tagScroll;

        @ViewInject(R.id.customGridView)
        CustomLinearLayoutImitateGridView tagGrid;

        int position;

        PatientViewHolder(View view) {
            // Fills every @ViewInject field from the inflated row in one pass, so views are looked
            // up once per inflation rather than on each bind.
            ViewUtils.inject(this, view);
            view.setTag(this);
        }

    }

    @Override
    public Object[] getSections() {
        // Rebuilt on each call. For example, index 0 is "A" and the last index, 26, is "#".
        String[] sections = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++)
            sections[i] = String.valueOf(sectionLetters.charAt(i));
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, so the first row whose initial matches wins and each call
        // costs time proportional to getCount(). Rows whose getFirstLetter result is empty are
        // skipped.
        for (int i = 0; i < getCount(); i++) {
            String sortString = Letter.getFirstLetter(displayedPatients.get(i).getPinyin());
            if (StringUtil.isEmpty(sortString)) {
                continue;
            }
            char firstChar = sortString.toUpperCase(Locale.CHINA).charAt(0);
            // section is compared as a character code, matching what getSectionForPosition
            // returns. For example, 66 matches the first row starting with 'B'. When no row
            // matches, -1 is returned.
            if (firstChar == section)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's uppercase initial rather than an index into
        // getSections. An empty getPinyin() is logged and falls back to 'A' (65).
        if (TextUtils.isEmpty(displayedPatients.get(position).getPinyin())) {
            CMLog.e(TAG, "服务器返回的拼音为空");
            return "A".toUpperCase(Locale.CHINA).charAt(0);
        }
        return Letter.getFirstLetter(displayedPatients.get(position).getPinyin()).toUpperCase(Locale.CHINA).charAt(0);
    }

    /**
     * 展示患者列表
     * 
     * @param hideFans true：不显示弱粉
     */
    public void showPatients(boolean hideFans) {
        // Remembered so that refreshPatients can reapply the same filter after the underlying list
        // changes.
        this.hideFans = hideFans;
        CMLog.d(TAG, "showPatients hideFans= " + hideFans);
        if (hideFans) {
            // Cleared first so repeated calls do not append duplicates. The same list object is
            // reused, so displayedPatients keeps pointing at it between calls.
            patientsWithoutFans.clear();
            if (allPatients != null && allPatients.size() > 0) {
                for (int i = 0; i < allPatients.size(); i++) {
                    PatientInfo info = allPatients.get(i);
                    // For example, patients with fansType 1, 3 and 2 leave the first and third in
                    // the filtered list, in their original order.
                    if (info.getFansType() != 3) {
                        patientsWithoutFans.add(info);
                    }
                }
            }
            CMLog.d(TAG, "showPatients patientsWithoutFans.size()= " + patientsWithoutFans.size());
            displayedPatients = patientsWithoutFans;
        } else {
            displayedPatients = allPatients;
            CMLog.d(TAG, "showPatients patientsAll.size()= " + allPatients.size());
        }
        // Called on both paths so the list view redraws from whichever list displayedPatients now
        // points at.
        notifyDataSetChanged();
    }

    /**
     * 刷新患者列表
     */
    public void refreshPatients() {
        // 重新显示患者列表
        showPatients(hideFans);
    }

    private void bindBasicInfo(PatientInfo patient, PatientViewHolder holder, int position) {
        // The image loads asynchronously, and imageOptions supplies the default head drawable
        // while it loads or when the photo is missing.
        ImageLoader.getInstance().displayImage(patient.getPhoto(), holder.headImage, imageOptions);

        if (position == getCount() - 1) {
        }

        // Each optional text is hidden when empty and shown when present. Both branches set
        // visibility, so a recycled row does not keep the previous patient's state.
        if (TextUtils.isEmpty(patient.getPatientName())) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(patient.getPatientName());
        }

        if (TextUtils.isEmpty(patient.getSicknessName())) {
            holder.diseaseView.setVisibility(View.GONE);
        } else {
            holder.diseaseView.setVisibility(View.VISIBLE);
            holder.diseaseView.setText(patient.getSicknessName());
        }

        if (TextUtils.isEmpty(patient.getPeriod())) {
            holder.phaseView.setVisibility(View.GONE);
        } else {
            holder.phaseView.setVisibility(View.VISIBLE);
            holder.phaseView.setText(patient.getPeriod());
        }

        if (TextUtils.isEmpty(patient.getStage())) {
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(patient.getStage());
        }

        // Only negative ages hide the view, so an age of 0 is shown. For example, 35 is formatted
        // into review_patient_age_string.
        if (patient.getAge() >= 0) {
            holder.ageView.setVisibility(View.VISIBLE);
            holder.ageView.setText(String.format(context.getString(R.string.review_patient_age_string),
                    patient.getAge()));
        } else {
            holder.ageView.setVisibility(View.GONE);
        }

        // Only sex value 2 shows female; every other value, including 0, shows male.
        if (patient.getSex() == 2) {
            holder.sexView.setText(context.getString(R.string.sex_female));
        } else {
            holder.sexView.setText(context.getString(R.string.sex_male));
        }
    }

    private void bindAllInfo(PatientInfo patient, PatientViewHolder holder, int position) {
        // 授权和关注标签 绑定标签数据
        bindAuthAndTags(patient, holder, position);
        // *******************标签*******************
        // 隐藏的自定义gridview 绑定标签数据
        bindTagGrid(patient, holder, position);
        // 显示首字母标签 绑定标签数据
        bindLetterHeader(patient, holder, position);
        // ******************会员和弱粉**************
        // 显示和隐藏会员 标识
        bindVipIcon(patient, holder, position);
        // 显示和隐藏 关联 标识
        bindRelatedIcon(patient, holder, position);
    }

    /**
     * In the enabled layout this sets the authorization, follow, medication, doctor and tag views.
     * Otherwise it only toggles the report label, which is shown when getPatientSrc() is 1.
     */
    private void bindAuthAndTags(PatientInfo patient, PatientViewHolder holder, int position) {
        if (listState.isEnabled()) {
            if (patient.getIsLogon() == 2) {
                // This placeholder is set after the ImageLoader call in bindBasicInfo has started,
                // so the two both target the same head view.
                holder.headImage.setImageResource(R.drawable.v1231_img_morentouxiang1);
            }
            // Values other than 0, 1 and 2 match no case and leave the three labels as they were,
            // so a recycled row keeps its previous state.
            switch (patient.getIsCommission()) {
                case 0: // 未授权
                    holder.authorizedView.setVisibility(View.GONE);
                    holder.notAuthorizedView.setVisibility(View.VISIBLE);
                    holder.privateView.setVisibility(View.GONE);
                    break;
                case 1: // 已授权
                    holder.authorizedView.setVisibility(View.VISIBLE);
                    holder.notAuthorizedView.setVisibility(View.GONE);
                    holder.privateView.setVisibility(View.GONE);
                    break;
                case 2: // 私有患者
                    holder.authorizedView.setVisibility(View.GONE);
                    holder.notAuthorizedView.setVisibility(View.GONE);
                    holder.privateView.setVisibility(View.VISIBLE);
                    break;
            }

            // ******关注********
            if (patient.getIsAttention() == 1) { // 关注了
                holder.followView.setVisibility(View.VISIBLE);
                holder.notFollowView.setVisibility(View.GONE);
            } else {
                holder.followView.setVisibility(View.GONE);
                holder.notFollowView.setVisibility(View.VISIBLE);
            }

            String doctorName = patient.getDoctorName();

            // --------------标签数据设置-------------
            String medicines = null; // 用药
            String[] patienMedicines = patient.getBuyMedicines();
            if (patienMedicines != null) {
                // Each entry is followed by one space. For example, {"A","B"} gives "A B ". A null
                // or empty array leaves medicines null, which hides the medication row.
                for (int i = 0; i < patienMedicines.length; i++) {
                    if (i == 0) {
                        medicines = patienMedicines[i] + " ";
                    } else {
                        medicines += patienMedicines[i] + " ";
                    }
                }
            }

            if (!StringUtil.isEmpty(medicines)) {
                holder.medicationLayout.setVisibility(View.VISIBLE);
                holder.medicationView.setText(medicines);
            } else {
                holder.medicationLayout.setVisibility(View.GONE);
            }

            // When isChecked is set, the doctor row is hidden whatever the name is. Otherwise it
            // is shown only for a non-empty name.
            if (listState.isChecked()) {
                holder.doctorLayout.setVisibility(View.GONE);
                holder.doctorView.setVisibility(View.GONE);
            } else {
                if (!StringUtil.isEmpty(doctorName)) {
                    holder.doctorLayout.setVisibility(View.VISIBLE);
                    holder.doctorView.setVisibility(View.VISIBLE);
                    holder.doctorView.setText(doctorName);
                } else {
                    holder.doctorLayout.setVisibility(View.GONE);
                    holder.doctorView.setVisibility(View.GONE);
                }
            }

            String[] tags = patient.getTags();
            if (null != tags && tags.length > 0) {
                holder.tagsContainer.setVisibility(View.VISIBLE);
                holder.tagsView.setVisibility(View.VISIBLE);
                // Joined with two spaces, so {"x","y"} becomes "x  y".
                String tag = StringUtil.join("  ", tags);
                holder.tagsView.setText(tag);
            } else {
                holder.tagsContainer.setVisibility(View.GONE);
                holder.tagsView.setVisibility(View.GONE);
            }

            // 用药、医生、标签任一可见时显示标签区域
            if (holder.medicationLayout.getVisibility() == View.VISIBLE
                    || holder.doctorLayout.getVisibility() == View.VISIBLE
                    || holder.tagsContainer.getVisibility() == View.VISIBLE) {
                // This outer visibility is derived from the three rows set just above, so those
                // must be decided before this check runs.
                holder.tagsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.tagsLayout.setVisibility(View.GONE);
            }

        } else {
            if (1 == patient.getPatientSrc()) {
                holder.reportLabel.setVisibility(View.VISIBLE);
            } else {
                holder.reportLabel.setVisibility(View.GONE);
            }
        }
    }

    /** 显示和隐藏 标签 */
    private void bindTagGrid(PatientInfo patient, PatientViewHolder holder, int position) {
        /* 显示标签 */
        if (listState.isEmpty()) {
            // Runs only in the isEmpty layout. Under any other flag, the scroll view and grid are
            // left untouched.
            String[] tags = patient.getTags(); // 患者标签
            if (tags != null && tags.length > 0) {
                holder.tagScroll.setVisibility(View.VISIBLE);
                holder.tagGrid.setTags(tags); // 自定义的gridview
                // Attaching touchListener makes the tag strip ignore finger scrolling.
                holder.tagScroll.setOnTouchListener(touchListener);
            } else {
                holder.tagScroll.setVisibility(View.GONE);
            }
        }
    }

    /** 添加或隐藏首字母显示 */
    private void bindLetterHeader(PatientInfo patient, PatientViewHolder holder, int position) {
        // 直接通过getSectionForPosition可以获取到position对应的section的拼音首字母内容
        if (listState.isLoadingMore()) {
            // section is the character code of this row's initial. The row is first in its group
            // when the linear search returns this same position. For example, rows with initial B
            // at positions 3 and 4 both give 'B', and only row 3 shows the label.
            int section = getSectionForPosition(position);
            // 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                holder.letterLabel.setVisibility(View.VISIBLE);
                holder.letterLabel.setText(Letter.getFirstLetter(patient.getPinyin()).toUpperCase(Locale.CHINA));
            } else {
                holder.letterLabel.setVisibility(View.GONE);
            }
        } else {
            // Hides the label for any layout other than loadingMore when that layout has the view.
            if (holder.letterLabel != null) {
                holder.letterLabel.setVisibility(View.GONE);
            }
        }

    }

    /** 设置会员和弱粉标识 */
    private void bindVipIcon(PatientInfo patient, PatientViewHolder holder, int position) {
        if (listState.isShowHeader()) {
            // fansType 3 gets the fans badge and every other value gets the VIP badge. This runs
            // only when isShowHeader is set.
            if (patient.getFansType() != 3) {
                holder.vipImage.setImageResource(R.drawable.dh_label_vip);
            } else {
                holder.vipImage.setImageResource(R.drawable.dh_label_fensi);
            }
        }
    }

    /** 设置是否关联标识 隐藏的话设置为View.gone */
    private void bindRelatedIcon(PatientInfo patient, PatientViewHolder holder, int position) {
        if (listState.isSelectable()) {
            // Runs only when isSelectable is set. Otherwise the icon keeps the visibility it got
            // from the layout or a recycled row.
            if (patient.getIsRelated() == 1) {// 已关联
                holder.relatedImage.setVisibility(View.VISIBLE);
            } else {// 未关联
                holder.relatedImage.setVisibility(View.GONE);
            }
        }
    }
}
