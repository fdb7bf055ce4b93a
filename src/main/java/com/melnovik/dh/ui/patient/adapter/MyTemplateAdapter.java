/*
 * Renders template rows with a single-choice marker and keeps a caller-supplied submit button's
 * background in step with whether a row is selected. Selection is stored in the template objects
 * through isSelected and setSelected. A tap on a marker clears every other item, toggles the
 * tapped one and calls notifyDataSetChanged, so getView redraws every marker from that stored
 * state. The caller's list is changed in place, so the caller can read the chosen template
 * straight from it.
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

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 我的模板适配器
 */
public class MyTemplateAdapter extends BaseAdapter  {
    /**
     * This is the caller's list, not a copy, and the click handler writes selection flags into its
     * items.
     */
    private List<AdviceMyTemplateResBean.ResJson.MyTemplate> templates;
    private Context context;
    private boolean selectable = false; //是否支持选择
    /**
     * May be null; the click handler checks it before restyling.
     */
    Button submitButton;							//提交控件

    public MyTemplateAdapter(Context context, List<AdviceMyTemplateResBean.ResJson.MyTemplate> templates, boolean selectable, Button submitButton) {
        this.context = context;
        this.templates = templates;
        this.selectable = selectable;
        this.submitButton = submitButton;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyTemplateViewHolder viewHolder;
        // On first use the row is inflated and its views are looked up once into a holder kept on
        // the view's tag, and recycled rows reuse that holder.
        if(convertView == null) {
            viewHolder = new MyTemplateViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.workbench_survey_mytemplate_listitem, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.surveyName);
            viewHolder.userNameText = (TextView) convertView.findViewById(R.id.userName);
            viewHolder.hospitalText = (TextView) convertView.findViewById(R.id.hospital);
            viewHolder.officeNameText = (TextView) convertView.findViewById(R.id.officeName);
            viewHolder.useTimesText = (TextView) convertView.findViewById(R.id.useTimes);
            viewHolder.selectImage = (ImageView) convertView.findViewById(R.id.selectImage);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (MyTemplateViewHolder)convertView.getTag();
        }

        // selectable only controls whether the marker is visible; the click listener below is
        // attached either way.
        if(selectable) {
            viewHolder.selectImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.selectImage.setVisibility(View.GONE);
        }

        // The marker icon is set from the item's flag on every bind, because a recycled view keeps
        // the previous row's background.
        if(templates.get(position).isSelected()) {
            viewHolder.selectImage.setBackground(context.getResources().getDrawable(R.drawable.ico_xuanze_s));
        }else {
            viewHolder.selectImage.setBackground(context.getResources().getDrawable(R.drawable.ico_xuanze));
        }

        // The click handler reads the row index from this tag, which is rewritten on each bind, so
        // a recycled marker acts on its current row.
        viewHolder.selectImage.setTag(position);
        viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit trace calls bracket the whole handler.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int position = (Integer)v.getTag();

                // Example: item 2 is selected and the user taps item 4. The loop clears item 2,
                // item 4 was unselected so it becomes selected, and the button gets the unselect
                // drawable. Tapping item 4 again clears it and sets the noselect drawable.
                for (int i = 0; i < templates.size();i++){
                    if (i!=position){
                        templates.get(i).setSelected(false);
                    }
                }
                if(templates.get(position).isSelected()) {
                    templates.get(position).setSelected(false);
                    if (submitButton!=null){
                        submitButton.setBackgroundResource(R.drawable.creategroup_buttoninsure_noselect_drawable);
                    }
                }else {
                    templates.get(position).setSelected(true);
                    if (submitButton!=null){
                        submitButton.setBackgroundResource(R.drawable.creategroup_buttoninsure_unselect_drawable);
                    }
                }
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });



        // The questionnaire title is used unless it is empty or the literal text "null"; in that
        // case the patient education title is shown.
        viewHolder.titleText.setText(!StringUtil.isEmpty(templates.get(position).getQuestionnaireTitle()) && !"null".equals(templates.get(position).getQuestionnaireTitle()) ? templates.get(position).getQuestionnaireTitle() : templates.get(position).getPatientEduTitle());
        viewHolder.userNameText.setText(templates.get(position).getAuthor());
        viewHolder.officeNameText.setText(templates.get(position).getOfficeName());
        viewHolder.hospitalText.setText(templates.get(position).getHospitalName());

        // Type 1 hides the use count; for any other type the count is shown followed by the suffix
        // string, for example 12 followed by the survey_template_useTimes text.
        if (templates.get(position).getDoctorAdviceType() == 1) {
            viewHolder.useTimesText.setVisibility(View.GONE);
        }else{
            viewHolder.useTimesText.setVisibility(View.VISIBLE);
            viewHolder.useTimesText.setText(templates.get(position).getUseTimes() + context.getResources().getString(R.string.survey_template_useTimes));
        }

        return convertView;
    }


    private class MyTemplateViewHolder {
        /**
         * 模板标题
         */
        private TextView titleText;
        /**
         * 用户名
         */
        private TextView userNameText;
        /**
         * 医院
         */
        private TextView hospitalText;
        /**
         * 科室
         */
        private TextView officeNameText;
        /**
         * 使用次数
         */
        private TextView useTimesText;
        /**
         * 选择图标
         */
        public ImageView selectImage;
    }
}
