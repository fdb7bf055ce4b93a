/*
 * Feeds an ExpandableListView with one group row per CheckLists260Bean and one child row per entry
 * of that bean's getPatList(). A group row shows getShowDate and getNewPatNum, with an arrow that
 * follows the expanded state. A child row shows one patient's photo, name, sex, age, check-in
 * time, sick kind, period, stage and accepted state. Both row kinds reuse inflated views through
 * holders kept in the view tag, so every field is set again on each bind.
 */
package com.melnovik.dh.ui.patient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.beans.response.CheckLists260Bean;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.ArrayList;

public class CheckListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held by reference, not copied. Groups are indexed by position in this list, and children by
     * position in each group's getPatList().
     */
    private ArrayList<CheckLists260Bean> checkLists;
    /**
     * Built once from the ico_morentouxiang drawable and reused for every header image load, so
     * options are not rebuilt per row.
     */
    private DisplayImageOptions imageOptions;


    public CheckListAdapter(Context context, ArrayList<CheckLists260Bean> checkLists) {
        this.context = context;
        this.checkLists = checkLists;

        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return checkLists.get(groupPosition).getPatList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is just its index inside its group, so the same id repeats across groups.
        // BaseExpandableListAdapter's combined id pairs it with the group id to tell rows apart.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return checkLists.get(groupPosition).getPatList().size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;
        if (null == convertView) {
            childViewHolder = new ChildViewHolder();
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_checklist_child_item, null);
            childViewHolder.headerImg = (CircleImageView) convertView.findViewById(R.id.checkListHeaderImg);
            childViewHolder.nameTxt = (TextView) convertView.findViewById(R.id.checkListName);
            childViewHolder.sexTxt = (TextView) convertView.findViewById(R.id.checkListSex);
            childViewHolder.ageTxt = (TextView) convertView.findViewById(R.id.checkListAge);
            childViewHolder.timeTxt = (TextView) convertView.findViewById(R.id.checkListTime);
            childViewHolder.sickKindTxt = (TextView) convertView.findViewById(R.id.checklistSickKind);
            childViewHolder.periodTxt = (TextView) convertView.findViewById(R.id.checklistPeriod);
            childViewHolder.stageTxt = (TextView) convertView.findViewById(R.id.checklistStage);
            childViewHolder.acceptedTxt = (TextView) convertView.findViewById(R.id.checklistAcceptedTxt);
            childViewHolder.noAcceptedImg = (ImageView) convertView.findViewById(R.id.checklistNoAcceptedImg);
            childViewHolder.lineView = convertView.findViewById(R.id.line);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The photo URL goes to the ImageLoader singleton, which loads it into headerImg using
        // imageOptions.
        ImageLoader.getInstance().displayImage(checkLists.get(groupPosition).getPatList().get(childPosition).getPhoto(), childViewHolder.headerImg, imageOptions);
        childViewHolder.nameTxt.setText(checkLists.get(groupPosition).getPatList().get(childPosition).getUserName());
        childViewHolder.timeTxt.setText(DateFormatUtils.getPatientCheckTime(checkLists.get(groupPosition).getPatList().get(childPosition).getCheckInTime()));
        // Only sex code 2 shows 女. Every other value, including 0 or unknown codes, shows 男.
        if (checkLists.get(groupPosition).getPatList().get(childPosition).getSex() == 2) {
            childViewHolder.sexTxt.setText("女");
        } else {
            childViewHolder.sexTxt.setText("男");
        }
        // Ages of zero or more get 岁 appended, e.g. 35 becomes "35岁". A negative age clears the
        // text, so a recycled row does not keep the previous patient's age.
        if (0 <= checkLists.get(groupPosition).getPatList().get(childPosition).getAge()) {
            childViewHolder.ageTxt.setText(checkLists.get(groupPosition).getPatList().get(childPosition)
                    .getAge() + "岁");
        } else {
            childViewHolder.ageTxt.setText("");
        }
        childViewHolder.sickKindTxt.setText(checkLists.get(groupPosition).getPatList().get(childPosition).getSickKindName());
        childViewHolder.periodTxt.setText(checkLists.get(groupPosition).getPatList().get(childPosition).getPeriod());
        childViewHolder.stageTxt.setText(checkLists.get(groupPosition).getPatList().get(childPosition).getStage());
        // An isAccept of exactly 1 shows the accepted label and hides the icon; any other value
        // does the reverse, so exactly one of the two is visible.
        if (checkLists.get(groupPosition).getPatList().get(childPosition).getIsAccept() == 1) {
            childViewHolder.acceptedTxt.setVisibility(View.VISIBLE);
            childViewHolder.noAcceptedImg.setVisibility(View.GONE);
        } else {
            childViewHolder.acceptedTxt.setVisibility(View.GONE);
            childViewHolder.noAcceptedImg.setVisibility(View.VISIBLE);
        }
        // The separator is hidden under a group's last child. With 3 patients, child 2 has no line
        // while children 0 and 1 show it.
        if ((checkLists.get(groupPosition).getPatList().size() - 1) == childPosition) {
            childViewHolder.lineView.setVisibility(View.GONE);
        } else {
            childViewHolder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return checkLists.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return checkLists.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;
        if (null == convertView) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_checklist_group_item, null);
            groupViewHolder.patientNumTxt = (TextView) convertView.findViewById(R.id.patientNumTxt);
            groupViewHolder.timeTxt = (TextView) convertView.findViewById(R.id.timeTxt);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.timeTxt.setText(checkLists.get(groupPosition).getShowDate());
        // Appending "" turns the count into a String. setText(int) would instead look the number
        // up as a string resource id.
        groupViewHolder.patientNumTxt.setText(checkLists.get(groupPosition).getNewPatNum() + "");
        // The arrow is chosen from isExpanded on every bind: btn_xiangshangjiantou when expanded,
        // btn_xiangxiajiantou when collapsed.
        if (isExpanded) {
            Drawable shangjiantouDrawable = context.getResources().getDrawable(R.drawable.btn_xiangshangjiantou);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum width and height first.
            shangjiantouDrawable.setBounds(0, 0, shangjiantouDrawable.getMinimumWidth(), shangjiantouDrawable.getMinimumHeight());
            groupViewHolder.timeTxt.setCompoundDrawables(null, null, shangjiantouDrawable, null);
        } else {
            Drawable xiajiantouDrawable = context.getResources().getDrawable(R.drawable.btn_xiangxiajiantou);
            xiajiantouDrawable.setBounds(0, 0, xiajiantouDrawable.getMinimumWidth(), xiajiantouDrawable.getMinimumHeight());
            groupViewHolder.timeTxt.setCompoundDrawables(null, null, xiajiantouDrawable, null);
        }
        return convertView;
    }

    /**
     * Tells the list that ids stay tied to their items. The ids here are plain group and child
     * positions.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Caches the group row's two text views, stored in the row's tag.
     */
    class GroupViewHolder {
        private TextView patientNumTxt;
        private TextView timeTxt;
    }

    /**
     * Caches the child row's views, stored in the row's tag so getChildView skips the lookups on
     * reuse.
     */
    class ChildViewHolder {
        private CircleImageView headerImg;
        private TextView nameTxt;
        private TextView sexTxt;
        private TextView ageTxt;
        private TextView timeTxt;
        private TextView sickKindTxt;
        private TextView periodTxt;
        private TextView stageTxt;
        private TextView acceptedTxt;
        private ImageView noAcceptedImg;
        private View lineView;
    }

}
