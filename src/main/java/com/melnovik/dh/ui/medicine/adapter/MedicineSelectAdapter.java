/*
 * Shows medicines the user can select, each row with name, manufacturer, specification, image and
 * either a checkbox or a flag icon. Each item's isCheck field holds its selection. Clicking the
 * checkbox or the row flips that field, updates the box and reports the change to
 * SelectMedicineActivity.onMedicineCheckChanged. The user's company cid, read once in the
 * constructor, sets the last argument of that report and decides whether selecting shows the audit
 * notice. Items whose flag is 1 show the flag icon instead of a checkbox and ignore row clicks.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.SelectMedicineActivity;
import com.melnovik.dh.ui.medicine.beans.response.SelectMedicineResBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ViewUtils2;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 选择药品adapter
 *
 */
public class MedicineSelectAdapter extends BaseAdapter {

    private List<SelectMedicineResBean.ResultJsonBean.DataBean> medicines;
    private Context context;
    private DisplayImageOptions displayOptions;
    private SelectMedicineActivity activity;
    /**
     * Company cid of the first stored user record, compared with each medicine's
     * TuOrganizationCid.
     */
    private String companyCid;

    public MedicineSelectAdapter(Context context, List<SelectMedicineResBean.ResultJsonBean.DataBean> medicines, SelectMedicineActivity activity){
        this.context = context;
        this.medicines = medicines;
        this.activity = activity;
        // Read once when the adapter is created, so a later change to the stored user is not seen
        // by this adapter.
        companyCid = new UserInfoDao(context).findFirst().getCompanyCid();
    }

    @Override
    public int getCount() {
        return medicines.size();
    }

    @Override
    public Object getItem(int i) {
        return medicines.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        MedicineHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_select_medicine, null);
            holder = new MedicineHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_medicine);
            holder.nameView = (TextView) view.findViewById(R.id.medicine_name);
            holder.icon = (ImageView) view.findViewById(R.id.medicine_icon);
            holder.specView = (TextView) view.findViewById(R.id.tv_guige);
            holder.companyView = (TextView) view.findViewById(R.id.tv_company);
            holder.flagIcon = (ImageView) view.findViewById(R.id.imgflage);
            holder.selectLayout = (LinearLayout) view.findViewById(R.id.select_medicine);

            view.setTag(holder);
        } else {
            holder = (MedicineHolder) view.getTag();
        }


        holder.nameView.setText(medicines.get(position).getMedicineName());
        holder.companyView.setText(medicines.get(position).getManufacturer());
        holder.specView.setText(medicines.get(position).getSpecification());

        // The box is set from the model on every bind, because a recycled row still shows the
        // previous item's state.
        if (medicines.get(position).isCheck()){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }

        final MedicineHolder finalHolder = holder;
        // Listeners are replaced on every bind so the captured position matches the item the row
        // now shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                SelectMedicineResBean.ResultJsonBean.DataBean dataBean = medicines.get(position);
                // 判断是否已选中
                if (!medicines.get(position).isCheck()) {
                    medicines.get(position).setCheck(true);
                    finalHolder.checkBox.setChecked(true);
                    activity.onMedicineCheckChanged(dataBean.getMedicineCid(), dataBean.getIsAudit(), true, dataBean.getMedicineImage(),
                            StringUtil.isEquals(medicines.get(position).getTuOrganizationCid(), companyCid) ? 1 : 2);
                    // 提示框提示
                    showAuditNotice(position);
                } else {
                    medicines.get(position).setCheck(false);
                    finalHolder.checkBox.setChecked(false);
                    activity.onMedicineCheckChanged(dataBean.getMedicineCid(), dataBean.getIsAudit(), false, dataBean.getMedicineImage(),
                            StringUtil.isEquals(medicines.get(position).getTuOrganizationCid(), companyCid) ? 1 : 2);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // dataBean is the same object as medicines.get(position), so it already carries
                // the new check state when it is reported below.
                SelectMedicineResBean.ResultJsonBean.DataBean dataBean = medicines.get(position);
                // Tapping the row cannot select a flagged item; onClickEventExit is called before
                // returning so the enter call above is still paired.
                if (medicines.get(position).getFlag() == 1){
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                // 判断是否已选中
                if (!medicines.get(position).isCheck()) {
                    medicines.get(position).setCheck(true);
                    finalHolder.checkBox.setChecked(true);
                    activity.onMedicineCheckChanged(dataBean.getMedicineCid(), dataBean.getIsAudit(), true, dataBean.getMedicineImage(),
                            StringUtil.isEquals(medicines.get(position).getTuOrganizationCid(), companyCid) ? 1 : 2);
                    showAuditNotice(position);
                } else {
                    medicines.get(position).setCheck(false);
                    finalHolder.checkBox.setChecked(false);
                    activity.onMedicineCheckChanged(dataBean.getMedicineCid(), dataBean.getIsAudit(), false, dataBean.getMedicineImage(),
                            StringUtil.isEquals(medicines.get(position).getTuOrganizationCid(), companyCid) ? 1 : 2);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Flag 1 hides the checkbox, so for that item the only click path left is the row
        // listener, which returns early.
        if (medicines.get(position).getFlag() == 1){
            holder.checkBox.setVisibility(View.GONE);
            holder.flagIcon.setVisibility(View.VISIBLE);
        }else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.flagIcon.setVisibility(View.GONE);
        }

        // Rebuilt on every bind with one default drawable for loading, an empty URI and failure, a
        // 1000 ms delay, and memory and disk caching.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.s260_yaodian_morentupian_1)
                .showImageForEmptyUri(R.drawable.s260_yaodian_morentupian_1)
                .showImageOnFail(R.drawable.s260_yaodian_morentupian_1)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();


        String url = medicines.get(position).getMedicineImage();
        ViewUtils2.displayImage(url, holder.icon, displayOptions,"@210w_210h_1e_1c");
        ImageLoader.getInstance().displayImage(url, holder.icon, displayOptions);

        return view;
    }

    /**
     * 显示审核提示框
     */
    private void showAuditNotice(int position){

        // Shows only when the medicine's isAudit is 0 and its organization cid differs from the
        // user's company cid. For example, isAudit 0 with a different cid shows it, while isAudit
        // 1 never does. The message says the medicine is a cooperative one from a different
        // company and needs platform review.
        if (medicines.get(position).getIsAudit() == 0 && !StringUtil.isEquals(medicines.get(position).getTuOrganizationCid(), companyCid)){
            DialogUtils.showNoticeDialog(context, new DialogTip(context) {
                @Override
                public String getMessage() {
                    return "该药品为DTP合作药品，您所在的公司与药品生产企业不一致，需经平台审核。";
                }

                @Override
                public void onConfirm() {
                }

                @Override
                public String getConfirmText() {
                    return "我知道了";
                }
            });
        }
    }


    /**
     * Child views of one row, looked up once at inflation and stored in the view's tag.
     */
    class MedicineHolder{
        public CheckBox checkBox;
        public TextView nameView;
        public ImageView icon;
        public TextView specView;
        public TextView companyView;
        public ImageView flagIcon;
        public LinearLayout selectLayout;
    }

}
