/*
 * Binds a list of PatientInfo records to alphabetized patient rows that carry a letter header, and
 * implements SectionIndexer so a fast-scroll index can jump by first pinyin letter. getView asks
 * getSectionForPosition for a row's letter as a char code, then asks getPositionForSection for the
 * first row with that letter, and shows the header only when the two positions are the same, so
 * each letter group gets one header. Both lookups scan the shared patientList, so groups are
 * contiguous only if the list is ordered by pinyin. Empty text fields hide their views rather than
 * showing blanks.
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.view.sort.Letter;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

public class IndexablePatientAdapter extends BaseAdapter implements SectionIndexer {
    private final static String TAG = IndexablePatientAdapter.class.getSimpleName();

    private Context context;

    private LayoutInflater inflater;

    private List<PatientInfo> patientList;

    /**
     * Source of getSections: 26 capitals plus '#', one section label per character.
     */
    private String sectionLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    /**
     * Built once in each constructor and reused for every avatar load, so rows do not rebuild
     * display options.
     */
    private DisplayImageOptions imageOptions = null;

    @Override
    public Object getItem(int position) {
        return getPatient(position);
    }

    /**
     * This constructor leaves patientList unset, so setPatientList must be called before the list
     * view asks for getCount or getView.
     */
    public IndexablePatientAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    public IndexablePatientAdapter(Context context, List<PatientInfo> patientList) {
        this.context = context;
        this.patientList = patientList;
        this.inflater = LayoutInflater.from(this.context);

        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    @Override
    public int getCount() {
        return patientList.size();
    }

    public PatientInfo getPatient(int position) {
        return patientList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        IndexableViewHolder holder;
        View viewChild = convertView;
        // A new row is inflated without a parent and gets a holder, which tags itself onto the
        // view; a recycled row already carries that tag, so its holder comes back from getTag.
        if(viewChild == null) {
            viewChild = inflater.inflate(R.layout.select_patient_indexable_item, null);
            holder = new IndexableViewHolder(viewChild);
        }else {
            holder = (IndexableViewHolder)viewChild.getTag();
        }
        // Example with pinyin "bai", "bao", "chen": row 0 maps to 'B', and the first 'B' row is 0,
        // so the header "B" shows. Row 1 also maps to 'B', but 0 is not 1, so its header is
        // hidden. Row 2 maps to 'C' and is the first 'C' row, so "C" shows.
        if(position == getPositionForSection(getSectionForPosition(position))) {
            holder.letterText.setVisibility(View.VISIBLE);
            holder.letterText.setText(Letter.getFirstLetter(patientList.get(position).getPinyin())
                    .toUpperCase(Locale.CHINA));
        }else {
            holder.letterText.setVisibility(View.GONE);
        }

        // The avatar is loaded from the photo URL on every bind, so a recycled row is repainted
        // for its new patient, with the prebuilt options applied.
        ImageLoader.getInstance().displayImage(patientList.get(position).getPhoto(), holder.headImage, imageOptions);

        // The divider is hidden only on the last row and set visible on all others, which also
        // resets recycled rows.
        if(position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // An empty or null name hides the view, and the same rule covers the three text fields
        // below.
        if(TextUtils.isEmpty(patientList.get(position).getPatientName())) {
            holder.nameText.setVisibility(View.GONE);
        }else {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(patientList.get(position).getPatientName());
        }

        if(TextUtils.isEmpty(patientList.get(position).getSicknessName())) {
            holder.diseaseText.setVisibility(View.GONE);
        }else {
            holder.diseaseText.setVisibility(View.VISIBLE);
            holder.diseaseText.setText(patientList.get(position).getSicknessName());
        }

        if(TextUtils.isEmpty(patientList.get(position).getPeriod())) {
            holder.phaseText.setVisibility(View.GONE);
        }else {
            holder.phaseText.setVisibility(View.VISIBLE);
            holder.phaseText.setText(patientList.get(position).getPeriod());
        }

        if(TextUtils.isEmpty(patientList.get(position).getStage())) {
            holder.statusText.setVisibility(View.GONE);
        }else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(patientList.get(position).getStage());
        }

        // A negative age hides the field, while zero or more is formatted through the age string
        // resource.
        if(patientList.get(position).getAge() >= 0) {
            holder.ageText.setVisibility(View.VISIBLE);
            holder.ageText.setText(String.format(context.getString(R.string.review_patient_age_string),
                    patientList.get(position).getAge()));
        }else {
            holder.ageText.setVisibility(View.GONE);
        }

        // Only the value 2 shows female; any other value, including 0, shows male.
        if(patientList.get(position).getSex() == 2) {
            holder.sexText.setText(context.getString(R.string.sex_female));
        }else {
            holder.sexText.setText(context.getString(R.string.sex_male));
        }

        // The report label is hidden on every row of this list.
        holder.reportLabel.setVisibility(View.GONE);
        return viewChild;
    }

    class IndexableViewHolder {
        @ViewInject(R.id.letterTv)
        TextView letterText;

        @ViewInject(R.id.civPatientHead)
        CircleImageView headImage;

        @ViewInject(R.id.isReportLabel)
        TextView reportLabel;

        @ViewInject(R.id.patientNameTv)
        TextView nameText;

        /** 性别 */
        @ViewInject(R.id.patientSexTv)
        TextView sexText;

        @ViewInject(R.id.patientAgeTv)
        TextView ageText;

        @ViewInject(R.id.diseaseTv)
        TextView diseaseText;

        @ViewInject(R.id.phaseTv)
        TextView phaseText;

        @ViewInject(R.id.statusTv)
        TextView statusText;

        /** 分割线 */
        @ViewInject(R.id.itemLine)
        View divider;

        /**
         * inject fills the annotated fields from the view, and setTag is what lets getView recover
         * this holder from a recycled row.
         */
        IndexableViewHolder(View view) {
            ViewUtils.inject(this, view);
            view.setTag(this);
        }
    }

    /**
     * Builds a new array on each call: 27 one-character strings taken in order from
     * sectionLetters.
     */
    @Override
    public Object[] getSections() {
        String[] sections = new String[sectionLetters.length()];
        for(int i = 0; i < sectionLetters.length(); i++) {
            sections[i] = String.valueOf(sectionLetters.charAt(i));
        }
        return sections;
    }

    /**
     * A linear scan returns the first row whose first pinyin letter has the char code passed in,
     * or -1 if none matches. For example, 'C' (67) returns the index of the first row whose pinyin
     * starts with c.
     */
    @Override
    public int getPositionForSection(int section) {
        for(int i = 0; i < getCount(); i++) {
            String sortStr = Letter.getFirstLetter(patientList.get(i).getPinyin()).toUpperCase(Locale.CHINA);
            // charAt(0) needs getFirstLetter to return at least one character for every row in the
            // list.
            char firstChar = sortStr.charAt(0);
            if(firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the char code of the row's first letter, for example "zhang" gives 'Z', 90, which is
     * the same value getPositionForSection compares against.
     */
    @Override
    public int getSectionForPosition(int position) {
        // An empty pinyin is logged and the row is filed under 'A'.
        if(TextUtils.isEmpty(patientList.get(position).getPinyin())) {
            CMLog.e(TAG, "服务器返回的拼音为空");
            return "A".toUpperCase(Locale.CHINA).charAt(0);
        }else {
            return Letter.getFirstLetter(patientList.get(position).getPinyin()).toUpperCase(Locale.CHINA)
                    .charAt(0);
        }

    }

    public List<PatientInfo> getPatientList() {
        return patientList;
    }

    /**
     * Only the reference is replaced; the list view shows the new data after the caller calls
     * notifyDataSetChanged.
     */
    public void setPatientList(List<PatientInfo> patientList) {
        this.patientList = patientList;
    }
}
