/*
 * Binds a list of encouragers to rows that show a name and a circular avatar, and makes each row
 * open a profile screen chosen by the encourager's type. getView builds or recycles a row through
 * a ViewHolder, fills in the name and loads the avatar through the shared ImageLoader with
 * placeholder images. It then installs a click listener that reads the item at that position when
 * the row is tapped. Type 1 or 7 opens the doctor screen, type 2 builds a PatientInfo and opens
 * the course-of-disease screen, and type 3 opens the helper screen. Any other type does nothing on
 * click.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.HelperInfoActivity;
import com.melnovik.dh.ui.rehabcircle.beans.response.ComeOnListResBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * <p>
 * 为你加油列表adapter
 * </p>
 */
public class ComeOnListAdapter extends BaseAdapter {


    //上下文对象
    private Context context;
    //列表集合
    private List<ComeOnListResBean.ResultJsonBean.DataBean> items;
    //统一图片options对象
    private DisplayImageOptions options;

    /**
     * The list is kept by reference, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    public ComeOnListAdapter(Context context, List<ComeOnListResBean.ResultJsonBean.DataBean> items) {
        this.context=context;
        this.items=items;
    }

    @Override
    public int getCount() {
        // Requires a non-null list.
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null root means the item's top-level layout params are not resolved
            // against a parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_come_on, null);
            viewHolder = new ViewHolder();
            viewHolder.photo = (CircleImageView) view.findViewById(R.id.img_photo);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //设置昵称
        viewHolder.name.setText(String.valueOf(items.get(position).getEncouragerName()));

        //设置头像的统一options
        options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.ico_morentouxiang)
                        .showImageForEmptyUri(R.drawable.ico_morentouxiang)
                        .showImageOnFail(R.drawable.ico_morentouxiang)
                        .resetViewBeforeLoading(false).delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true)
                        .build();

        if (!StringUtil.isEmpty(items.get(position).getEncouragerName())) {
            ImageLoader.getInstance().displayImage(items.get(position).getEncouragerHeadUrl(), viewHolder.photo, options);
        }


        // A new listener is set on each bind so that a recycled row opens the profile for its
        // current position, not the one it was first created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit tracing calls bracket the whole handler body, so a tap that
                // matches no type is still recorded as one event.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                //1、7 医生
                if (items.get(position).getEncouragerType() == 1 || items.get(position).getEncouragerType() == 7) {
                    Intent doctorIntent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                    // The doctor screen receives the encourager cid under the key "doctorCid". For
                    // example, an item with type 7 takes this branch.
                    doctorIntent.putExtra("doctorCid", items.get(position).getEncouragerCid());
                    context.startActivity(doctorIntent);
                } else if (items.get(position).getEncouragerType() == 2) {
                    //2 患者

                    //实体类创建
                    PatientInfo patientInfo = new PatientInfo();
                    //人员唯一标记
                    patientInfo.setPatientCid(items.get(position).getEncouragerCid());
                    //名称
                    patientInfo.setPatientName(items.get(position).getEncouragerName());
                    //头像
                    patientInfo.setPhoto(items.get(position).getEncouragerHeadUrl());

                    // The patient screen receives the assembled PatientInfo under
                    // "INTENT_PATIENT_INFO". putExtra accepts it only because PatientInfo is
                    // Serializable or Parcelable.
                    Intent patientIntent = new Intent(context, PatientCourseOfDiseaseActivity.class);
                    patientIntent.putExtra("INTENT_PATIENT_INFO", patientInfo);
                    context.startActivity(patientIntent);


                } else if (items.get(position).getEncouragerType() == 3) {
                    //3 助手
                    Intent helperInfoIntent = new Intent(context, HelperInfoActivity.class);
                    // The helper screen gets the same cid, but under the key "helperCid".
                    helperInfoIntent.putExtra("helperCid", items.get(position).getEncouragerCid());
                    context.startActivity(helperInfoIntent);

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return view;
    }

    class ViewHolder {
        private CircleImageView photo;
        private TextView name;

    }
}
