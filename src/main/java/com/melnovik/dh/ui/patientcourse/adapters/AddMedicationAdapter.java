/*
 * Shows an editable list of prescribed medicines, one row per bean, and writes each edit straight
 * back into the medicinalList the caller passed in. Each row has a name field, a regimen field, a
 * delete button, a voice button, a single-choice strip of effect options taken from reactionList,
 * and a multi-choice strip of adverse reactions loaded through SelectedReactionsDao. Changes reach
 * the caller's Handler as bare message codes: 2 with the row index for delete, 50 after each edit
 * or toggle, and 1 from searchTextWatcher. One shared voice dialog puts its submitted text into
 * whichever field last opened it.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.customxunfeivoicelibrary.dialog.VoiceRecognizeDialog;
import com.example.customxunfeivoicelibrary.utils.CustomEditText;
import com.example.customxunfeivoicelibrary.utils.VoiceHelper;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.dao.SelectedReactionsDao;
import com.melnovik.dh.ui.accountmanage.beans.SickReactionRelList;
import com.melnovik.dh.ui.accountmanage.beans.response.SelectedReactions;
import com.melnovik.dh.ui.patientcourse.activitys.PrescriptionMedicationActivity;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AddMedicationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Field that receives the next submitted voice text; a row's voice button resets it each time
     * it opens the dialog.
     */
    CustomEditText voiceTargetEdit;
    /**
     * Belongs to the caller; row actions are forwarded here as message codes rather than handled
     * inside the adapter.
     */
    Handler handler;
    private SelectedReactionsDao reactionHelper;
    /**
     * The caller's own list, changed in place by the watchers and toggle listeners, so the caller
     * sees edits without copying anything back.
     */
    List<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean> medicinalList;
    /**
     * Options for the single-choice effect strip; when null, that strip stays empty.
     */
    List<SickReactionRelList.ReactionList> reactionList;
    /**
     * Replaces only the options; rows show them the next time getView runs for them.
     */
    public void setReactionList(List<SickReactionRelList.ReactionList> reactionList){
        this.reactionList = reactionList;
    }

    public AddMedicationAdapter(Context context, List<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean> medicinalList,
                                List<SickReactionRelList.ReactionList> reactionList,Handler handler) {
        this.context = context;
        this.reactionList = reactionList;
        this.medicinalList = medicinalList;
        this.handler =handler;
        reactionHelper = new SelectedReactionsDao(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return medicinalList == null ? 0 : medicinalList.size();
    }

    @Override
    public Object getItem(int position) {
        return medicinalList == null ? null : medicinalList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return medicinalList == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, and convertView is not reused, so each text field
        // gets exactly one watcher bound to the current position and bean.
        convertView = LayoutInflater.from(context).inflate(R.layout.addmedication_item, null);
        final ViewHolder holder = new ViewHolder(convertView);
        fillAdverseReactions(holder.adverseReactionCheckItem, position);
        fillEffectItems(holder.effectCheckItem, position);
        convertView.setTag(holder);
        holder.treatmentDetailsTxt.setText(medicinalList.get(position).getMedicinalRegu());
        holder.medicalNameTxt.setText(medicinalList.get(position).getMedicinalName());
        // Both buttons share one listener class, which branches on the clicked view's id.
        holder.deleteBtn.setOnClickListener(new VoiceDeleteClickListener(position, holder.treatmentDetailsTxt));
        holder.voiceBtn.setOnClickListener(new VoiceDeleteClickListener(position, holder.treatmentDetailsTxt));
        // The watchers are attached only after the texts above are filled in, so those setText
        // calls neither write back to the bean nor send code 50.
        holder.treatmentDetailsTxt.addTextChangedListener(new MedicalTextWatcher(holder.treatmentDetailsTxt, medicinalList.get(position)));
        holder.medicalNameTxt.addTextChangedListener(new MedicalTextWatcher(holder.medicalNameTxt, medicinalList.get(position)));
        return convertView;
    }

    /**
     * Handles the delete and voice buttons of one row, remembering the row position and its
     * regimen field.
     */
    @NBSInstrumented
    class VoiceDeleteClickListener implements View.OnClickListener {
        private int position;
        CustomEditText editText;

        public VoiceDeleteClickListener(int position, CustomEditText editText) {
            this.position = position;
            this.editText = editText;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            switch (view.getId()) {
                case R.id.deleteBtn:
                    Message message = new Message();
                    // Deleting is left to the handler. For example, tapping delete on the third
                    // row sends what=2 with arg1=2.
                    message.what = 2;
                    message.arg1 = position;
                    handler.sendMessage(message);
                    break;
                case R.id.voiceBtn:
                    // The dialog is built once and shared by all rows; its raw results go to
                    // voiceResultListener only when one has been set.
                    if (voiceRecognizer == null) {
                        voiceRecognizer = new VoiceRecognizeDialog(voiceCallback, VoiceRecognizeDialog.AppRole.APP_LIUYE_ASSISTANT) {
                            @Override
                            public void onVoiceResult(VoiceHelper.VoiceResult voiceResult) {
                                if (voiceResultListener != null) {
                                    voiceResultListener.onVoiceResult(voiceResult);
                                }
                            }
                        };
                    }
                    // The adapter's context must be a PrescriptionMedicationActivity, otherwise
                    // this cast throws ClassCastException.
                    voiceRecognizer.show((PrescriptionMedicationActivity) context);
                    // Points the shared voiceCallback at this row's regimen field, so text
                    // submitted from the dialog lands here.
                    voiceTargetEdit = editText;
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }

    }

    /**
     * Copies edits from one text field back into the medicine bean it was created for.
     */
    class MedicalTextWatcher implements TextWatcher {
        EditText editText;
        CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean medicinalBean;

        public MedicalTextWatcher(EditText editText, CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean medicinalBean) {
            this.editText = editText;
            this.medicinalBean = medicinalBean;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The field is identified by its view id, so this one class serves both the name field
            // and the regimen field.
            if (editText.getId() == R.id.medicalNameTxt) {
                for (int j = 0; j < medicinalList.size(); j++) {
                    // Matching is by reference, so only the exact bean this row was built from is
                    // updated. If that bean has left the list, nothing is written, but code 50 is
                    // still sent.
                    if (medicinalBean == medicinalList.get(j)) {
                        medicinalList.get(j).setMedicinalName(editText.getText().toString());
                    }
                }
                handler.sendEmptyMessage(50);
            }
            if (editText.getId() == R.id.treatmentDetailsTxt) {
                for (int i = 0; i < medicinalList.size(); i++) {
                    if (medicinalBean == medicinalList.get(i)) {
                        medicinalList.get(i).setMedicinalRegu(editText.getText().toString());
                    }
                }
                handler.sendEmptyMessage(50);
            }
        }

    }

    class ViewHolder {
        @Bind(R.id.deleteBtn)
        TextView deleteBtn;
        @Bind(R.id.treatmentDetailsTxt)
        CustomEditText treatmentDetailsTxt;
        @Bind(R.id.voiceBtn)
        TextView voiceBtn;
        @Bind(R.id.medicalNameTxt)
        EditText medicalNameTxt;
        @Bind(R.id.effectCheckItem)
        LinearLayout effectCheckItem;
        @Bind(R.id.adverseReactionCheckItem)
        LinearLayout adverseReactionCheckItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a row's adverse-reaction strip from the stored reactions returned for type 6,
     * highlighting those whose cid appears in the bean's bad-reaction list.
     */
    void fillAdverseReactions(LinearLayout layout, final int position) {
        layout.removeAllViews();
        final List<SelectedReactions> list = reactionHelper.findByReactionType(6);
        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.widget_patientmedication_item, null);

            textView.setText(list.get(i).getReactionContent());
            // The cid kept as the tag is what BadReactionToggleListener later compares and saves.
            textView.setTag(list.get(i).getReactionCid());
            textView.setOnClickListener(new BadReactionToggleListener(textView, position, layout));
            // Only matching chips get the selected background here; the rest keep the background
            // from the item layout.
            if (medicinalList.get(position).getBadReactionList() != null) {
                for (int j = 0; j < medicinalList.get(position).getBadReactionList().size(); j++) {
                    if (StringUtil.isEquals(medicinalList.get(position).getBadReactionList().get(j).getCid(),
                            list.get(i).getReactionCid())) {
                        textView.setBackgroundResource(R.drawable.btn_gerenbingshi_s);
                    }
                }
            }
            final ViewGroup.LayoutParams kLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            ((LinearLayout.LayoutParams) kLayoutParams).setMargins(0, 0, 15, 0);
            textView.setLayoutParams(kLayoutParams);
            layout.addView(textView);
        }
    }

    /**
     * Builds the effect strip from reactionList, highlighting the option whose cid equals the
     * bean's reactionCid; both backgrounds are set explicitly.
     */
    void fillEffectItems(LinearLayout layout, final int position) {
        layout.removeAllViews();

        // With a null reactionList, the strip stays empty after removeAllViews.
        if (reactionList != null) {
            for (int i = 0; i < reactionList.size(); i++) {
                TextView textView = (TextView) ((Activity) context).getLayoutInflater()
                        .inflate(R.layout.widget_patientmedication_item, null);
                textView.setText(reactionList.get(i).getReactionName());
                textView.setTag(reactionList.get(i).getReactionCid());
                if (StringUtil.isEquals(medicinalList.get(position).getReactionCid(), reactionList.get(i).getReactionCid())) {
                    textView.setBackgroundResource(R.drawable.btn_gerenbingshi_s);
                } else {
                    textView.setBackgroundResource(R.drawable.btn_gerenbingshi);
                }
                final ViewGroup.LayoutParams kLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
                ((LinearLayout.LayoutParams) kLayoutParams).setMargins(0, 0, 15, 0);
                textView.setLayoutParams(kLayoutParams);
                textView.setOnClickListener(new ReactionToggleListener(textView, position, layout));
                layout.addView(textView);
            }
        }
    }

    /**
     * Single-choice toggle for effect chips; the bean holds at most one reactionCid.
     */
    @NBSInstrumented
    private class ReactionToggleListener implements View.OnClickListener {

        private TextView reactionView;
        LinearLayout reactionLayout;
        private int position;

        public ReactionToggleListener(TextView reactionView, int position, LinearLayout reactionLayout) {
            this.reactionLayout = reactionLayout;
            this.reactionView = reactionView;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Code 50 is sent on every tap, before the change is applied.
            handler.sendEmptyMessage(50);
            // The cast relies on the fill methods having stored the cid as a String tag.
            String tag = (String) reactionView.getTag();
            // Say reactionCid is A. Tapping A sets it to "" and removes A's highlight. Tapping B
            // first clears the highlight on every chip in the strip, then stores B and highlights
            // B.
            if (StringUtil.isEquals(tag, medicinalList.get(position).getReactionCid())) {
                reactionView.setBackgroundResource(R.drawable.btn_gerenbingshi);
                medicinalList.get(position).setReactionCid("");
            } else {

                for (int i = 0; i < reactionLayout.getChildCount(); i++) {
                    ((TextView) reactionLayout.getChildAt(i)).setBackgroundResource(R.drawable.btn_gerenbingshi);
                    medicinalList.get(position).setReactionCid("");
                }
                medicinalList.get(position).setReactionCid(tag);
                reactionView.setBackgroundResource(R.drawable.btn_gerenbingshi_s);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Multi-choice toggle for adverse-reaction chips; each tap adds or removes one BadReaction
     * entry by cid.
     */
    @NBSInstrumented
    private class BadReactionToggleListener implements View.OnClickListener {

        private TextView reactionView;
        LinearLayout reactionLayout;
        private int position;

        public BadReactionToggleListener(TextView reactionView, int position, LinearLayout reactionLayout) {
            this.reactionLayout = reactionLayout;
            this.reactionView = reactionView;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            boolean isExist = false;
            NBSEventTraceEngine.onClickEventEnter(view, this);
            handler.sendEmptyMessage(50);
            String tag = (String) reactionView.getTag();
            // The list is created on first use, so the loop and the add below always have one to
            // work on.
            if (medicinalList.get(position).getBadReactionList() == null) {
                List<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean.BadReaction> list = new ArrayList<>();
                medicinalList.get(position).setBadReactionList(list);
            }
            for (int i = 0; i < medicinalList.get(position).getBadReactionList().size(); i++) {

                // The first entry whose cid equals this chip's tag is removed, and the loop stops.
                // For example, with cids [X, Y], tapping Y leaves [X], while tapping Z appends a
                // new entry holding cid Z and the chip's text.
                if (StringUtil.isEquals(tag, medicinalList.get(position).getBadReactionList().get(i).getCid())) {
                    reactionView.setBackgroundResource(R.drawable.btn_gerenbingshi);
                    medicinalList.get(position).getBadReactionList().remove(medicinalList.get(position).getBadReactionList().get(i));
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean.BadReaction bean = new CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean
                        .BadReaction();
                bean.setCid(tag);
                bean.setContent(reactionView.getText().toString());
                medicinalList.get(position).getBadReactionList().add(bean);
                reactionView.setBackgroundResource(R.drawable.btn_gerenbingshi_s);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Puts submitted voice text into the field last chosen by a voice button, at that field's
     * selected position; voiceTargetEdit must already have been set by that button.
     */
    VoiceRecognizeDialog.ResultCallback voiceCallback = new VoiceRecognizeDialog.ResultCallback() {
        @Override
        public void onTextSubmitted(String text) {
            voiceTargetEdit.setTextInSeletedPosition(text);
        }
    };

    private VoiceHelper voiceResultListener;
    private VoiceRecognizeDialog voiceRecognizer;

    /**
     * The dialog's override reads this field when each result arrives, so setting it after the
     * dialog exists still takes effect.
     */
    public void setVoiceListener(VoiceHelper voiceResultListener) {
        this.voiceResultListener = voiceResultListener;
    }

    /**
     * Sends code 1 to the handler on each text change, and does nothing before or after the
     * change.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            handler.sendEmptyMessage(1);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

}
