/*
 * Binds PEduData items into workbench_patientedu_listitem rows showing title, author, office,
 * hospital and formatted send time, plus a select icon drawn from each item's isSelected flag.
 * Selection is stored on the PEduData objects themselves: the icon's click handler flips the flag
 * and then calls notifyDataSetChanged so every row redraws. Outside template mode the activity is
 * told to update its send count after each toggle. In template mode, selections in the current
 * tab's records are cleared before the toggle and the activity reloads through refreshData.
 */
package com.melnovik.dh.ui.patient.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean.ResJson.PEduData;
import com.melnovik.dh.ui.patient.activitys.WorkBenchPatientEduActivity;
import com.melnovik.dh.ui.patient.fragments.PatientEduMyTemplateFragment;
import com.melnovik.dh.ui.patient.fragments.PatientEduSendRecordFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * List of patient-education entries. selectable shows the select icon on each row. In templateMode
 * a tap keeps a single entry selected and then calls refreshData. The click handler casts context
 * to WorkBenchPatientEduActivity, so the adapter works only inside that activity.
 */
public class PatientEduAdapter extends BaseAdapter {

    /**
     * Controls whether the select icon is shown and whether a tap changes anything. The
     * constructor forces it to true when templateMode is set.
     */
    private boolean selectable = false;

    /**
     * Picks the tap behaviour: a limited multi-select when false, or clear-then-toggle against the
     * current tab's records when true.
     */
    private boolean templateMode = false;

    private Context context;

    /**
     * Held by reference, so the toggles below change the caller's PEduData objects. setEduList
     * swaps the list without redrawing, so the caller must call notifyDataSetChanged.
     */
    private List<PEduData> eduList;

    public PatientEduAdapter(Context context , List<PEduData> patientWorkBenchEduDataList,boolean selectable,boolean templateMode){
        this.context = context;
        this.eduList = patientWorkBenchEduDataList;
        this.selectable = selectable;
        this.templateMode = templateMode;
        // 模版模式下一定是可选择的
        if(templateMode){
            this.selectable = true;
        }
    }

    @Override
    public int getCount() {
        return eduList.size();
    }

    @Override
    public Object getItem(int position) {
        return eduList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(null == convertView){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.workbench_patientedu_listitem,null);
            viewHolder.eduName = (TextView)convertView.findViewById(R.id.pEduName);
            viewHolder.userName = (TextView)convertView.findViewById(R.id.userName);
            viewHolder.hospital = (TextView)convertView.findViewById(R.id.hospital);
            viewHolder.useTimes = (TextView)convertView.findViewById(R.id.useTimes);
            viewHolder.selectImage = (ImageView)convertView.findViewById(R.id.selectImage);
            viewHolder.officeName=(TextView)convertView.findViewById(R.id.officeName);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        if(selectable){
            viewHolder.selectImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.selectImage.setVisibility(View.GONE);
        }

        if(eduList.get(position).isSelected()){
            // Both branches set the background, so a recycled row never keeps the previous item's
            // selected image.
            viewHolder.selectImage.setBackground(context.getResources().getDrawable(R.drawable.ico_xuanze_s));
        }else{
            viewHolder.selectImage.setBackground(context.getResources().getDrawable(R.drawable.ico_xuanze));
        }

        // The row's current position is stored on the icon. The listener reads it from there, so a
        // tap acts on the item the row shows now.
        viewHolder.selectImage.setTag(position);

        viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Reads the position stored at bind time. It shadows getView's parameter of the
                // same name.
                int position = (int) v.getTag();

                // 选择模式且非模版模式
                if (selectable && !templateMode) {
                    // 最大选择五个
                    if (!eduList.get(position).isSelected()
                            && ((WorkBenchPatientEduActivity) context).getSelectedPatientEdus().size() == 5) {
                        // Reached only when selecting a new item while the activity already
                        // reports five selected edus; deselecting still works at the cap. The
                        // early return calls onClickEventExit itself to keep the trace enter/exit
                        // calls paired.
                        Alert.getInstance(context).showWarning(
                                context.getResources().getString(R.string.to_develop_teaching_count_more_string));
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // Flips the flag. updateSendCount then lets the activity recount.
                    if (eduList.get(position).isSelected()) {
                        eduList.get(position).setSelected(false);
                    } else {
                        eduList.get(position).setSelected(true);
                    }

                    ((WorkBenchPatientEduActivity) context).updateSendCount();
                }
                // 选择模式且模版模式
                else if (selectable && templateMode) {
                    // The current fragment's type only decides which tab to clear. The records are
                    // read from the fragment registered under that tab's title string. If the
                    // fragment is of neither type, nothing is cleared before the toggle.
                    Fragment fragment = ((WorkBenchPatientEduActivity) context).getCurrentFragment();

                    if (fragment instanceof PatientEduMyTemplateFragment) {
                        fragment = ((WorkBenchPatientEduActivity) context).getFragmentByTitleRes(R.string.my_template);

                        List<PEduData> fragmentEdus = null;
                        if (fragment != null) {
                            fragmentEdus = ((PatientEduMyTemplateFragment) fragment).records;
                        }

                        if (fragmentEdus != null) {
                            for (int i = 0; i < fragmentEdus.size(); i++) {
                                fragmentEdus.get(i).setSelected(false);
                            }
                        }
                    } else if (fragment instanceof PatientEduSendRecordFragment) {
                        fragment = ((WorkBenchPatientEduActivity) context).getFragmentByTitleRes(R.string.patitent_send_record);

                        List<PEduData> fragmentEdus = null;
                        if (fragment != null) {
                            fragmentEdus = ((PatientEduSendRecordFragment) fragment).records;
                        }

                        if (fragmentEdus != null) {
                            for (int i = 0; i < fragmentEdus.size(); i++) {
                                fragmentEdus.get(i).setSelected(false);
                            }
                        }
                    }

                    // isSelected is read after the clearing loop. So for an item contained in the
                    // cleared records, this branch always ends with it selected.
                    if (eduList.get(position).isSelected()) {
                        eduList.get(position).setSelected(false);
                    } else {
                        eduList.get(position).setSelected(true);
                    }

                    ((WorkBenchPatientEduActivity) context).refreshData();
                }

                // Runs in every branch, including when neither selection mode applies, so the
                // icons redraw from the updated flags.
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        viewHolder.eduName.setText(eduList.get(position).getPatientEduTitle());
        viewHolder.userName.setText(eduList.get(position).getAuthor());
        viewHolder.officeName.setText(eduList.get(position).getOfficeName());
        viewHolder.hospital.setText(eduList.get(position).getHospitalName());
        // A null send time gives empty text instead of being passed to the formatter.
        viewHolder.useTimes.setText(eduList.get(position).getSendTime()==null?"":DateFormatUtils.getHXMsgTime(eduList.get(position).getSendTime()));
        return convertView;
    }

    /**
     * Replaces the backing list without redrawing; call notifyDataSetChanged afterwards.
     */
    public void setEduList(List<PEduData> patientWorkBenchEduDataList){
        this.eduList = patientWorkBenchEduDataList;
    }

    /**
     * Caches one row's views in its tag. selectImage also carries the row position as its own tag.
     */
    private class ViewHolder{
        private TextView eduName;
        private TextView userName;
        private TextView hospital;
        private TextView useTimes;
        public ImageView selectImage;
        private TextView officeName;
    }





}
