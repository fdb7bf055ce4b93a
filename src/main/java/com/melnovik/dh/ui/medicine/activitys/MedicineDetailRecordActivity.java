/*
 * Shows a month-filtered, two-tab list of medicine sale records (purchased and not purchased) for
 * the medicineCid, doctorCid and pharmacyCid passed in the intent. Once the window is ready,
 * loadStatistic asks for the months that have data. Its callback fills monthList, settles
 * saleMonth and then calls loadRecords for the current tab. RecordListHandler flattens the grouped
 * response into header and detail rows and installs a new adapter on the pinned list. Tab taps and
 * month picks from the lazily built popup both go back through loadRecords, which reads saleMonth
 * and saleStatus as shared state.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.view.pinnedexpandableListview.PinnedSectionListView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.adapter.ChooseMonthAdapter;
import com.melnovik.dh.ui.medicine.adapter.MedicineDetailRecordAdapter;
import com.melnovik.dh.ui.medicine.activitys.api.MedicineRecordApi;
import com.melnovik.dh.ui.medicine.activitys.api.MedicineStatisticApi;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineDetailRecordCallBack;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineStatisticCallBack;
import com.melnovik.dh.ui.medicine.beans.ChooseMonthBean;
import com.melnovik.dh.ui.medicine.beans.MedicinedDetailRecordListBean;
import com.melnovik.dh.ui.medicine.beans.request.MedicindDetailRecordListReqBean;
import com.melnovik.dh.ui.medicine.beans.request.MedicineStatisticReqBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicindDetailRecordListResBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticMonthsRespBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 明细记录列表
 */
@NBSInstrumented
public class MedicineDetailRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the request tag to both API calls.
     */
    public static final String TAG = MedicineDetailRecordActivity.class.getName();
    private Context context;

    @Bind(R.id.alreadyBuyMedicineLLayout)
    LinearLayout alreadyBuyMedicineLLayout;

    @Bind(R.id.noBuyMedicineLayout)
    LinearLayout noBuyMedicineLayout;

    @Bind(R.id.pinnedListView)
    PinnedSectionListView pinnedListView;

    @Bind(R.id.emptyView)
    LinearLayout emptyView;

    @Bind(R.id.commonNoDataTxt)
    TextView noDataText;

    @Bind(R.id.commonNoDataView)
    LinearLayout commonNoDataView;

    /**
     * Replaced by a new instance on every successful records response instead of being refreshed
     * in place.
     */
    MedicineDetailRecordAdapter recordAdapter;
    Button monthButton;
    /**
     * The month bean currently flagged selected; onItemClick clears its flag before it flags the
     * new pick.
     */
    ChooseMonthBean selectedMonth;
    private ChooseMonthAdapter monthAdapter;

    /**
     * Rows for the purchased tab: each date group gives one header row (item type 1) followed by
     * its sale rows (item type 2). The list is cleared and rebuilt on each status-1 response;
     * noPurchaseRecords works the same way for status 2.
     */
    List<MedicinedDetailRecordListBean> purchasedRecords = new ArrayList<MedicinedDetailRecordListBean>();
    List<MedicinedDetailRecordListBean> noPurchaseRecords = new ArrayList<MedicinedDetailRecordListBean>();

    /**
     * Created on first use in showMonthPopup and reused afterwards, so its adapter keeps reading
     * the same monthList.
     */
    private PopupWindow monthPopup = null;

    private String assistantCid;
    private String medicineCid;
    private String doctorCid;
    private String pharmacyCid;
    /**
     * Epoch milliseconds of the month to query. The value -1 means the intent carried none;
     * onStatisticMonths then replaces it with the first returned month when one exists.
     */
    private long saleMonth;

    /**
     * Filled by onStatisticMonths and handed by reference to ChooseMonthAdapter.
     */
    private List<ChooseMonthBean> monthList = new ArrayList<ChooseMonthBean>();

    int saleStatus = 1;       //1 ： 已购药   2 ： 未购药

    private boolean hasLoaded = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_medicine_detail_record_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before any bound field is touched, because it fills them through the generated
        // ViewBinder.
        ButterKnife.bind(this);

        context = this;

        setTitleText("明细记录");
        noDataText.setText("本月无数据");
        commonNoDataView.setVisibility(View.VISIBLE);

        alreadyBuyMedicineLLayout.setOnClickListener(this);
        noBuyMedicineLayout.setOnClickListener(this);

        // Filters for the records request; a missing string extra leaves the field null.
        assistantCid = getIntent().getStringExtra("INTENT_ASSISTANT_CID");
        medicineCid = getIntent().getStringExtra("INTENT_MEDICINE_CID");
        doctorCid = getIntent().getStringExtra("INTENT_DOCTOR_CID");
        pharmacyCid = getIntent().getStringExtra("INTENT_PHARMACY_CID");
        // The default -1 is the "no month requested" marker that onStatisticMonths checks.
        saleMonth = getIntent().getLongExtra("INTENT_SALE_MONTH", -1);

        // The title bar's right button doubles as the month picker; onStatisticMonths later shows
        // or hides it.
        monthButton = getRightButton();
        monthButton.getPaint().setFakeBoldText(true);
        monthButton.setTextColor(getResources().getColor(R.color.color_434A54));
        Drawable drawable = getResources().getDrawable(R.drawable.s260_img_yuefen);
        // setCompoundDrawables draws nothing without bounds, so they are set here, 5 pixels larger
        // in each dimension than the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() + 5, drawable.getMinimumHeight() + 5);
        monthButton.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Starts the load chain with the months, because the records request needs the saleMonth that
     * the month callback settles.
     */
    @Override
    protected void onWindowReady() {
        loadStatistic();
    }

    /**
     * Only a successful month response goes on to loadRecords; either failure closes the dialog
     * and leaves the list unloaded.
     */
    private MedicineStatisticApi statisticRequest = new MedicineStatisticApi(this, new MedicineStatisticCallBack() {
        @Override
        public void onStatisticMonths(MedicineStatisticMonthsRespBean medicineStatisticMonthsRespBean) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");

            for (int i = 0; i < medicineStatisticMonthsRespBean.getResultJson().getData().size(); i++) {
                ChooseMonthBean bean = new ChooseMonthBean();
                // The match is made at month level through the year-month format, so any two
                // instants in the same month give equal strings whatever the day. The matching
                // bean stores saleMonth itself as its request value, not the returned timestamp.
                if (saleMonth != -1 && sdf.format(new Date(saleMonth)).equals(
                        sdf.format(medicineStatisticMonthsRespBean.getResultJson().getData().get(i)))) {
                    selectedMonth = bean;
                    bean.setSelected(true);

                    Date date = new Date();
                    date.setTime(saleMonth);
                    bean.setShowYearMonth(sdf.format(date));
                    bean.setReqYearMonth(saleMonth);

                    monthList.add(bean);
                } else {
                    Date date = new Date();
                    date.setTime(medicineStatisticMonthsRespBean.getResultJson().getData().get(i));
                    bean.setShowYearMonth(sdf.format(date));
                    bean.setReqYearMonth(medicineStatisticMonthsRespBean.getResultJson().getData().get(i));

                    monthList.add(bean);
                }
            }

            // Fallback order: an intent month wins even if no returned month matched it; otherwise
            // the first returned month is taken and flagged; with no months at all the picker is
            // hidden.
            if (saleMonth != -1) {
                monthButton.setText(sdf.format(new Date(saleMonth)));
                setRightButtonVisibility(View.VISIBLE);
            } else if (monthList.size() > 0) {
                monthButton.setText(monthList.get(0).getShowYearMonth());
                saleMonth = monthList.get(0).getReqYearMonth();
                monthList.get(0).setSelected(true);
                setRightButtonVisibility(View.VISIBLE);
            } else {
                setRightButtonVisibility(View.GONE);
            }

            // This runs in every branch. With no months and no intent month, the request carries
            // saleMonth as -1. The dialog opened in loadStatistic stays up until RecordListHandler
            // closes it.
            loadRecords(saleStatus);
        }

        @Override
        public void onFail(String errmsg) {
            dismissAlertDialog();
        }

        @Override
        public void onSysFail(int sysFailCode, String errorInfo) {
            dismissAlertDialog();
        }
    });

    /**
     * Opens the progress dialog that lasts through the records request that follows. The month
     * query uses the session user and sale status 0 rather than assistantCid or a tab's status.
     */
    private void loadStatistic() {
        showAlertDialog();
        MedicineStatisticReqBean params = new MedicineStatisticReqBean();
        MedicineStatisticReqBean.JsonDataBean dataParams = new MedicineStatisticReqBean.JsonDataBean();
        dataParams.setAssistantCid(UserSession.getUserId(context));
        dataParams.setSaleStatus(0);
        params.setJsonData(dataParams);
        statisticRequest.getStatisticMonths(TAG, params);
    }

    /**
     * Does not open the dialog itself; every caller opens it first. The status is stored in the
     * field before sending, so RecordListHandler knows which part of the response to read and
     * which list to rebuild.
     */
    private void loadRecords(int saleStatus) {
        this.saleStatus = saleStatus;

        MedicindDetailRecordListReqBean params = new MedicindDetailRecordListReqBean();
        MedicindDetailRecordListReqBean.JsonDataBean dataParams = new MedicindDetailRecordListReqBean.JsonDataBean();

        dataParams.setAssistantCid(UserSession.getUserId(this));
        dataParams.setDoctorCid(doctorCid);
        dataParams.setMedicineCid(medicineCid);
        dataParams.setPharmacyCid(pharmacyCid);
        dataParams.setSaleMonth(saleMonth);
        dataParams.setSaleStatus(saleStatus);
        params.setJsonData(dataParams);
        // Each call creates a new API object and a new handler.
        new MedicineRecordApi(this, new RecordListHandler()).getDetailRecordList(TAG, params);
    }

    /**
     * Turns the grouped response into the flat row list that the pinned-section adapter displays.
     */
    public class RecordListHandler extends MedicineDetailRecordCallBack {

        @Override
        public void onMedicineDetailRecordList(MedicindDetailRecordListResBean medicindDetailRecordListResBean) {
            // The branch follows saleStatus as it stands when the response arrives; any other
            // value skips straight to closing the dialog.
            switch (saleStatus) {
                case 1:
                    purchasedRecords.clear();
                    List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean>
                            listPurchased = medicindDetailRecordListResBean.getResultJson().getData().getPurchasedList();

                    // Example: two date groups holding three sales and one sale give 2 header rows
                    // plus 4 sale rows, 6 rows in all, ordered header, its sales, next header, its
                    // sales.
                    for (int i = 0; i < listPurchased.size(); i++) {
                        MedicinedDetailRecordListBean sale = new MedicinedDetailRecordListBean();
                        sale.setSaleDate(listPurchased.get(i).getSaleDate());
                        sale.setSaleTotal(listPurchased.get(i).getSaleTotal());
                        sale.setItemType(1);
                        purchasedRecords.add(sale);

                        List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean.SaleDataBean>
                                saleData = listPurchased.get(i).getSaleData();

                        for (int j = 0; j < saleData.size(); j++) {
                            MedicinedDetailRecordListBean one = new MedicinedDetailRecordListBean();
                            one.setCid(saleData.get(j).getCid());
                            one.setOrderNo(saleData.get(j).getQrcodeNumber());
                            one.setDoctorName(saleData.get(j).getDoctorName());
                            one.setHospital(saleData.get(j).getHospital());
                            one.setPatientName(saleData.get(j).getPatientName());
                            one.setPatientPhone(saleData.get(j).getPatientPhone());
                            one.setMedicines(saleData.get(j).getMedicines());
                            one.setPharmacy(saleData.get(j).getPharmacy());
                            one.setItemType(2);
                            // Only purchased rows copy the first-time flag.
                            one.setFirstTime(saleData.get(j).isFirstTime());
                            purchasedRecords.add(one);
                        }
                    }

                    recordAdapter = new MedicineDetailRecordAdapter(MedicineDetailRecordActivity.this,
                            purchasedRecords);
                    pinnedListView.setAdapter(recordAdapter);

                    // The empty view is attached only when there are no rows and detached
                    // otherwise, so it does not stay attached after switching to a month that has
                    // data.
                    if (purchasedRecords.size() == 0) {
                        pinnedListView.setEmptyView(emptyView);
                    } else {
                        pinnedListView.setEmptyView(null);
                    }
                    break;

                case 2:
                    // Same flattening as case 1, but from the not-purchased list, whose detail
                    // rows set no first-time flag.
                    noPurchaseRecords.clear();
                    List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.NopurchaseListBean>
                            listNoPurchased = medicindDetailRecordListResBean.getResultJson().getData().getNopurchaseList();

                    for (int i = 0; i < listNoPurchased.size(); i++) {
                        MedicinedDetailRecordListBean sale = new MedicinedDetailRecordListBean();
                        sale.setSaleDate(listNoPurchased.get(i).getSaleDate());
                        sale.setSaleTotal(listNoPurchased.get(i).getSaleTotal());
                        sale.setItemType(1);
                        noPurchaseRecords.add(sale);

                        List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.NopurchaseListBean.SaleDataBeanX>
                                saleData = listNoPurchased.get(i).getSaleData();
                        for (int j = 0; j < saleData.size(); j++) {
                            MedicinedDetailRecordListBean one = new MedicinedDetailRecordListBean();
                            one.setCid(saleData.get(j).getCid());
                            one.setOrderNo(saleData.get(j).getQrcodeNumber());
                            one.setDoctorName(saleData.get(j).getDoctorName());
                            one.setHospital(saleData.get(j).getHospital());
                            one.setPatientName(saleData.get(j).getPatientName());
                            one.setPatientPhone(saleData.get(j).getPatientPhone());
                            one.setMedicines(saleData.get(j).getMedicines());
                            one.setPharmacy(saleData.get(j).getPharmacy());
                            one.setItemType(2);
                            noPurchaseRecords.add(one);
                        }
                    }

                    recordAdapter = new MedicineDetailRecordAdapter(MedicineDetailRecordActivity.this,
                            noPurchaseRecords);
                    pinnedListView.setAdapter(recordAdapter);

                    if (noPurchaseRecords.size() == 0) {
                        pinnedListView.setEmptyView(emptyView);
                    } else {
                        pinnedListView.setEmptyView(null);
                    }
                    break;
            }
            // Closes the dialog opened by loadStatistic or by the tab or month handler that
            // started this request.
            dismissAlertDialog();
        }

        /**
         * On failure the previous adapter and rows stay on screen unchanged.
         */
        @Override
        public void onFail(String errmsg) {
            dismissAlertDialog();
        }

        @Override
        public void onSysFail(int sysFailCode, String errorInfo) {
            dismissAlertDialog();
        }
    }

    /**
     * The right button is the month picker; showMonthPopup opens the month popup.
     */
    @Override
    protected void onRightButtonClick() {
        showMonthPopup();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // super.onClick runs first so the base activity can handle its own views; switchSaleStatus
        // ignores every id other than the two tabs.
        super.onClick(v);

        switchSaleStatus(v.getId());
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Each tab layout must hold its label as child 0 and its indicator image as child 2, otherwise
     * the casts fail.
     */
    private void switchSaleStatus(int viewId) {
        TextView textView;
        ImageView imageView;

        switch (viewId) {
            case R.id.alreadyBuyMedicineLLayout:
                textView = (TextView) alreadyBuyMedicineLLayout.getChildAt(0);
                imageView = (ImageView) alreadyBuyMedicineLLayout.getChildAt(2);

                // An invisible indicator means this tab is not active yet, so a reload happens
                // only on a real switch and tapping the active tab just restyles it. The check has
                // to come before the indicator is made visible below.
                if (imageView.getVisibility() == View.INVISIBLE){
                    showAlertDialog();
                    loadRecords(1);
                }

                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.color_00AFF0));
                imageView.setVisibility(View.VISIBLE);

                // The other tab is then styled as inactive.
                textView = (TextView) noBuyMedicineLayout.getChildAt(0);
                imageView = (ImageView) noBuyMedicineLayout.getChildAt(2);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(R.color.color_434A54));
                imageView.setVisibility(View.INVISIBLE);
                break;

            case R.id.noBuyMedicineLayout:
                textView = (TextView) alreadyBuyMedicineLLayout.getChildAt(0);
                imageView = (ImageView) alreadyBuyMedicineLLayout.getChildAt(2);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(R.color.color_434A54));
                imageView.setVisibility(View.INVISIBLE);

                textView = (TextView) noBuyMedicineLayout.getChildAt(0);
                imageView = (ImageView) noBuyMedicineLayout.getChildAt(2);

                // Same guard for the not-purchased tab; it runs after the purchased tab has been
                // reset.
                if (imageView.getVisibility() == View.INVISIBLE){
                    showAlertDialog();
                    loadRecords(2);
                }

                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.color_00AFF0));
                imageView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 显示选择月份popupWindow
     */
    private void showMonthPopup() {
        // Built once; later calls only show it again.
        if (monthPopup == null) {
            monthPopup = new PopupWindow(context);
            View conentView = LayoutInflater.from(context).inflate(R.layout.choose_month_list_layout, null);
            monthPopup.setContentView(conentView);
            monthPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            monthPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background together with outside-touchable lets a touch outside the popup dismiss
            // it.
            monthPopup.setBackgroundDrawable(new BitmapDrawable());
            monthPopup.setOutsideTouchable(true);

            ListView listView = (ListView) conentView.findViewById(R.id.chooseMonthLv);
            // A styling failure is caught and printed so the popup still opens.
            try {
                highlightEdgeGlow(listView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            monthAdapter = new ChooseMonthAdapter(context, monthList);
            listView.setAdapter(monthAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    // The old flag is cleared before the new one is set, so only the picked month
                    // shows as selected; picking the same month again leaves it selected.
                    if (selectedMonth != null) {
                        selectedMonth.setSelected(false);
                    }
                    selectedMonth = monthList.get(position);
                    monthButton.setText(selectedMonth.getShowYearMonth());
                    // loadRecords reads saleMonth, so it is updated before the reload, while the
                    // current tab in saleStatus is kept.
                    saleMonth = selectedMonth.getReqYearMonth();
                    selectedMonth.setSelected(true);

                    monthPopup.dismiss();

                    showAlertDialog();
                    loadRecords(saleStatus);
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        }
        // Anchored below the right button and shifted up by the dp6 dimension so it overlaps the
        // button's lower edge.
        monthPopup.showAsDropDown(getRightButton(), 0, -getResources().getDimensionPixelOffset(R.dimen.dp6));
    }

    /**
     * Reaches the edge-effect fields of AbsListView by reflection and swaps their drawables: the
     * bottom glow and both edges become opaque red, and the top glow becomes the launcher icon. A
     * missing field or class throws, and showMonthPopup catches it.
     */
    public void highlightEdgeGlow(ListView listView) throws Exception, IllegalAccessException {
        Class<?> aClass = Class.forName(AbsListView.class.getName());
        Field fieldTop = aClass.getDeclaredField("mEdgeGlowTop");
        Field fieldBtm = aClass.getDeclaredField("mEdgeGlowBottom");
        fieldTop.setAccessible(true);
        fieldBtm.setAccessible(true);
        Object top = fieldTop.get(listView);
        Object btm = fieldBtm.get(listView);
        CMLog.e(TAG, top + ":" + btm);
        // The glow class comes from the top object's runtime class, and its Field objects are then
        // applied to the bottom object as well, so set throws if the bottom object is not of that
        // class.
        Class<?> cc = Class.forName(top.getClass().getName());
        CMLog.e(TAG, "cc:" + cc);
        Field mGlowFiled = cc.getDeclaredField("mGlow");
        mGlowFiled.setAccessible(true);
        mGlowFiled.set(btm, new ColorDrawable(0xFFFF0000));
        mGlowFiled.set(top, getResources().getDrawable(R.drawable.ic_launcher));
        Field mEdgeField = cc.getDeclaredField("mEdge");
        mEdgeField.setAccessible(true);
        mEdgeField.set(top, new ColorDrawable(0xFFFF0000));
        mEdgeField.set(btm, new ColorDrawable(0xFFFF0000));
    }
}
