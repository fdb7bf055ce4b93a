/*
 * Binds pharmacy beans to editable rows of a ListView, each showing name, address, phone, business
 * hours and services, with boxes for a sale price and a privilege text. getView fills the shared
 * holder field and caches each row's displayed price and privilege in two arrays indexed by
 * position. bindInputListeners then adds touch and focus listeners that record the focused row and
 * box in focusedPosition, priceFocused and discountFocused, so focus can be restored when rows are
 * recycled. Text watchers write edits back to both the arrays and the bean at focusedPosition and
 * report to the EditStateListener. initPriceArrays must be called with at least the list's size
 * before any row is bound. Tapping a row's service text opens a dialog whose tag toggles and free
 * text go into the bean, and deleting removes the bean, asking first when it holds entered data.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.accountmanage.beans.PharmacyServiceTagsBean;
import com.melnovik.dh.ui.medicine.activitys.ManagerDrugstoreActivity;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;
import com.melnovik.dh.utils.DialogAction;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.FlowLayout;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 药店列表Adapter
 */
public class DrugstoreListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Index of the row most recently bound by getView; every bind overwrites it, so it reflects
     * only the last call.
     */
    private int position;
    /**
     * Supplies the list of service tags, through its serviceTags field, that the service dialog
     * offers.
     */
    ManagerDrugstoreActivity activity;
    /**
     * Price text per row as shown in the price box, with a ¥ prefix added by getView when
     * non-empty; indexed by list position and sized by initPriceArrays.
     */
    private String[] salePrices;
    /**
     * Privilege text per row, indexed like salePrices and copied into the discount box on each
     * bind.
     */
    private String[] privileges;
    /* 编辑框焦点保持 */
    private  int focusedPosition=-1;
    /**
     * The listeners set at most one of these two flags to true; together they choose which box of
     * the focused row gets focus back.
     */
    private  boolean priceFocused=false;
    private  boolean discountFocused=false;
    /**
     * Holder of the row being bound; getView sets it and bindInputListeners reads it, so the two
     * must run in that order.
     */
    private ViewHolder holder;
    /**
     * Created on the first focus of any discount box and then shared by every row; it writes to
     * the row at focusedPosition.
     */
    private PrivilegeTextWatcher privilegeWatcher;
    private SalePriceTextWatcher salePriceWatcher;
    /**
     * Told of each edit so the owner can track unsaved changes; the null check in
     * notifyEditStateChanged allows it to be absent.
     */
    private EditStateListener listener;
    /**
     * Tag views from the latest addServiceTags call, in serviceTags order, so index i of one list
     * matches index i of the other.
     */
    private List<TextView> serviceViews = new ArrayList<TextView>();
    private List<PharmacyServiceTagsBean> serviceTags;
    private ListView listView;

    /**
     * Keeps the caller's list by reference, so removals and edits made here change that same list.
     * The price arrays are not sized here; initPriceArrays must follow.
     */
    public DrugstoreListAdapter(Context context, List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacyList,ListView listView, ManagerDrugstoreActivity activity,EditStateListener listener) {
        this.context = context;
        this.pharmacyList = pharmacyList;
        this.listView = listView;
        this.activity = activity;
        this.listener = listener;
    }

    List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacyList;

    @Override
    public int getCount() {
        // Counts the live list, so entries removed by the delete action vanish after
        // notifyDataSetChanged.
        return pharmacyList.size();
    }

    @Override
    public Object getItem(int position) {
        return pharmacyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids of later rows shift down after a delete.
        return position;
    }

    @Override
    public View getView(final int p, View convertView, ViewGroup parent) {
          // Views are inflated and looked up only for a new row; a recycled row reuses the holder
          // stored in its tag.
          if (convertView == null) {
              holder = new ViewHolder();
              convertView = View.inflate(context, R.layout.item_manage_drugdtor, null);
              holder.nameView = (TextView) convertView.findViewById(R.id.tv_drugstor_name);
              holder.auditingView = (TextView) convertView.findViewById(R.id.isAuditingTv);
              holder.newBadge = (ImageView) convertView.findViewById(R.id.iv_is_new_add);
              holder.pathView = (TextView) convertView.findViewById(R.id.drugstor_path);
              holder.phoneView = (TextView) convertView.findViewById(R.id.drugstor_phone);
              holder.dataView = (TextView) convertView.findViewById(R.id.drugstor_data);
              holder.correctionLayout = (LinearLayout) convertView.findViewById(R.id.ll_correction);
              holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
              holder.priceEdit = (EditText) convertView.findViewById(R.id.et_price);
              holder.discountEdit = (EditText) convertView.findViewById(R.id.et_discount);
              holder.serviceView = (TextView) convertView.findViewById(R.id.tv_service);
              holder.phoneLabel = (TextView) convertView.findViewById(R.id.tv_drugstor_phone);
              holder.hoursLabel = (TextView) convertView.findViewById(R.id.tv_drugstor_data);
              // The price box takes digits and a decimal point; the discount box keeps the input
              // type from its layout.
              holder.priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
              convertView.setTag(holder);
          } else {
              holder = (ViewHolder) convertView.getTag();
          }
          // Listeners created below capture this index, so each row's handlers act on its own
          // entry.
          position=p;
          DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean bean=pharmacyList.get(position);
          // Rebuilds the bean's business hours text from its structured list first, so the text
          // shown below matches it.
          fillBusinessHours(bean);
          // Audit status 1 shows the auditing label; any other value hides it.
          if(bean.getAuditStatus() ==1 ){
              holder.auditingView.setVisibility(View.VISIBLE);
          }else{
              holder.auditingView.setVisibility(View.GONE);
          }
          holder.nameView.setText(bean.getPharmacyName());
          holder.pathView.setText(bean.getLocationAddress());
          if(StringUtil.isEmpty(bean.getLinkNumber())){
              holder.phoneView.setVisibility(View.GONE);
              holder.phoneLabel.setVisibility(View.GONE);
          } else{
              holder.phoneView.setVisibility(View.VISIBLE);
              holder.phoneLabel.setVisibility(View.VISIBLE);
              // Commas separate several numbers; for example "123,456" is shown as "123 | 456".
              holder.phoneView.setText(bean.getLinkNumber().replaceAll(",", " | "));
          }
          if(StringUtil.isEmpty(bean.getBusinessHours())){
              holder.dataView.setVisibility(View.GONE);
              holder.hoursLabel.setVisibility(View.GONE);
          }else{
              holder.dataView.setVisibility(View.VISIBLE);
              holder.hoursLabel.setVisibility(View.VISIBLE);
              holder.dataView.setText(bean.getBusinessHours());
          }
          // New listeners on every bind replace those the recycled view held for its previous row.
          holder.correctionLayout.setOnClickListener(new ItemClickListener(position));
          holder.deleteLayout.setOnClickListener(new ItemClickListener(position));
          holder.serviceView.setOnClickListener(new ItemClickListener(position));
          List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX> listServices=bean.getServices();
          // Service text joins tag names and free text: tags A and B with free text "x" give "A |
          // B | x"; with no tags only the free text shows, and an empty part is left out along
          // with its separator.
          if(listServices==null||listServices.size()==0){
              holder.serviceView.setText(bean.getOtherServices());
          }else{
              String serviceText=getServiceNames(position);
              if(StringUtil.isEmpty(bean.getOtherServices())){
                  holder.serviceView.setText(serviceText);
              }else{
                  if(StringUtil.isEmpty(serviceText)){
                      holder.serviceView.setText(bean.getOtherServices());
                  }else{
                      holder.serviceView.setText(serviceText+" | "+bean.getOtherServices());
                  }
              }
          }
          if(bean.isNewAdd){
              holder.newBadge.setVisibility(View.VISIBLE);
          }else{
              holder.newBadge.setVisibility(View.GONE);
          }
          // A ¥ and space are added only when missing, so "12" becomes "¥ 12" while an already
          // prefixed "¥ 12" stays as it is; an empty price stays empty.
          String price=bean.getSalePrice();
          if(price.length()>0){
              if(price.startsWith("¥")){
                  salePrices[position]=bean.getSalePrice();
              }else{
                  salePrices[position]="¥ "+bean.getSalePrice();
              }
          }else{
              salePrices[position]="";
          }
          privileges[position] = StringUtil.getNotNullString(bean.getPrivilege());
          // Must run after both arrays hold this row's values, since it copies them into the two
          // boxes.
          bindInputListeners(position);
        return convertView;
    }

    /**
     * Builds one line per entry: hour type 1 gives a workday line, 2 a rest-day line, 3 an
     * open-all-year line, and other types are skipped. For example a type 1 entry from 08:00 to
     * 20:00 and a type 3 entry from 09:00 to 18:00 give "工作日  08:00 - 20:00", a newline, then
     * "全年无休  09:00 - 18:00". A null or empty list leaves the bean's existing text untouched, while
     * a list with only unknown types sets it to empty.
     */
    public void fillBusinessHours(DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean bean){
        List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList> list=bean.getBusinessHourList();
        String workDayTimes="";
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList data=list.get(i);
                if(data.getHourType()==1){
                    workDayTimes=workDayTimes+"工作日  "+data.getBeginHour() + " - " + data.getEndHour()+"\n";
                }else if(data.getHourType()==2){
                    workDayTimes=workDayTimes+"休息日  "+data.getBeginHour() + " - " + data.getEndHour()+"\n";
                }else if(data.getHourType()==3){
                    workDayTimes=workDayTimes+"全年无休  "+data.getBeginHour() + " - " + data.getEndHour()+"\n";
                }

            }
           // Cuts the newline that follows the last line; the empty check keeps substring from
           // being called with an end index of -1.
           bean.setBusinessHours(workDayTimes.isEmpty()?"":workDayTimes.substring(0,workDayTimes.length()-1));
        }
    }

    /**
     * 服务标签
     * @param position
     */
    private void showServiceDialog(final int position) {
        // Builds a non-cancelable dialog listing every tag plus a free text box prefilled with the
        // bean's other services. Changes reach the bean only through the confirm button; the back
        // icon closes the dialog and discards them.
        final Dialog dialog = new Dialog(context, R.style.share_select_dialog);
        View view = View.inflate(context, R.layout.dialog_manager_drugstor_service, null);
        ImageView backView = (ImageView) view.findViewById(R.id.iv_back);
        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.fl_service);
        final EditText serviceEditText = (EditText) view.findViewById(R.id.et_service);
        final Button button = (Button) view.findViewById(R.id.bt_service);
        final DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean bean=pharmacyList.get(position);
        // A prefilled box gets the selected background; padding is set again because
        // setBackgroundResource replaces it with the drawable's own padding.
        if(!TextUtils.isEmpty(bean.getOtherServices())){
            serviceEditText.setText(bean.getOtherServices());
            serviceEditText.setBackgroundResource(R.drawable.v1231_btn_xuanzhong4);
            serviceEditText.setSelection(bean.getOtherServices().length());
            serviceEditText.setPadding(dpToPx(context, 15F), dpToPx(context, 5f), dpToPx(context, 15F), dpToPx(context, 5f));
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The bean is read again by position when the button is pressed.
                DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean bean=pharmacyList.get(position);
                String etService = serviceEditText.getText().toString();
                List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX> servicesBeanXes=bean.getServices();
                if(servicesBeanXes==null){
                    servicesBeanXes=new ArrayList<>();
                }
                // The selection is rebuilt from scratch: the list is emptied and refilled from
                // views whose tag is 2, pairing view i with serviceTags entry i to get the cid.
                servicesBeanXes.clear();
                for(int i=0;i<serviceViews.size();i++){
                    TextView tv = serviceViews.get(i);
                    if ((int)tv.getTag()==2) {
                      DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX servicesBeanX=new DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX();
                      servicesBeanX.setCid(serviceTags.get(i).getServiceCid());
                      servicesBeanX.setName(tv.getText().toString());
                      servicesBeanXes.add(servicesBeanX);
                      }
                }
                // Needed when the bean had no list and a new one was created above.
                bean.setServices(servicesBeanXes);
                bean.setOtherServices(etService);
                dialog.dismiss();
                // Rebinds rows so this row's service text shows the new choice.
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        serviceEditText.addTextChangedListener(new ServiceTextWatcher(serviceEditText));
        // Refills serviceViews for this dialog, so the confirm handler reads these tags and not
        // those of an earlier dialog.
        addServiceTags(flowLayout, position);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Makes one toggle per entry in the activity's serviceTags, 30dp high with 10dp left and 15dp
     * top margins. A tag starts selected (tag 2, highlighted background) when its description
     * occurs within the row's joined service names, otherwise unselected (tag 1); each tap flips
     * between the two.
     */
    private void addServiceTags(final FlowLayout flowLayout, final int position) {
        serviceViews.clear();
        serviceTags=activity.serviceTags;
        final DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean bean=pharmacyList.get(position);
        for (int i = 0; i < serviceTags.size(); i++) {
            int newheight2 = dpToPx(context, 30F);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, newheight2);
            lp.setMargins(dpToPx(context, 10F), dpToPx(context, 15F), 0, 0);
            final TextView tagView = (TextView) View.inflate(context, R.layout.add_tab_item, null);
            tagView.setBackgroundResource(R.drawable.v1231_btn_xuanzhong3);
            tagView.setPadding(dpToPx(context, 15F), 0, dpToPx(context, 15F), 0);
            String tagDesc=serviceTags.get(i).getServiceDesc();
            tagView.setText(tagDesc);
            // The joined names stay the same through the loop, so every tag is checked against one
            // string such as "A | B".
            String tagNames=getServiceNames(position);
            if(tagNames.contains(tagDesc)){
                tagView.setTag(2);
                tagView.setBackgroundResource(R.drawable.v1231_btn_xuanzhong4);
                tagView.setPadding(dpToPx(context, 15F), 0, dpToPx(context, 15F), 0);
          }else{
                tagView.setBackgroundResource(R.drawable.v1231_btn_xuanzhong3);
                tagView.setPadding(dpToPx(context, 15F), 0, dpToPx(context, 15F), 0);
                tagView.setTag(1);
             }
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                   if((int)tagView.getTag()==1){
                       tagView.setBackgroundResource(R.drawable.v1231_btn_xuanzhong4);
                       tagView.setTag(2);
                   }else{
                       tagView.setBackgroundResource(R.drawable.v1231_btn_xuanzhong3);
                       tagView.setTag(1);
                   }
                    // Padding is applied again after each background swap, since the swap replaces
                    // it.
                    tagView.setPadding(dpToPx(context, 15F), 0, dpToPx(context, 15F), 0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Added in serviceTags order so the confirm handler can match view index to tag index.
            serviceViews.add(tagView);
            flowLayout.addView(tagView, lp);
        }
    }

    /**
     * Joins the row's service names with " | " and cuts the trailing separator; names A and B give
     * "A | B", and a null or empty list gives an empty string.
     */
    public String getServiceNames(int position){
        List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX> serviceNames=pharmacyList.get(position).getServices();
        StringBuffer sb=new StringBuffer();
        if(serviceNames!=null){
            for(int i=0;i<serviceNames.size();i++){
                sb.append(serviceNames.get(i).getName()+" | ");
            }
         }
        // Each appended name ends with the three-character separator, so this strips exactly the
        // last one and does nothing when nothing was appended.
        if(sb.length()>=3){
            sb.delete(sb.length()-3,sb.length());
          }
        return sb.toString();
      }



    /**
     * Works on the holder captured at call time, so the listeners keep pointing at this row's
     * views after the field moves on to another row.
     */
    private void bindInputListeners(final int position) {
        final ViewHolder holder = this.holder;
        // On finger up, records this row and its price box as focused and moves focus and cursor
        // there; returning false lets the EditText still handle the touch.
        holder.priceEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    focusedPosition=position;
                    priceFocused=true;
                    discountFocused=false;
                    holder.priceEdit.requestFocus();
                    holder.discountEdit.clearFocus();
                    holder.priceEdit.setCursorVisible(true);
                    holder.discountEdit.setCursorVisible(false);
                }
                return false;
            }
        });

        // Same as the price handler, but marks and focuses the discount box.
        holder.discountEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    focusedPosition=position;
                    discountFocused=true;
                    priceFocused=false;
                    holder.priceEdit.clearFocus();
                    holder.discountEdit.requestFocus();
                    holder.priceEdit.setCursorVisible(false);
                    holder.discountEdit.setCursorVisible(true);
                }
                return false;
            }
        });
        // Attaches the shared watcher only while the box has focus and removes it on focus loss,
        // so text set on unfocused rows is not written back as an edit.
        holder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText edit=(EditText)v;
                if (hasFocus) {
                    focusedPosition=position;
                    priceFocused=true;
                    discountFocused=false;
                }
                // Made on first use and reused for every row; it finds its row through
                // focusedPosition.
                if(salePriceWatcher==null){
                    salePriceWatcher = new SalePriceTextWatcher();
                }
                if (hasFocus) {
                    edit.addTextChangedListener(salePriceWatcher);
                }else {
                    edit.removeTextChangedListener(salePriceWatcher);
                }
            }
        });
        holder.discountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText edit=(EditText)v;
                if (hasFocus) {
                    focusedPosition=position;
                    discountFocused=true;
                    priceFocused=false;
                }
                if(privilegeWatcher==null){
                    privilegeWatcher=new PrivilegeTextWatcher(pharmacyList.get(focusedPosition));
                }
                if (hasFocus) {
                    edit.addTextChangedListener(privilegeWatcher);
                }else{
                    edit.removeTextChangedListener(privilegeWatcher);
                               }
            }
        });
        // Drops any focus a recycled view still carries from the row it showed before.
        holder.priceEdit.clearFocus();
        holder.discountEdit.clearFocus();
        // 恢复该行上次获得焦点的输入框
        if(focusedPosition!=-1&&focusedPosition==position){
            if(priceFocused){
                holder.priceEdit.requestFocus();
                holder.discountEdit.clearFocus();
                holder.priceEdit.setCursorVisible(true);
                holder.discountEdit.setCursorVisible(false);
            }else if(discountFocused){
                holder.priceEdit.clearFocus();
                holder.discountEdit.requestFocus();
                holder.priceEdit.setCursorVisible(false);
                holder.discountEdit.setCursorVisible(true);
            }
        }else{
            holder.priceEdit.clearFocus();
            holder.discountEdit.clearFocus();
            holder.priceEdit.setCursorVisible(false);
            holder.discountEdit.setCursorVisible(false);
        }
        // The cursor is put at the end of each text so typing continues after the current value.
        holder.priceEdit.setText(salePrices[position].toString());
        holder.priceEdit.setSelection(salePrices[position].toString().length());
        holder.discountEdit.setText(privileges[position].toString());
        holder.discountEdit.setSelection(privileges[position].toString().length());
    }


    /**
     * Scales by display density and rounds to nearest by adding 0.5 before truncating; for example
     * 15dp at density 2.75 is 41.25 + 0.5 = 41.75, giving 41 pixels.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Must be called with at least the list size before rows are bound, since getView writes into
     * both arrays by position. Calling it again discards all cached texts; each row is refilled
     * when it is next bound.
     */
    public void initPriceArrays(int size) {
        salePrices = null;
        privileges = null;

        salePrices = new String[size];
        privileges = new String[size];
    }

    /**
     * Views of one row, looked up once when it is inflated and kept in the row's tag.
     */
    class ViewHolder {
        public TextView nameView;
        public TextView auditingView;
        public ImageView newBadge;
        public TextView pathView;
        public TextView phoneView;
        public TextView dataView;
        public LinearLayout correctionLayout;
        public LinearLayout deleteLayout;
        public EditText priceEdit;
        public EditText discountEdit;
        public TextView serviceView;
        public TextView phoneLabel;
        public TextView hoursLabel;
    }

    /**
     * Handles the correction, delete and service views of one row, bound to the row index given at
     * bind time, and dispatches on the clicked view's id.
     */
    @NBSInstrumented
    class ItemClickListener implements View.OnClickListener {
        int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
           switch (view.getId()) {
                case R.id.ll_correction:
                    // The correction action offers a call to the service number; it does not
                    // change this row.
                    showCallDialog();
                    break;
                case R.id.ll_delete:
                    // A row with no price, no selected services, no other services and no
                    // privilege is removed at once; otherwise the user confirms in a two-button
                    // dialog first.
                    final DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean bean=pharmacyList.get(position);
                    List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX>servicesBeanXes=bean.getServices();
                    if(StringUtil.isEmpty(bean.getSalePrice())&&(servicesBeanXes==null||servicesBeanXes.size()==0)&&StringUtil.isEmpty(bean.getOtherServices())&&StringUtil.isEmpty(bean.getPrivilege())){
                        if(pharmacyList.size()>1){
                        // remove(Object) takes out the first list entry equal to this row's bean;
                        // a list of one entry is cleared instead.
                        pharmacyList.remove(pharmacyList.get(position));
                            notifyDataSetChanged();
                          }else{
                           pharmacyList.clear();
                            notifyDataSetChanged();
                          }
                      }else{
                          DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {
                              @Override
                              public String getHint() {
                                  return "您确定要删除此药店的售药信息吗？";
                              }

                              @Override
                              public String getConfirmText() {
                                  return "删除";
                              }

                              @Override
                              public void onClick() {
                                  // Same removal as the direct path above, run only after the user
                                  // presses the confirm button.
                                  if(pharmacyList.size()>1){
                                      pharmacyList.remove(pharmacyList.get(position));
                                      notifyDataSetChanged();
                                   }else{
                                        pharmacyList.clear();
                                        notifyDataSetChanged();
                                  }
                              }
                          });
                    }
                    break;
                case R.id.tv_service:
                    showServiceDialog(position);
                    break;

               default:
                   break;
            }
            NBSEventTraceEngine.onClickEventExit();
       }
    }

    public void showCallDialog() {
        // The number read from user preferences is used both as the dialog's title and as the
        // number dialled.
        final String serviceTelNum = new UserPreferences(context).getServiceNum();
        DialogUtils.showCustomButtonDialogWithBackground(context, new DialogAction(context) {
            @Override
            public String getTitle() {
                return serviceTelNum;
            }

            @Override
            public String getMessage() {
                return "工作日服务时间：8:30-17:30 \n 其他时间请选择在线客服留言";
            }

            @Override
            public void execute() {
                // ACTION_CALL places the call directly instead of opening the dialer with the
                // number filled in.
                Intent intentPhone = new Intent();
                intentPhone.setAction(Intent.ACTION_CALL);
                intentPhone.setData(Uri.parse("tel:" + serviceTelNum));
                context.startActivity(intentPhone);
            }

            @Override
            public String getConfirmText() {
                 return "立即拨打";
            }

            @Override
            public String getCancelText() {
                 return "取消";
            }
        });
    }


    /**
     * 药店服务文字输入框
     */
    class ServiceTextWatcher implements TextWatcher {
        /**
         * Box whose line count is capped; lastText holds the last text that fitted within its
         * maximum lines.
         */
        EditText serviceEditText;
        String lastText="";

        ServiceTextWatcher(EditText serviceEditText){
            this.serviceEditText = serviceEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("NewApi")
        @Override
        public void afterTextChanged(Editable s) {
            // Every change is reported as an edit, including one that is then rolled back below.
            notifyEditStateChanged();
            int lines=serviceEditText.getLineCount();
            // Text that wraps past the box's maximum lines is replaced by lastText with the cursor
            // at its end; text that fits becomes the new lastText.
            if(lines>serviceEditText.getMaxLines()){
                serviceEditText.setText(lastText);
                serviceEditText.setSelection(lastText.length());
            } else if(lines<=serviceEditText.getMaxLines()){
                lastText=s!=null?s.toString():"";
            }
            // A non-empty box shows the selected background and an empty one the custom-input
            // background; padding is reapplied because the swap replaces it.
            if(lastText.toString().length()>0){
                serviceEditText.setBackgroundResource(R.drawable.v1231_btn_xuanzhong4);
            }else{
                serviceEditText.setBackgroundResource(R.drawable.s260_yaodianfuwu_zidingyi);
            }
            serviceEditText.setPadding(dpToPx(context, 15F), dpToPx(context, 5f), dpToPx(context, 15F), dpToPx(context, 5f));
        }
    }

    /**
     * Writes the typed price to the array and to the bean of the focused row; the bean receives
     * the text exactly as typed, including any ¥ prefix shown in the box.
     */
    class SalePriceTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyEditStateChanged();
            salePrices[focusedPosition] = s.toString();
            pharmacyList.get(focusedPosition).setSalePrice(s.toString());
        }
    }

    /**
     * Always reports true; nothing in this adapter reports a return to the unedited state.
     */
    private void notifyEditStateChanged() {
        if (listener != null) {
            listener.onEditStateChanged(true);
        }
    }

    /**
     * Writes the discount text to the array and the bean at focusedPosition, then reports the
     * edit.
     */
    class PrivilegeTextWatcher implements TextWatcher {
        DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmacy;

        PrivilegeTextWatcher(DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmacy){
            this.pharmacy=pharmacy;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            privileges[focusedPosition] = s.toString();
            pharmacyList.get(focusedPosition).setPrivilege(s.toString());
            notifyEditStateChanged();
        }
    }

    /**
     * Implemented by the owner to learn that a price, privilege or service text changed; this
     * adapter only ever passes true.
     */
    public interface EditStateListener {
        public void onEditStateChanged(boolean isEdited);
    }

}
