/*
 * Renders application records into item_application_record rows. Each row shows the application
 * number, total, formatted time, an optional note, the recipient, optional shipping details, a
 * status image and a nested doctor list. getView reuses inflated rows through a holder kept in the
 * row tag and rebinds every field on each call. Optional sections are shown or collapsed per
 * record, and the nested MyListView gets a new DoctorNumberAdapter built from that record's doctor
 * list.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.ApplicationRecordResBean;
import com.melnovik.dh.utils.viewutils.MyListView;

import java.util.List;

public class ApplicationRecordAdapter extends BaseAdapter{

    /**
     * Keeps only the nested adapter from the most recent bind; each row's list view keeps its own
     * reference to the adapter it was given.
     */
    private DoctorNumberAdapter doctorAdapter;

    private Context context;
    private List<ApplicationRecordResBean.ResultJsonBean.DataBean> mDatas;

    public ApplicationRecordAdapter(Context context,List<ApplicationRecordResBean.ResultJsonBean.DataBean> mDatas){
        this.context=context;
        // The list is stored by reference, so the rows always reflect its current contents after
        // notifyDataSetChanged.
        this.mDatas=mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ApplicationRecordViewHolder holder=null;
        // Child views are looked up only when a row is first inflated; after that the holder
        // stored with setTag supplies them on every rebind.
        if (convertView==null){
            holder=new ApplicationRecordViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_application_record,null);
            holder.applyNumberText=(TextView)convertView.findViewById(R.id.tv_number);
            holder.submitNumberText=(TextView)convertView.findViewById(R.id.submit_number);
            holder.submitTimeText=(TextView)convertView.findViewById(R.id.submit_time);
            holder.submitRemarkText = (TextView)convertView.findViewById(R.id.submit_remark);
            holder.addresseeNameText=(TextView)convertView.findViewById(R.id.tv_addresseName);
            holder.addresseePhoneText=(TextView)convertView.findViewById(R.id.tv_addressePhone);
            holder.addressText=(TextView)convertView.findViewById(R.id.address);
            holder.expressCompanyText=(TextView)convertView.findViewById(R.id.tv_express);
            holder.expressNumberText=(TextView)convertView.findViewById(R.id.express_number);
            holder.statusImage=(ImageView)convertView.findViewById(R.id.state);
            holder.doctorListView=(MyListView)convertView.findViewById(R.id.listview_doctor);
            holder.remarkLayout = (RelativeLayout)convertView.findViewById(R.id.rl_remark);
            holder.expressLayout = (RelativeLayout)convertView.findViewById(R.id.rl_2);

            convertView.setTag(holder);
        }else{
            holder=(ApplicationRecordViewHolder)convertView.getTag();
        }

        holder.applyNumberText.setText(mDatas.get(position).getApplyNumber());//申请编号
        // The total is shown as the number followed by a space and a unit character.
        holder.submitNumberText.setText(mDatas.get(position).getApplyTotal()+" 张");//申请总数
        holder.submitTimeText.setText(mDatas.get(position).getApplyTime()+"");
        // The apply time is formatted with the pattern yyyy-MM-dd HH:mm, so seconds are dropped
        // from the shown value.
        holder.submitTimeText.setText(DateFormatUtils.dateToString(mDatas.get(position).getApplyTime(),"yyyy-MM-dd HH:mm"));//申请时间
        // The note section is collapsed for an empty note, so a recycled row never keeps the
        // previous record's note on screen.
        if (!StringUtil.isEmpty(mDatas.get(position).getNote())){
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.submitRemarkText.setText(mDatas.get(position).getNote());//申请备注
        }else{
            holder.remarkLayout.setVisibility(View.GONE);
        }

        holder.addresseeNameText.setText(mDatas.get(position).getRecipientName());//收件人姓名
        holder.addresseePhoneText.setText(mDatas.get(position).getRecipientPhone());//收件人电话
        // Only getAddr() is shown here, after a fixed label prefix.
        holder.addressText.setText("收货地址："+mDatas.get(position).getAddr());//收货地址
        // Both values go to the emptiness check as they are, so null counts as empty. The express
        // row is shown only when both checks pass, and it is collapsed otherwise.
        if (!StringUtil.isEmpty(mDatas.get(position).getExpressCompany())&&!StringUtil.isEmpty(mDatas.get(position).getExpressNumber())){
            holder.expressLayout.setVisibility(View.VISIBLE);
            holder.expressCompanyText.setText("承运公司："+mDatas.get(position).getExpressCompany());//承运公司
            holder.expressNumberText.setText("运单编号:"+mDatas.get(position).getExpressNumber());//运单编号
        }else{
            holder.expressLayout.setVisibility(View.GONE);
        }


        // Status values 0, 1 and 2 each select their own status image.
        if (mDatas.get(position).getIssueStatus()==0){
            holder.statusImage.setImageResource(R.drawable.s260_img_daifafang);
        }else if (mDatas.get(position).getIssueStatus()==1){
            holder.statusImage.setImageResource(R.drawable.s260_img_yifafang);
        }else if (mDatas.get(position).getIssueStatus()==2){
            holder.statusImage.setImageResource(R.drawable.s260_img_bohui);
        }

        // A new nested adapter is built on every bind. The MyListView is given one only when the
        // row has a doctor list; otherwise its adapter is cleared.
        if (mDatas.get(position).getDoctorList()!=null){
            doctorAdapter=new DoctorNumberAdapter(context,mDatas.get(position).getDoctorList());
            holder.doctorListView.setAdapter(doctorAdapter);
        }else{
            holder.doctorListView.setAdapter(null);
        }

        return convertView;
    }

    /**定义ViewHolder**/
    class ApplicationRecordViewHolder{
        /**
         * These fields are filled once in getView when a row is inflated, then read on every later
         * bind of that row.
         */
        private TextView applyNumberText;
        private TextView submitNumberText;
        private TextView submitTimeText;
        private TextView submitRemarkText;
        private TextView addresseeNameText;
        private TextView addresseePhoneText;
        private TextView addressText;
        private TextView expressCompanyText;
        private TextView expressNumberText;
        private ImageView statusImage;
        private MyListView doctorListView;
        private RelativeLayout remarkLayout;
        private RelativeLayout expressLayout;
    }


}
