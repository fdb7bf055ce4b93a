/*
 * Binds review messages to rows that show the patient's avatar, name, sex, age, disease, period,
 * stage, checked items and send time. Optional text fields are hidden when empty, age is hidden
 * when negative, and the divider line is hidden on the last row only. Every field's visibility is
 * set on each bind, so recycled rows never keep a previous review's state. Child views are bound
 * by annotation injection into a holder that stores itself in the row's tag.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewMessageBean;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

public class ReviewCircleAdapter extends BaseAdapter {

    private Context context = null;

    private LayoutInflater inflater = null;

    private List<ReviewMessageBean.Datum> reviews = null;

    private DisplayImageOptions photoOptions = null;

    public ReviewCircleAdapter(Context ctx, List<ReviewMessageBean.Datum> reviews) {
        this.context = ctx;
        this.reviews = reviews;
        this.inflater = LayoutInflater.from(this.context);
        photoOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.review_circle_item, null);
            // The holder constructor injects the annotated views and sets itself as the tag, which
            // is what the else branch reads back.
            holder = new ReviewViewHolder(convertView);
        } else {
            holder = (ReviewViewHolder) convertView.getTag();
        }

        // The avatar is requested on every bind, and the shared options supply the default head
        // image.
        ImageLoader.getInstance().displayImage(reviews.get(position).getPatientPhoto(), holder.patientPhoto, photoOptions);

        // The check compares against the current count. If items are appended, the old last row
        // gets its line back only when it is bound again.
        if (position == getCount() - 1) {
            holder.itemLine.setVisibility(View.GONE);
        } else {
            holder.itemLine.setVisibility(View.VISIBLE);
        }

        // Each optional field is hidden when empty and made visible again otherwise, since a
        // recycled row may have hidden it for an earlier review.
        if (TextUtils.isEmpty(reviews.get(position).getPatientName())) {
            holder.patientName.setVisibility(View.GONE);
        } else {
            holder.patientName.setVisibility(View.VISIBLE);
            holder.patientName.setText(reviews.get(position).getPatientName());
        }

        if (TextUtils.isEmpty(reviews.get(position).getSicknessKindName())) {
            holder.diseaseName.setVisibility(View.GONE);
        } else {
            holder.diseaseName.setVisibility(View.VISIBLE);
            holder.diseaseName.setText(reviews.get(position).getSicknessKindName());
        }

        if (TextUtils.isEmpty(reviews.get(position).getPeriod())) {
            holder.periodName.setVisibility(View.GONE);
        } else {
            holder.periodName.setVisibility(View.VISIBLE);
            holder.periodName.setText(reviews.get(position).getPeriod());
        }

        if (TextUtils.isEmpty(reviews.get(position).getStageName())) {
            holder.stageName.setVisibility(View.GONE);
        } else {
            holder.stageName.setVisibility(View.VISIBLE);
            holder.stageName.setText(reviews.get(position).getStageName());
        }

        // The checked items are always shown, formatted into a string resource template with no
        // empty check.
        holder.checkItems.setText(String.format(context.getString(R.string.review_checkitems_string), reviews.get(position).getCheckOptionShow()));

        // A negative age hides the field. Zero and above are formatted into the age template, so
        // 35 fills the template with 35.
        if (reviews.get(position).getAge() < 0) {
            holder.patientAge.setVisibility(View.GONE);
        } else {
            holder.patientAge.setVisibility(View.VISIBLE);
            holder.patientAge.setText(String.format(context.getString(R.string.review_patient_age_string), reviews.get(position).getAge()));
        }

        // Only the value 2 picks the female label. Every other value, including 0 and 1, shows the
        // male label.
        if (reviews.get(position).getSex() == 2) {
            holder.patientSex.setText(context.getString(R.string.sex_female));
        } else {
            holder.patientSex.setText(context.getString(R.string.sex_male));
        }

        // The send time is converted to display text by the shared date helper.
        holder.sendTime.setText(DateFormatUtils.getHXMsgTime(reviews.get(position).getSendTime()));

        return convertView;
    }

    /**
     * Each annotated field is looked up by its view id when the constructor runs the injection
     * utility on the row.
     */
    class ReviewViewHolder {

        @ViewInject(R.id.civPatientHead)
        CircleImageView patientPhoto;

        @ViewInject(R.id.patientNameTv)
        TextView patientName;

        @ViewInject(R.id.patientSexTv)
        TextView patientSex;

        @ViewInject(R.id.patientAgeTv)
        TextView patientAge;

        @ViewInject(R.id.timeTv)
        TextView sendTime;

        @ViewInject(R.id.diseaseTv)
        TextView diseaseName;

        @ViewInject(R.id.phaseTv)
        TextView periodName;

        @ViewInject(R.id.statusTv)
        TextView stageName;

        @ViewInject(R.id.checkItemTv)
        TextView checkItems;

        @ViewInject(R.id.itemLine)
        View itemLine;


        ReviewViewHolder(View view) {
            ViewUtils.inject(this, view);
            view.setTag(this);
        }
    }
}
