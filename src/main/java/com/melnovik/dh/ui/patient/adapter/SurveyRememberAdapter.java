/*
 * Lists follow-up reminder entries, each showing its questionnaire title, end date, a reply count
 * or not-sent notice, and expiry icons, with an optional single-choice marker. Selection is stored
 * in the data objects. Tapping the marker of an unexpired entry clears the others, toggles the
 * tapped one, restyles the submit button and triggers a redraw. Expired entries ignore taps and
 * get a fixed marker icon that is drawn after the selection icon, so it replaces it.
 */
package com.melnovik.dh.ui.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyRememberResBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 随访提醒适配器
 */
public class SurveyRememberAdapter extends BaseAdapter {
    /**
     * This is the caller's list, and the selection flags set by taps are written into its items.
     */
    private List<SurveyRememberResBean.ResJson.SurveyRememberData> surveys;
    private Context context;
    private boolean selectable = false; //是否支持选择
    SimpleDateFormat dateFormat = null;
    /**
     * The click handler uses this button without a null check, so a non-null button must be passed
     * whenever markers can be tapped.
     */
    Button submitButton;

    public SurveyRememberAdapter(Context context, List<SurveyRememberResBean.ResJson.SurveyRememberData> surveyRemembers, boolean selectable, Button submitButton) {
        this.context = context;
        this.surveys = surveyRemembers;
        this.selectable = selectable;
        this.submitButton = submitButton;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int getCount() {
        return surveys.size();
    }

    @Override
    public Object getItem(int position) {
        return surveys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SurveyRememberViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new SurveyRememberViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.workbench_survey_remember_listviewitem, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.surveyName);
            viewHolder.totalText = (TextView) convertView.findViewById(R.id.total);
            viewHolder.endImage = (ImageView) convertView.findViewById(R.id.endImg);
            viewHolder.stopImage = (ImageView) convertView.findViewById(R.id.stoped);
            viewHolder.selectImage = (ImageView) convertView.findViewById(R.id.selectImage);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.date);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (SurveyRememberViewHolder)convertView.getTag();
        }

        // selectable only toggles the marker's visibility; the listener is attached on every bind
        // regardless.
        if(selectable) {
            viewHolder.selectImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.selectImage.setVisibility(View.GONE);
        }

        // The selection icon is set first because the expiry block at the end may overwrite it.
        if(surveys.get(position).isSelected()) {
            viewHolder.selectImage.setBackground(context.getResources().getDrawable(R.drawable.ico_xuanze_s));
        }else {
            viewHolder.selectImage.setBackground(context.getResources().getDrawable(R.drawable.ico_xuanze));
        }

        viewHolder.titleText.setText(surveys.get(position).getQuestionnaireTitle());
        try {
            // The end time is parsed as a long and formatted by getSurveyTime; null or non-numeric
            // text throws, for example "abc" gives NumberFormatException, and the row then shows
            // "-".
            viewHolder.dateText.setText(DateFormatUtils.getSurveyTime(Long.parseLong(surveys.get(position).getEndDatetime())));
        }catch (Exception e) {
            viewHolder.dateText.setText("-");
            CMLog.e(getClass().getName(), e.getMessage());
            e.printStackTrace();
        }

        // Status 2 shows the not-sent text in red. Any other status shows the label plus answered
        // over sent, for example 3 answers of 10 ends in "3/10". Both branches set the colour, so
        // a recycled row does not keep red text.
        if(surveys.get(position).getSendStatus() == 2) { //未发送
            viewHolder.totalText.setText(context.getResources().getString(R.string.survey_remember_nosend));
            viewHolder.totalText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
        }else {
            viewHolder.totalText.setText(context.getString(R.string.survey_remember_write) + surveys.get(position).getAnswerTotal() + "/" + surveys.get(position).getSendTotal());
            viewHolder.totalText.setTextColor(context.getResources().getColor(R.color.workbench_content_text_color));
        }
        // The click handler reads the row index from this tag, which is rewritten on each bind for
        // recycled markers.
        viewHolder.selectImage.setTag(position);
        viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int position = (Integer)v.getTag();
                // Taps on expired rows return early, and the exit trace call runs first so that
                // every enter call is paired with an exit.
                if(surveys.get(position).getIsExpired() == 1) { //已过期
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Clearing every other row keeps at most one item selected before the tapped row
                // is toggled.
                for (int i = 0; i < surveys.size();i++){
                    if (i!=position){
                        surveys.get(i).setSelected(false);
                    }
                }
                if(surveys.get(position).isSelected()) {
                    surveys.get(position).setSelected(false);
                    submitButton.setBackgroundResource(R.drawable.creategroup_buttoninsure_noselect_drawable);
                }else {
                    surveys.get(position).setSelected(true);
                    submitButton.setBackgroundResource(R.drawable.creategroup_buttoninsure_unselect_drawable);
                }
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Runs after the selection icon so expired rows always show the expired marker, and the
        // stop image is shown only for them. The other branch resets both images for recycled
        // rows.
        if(surveys.get(position).getIsExpired() == 1) {
            viewHolder.selectImage.setBackground(context.getResources().getDrawable(R.drawable.ico_yixuanze));
            viewHolder.endImage.setBackground(context.getResources().getDrawable(R.drawable.ico_jiezhiwan));
            viewHolder.stopImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.endImage.setBackground(context.getResources().getDrawable(R.drawable.ico_jiezhi));
            viewHolder.stopImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one row's subviews on the row's tag so getView looks them up only when it inflates a
     * new row.
     */
    private class SurveyRememberViewHolder {
        /**
         * 图标 结束或停止
         */
        public ImageView endImage;
        /**
         * 图标 选择
         */
        public ImageView selectImage;
        /**
         * 随访名称
         */
        public TextView titleText;
        /**
         * 应答数量
         */
        public TextView totalText;
        /**
         * 结束 or 到期 时间
         */
        public TextView dateText;
        /**
         * 停止Image
         */
        public ImageView stopImage;
    }
}
