/*
 * List adapter for patients in pinyin order, with a letter header shown above the first patient of
 * each letter group. It also serves as a SectionIndexer over A–Z plus "#", where a section is the
 * character code of a patient's first letter. Rows hide name, disease, phase and stage when they
 * are empty, and the age when it is negative.
 */
package com.melnovik.dh.ui.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;
import java.util.Locale;

/**
 * (患者列表Adapter)
 */
public class PatientIndexAdapter extends BaseAdapter implements SectionIndexer {

    private static final String TAG = PatientIndexAdapter.class.getSimpleName();

    /**
     * Section labels returned by getSections, one character per section.
     */
    private String indexLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private List<PatientInfo> patients;

    private Context context;

    private LayoutInflater inflater;

    // 患者头像的显示配置
    private DisplayImageOptions displayOptions = null;

    /**
     * patients starts out null, so setPatients must be called before the adapter is used; getCount
     * reads its size directly.
     */
    public PatientIndexAdapter(Context cxt) {
        context = cxt;
        inflater = LayoutInflater.from(context);
        displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getPatientInfo(position);
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    /**
     * 通过位置获取患者用户对象
     *
     * @param position 列表指定的元素的位置
     * @return 患者对象
     */
    public PatientInfo getPatientInfo(int position) {
        return patients.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatientViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_patient_indexable_item, null);
            holder = new PatientViewHolder(convertView);
        } else {
            holder = (PatientViewHolder) convertView.getTag();
        }

        // A header is shown only when this row is the first one in its letter group. Example:
        // pinyin "zhang" at 3 and "zhao" at 4 both map to 'Z' (90); getPositionForSection(90)
        // returns 3, so only row 3 shows "Z".
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.letterTv.setVisibility(View.VISIBLE);
            holder.letterTv.setText(com.melnovik.common.util.view.sort.Letter.getFirstLetter(patients.get(position).getPinyin()).toUpperCase(Locale.CHINA));
        } else {
            holder.letterTv.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(patients.get(position).getPhoto(), holder.headImg,displayOptions);
        // The divider is hidden on the last row only.
        if (position == getCount() - 1)
            holder.itemLine.setVisibility(View.GONE);
        else
            holder.itemLine.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(patients.get(position).getPatientName())) {
            holder.patientNameTv.setVisibility(View.GONE);
        } else {
            holder.patientNameTv.setVisibility(View.VISIBLE);
            holder.patientNameTv.setText(patients.get(position).getPatientName());
        }
        if (TextUtils.isEmpty(patients.get(position).getSicknessName())) {
            holder.diseaseTv.setVisibility(View.GONE);
        } else {
            holder.diseaseTv.setVisibility(View.VISIBLE);
            holder.diseaseTv.setText(patients.get(position).getSicknessName());
        }
        if (TextUtils.isEmpty(patients.get(position).getPeriod())) {
            holder.phaseTv.setVisibility(View.GONE);
        } else {
            holder.phaseTv.setVisibility(View.VISIBLE);
            holder.phaseTv.setText(patients.get(position).getPeriod());
        }
        if (TextUtils.isEmpty(patients.get(position).getStage())) {
            holder.statusTv.setVisibility(View.GONE);
        } else {
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.statusTv.setText(patients.get(position).getStage());
        }
        // An age of zero is still shown; only a negative age hides the field.
        if (patients.get(position).getAge() >= 0) {
            holder.ageTv.setVisibility(View.VISIBLE);
            holder.ageTv.setText(String.format(context.getString(R.string.review_patient_age_string), patients.get(position).getAge()));
        } else {
            holder.ageTv.setVisibility(View.GONE);
        }
        // Sex code 2 shows female; any other value, including unknown codes, shows male.
        if (patients.get(position).getSex() == 2) {
            holder.sexTv.setText(context.getString(R.string.sex_female));
        } else {
            holder.sexTv.setText(context.getString(R.string.sex_male));
        }
        // The report label is always hidden in this list.
        holder.reportLabel.setVisibility(View.GONE);
        return convertView;
    }

    class PatientViewHolder {

        @ViewInject(R.id.letterTv)
        TextView letterTv;

        @ViewInject(R.id.civPatientHead)
        CircleImageView headImg;

        @ViewInject(R.id.isReportLabel)
        TextView reportLabel;
        /**
         * 患者姓名
         */
        @ViewInject(R.id.patientNameTv)
        TextView patientNameTv;
        /**
         * 患者性别
         */
        @ViewInject(R.id.patientSexTv)
        TextView sexTv;
        /**
         * 患者年龄
         */
        @ViewInject(R.id.patientAgeTv)
        TextView ageTv;
        /**
         * 疾病名称
         */
        @ViewInject(R.id.diseaseTv)
        TextView diseaseTv;
        /**
         * 病期
         */
        @ViewInject(R.id.phaseTv)
        TextView phaseTv;
        /**
         * 当前状态
         */
        @ViewInject(R.id.statusTv)
        TextView statusTv;

        @ViewInject(R.id.itemLine)
        View itemLine;

        /**
         * Injects the row's views and stores the holder in the root's tag, which getView reads
         * back for recycled rows.
         */
        PatientViewHolder(View root) {
            ViewUtils.inject(this, root);
            root.setTag(this);
        }
    }

    @Override
    public Object[] getSections() {
        // Builds one string per character of indexLetters, giving 27 sections.
        String[] sections = new String[indexLetters.length()];
        for (int i = 0; i < indexLetters.length(); i++) {
            sections[i] = String.valueOf(indexLetters.charAt(i));
        }
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String letter = com.melnovik.common.util.view.sort.Letter.getFirstLetter(patients.get(i).getPinyin()).toUpperCase(Locale.CHINA);
            char firstChar = letter.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        // Empty pinyin maps to 'A' (65) and logs an error instead of reading the first letter.
        if (TextUtils.isEmpty(patients.get(position).getPinyin())) {
            CMLog.e(TAG, "服务器返回的拼音为空");
            return "A".toUpperCase(Locale.CHINA).charAt(0);
        } else {
            return com.melnovik.common.util.view.sort.Letter.getFirstLetter(patients.get(position).getPinyin()).toUpperCase(Locale.CHINA).charAt(0);
        }
    }

    /**
     * Stores the caller's list by reference; the caller must notify the adapter after changing it.
     */
    public void setPatients(List<PatientInfo> patients) {
        this.patients = patients;
    }

}
