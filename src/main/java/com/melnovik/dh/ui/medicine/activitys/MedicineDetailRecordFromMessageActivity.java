/*
 * Shows a medicine's sale detail records in a pinned-section list with a month picker, split into
 * a purchased tab and a not-purchased tab. initView binds the views and reads the intent extras,
 * and initData then loads a single record by QR code when one was passed in. loadRecords sends a
 * list request for the current sale status and month. DetailRecordCallback turns the response into
 * a flat list of header rows (item type 1) and record rows (item type 2) for
 * MedicineDetailRecordAdapter. saleStatus and saleMonth are shared state: tab clicks and month
 * picks change them, list requests read them, and the callbacks hide the loading indicator on both
 * success and failure.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.graphics.Color;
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
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.pinnedexpandableListview.PinnedSectionListView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.adapter.ChooseMonthAdapter;
import com.melnovik.dh.ui.medicine.adapter.MedicineDetailRecordAdapter;
import com.melnovik.dh.ui.medicine.activitys.request.DetailRecordRequest;
import com.melnovik.dh.ui.medicine.activitys.request.MonthStatisticRequest;
import com.melnovik.dh.ui.medicine.activitys.callback.MonthStatisticCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.RecordListCallback;
import com.melnovik.dh.ui.medicine.beans.ChooseMonthBean;
import com.melnovik.dh.ui.medicine.beans.MedicinedDetailRecordListBean;
import com.melnovik.dh.ui.medicine.beans.request.MedicindDetailRecordListReqBean;
import com.melnovik.dh.ui.medicine.beans.request.ReturnOrModifyMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicindDetailRecordListResBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticMonthsRespBean;
import com.melnovik.dh.ui.medicine.beans.response.ReturnOrModifyMedicindDetailRecordResBean;
import com.melnovik.dh.utils.SessionUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class MedicineDetailRecordFromMessageActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Used as the tag on every DetailRecordRequest call and as the log tag in tintEdgeGlow.
     */
    public static final String TAG = MedicineDetailRecordFromMessageActivity.class.getName();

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
     * Replaced with a new instance each time a list is built; it is never updated in place.
     */
    MedicineDetailRecordAdapter adapter;

    private Context context;

    /**
     * Read from the intent; when it is non-empty, initData loads only the single record with this
     * QR code.
     */
    private String qrcodeNumber;

    private String assistantCid;
    private String medicineCid;

    private String doctorCid;

    private String pharmacyCid;

    /**
     * Sale month in epoch milliseconds, or -1 when the intent supplied none. It is sent with every
     * list request and is overwritten when a month is picked from the popup.
     */
    private long saleMonth;

    /**
     * Flat rows for the two tabs, each holding date header rows followed by their record rows;
     * each list is cleared before it is rebuilt.
     */
    List<MedicinedDetailRecordListBean> purchaseRecords = new ArrayList<MedicinedDetailRecordListBean>();
    List<MedicinedDetailRecordListBean> noPurchaseRecords = new ArrayList<MedicinedDetailRecordListBean>();

    Button monthButton;
    private PopupWindow monthPopup = null;
    private ChooseMonthAdapter monthAdapter;
    private List<ChooseMonthBean> monthList = new ArrayList<ChooseMonthBean>();
    /**
     * The month item currently flagged as selected. It is unflagged before another item takes its
     * place, so at most one item stays selected.
     */
    ChooseMonthBean selectedMonth;
    /**
     * 1 means purchased and 2 means not purchased. loadRecords sets it before creating its
     * callback, so the callback captures the matching value.
     */
    int saleStatus = 1;


    private boolean loadingFlag = false;

    private MonthStatisticRequest monthsRequest = new MonthStatisticRequest(context, new MonthStatisticCallback() {
        @Override
        public void onMonthsSuccess(MedicineStatisticMonthsRespBean monthsRespBean) {
            // Months are compared by their formatted year-month text, so any two timestamps in the
            // same calendar month match. For example, a saleMonth in the middle of a month and a
            // server value at that month's first day format to the same string, and that entry
            // becomes selected.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
            for (int i = 0; i < monthsRespBean.getResultJson().getData().size(); i++) {
                ChooseMonthBean month = new ChooseMonthBean();
                // The matching entry keeps the intent's saleMonth as its request value instead of
                // the server's timestamp, so picking it again sends the same value as the first
                // load.
                if (saleMonth != -1 && format.format(new Date(saleMonth)).equals(format.format(monthsRespBean.getResultJson().getData().get(i)))) {
                    selectedMonth = month;
                    month.setSelected(true);
                    Date date = new Date();
                    date.setTime(saleMonth);
                    month.setShowYearMonth(format.format(date));
                    month.setReqYearMonth(saleMonth);
                    monthList.add(month);
                } else {
                    Date date = new Date();
                    date.setTime(monthsRespBean.getResultJson().getData().get(i));
                    month.setShowYearMonth(format.format(date));
                    month.setReqYearMonth(monthsRespBean.getResultJson().getData().get(i));
                    monthList.add(month);
                }
            }

            // Clears the no-data state, then loads records for whichever tab saleStatus holds.
            setNoDataVisibility(View.GONE);
            loadRecords(saleStatus);
        }

        @Override
        public void onFail(String failMsg) {
            // On failure only the loading indicator is hidden; monthList stays as it was.
            hideLoading();
        }

        @Override
        public void onSysFail(int errCode, String errMsg) {
            hideLoading();
        }
    });

//    /=================================================================================
//    *    初始化顶部tab
//    *==================================================================================/
    private void initHeader() {
        setHeaderTitle("明细记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_detail_record_from_message_layout;
    }

//    /=================================================================================
//    *    控件初始化
//    *     点击事件赋值
//    *==================================================================================/
    @Override
    protected void initView(final Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must come before any use of the @Bind fields below, which stay null until binding.
        ButterKnife.bind(this);
        // Kept for showMonthPopup, which builds its popup, layout and adapter with this context.
        this.context = this;
        initHeader();

        // The placeholder starts visible with a "no data this month" message.
        noDataText.setText("本月无数据");
        commonNoDataView.setVisibility(View.VISIBLE);

        alreadyBuyMedicineLLayout.setOnClickListener(this);
        noBuyMedicineLayout.setOnClickListener(this);

        // qrcodeNumber decides what initData loads; the CID extras and saleMonth become the
        // filters of every later list request.
        qrcodeNumber = getIntent().getStringExtra("INTENT_QRCODE_NUMBER");
        assistantCid = getIntent().getStringExtra("INTENT_ASSISTANT_CID");
        medicineCid = getIntent().getStringExtra("INTENT_MEDICINE_CID");
        doctorCid = getIntent().getStringExtra("INTENT_DOCTOR_CID");
        pharmacyCid = getIntent().getStringExtra("INTENT_PHARMACY_CID");
        // -1 marks that no month was given; onMonthsSuccess then marks no entry as selected.
        saleMonth = getIntent().getLongExtra("INTENT_SALE_MONTH", -1l);


        monthButton = createMonthButton();
        monthButton.getPaint().setFakeBoldText(true);
        monthButton.setTextColor(getResources().getColor(R.color.color_434A54));
        Drawable rightDrawable = getResources().getDrawable(R.drawable.s260_img_yuefen);
        // Bounds must be set explicitly because setCompoundDrawables draws with whatever bounds
        // the drawable already has; here the icon is enlarged by 5 px in each dimension.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth() + 5, rightDrawable.getMinimumHeight() + 5);
        monthButton.setCompoundDrawables(null, null, rightDrawable, null);
    }

//    /=================================================================================
//    *    初始化页面数据
//    *==================================================================================/
    @Override
    protected void initData() {
        // Without a QR code, this method requests nothing.
        if (!StringUtil.isEmpty(qrcodeNumber)) {
            loadByQrCode(qrcodeNumber);
        }
    }

    /**
     * Requests one record by QR code; onQrcodeRecordSuccess then shows it in the purchased row
     * format without a header row.
     */
    private void loadByQrCode(String qrcode) {
        showLoading();
        ReturnOrModifyMedicineReqBean bean = new ReturnOrModifyMedicineReqBean();
        ReturnOrModifyMedicineReqBean.JsonDataBean data = new ReturnOrModifyMedicineReqBean.JsonDataBean();
        data.setQrcodeNumber(qrcode);
        bean.setJsonData(data);
        DetailRecordRequest record = new DetailRecordRequest(this, new DetailRecordCallback());
        record.requestQrcodeRecord(TAG, bean);
    }

    /**
     * @param status 已买=1 未买=2
     */
    private void loadRecords(int status) {
        // Must be set before the callback below is constructed, because DetailRecordCallback
        // copies saleStatus into requestStatus at creation; a response whose requestStatus no
        // longer equals saleStatus is dropped.
        saleStatus = status;
        MedicindDetailRecordListReqBean bean = new MedicindDetailRecordListReqBean();
        MedicindDetailRecordListReqBean.JsonDataBean data = new MedicindDetailRecordListReqBean.JsonDataBean();
        // The assistant CID comes from the session, not from the intent extra.
        data.setAssistantCid(SessionUtils.getAssistantCid(this));
        data.setDoctorCid(doctorCid);
        data.setMedicineCid(medicineCid);
        data.setPharmacyCid(pharmacyCid);
        // Still -1 when no month was given by the intent or picked from the popup.
        data.setSaleMonth(saleMonth);
        data.setSaleStatus(status);
        bean.setJsonData(data);
        DetailRecordRequest recordRequest = new DetailRecordRequest(this, new DetailRecordCallback());
        recordRequest.requestRecordList(TAG, bean);
    }

//    /=================================================================================
//    *    添加toolbar按钮是日历的点击事件
//    *==================================================================================/
    @Override
    protected void onToolbarRightClick() {
        showMonthPopup();
    }

//    /=================================================================================
//    *    控件点击事件
//    *==================================================================================/
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles the click first, then the tab is switched.
        super.onClick(v);
        switchTab(v.getId());
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Switches between the purchased and not-purchased tabs by restyling each tab's label and
     * indicator. A reload runs only when the tapped tab was not already active.
     */
    private void switchTab(int id) {
        TextView tmpText;
        ImageView tmpImage;
        switch (id) {
            case R.id.alreadyBuyMedicineLLayout:
                // Each tab layout must have its label at child 0 and its indicator image at child
                // 2, or these casts fail.
                tmpText = (TextView) alreadyBuyMedicineLLayout.getChildAt(0);
                tmpImage = (ImageView) alreadyBuyMedicineLLayout.getChildAt(2);
                // An invisible indicator means this tab was not the active one, so one load runs
                // per switch; tapping the active tab only restyles it.
                if (tmpImage.getVisibility() == View.INVISIBLE) {
                    showLoading();
                    loadRecords(1);
                }
                tmpText.getPaint().setFakeBoldText(true);
                tmpText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                tmpImage.setVisibility(View.VISIBLE);

                TextView noBuyText = (TextView) noBuyMedicineLayout.getChildAt(0);
                ImageView noBuyImage = (ImageView) noBuyMedicineLayout.getChildAt(2);
                noBuyText.getPaint().setFakeBoldText(false);
                noBuyText.setTextColor(getResources().getColor(R.color.color_434A54));
                noBuyImage.setVisibility(View.INVISIBLE);
                break;
            case R.id.noBuyMedicineLayout:
                tmpText = (TextView) alreadyBuyMedicineLLayout.getChildAt(0);
                tmpImage = (ImageView) alreadyBuyMedicineLLayout.getChildAt(2);
                tmpText.getPaint().setFakeBoldText(false);
                tmpText.setTextColor(getResources().getColor(R.color.color_434A54));
                tmpImage.setVisibility(View.INVISIBLE);

                noBuyText = (TextView) noBuyMedicineLayout.getChildAt(0);
                noBuyImage = (ImageView) noBuyMedicineLayout.getChildAt(2);
                // This check has to come before the indicator is made visible below; otherwise the
                // indicator would already be visible and no load would start.
                if (noBuyImage.getVisibility() == View.INVISIBLE) {
                    showLoading();
                    loadRecords(2);
                }

                noBuyText.getPaint().setFakeBoldText(true);
                noBuyText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                noBuyImage.setVisibility(View.VISIBLE);
                break;
        }
    }

//    /=================================================================================
//    *    显示月份弹窗
//    *==================================================================================/
    private void showMonthPopup() {
        // Built on first use and reused afterwards; later calls only show it again.
        if (monthPopup == null) {
            monthPopup = new PopupWindow(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.choose_month_list_layout, null);
            monthPopup.setContentView(contentView);
            monthPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            monthPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with setOutsideTouchable so that touches
            // outside the popup can dismiss it.
            monthPopup.setBackgroundDrawable(new BitmapDrawable());
            monthPopup.setOutsideTouchable(true);
            ListView chooseMonthLv = (ListView) contentView.findViewById(R.id.chooseMonthLv);
            // Reflection failures are caught and printed, so the popup still opens with the
            // default edge effects.
            try {
                tintEdgeGlow(chooseMonthLv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter wraps the same monthList instance that onMonthsSuccess fills.
            monthAdapter = new ChooseMonthAdapter(context, monthList);
            chooseMonthLv.setAdapter(monthAdapter);
            chooseMonthLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    // Null when no month matched saleMonth and none has been picked yet.
                    if (selectedMonth != null) {
                        selectedMonth.setSelected(false);
                    }
                    selectedMonth = monthList.get(position);
                    monthButton.setText(selectedMonth.getShowYearMonth());
                    // Setting saleMonth first makes the reload below request the picked month for
                    // whichever tab is active.
                    saleMonth = selectedMonth.getReqYearMonth();
                    selectedMonth.setSelected(true);
                    monthPopup.dismiss();

                    showLoading();
                    loadRecords(saleStatus);
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        }
        // Shown below the view returned by createMonthButton and shifted up by the dp6 dimension.
        monthPopup.showAsDropDown(createMonthButton(), 0, -getResources().getDimensionPixelOffset(R.dimen.dp6));

    }

//    /=================================================================================
//    *    listView拉到顶部时,更改背景颜色
//    *==================================================================================/

    /**
     * 遍历ListView中mEdgeGlowTop，mEdgeGlowBottom
     *
     * @param listView
     * @throws Exception
     * @throws IllegalAccessException
     */
    public void tintEdgeGlow(ListView listView) throws Exception,
            IllegalAccessException {
        // Reads AbsListView's private edge-glow objects by reflection and replaces their
        // drawables: the bottom glow becomes solid red, the top glow becomes the launcher icon,
        // and both edges become red. A missing field throws to the caller.
        Class<?> listViewClass = Class.forName(AbsListView.class.getName());
        // mEdgeGlowTop
        Field fieldEdgeGlowTop = listViewClass
                .getDeclaredField("mEdgeGlowTop");
        // mEdgeGlowBottom
        Field fieldEdgeGlowBottom = listViewClass
                .getDeclaredField("mEdgeGlowBottom");
        fieldEdgeGlowTop.setAccessible(true);
        fieldEdgeGlowBottom.setAccessible(true);
        Object edgeGlowTop = fieldEdgeGlowTop.get(listView);
        Object edgeGlowBottom = fieldEdgeGlowBottom.get(listView);
        CMLog.d(TAG, edgeGlowTop + ":" + edgeGlowBottom);
        // The field lookups use the top object's class and are applied to both objects, so both
        // objects must be of the class that declares mGlow and mEdge.
        Class<?> cc = Class.forName(edgeGlowTop.getClass().getName());
        CMLog.d(TAG, "cc:" + cc);
        Field fieldEdgeGlowTop2 = cc.getDeclaredField("mGlow");
        fieldEdgeGlowTop2.setAccessible(true);
        fieldEdgeGlowTop2.set(edgeGlowBottom, new ColorDrawable(Color.RED));
        fieldEdgeGlowTop2.set(edgeGlowTop, getResources().getDrawable(R.drawable.ic_launcher));

        Field fieldEdgeGlowTop3 = cc.getDeclaredField("mEdge");
        fieldEdgeGlowTop3.setAccessible(true);
        fieldEdgeGlowTop3.set(edgeGlowTop, new ColorDrawable(Color.RED));
        fieldEdgeGlowTop3.set(edgeGlowBottom, new ColorDrawable(Color.RED));
    }

    /**
     * 已开药的请求回调
     *
     * @param list
     * @param isMore true:请求的列表查询 false:查询的二维码返回结果
     */
    private void buildPurchaseList(List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean> list, boolean isMore) {
        // Cleared first so that each response replaces the purchased rows instead of adding to
        // them.
        purchaseRecords.clear();
        for (int i = 0; i < list.size(); i++) {
            // Only the list path adds a header row (type 1) for each date group, carrying the date
            // and total. The QR path has no date group, so it adds type-2 record rows only. For
            // example, two date groups with three records and one record give six rows on the list
            // path.
            if (isMore) {
                MedicinedDetailRecordListBean purBean = new MedicinedDetailRecordListBean();
                purBean.setSaleDate(list.get(i).getSaleDate());
                purBean.setSaleTotal(list.get(i).getSaleTotal());
                purBean.setItemType(1);
                purchaseRecords.add(purBean);
            }

            List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean.SaleDataBean> saleDataList = list.get(i).getSaleData();
            for (int j = 0; j < saleDataList.size(); j++) {
                MedicinedDetailRecordListBean saleData = new MedicinedDetailRecordListBean();
                saleData.setCid(saleDataList.get(j).getCid());
                saleData.setOrderNo(saleDataList.get(j).getQrcodeNumber());
                saleData.setDoctorName(saleDataList.get(j).getDoctorName());
                saleData.setHospital(saleDataList.get(j).getHospital());
                saleData.setPatientName(saleDataList.get(j).getPatientName());
                saleData.setPatientPhone(saleDataList.get(j).getPatientPhone());
                saleData.setMedicines(saleDataList.get(j).getMedicines());
                saleData.setPharmacy(saleDataList.get(j).getPharmacy());
                saleData.setItemType(2);
                saleData.setFirstTime(saleDataList.get(j).isFirstTime());
                saleData.setRefunds(saleDataList.get(j).getRefunds());
                saleData.setOrderStatus(saleDataList.get(j).getOrderStatus());

                purchaseRecords.add(saleData);
            }
        }

        // A fresh adapter is set on every build. The empty view is attached only when there are no
        // rows, so a list that has rows never shows it.
        adapter = new MedicineDetailRecordAdapter(MedicineDetailRecordFromMessageActivity.this,
                purchaseRecords);
        pinnedListView.setAdapter(adapter);
        if (purchaseRecords.size() == 0) {
            pinnedListView.setEmptyView(emptyView);
        } else {
            pinnedListView.setEmptyView(null);
        }
    }

//    /*==============================================================================
//    *    请求接口成功 回调函数
//    *
//    *==============================================================================*/
    public class DetailRecordCallback extends RecordListCallback {

        /**
         * Captured once at construction from saleStatus; loadRecords sets saleStatus just before
         * it creates this callback.
         */
        private final int requestStatus = saleStatus;

        @Override
        public void onRecordListSuccess(MedicindDetailRecordListResBean medicindDetailRecordListResBean) {
            // Branches on the status of the request that produced this response; responses for a
            // tab that is no longer current are ignored.
            if (requestStatus != saleStatus) {
                return;
            }
            switch (requestStatus) {
                case 1:
                    List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean> purchasedLists = medicindDetailRecordListResBean.getResultJson().getData().getPurchasedList();
                    buildPurchaseList(purchasedLists,true);
                    break;
                case 2:
                    // Not-purchased rows always get a header row for each date. Their record rows
                    // do not carry the first-time flag, refunds or order status that purchased
                    // rows get.
                    noPurchaseRecords.clear();
                    List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.NopurchaseListBean> nopurchaseLists = medicindDetailRecordListResBean.getResultJson().getData().getNopurchaseList();
                    for (int i = 0; i < nopurchaseLists.size(); i++) {
                        MedicinedDetailRecordListBean nopurBean = new MedicinedDetailRecordListBean();
                        nopurBean.setSaleDate(nopurchaseLists.get(i).getSaleDate());
                        nopurBean.setSaleTotal(nopurchaseLists.get(i).getSaleTotal());
                        nopurBean.setItemType(1);
                        noPurchaseRecords.add(nopurBean);

                        List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.NopurchaseListBean.SaleDataBeanX> saleDataList = nopurchaseLists.get(i).getSaleData();
                        for (int j = 0; j < saleDataList.size(); j++) {
                            MedicinedDetailRecordListBean saleData = new MedicinedDetailRecordListBean();
                            saleData.setCid(saleDataList.get(j).getCid());
                            saleData.setOrderNo(saleDataList.get(j).getQrcodeNumber());
                            saleData.setDoctorName(saleDataList.get(j).getDoctorName());
                            saleData.setHospital(saleDataList.get(j).getHospital());
                            saleData.setPatientName(saleDataList.get(j).getPatientName());
                            saleData.setPatientPhone(saleDataList.get(j).getPatientPhone());
                            saleData.setMedicines(saleDataList.get(j).getMedicines());
                            saleData.setPharmacy(saleDataList.get(j).getPharmacy());
                            saleData.setItemType(2);

                            noPurchaseRecords.add(saleData);
                        }
                    }

                    adapter = new MedicineDetailRecordAdapter(MedicineDetailRecordFromMessageActivity.this,
                            noPurchaseRecords);
                    pinnedListView.setAdapter(adapter);
                    if (noPurchaseRecords.size() == 0) {
                        pinnedListView.setEmptyView(emptyView);
                    } else {
                        pinnedListView.setEmptyView(null);
                    }
                    break;
            }
            // Stale responses return before this point and leave hiding the loading indicator to
            // the newer request's callback.
            hideLoading();
        }

        @Override
        public void onQrcodeRecordSuccess(ReturnOrModifyMedicindDetailRecordResBean returnOrModifyMedicindDetailRecordResBean) {
            // The single record is wrapped in a one-group list so that buildPurchaseList can show
            // it without a header row. A null response or null data leaves the current rows
            // unchanged.
            if (returnOrModifyMedicindDetailRecordResBean != null) {
                MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean.SaleDataBean saleData = returnOrModifyMedicindDetailRecordResBean.getResultJson().getData();
                if (saleData != null) {
                    List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean> saleDataList = new ArrayList<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean>();
                    MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean purchased = new MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean();
                    List<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean.SaleDataBean> saleDataBean = new ArrayList<MedicindDetailRecordListResBean.ResultJsonBean.DataBean.PurchasedListBean.SaleDataBean>();
                    saleDataBean.add(saleData);
                    purchased.setSaleData(saleDataBean);
                    saleDataList.add(purchased);
                    buildPurchaseList(saleDataList,false);
                }
            }
            // Runs whether or not a record was shown.
            hideLoading();
        }

        @Override
        public void onFail(String failMsg) {
            hideLoading();
        }

        @Override
        public void onSysFail(int errCode, String errMsg) {
            hideLoading();
        }
    }

}
