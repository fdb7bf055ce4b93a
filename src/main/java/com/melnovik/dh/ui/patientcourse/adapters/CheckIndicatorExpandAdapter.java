/*
 * Drives an expandable list of check options. Each group is a CheckOptionListBean, and each child
 * is one of its indicators, shown either as a numeric input with a unit or as tappable text. The
 * structure comes from checkOptions, while values are read from and written back to indicatorBeans
 * at the same group and child positions, so the two lists must line up. Typing updates the value
 * in indicatorBeans and calls onIndicatorValueChanged. Tapping a tappable child hands its option
 * and positions to onIndicatorChecked, so the callback must be non-null.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CheckIndicatorCallBack;
import com.melnovik.dh.ui.patientcourse.beans.CheckIndicator;
import com.melnovik.dh.ui.patientcourse.beans.response.IndicatorCheckListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CheckIndicatorExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Holds the current values, indexed by the same group and child positions as checkOptions; the
     * text watchers overwrite entries in place.
     */
    private List<IndicatorCheckListBean> indicatorBeans;
    /**
     * Defines the structure: the group count and the child counts come from this list, not from
     * indicatorBeans.
     */
    List<CheckIndicator.CheckOptionListBean> checkOptions;
    private CheckIndicatorCallBack callback;

    public CheckIndicatorExpandAdapter(Context context, List<CheckIndicator.CheckOptionListBean> optionYpeBeanList, List<IndicatorCheckListBean> indicatorBeans,
                                       CheckIndicatorCallBack callback) {
        this.context = context;
        this.indicatorBeans = indicatorBeans;
        this.checkOptions = optionYpeBeanList;
        // Null lists are replaced with empty ones, so getGroupCount and the indicatorBeans size
        // check still work when null is passed.
        if (indicatorBeans == null) {
            this.indicatorBeans = new ArrayList<>();
        }
        if (optionYpeBeanList == null) {
            checkOptions = new ArrayList<>();
        }
        this.callback = callback;
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        CheckIndicator.CheckOptionListBean.IndicatorCheckListBean checkIndicatorChild = null;
        // A group whose indicator list is null yields a null child rather than an exception.
        if (checkOptions.get(groupPos).getIndicatorCheckList() != null) {
            checkIndicatorChild = checkOptions.get(groupPos).getIndicatorCheckList().get(childPos);
        }
        return checkIndicatorChild;
    }


    /**
     * @param groupPos 指定组位置
     * @param childPos 指定子项位置
     * @return 子项Id
     */

    @Override
    public long getChildId(int groupPos, int childPos) {

        return childPos;

    }

    /**
     * @param groupPos 指定组位置
     * @return 子项的数量
     */

    @Override
    public int getChildrenCount(int groupPos) {
        int size = 0;
        // A null indicator list counts as zero children.
        if (checkOptions.get(groupPos).getIndicatorCheckList() != null) {
            size = checkOptions.get(groupPos).getIndicatorCheckList().size();
        }

        return size;

    }

    /**
     * @param groupPos     指定组位置
     * @param childPos     指定子项位置
     * @param convertView  子项View
     */

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPos, final int childPos, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        IndicatorCheckListBean.IndicatorListBean indicatorFromResponse = null;
        // A fresh holder and layout are made on every call and the incoming convertView is
        // ignored, so a watcher added below never lands on a reused EditText that already has one.
        holder = new ChildViewHolder();

        // 首先加载布局
        convertView = LayoutInflater.from(context).inflate(
                R.layout.expandablelistview_child_item, null);
        holder.nameTv = (TextView) convertView
                .findViewById(R.id.expandablelistview_child_left_tv);
        holder.unitTv = (TextView) convertView
                .findViewById(R.id.unit_tv);
        holder.rightTv = (TextView) convertView
                .findViewById(R.id.expandablelistview_child_right_tv);
        holder.inputEt = (EditText) convertView.findViewById(R.id.input_et);
        holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.expandablelistview_child_right_layout);

        // 将holder绑定到convertView
        convertView.setTag(holder);

        // Groups past the end of indicatorBeans get no stored value: the row stays blank and, for
        // an input row, gets no watcher.
        if (indicatorBeans.size() > groupPos) {
            indicatorFromResponse = indicatorBeans.get(groupPos).getIndicatorList().get(childPos);
        }
        // 其次实例化控件，绑定数据
        CheckIndicator.CheckOptionListBean.IndicatorCheckListBean childBean = checkOptions.get(groupPos).getIndicatorCheckList().get(childPos);
        //1数字输入框  2点选按钮
        if (1 == childBean.getValueType()) {
            //填写框类型
            holder.rightLayout.setVisibility(View.VISIBLE);
            // Value type 1 takes this branch: the tappable text is hidden and the input box is
            // shown with its unit. Every other value type takes the else branch.
            holder.rightTv.setVisibility(View.GONE);
            holder.unitTv.setText(childBean.getUnit());

            if (indicatorFromResponse != null) {
                // The stored value is filled in before the watcher is attached, so loading it does
                // not write back or fire the callback.
                holder.inputEt.setText(indicatorFromResponse.getValue());

                ChildTextWatcher mWatcher = new ChildTextWatcher(indicatorFromResponse, holder.inputEt, groupPos, childPos);
                holder.inputEt.addTextChangedListener(mWatcher);
            }
        } else {
            //点击框类型
            holder.rightLayout.setVisibility(View.GONE);
            holder.rightTv.setVisibility(View.VISIBLE);

            // The listener carries the checkOptions bean and the positions; this adapter stores no
            // value for a tap, it only reports the tap.
            ChildClickListener mListener = new ChildClickListener(childBean, groupPos, childPos);
            holder.rightTv.setOnClickListener(mListener);

            if (indicatorFromResponse != null) {
                holder.rightTv.setText(indicatorFromResponse.getValue());
            }
        }
        holder.nameTv.setText(childBean.getIndicatorName());


        return convertView;
    }

    class ChildViewHolder {
        TextView nameTv;
        TextView unitTv;
        TextView rightTv;
        EditText inputEt;
        LinearLayout rightLayout;
    }

    /**
     * Writes each edit of one input row back into indicatorBeans at the group and child positions
     * captured when the row was built.
     */
    class ChildTextWatcher implements TextWatcher {
        int groupPosition;
        int childPosition;
        EditText editText;
        IndicatorCheckListBean.IndicatorListBean bean;

        public ChildTextWatcher(IndicatorCheckListBean.IndicatorListBean bean, EditText editText, int groupPosition, int childPosition) {
            super();
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.editText = editText;
            this.bean = bean;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.e("ReviewInfoAdapter", "groupPosition is : " + groupPosition + " childPosition is " + childPosition);

            // Stores the full current text, so a cleared field stores an empty string. Every
            // change calls onIndicatorValueChanged.
            indicatorBeans.get(groupPosition).getIndicatorList().get(childPosition).setValue(editText.getText().toString());
            notifyCallback();
        }
    }

    /**
     * Shared by every text watcher to report that a value changed.
     */
    void notifyCallback() {
        callback.onIndicatorValueChanged();
    }


    @Override
    public Object getGroup(int i) {
        return checkOptions.get(i);
    }

    @Override
    public int getGroupCount() {
        return checkOptions.size();
    }

    @Override
    public long getGroupId(int i) {
        // The group position serves as the id, matching hasStableIds returning false.
        return i;
    }

    /**
     * Group rows are recycled through the holder tag. The label is the option name, and the arrow
     * drawable depends on b, the expanded flag: one image when expanded, another when collapsed.
     */
    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            // 首先加载布局
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.check_expandablelistview_group_item, null);
            holder.labelTv = (TextView) convertView
                    .findViewById(R.id.label_expand_group);
            holder.indicatorIv = (ImageView) convertView
                    .findViewById(R.id.iv_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.labelTv.setText(checkOptions.get(i).getCheckOptionName());
        if (b) {
            holder.indicatorIv.setImageResource(R.drawable.v1231_btn_jiantou1);
        } else {
            holder.indicatorIv.setImageResource(R.drawable.v1231_btn_jiantou2);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    class GroupViewHolder {
        private TextView labelTv;
        private ImageView indicatorIv;
    }

    /**
     * Every child reports itself selectable, so the list delivers clicks on children.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Reports a tap on a tappable child's right-hand text to onIndicatorChecked, together with the
     * bean and positions it was built with.
     */
    @NBSInstrumented
    class ChildClickListener implements View.OnClickListener {
        CheckIndicator.CheckOptionListBean.IndicatorCheckListBean option;
        int groupPosition;
        int childPosition;

        public ChildClickListener(CheckIndicator.CheckOptionListBean.IndicatorCheckListBean option, int groupPosition, int childPosition) {
            super();
            this.option = option;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        public void onClick(View view) {
            // The enter and exit trace calls bracket the handling; any new early exit needs its
            // own exit call, since the switch otherwise falls through to the one at the end.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Only the right-hand text id is acted on; any other view reaching this listener does
            // nothing.
            switch (view.getId()) {
                case R.id.expandablelistview_child_right_tv:
                    callback.onIndicatorChecked(option, groupPosition, childPosition);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
