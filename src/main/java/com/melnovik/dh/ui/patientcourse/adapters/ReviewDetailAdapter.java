/*
 * Shows a review as rows that pair a title with a patient-education text, optionally led by advice
 * and recommendation rows built in the constructor. getView gives each text an icon chosen by its
 * getCheckEduCid(). It registers the adapter itself as the click listener and stores the row
 * position in the text view's tag. onClick reads that position back. The two constructed rows open
 * their text in DoctorDocDialog, and any other row starts PatientEduEssayDetail with the entry's
 * title and URL.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.activitys.PatientEduEssayDetail;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCircleCheckItemBean;
import com.melnovik.dh.utils.DoctorDocDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ReviewDetailAdapter extends BaseAdapter implements View.OnClickListener {
    private List<ReviewCircleCheckItemBean.OptionList> options = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * These are marker cids for the constructed rows. getView and onClick compare against them, so
     * an option from the data carrying the same cid would be handled the same way.
     */
    String adviceCid = "keyadvice";
    String recommendCid = "keyrecommend";

    /**
     * The constructor inserts into the caller's list in place, so the list must be modifiable and
     * grows by up to two entries. Recommendation goes in first at index 0. Advice then goes at
     * index 1 if a recommendation exists, or at 0 otherwise. With both texts and options [A, B],
     * the result is [recommend, advice, A, B]. Empty or null texts add no row.
     */
    public ReviewDetailAdapter(List<ReviewCircleCheckItemBean.OptionList> options, Context context, String adviceText, String recommendText) {
        this.options = options;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        if (!TextUtils.isEmpty(recommendText)) {
            ReviewCircleCheckItemBean.OptionList model2 = new ReviewCircleCheckItemBean.OptionList();
            model2.setCheckEduCid(recommendCid);
            model2.setCheckEduName(recommendText);
            model2.setCheckOptionName(this.context.getString(R.string.doctor_recoment_string));
            this.options.add(0, model2);
        }
        if (!TextUtils.isEmpty(adviceText)) {
            ReviewCircleCheckItemBean.OptionList model = new ReviewCircleCheckItemBean.OptionList();
            model.setCheckEduCid(adviceCid);
            model.setCheckEduName(adviceText);
            model.setCheckOptionName(this.context.getString(R.string.doctor_advice_string));
            if (!TextUtils.isEmpty(recommendText)) {
                this.options.add(1, model);
            } else {
                this.options.add(0, model);
            }
        }
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int i) {
        return options.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DetailHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.review_circle_detail_gv_item, null);
            holder = new DetailHolder(view);
        } else {
            holder = (DetailHolder) view.getTag();
        }
        holder.titleView.setText(options.get(i).getCheckOptionName());
        holder.educationView.setText(options.get(i).getCheckEduName());
        // An empty education name shows the none string, drops the icon and clears the listener.
        // All three matter because a recycled row may have had them set.
        if (TextUtils.isEmpty(options.get(i).getCheckEduName())) {
            holder.educationView.setCompoundDrawables(null, null, null, null);
            holder.educationView.setText(context.getResources().getString(R.string.review_none_string));
            holder.educationView.setOnClickListener(null);
        } else {
            Drawable drawable = null;
            // The icon depends on the cid: one for advice, one for the recommendation, and a
            // default for regular options.
            if (TextUtils.equals(adviceCid, options.get(i).getCheckEduCid())) {
                drawable = context.getResources().getDrawable(R.drawable.btn_zhufu);
            } else if (TextUtils.equals(recommendCid, options.get(i).getCheckEduCid())) {
                drawable = context.getResources().getDrawable(R.drawable.v271_ico_lingdang);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.btn_huanjiao);
            }
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.educationView.setCompoundDrawables(drawable, null, null, null);
            holder.educationView.setText(options.get(i).getCheckEduName());
            // The position is stored on the text view, not the row, so it does not collide with
            // the DetailHolder kept as the row view's tag.
            holder.educationView.setTag(i);
            holder.educationView.setOnClickListener(this);
        }
        return view;
    }

    class DetailHolder {
        @ViewInject(R.id.tv_review_doctor_told_title)
        TextView titleView;

        @ViewInject(R.id.tv_review_patient_education)
        TextView educationView;

        DetailHolder(View view) {
            ViewUtils.inject(this, view);
            view.setTag(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id pass through the switch untouched, but still reach the
        // exit trace call at the end.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_review_patient_education:
                //患者宣教
                int position = (Integer) view.getTag();
                if (TextUtils.equals(adviceCid, options.get(position).getCheckEduCid()) ||
                        TextUtils.equals(recommendCid, options.get(position).getCheckEduCid())) {
                    // Constructed rows carry no URL; their stored text goes directly to the
                    // document dialog.
                    DoctorDocDialog.getInstance().showDocument(context, options.get(position).getCheckEduName());
                } else {
                    // Regular entries open the essay screen with a PEduData carrying the title and
                    // URL, plus isFromReView set to true.
                    Intent intent = new Intent(context, PatientEduEssayDetail.class);
                    PatientEduSendRecordResBean.ResJson.PEduData patientEduData =
                            new PatientEduSendRecordResBean.ResJson.PEduData();
                    patientEduData.setPatientEduTitle(options.get(position).getCheckEduName());
                    patientEduData.setPatientEduUrl(options.get(position).getCheckEduUrl());
                    intent.putExtra("patientEduData", patientEduData);
                    intent.putExtra("isFromReView", true);
                    context.startActivity(intent);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
