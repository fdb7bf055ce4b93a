/*
 * Shows a ranked list of team members, one row for each entry in the supplied team data list.
 * getView reuses a recycled row when one is passed in; otherwise it creates a ViewHolder that
 * inflates the row and has ButterKnife fill its fields. It then writes the member's counts,
 * fall-off percentage, weekly gains, rank number and badge, avatar and name into the holder's
 * views.
 */
package com.melnovik.dh.ui.teammanage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.teammanage.beans.response.TeamMemberListResBean;

import java.util.List;

public class TeamManagerMemberListAdapter extends BaseAdapter {
    Context context;
    /**
     * getCount, getItem and getView all read this list, so it must not be null. Its order sets the
     * rank shown on each row.
     */
    List<TeamMemberListResBean.ResultJsonBean.DataBean.TeamDataBean> teamDataList;

    public TeamManagerMemberListAdapter(Context context, List<TeamMemberListResBean.ResultJsonBean.DataBean.TeamDataBean> teamDataList) {
        this.context = context;
        this.teamDataList = teamDataList;
    }

    @Override
    public int getCount() {
        return teamDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return teamDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so the third row gets id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. The new holder is stored as the
        // row's tag so that a later call with this row can get it back without inflating or
        // binding again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.getDoctorNum2().setText(String.valueOf(teamDataList.get(position).getDoctorNum()));
        viewHolder.getPatientNum2().setText(String.valueOf(teamDataList.get(position).getPatientNum()));
        viewHolder.getDrugNum().setText(String.valueOf(teamDataList.get(position).getMedSaleNum()));
        // offlineNum is a double, so it prints with a decimal point: 12.5 becomes 12.5% and 3
        // becomes 3.0%.
        viewHolder.getPatientFallOff().setText(teamDataList.get(position).getOfflineNum() + "%");
        // Joins the three weekUp counts into one line, for example 医生+2 / 患者+5 / 销量+10 after the
        // literal prefix. weekUp must not be null, or this line throws.
        viewHolder.getWeekNum().setText("本周新增：医生+" + teamDataList.get(position).getWeekUp().getDoctorNum() + " / 患者+"
                + teamDataList.get(position).getWeekUp().getPatientNum() + " / " + "销量+" + teamDataList.get(position).getWeekUp().getMedSaleNum());
        viewHolder.getLineIndex().setVisibility(View.VISIBLE);
        // The rank is the position plus one, so position 0 shows 1.
        viewHolder.getLineIndex().setText(String.valueOf(position + 1));
        // Positions 0 to 2 each get their own badge background and every later row gets the gray
        // one. Each branch sets a background, so a recycled row never keeps an earlier row's
        // top-three badge.
        switch (position) {
            case 0:
                viewHolder.getLineIndex().setBackgroundResource(R.drawable.v280_bg_biaoqian_1);
                break;
            case 1:
                viewHolder.getLineIndex().setBackgroundResource(R.drawable.v280_bg_biaoqian_2);
                break;
            case 2:
                viewHolder.getLineIndex().setBackgroundResource(R.drawable.v280_bg_biaoqian_3);
                break;
            default:
                viewHolder.getLineIndex().setBackgroundResource(R.drawable.v280_bg_biaoqian_gray);
                break;
        }

        // ImageLoader loads the avatar from headUrl asynchronously into this row's
        // CircleImageView.
        ImageLoader.getInstance().displayImage(teamDataList.get(position).getHeadUrl(), viewHolder.getMemberHead());
        viewHolder.getMemberName().setText(teamDataList.get(position).getAssistantName());
        return convertView;
    }

    /**
     * The class is inner, not static, so its constructor can use the adapter's context to inflate
     * the row.
     */
    public class ViewHolder {
        @Bind(R.id.lineIndex)
        TextView lineIndex;
        @Bind(R.id.memberHead)
        CircleImageView memberHead;
        @Bind(R.id.memberName)
        TextView memberName;
        @Bind(R.id.doctorNum)
        TextView doctorNum;
        @Bind(R.id.patientNum)
        TextView patientNum;
        @Bind(R.id.drugNum)
        TextView drugNum;
        @Bind(R.id.patientFallOff)
        TextView patientFallOff;
        @Bind(R.id.weekNum)
        TextView weekNum;

        View rootView;

        public ViewHolder() {
            // The row is inflated with no parent, so the layout params on the XML root are not
            // applied at inflation time.
            rootView = LayoutInflater.from(context).inflate(R.layout.item_teammanager_teammenber_list, null);
            // Fills the @Bind fields from rootView through the generated binder. Until this has
            // run, the getters below return null.
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getLineIndex() {
            return lineIndex;
        }

        public CircleImageView getMemberHead() {
            return memberHead;
        }

        public TextView getMemberName() {
            return memberName;
        }

        public TextView getDoctorNum2() {
            return doctorNum;
        }

        public TextView getPatientNum2() {
            return patientNum;
        }

        public TextView getDrugNum() {
            return drugNum;
        }

        public TextView getPatientFallOff() {
            return patientFallOff;
        }

        public TextView getWeekNum() {
            return weekNum;
        }
    }
}
