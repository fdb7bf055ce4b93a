/*
 * Shows the pharmacies that sell one drug, lets the user edit that list, and saves it back to the
 * server. initView reads the drug id, name, count and audit state from the launching intent, loads
 * cached service tags, and requests the drug's current and past pharmacies. DrugstoreCallback
 * fills the shared pharmacyList and usedPharmacyList from that reply, or sends the user to the
 * history picker or map search when nothing is linked yet. Pharmacies picked elsewhere come back
 * through onNewIntent and are merged by pharmacy id at the top of the list. Saving strips the
 * price prefix, converts each entry to a request bean and submits; the reply decides between an
 * audit hint dialog and a success result.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.baidumap.BaiduPoiSearchActivity280;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.dao.PharmacyServiceDao;
import com.melnovik.dh.ui.accountmanage.beans.PharmacyServiceTagsBean;
import com.melnovik.dh.ui.accountmanage.beans.PharmacyServiceTagsJson;
import com.melnovik.dh.ui.medicine.adapter.DrugstoreListAdapter;
import com.melnovik.dh.ui.medicine.activitys.api.DrugDetailApi;
import com.melnovik.dh.ui.medicine.activitys.callback.DoctorMedicineCallBack;
import com.melnovik.dh.ui.medicine.beans.request.DrugDetailReqBean;
import com.melnovik.dh.ui.medicine.beans.request.MaintainPharmacyReqBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;
import com.melnovik.dh.ui.medicine.beans.response.MaintainPharmacyResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:管理涉及到的售药药店页面
 */
@NBSInstrumented
public class ManagerDrugstoreActivity extends BaseActivity {

    /**
     * Used both as the log tag and as the request tag passed to both DrugDetailApi calls.
     */
    private static final String TAG = ManagerDrugstoreActivity.class.getName();
    @ViewInject(R.id.ll_manage_dreugstor_back)
    LinearLayout backLayout;
    @ViewInject(R.id.ll_manage_drugstorug_right)
    LinearLayout saveLayout;

    @ViewInject(R.id.ll_add_drugstor)
    LinearLayout addLayout;
    @ViewInject(R.id.lv_manage_drugstor)
    ListView drugstoreListView;
    @ViewInject(R.id.tv_drug_name)
    TextView drugNameView;

    @ViewInject(R.id.commonFailView)
    LinearLayout failView;

    @ViewInject(R.id.commonFailTxt)
    TextView failTextView;

    @ViewInject(R.id.ll_showData)
    LinearLayout dataLayout;

    /**
     * Holds this activity, set in initView; used to build Intents and cast back to
     * ManagerDrugstoreActivity when the adapter is created.
     */
    public Context context28;
    /**
     * Pharmacies currently linked to the drug. This same list instance is handed to the adapter,
     * so it is only changed in place (clear, addAll, add) and never reassigned, which keeps the
     * adapter's view of it current.
     */
    private List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacyList = new ArrayList<>();
    /**
     * Pharmacies from the drug's sales history; compared by pharmacy id with pharmacyList to
     * decide whether the history picker still has anything to offer.
     */
    private List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> usedPharmacyList = new ArrayList<>();
    /**
     * Data from the last detail reply; passed whole to AddDrugstoreActivity so the picker can show
     * the history.
     */
    private DrugPharmacyResBean.ResultJsonBean.DataBean drugPharmacyData;
    private int drugNumber;
    private String drugId;
    private DrugstoreListAdapter adapter;
    /**
     * Stays the empty list when the local DAO returns no stored tags.
     */
    public List<PharmacyServiceTagsBean> serviceTags = new ArrayList<PharmacyServiceTagsBean>();
    /***
     * 药品审核状态
     **/
    private int drugIsAudit;
    // 由适配器在编辑药店时设置，为true时保存后弹出需平台审核的提示
    private boolean needsAuditHint;
    /**
     * The adapter reports through this whether the next save should end with the audit hint;
     * onMaintainPharmacy reads the flag and resets it after every save reply.
     */
    private DrugstoreListAdapter.EditStateListener adapterListener = new DrugstoreListAdapter.EditStateListener() {
        @Override
        public void onEditStateChanged(boolean canShowHint) {
            needsAuditHint = canShowHint;
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_manager_drugstore;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras must be read before requestDrugDetail, because the request sends drugId and
        // drugIsAudit. When no audit flag is passed it defaults to 1, which later disables the
        // audit hint path in onMaintainPharmacy.
        super.initView(savedInstanceState);
        context28 = this;
        // The shared header is hidden; this layout supplies its own back and save controls.
        headLayout.setVisibility(View.GONE);
        drugId = getIntent().getStringExtra("drugs_id");
        drugNameView.setText(getIntent().getStringExtra("drugs_name"));
        drugNumber = getIntent().getIntExtra("drugs_number", 0);
        drugIsAudit = getIntent().getIntExtra("DRUGS_IS_AUDIT", 1);
        CMLog.d(TAG, "drugIsAudit= " + drugIsAudit);
        // Set up front so the failure view is ready if the first request fails.
        failTextView.setText("加载失败");
        loadServiceTags();
        this.bindClickListeners();
        // The loading dialog shown here is dismissed by whichever DrugstoreCallback method answers
        // the detail request.
        showAlertDialog();
        requestDrugDetail();
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the whole dispatch so the click is traced once.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_manage_dreugstor_back:
                handleBack();
                break;
            case R.id.ll_manage_drugstorug_right:
                checkPricesAndSave();
                break;
            case R.id.ll_add_drugstor:
                // 判断当前是否是首次添加药店
                if (usedPharmacyList.size() == 0) {
                    // 直接打开地图
                    openBaiduPoiSearch();
                } else {
                    // 判断是否还有未关联的历史售药药店
                    if (hasUnsavedPharmacies()) {
                        // Used when the sales history still holds pharmacies not yet linked; the
                        // picker receives the whole reply data.
                        Intent intent = new Intent(context28, AddDrugstoreActivity.class);
                        intent.putExtra("drug_pharmacy_res_bean", drugPharmacyData);
                        startActivity(intent);
                    } else {
                        // 打开百度地图
                        openBaiduPoiSearch();
                    }

                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openBaiduPoiSearch() {
        // Map search receives the drug id and audit flag, the same values used by this activity's
        // own requests.
        final Intent intent = new Intent(context28, BaiduPoiSearchActivity280.class);
        intent.putExtra("drugs_id", drugId);
        intent.putExtra("DRUGS_IS_AUDIT", drugIsAudit);
        startActivity(intent);
    }


    /**
     * 判断售药历史中是否还有不在当前售药药店列表中的药店
     * 如果有，则返回true
     */
    private boolean hasUnsavedPharmacies() {
        // Returns true early when there are fewer current pharmacies than history entries.
        // Otherwise it counts history entries whose id matches some current entry; the break makes
        // each history entry count at most once. Example: history A,B and current A,C gives a
        // count of 1, not 2, so true; history A,B and current A,B,C gives 2, so false. A null
        // history list gives false, a null current list true.
        boolean hasUnsaved = false;
        if (usedPharmacyList != null) {
            if (pharmacyList != null) {
                if (pharmacyList.size() < usedPharmacyList.size()) {
                    return true;
                }
                int hasSavedBeanNumber = 0;
                for (DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean usedPharmacyListBean : usedPharmacyList) {
                    for (DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmacyListBean : pharmacyList) {
                        if (StringUtil.isEquals(usedPharmacyListBean.getPharmacyCid(), pharmacyListBean.getPharmacyCid())) {
                            hasSavedBeanNumber++;
                            break;
                        }
                    }
                }
                if (hasSavedBeanNumber != usedPharmacyList.size()) {
                    hasUnsaved = true;
                }
            } else {
                hasUnsaved = true;
            }
        }
        return hasUnsaved;
    }

    public void checkPricesAndSave() {
        // The list is hidden after a failed first load. Clearing here makes buildPharmacyList
        // return an empty list, so the request saves no pharmacies.
        if (drugstoreListView.getVisibility() == View.GONE || pharmacyList.size() == 0) {
            // 当前没有售药药店，清空后直接保存
            pharmacyList.clear();
            submitPharmacies();
        } else {
            // Set when any entry has an empty sale price, which onDrugPharmacy produces for a
            // server price of 0.
            boolean isNewDrug = false;
            for (int i = 0; i < pharmacyList.size(); i++) {
                if (StringUtil.isEmpty(pharmacyList.get(i).getSalePrice())) {
                    isNewDrug = true;
                }
            }
            if (isNewDrug) {
                // Only the confirm callback submits; choosing the cancel text leaves the user on
                // the page to fill in prices.
                DialogUtils.showConfirmDialog(context, new DialogTip(context) {
                    @Override
                    public String getTitle() {
                        return "确定不维护售价吗？\n 这将影响您的销售金额统计";
                    }

                    @Override
                    public String getConfirmText() {
                        return "确定";
                    }

                    @Override
                    public String getCancelText() {
                        return "去维护";
                    }

                    @Override
                    public void onClick() {
                        submitPharmacies();
                    }
                });
            } else {
                submitPharmacies();
            }

        }
    }

    private void requestDrugDetail() {
        // Request type 1 marks the first load, so its failures switch the page to the failure
        // view.
        final DrugDetailApi drugDetailApi = new DrugDetailApi(context, new DrugstoreCallback(1));
        DrugDetailReqBean drugDetailReq = new DrugDetailReqBean();
        DrugDetailReqBean.JsonDataBean jsonData = drugDetailReq.new JsonDataBean();
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setMedicineCid(drugId);
        jsonData.setIsAudit(drugIsAudit);
        CMLog.d(TAG, "requestDrugsData drugIsAudit= " + drugIsAudit);
        drugDetailReq.setJsonData(jsonData);
        drugDetailApi.getPharmacyList(TAG, drugDetailReq);
    }


    /**
     * Serves both requests; requestType 1 is the initial detail load and 2 is a save, and only the
     * failure handlers branch on it.
     */
    public class DrugstoreCallback extends DoctorMedicineCallBack {

        int requestType;

        public DrugstoreCallback(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onDrugPharmacy(final DrugPharmacyResBean drugPharmacyResBean) {
            // Both lists are cleared before refilling so a repeated load does not duplicate
            // entries. With no data at all the map search opens straight away.
            dismissAlertDialog();
            saveLayout.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            drugstoreListView.setVisibility(View.VISIBLE);
            drugPharmacyData = drugPharmacyResBean.getResultJson().getData();
            pharmacyList.clear();
            usedPharmacyList.clear();
            if (drugPharmacyData == null) {
                openBaiduPoiSearch();
            } else {
                // 首先添加售药药店关联情况
                List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> drugstorePharmacyList =
                        drugPharmacyData.getPharmacyList();

                if (drugstorePharmacyList != null && drugstorePharmacyList.size() > 0) {

                    // 转换价格的类型，用于展示
                    for (DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean bean : drugstorePharmacyList) {
                        // A price of 0 becomes empty text so saving will ask for confirmation; a
                        // price of 25 becomes the text 25.
                        if (bean.getPrice() == 0) {
                            bean.setSalePrice("");
                        } else {
                            bean.setSalePrice(bean.getPrice() + "");
                        }
                        // The promotion field is copied into privilege, which buildPharmacyList
                        // sends back on save.
                        bean.setPrivilege(bean.getPromotion());
                        // 把全年、工作日、周末的营业标志转换成营业时间列表
                        List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList> businessHourList =
                                new ArrayList<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList>();
                        // Each opening flag equal to "1" adds one hours entry, in the order year
                        // (type 3), weekday (type 1), weekend (type 2). Example: weekday and
                        // weekend flags "1" and year "0" give two entries, types 1 then 2.
                        if (StringUtil.isEquals(bean.getYear(), "1")) {
                            // 全年营业
                            DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList businessHourBean =
                                    new DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList();
                            businessHourBean.setHourType(3);
                            businessHourBean.setBeginHour(bean.getYearBeginHour());
                            businessHourBean.setEndHour(bean.getYearEndHour());
                            businessHourList.add(businessHourBean);
                        }
                        if (StringUtil.isEquals(bean.getWeekday(), "1")) {
                            // 工作日营业
                            DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList businessHourBean =
                                    new DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList();
                            businessHourBean.setHourType(1);
                            businessHourBean.setBeginHour(bean.getWeekdayBeginHour());
                            businessHourBean.setEndHour(bean.getWeekdayEndHour());
                            businessHourList.add(businessHourBean);
                        }
                        if (StringUtil.isEquals(bean.getWeekend(), "1")) {
                            // 周末营业
                            DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList businessHourBean =
                                    new DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList();
                            businessHourBean.setHourType(2);
                            businessHourBean.setBeginHour(bean.getWeekendBeginHour());
                            businessHourBean.setEndHour(bean.getWeekendEndHour());
                            businessHourList.add(businessHourBean);
                        }
                        bean.setBusinessHourList(businessHourList);
                    }
                    pharmacyList.addAll(drugstorePharmacyList);
                }

                // 其次添加售药历史
                List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> usedPharmacyListBeans =
                        drugPharmacyData.getUsedPharmacyList();
                if (usedPharmacyListBeans != null && usedPharmacyListBeans.size() > 0) {
                    usedPharmacyList.addAll(usedPharmacyListBeans);
                }


                // With no current pharmacies the user is sent on: to map search when there is no
                // history either, otherwise to the history picker.
                if (pharmacyList.size() == 0) {
                    // 当前还未有售药，首先判断是不是首次开通售药
                    if (usedPharmacyList.size() == 0) {
                        // 直接打开地图
                        openBaiduPoiSearch();
                    } else {
                        // 从售药历史中添加关联的药店
                        Intent intent = new Intent(context28, AddDrugstoreActivity.class);
                        intent.putExtra("drug_pharmacy_res_bean", drugPharmacyData);
                        startActivity(intent);
                    }
                } else {
                    // 当前已经有售药药店，在该页面管理即可
                    if (adapter == null) {
                        // The adapter is created once and reused; initPriceArrays is given the
                        // current list size each time the list changes, before the list is
                        // redrawn.
                        adapter = new DrugstoreListAdapter(context, pharmacyList, drugstoreListView,
                                (ManagerDrugstoreActivity) context28, adapterListener);
                        adapter.initPriceArrays(pharmacyList.size());
                        drugstoreListView.setAdapter(adapter);
                    } else {
                        adapter.initPriceArrays(pharmacyList.size());
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }

        @Override
        public void onMaintainPharmacy(MaintainPharmacyResBean maintainPharmacyResBean) {
            // The audit hint applies only when drugIsAudit is 0, and then only if the adapter
            // flagged an edit or the server reply sets isPop to 1. Otherwise result code 102 with
            // the is_Preservation_Sccess extra is set and a success message shown.
            dismissAlertDialog();
            boolean handled = false;
            if (drugIsAudit == 0) {
                if (needsAuditHint) {
                    handled = true;
                    showAuditedHint();
                } else if (maintainPharmacyResBean != null) {
                    MaintainPharmacyResBean.ResultJsonBean jsonBean = maintainPharmacyResBean.getResultJson();
                    if (jsonBean != null) {
                        MaintainPharmacyResBean.ResultJsonBean.DataBean dataBean = jsonBean.getData();
                        if (dataBean != null && 1 == dataBean.getIsPop()) {
                            handled = true;
                            showAuditedHint();
                        }
                    }
                }
            }
            if (!handled) {
                Intent intent = new Intent();
                intent.putExtra("is_Preservation_Sccess", true);
                setResult(102, intent);
                Alert.getInstance(context).showSuccess("保存成功", true);
            }
            // 重置needsAuditHint的值
            needsAuditHint = false;
        }

        @Override
        public void onFail(String msg) {
            // Both failure handlers act the same: a warning, and for the first load only, the save
            // button and list are hidden behind the failure view. A failed save keeps the list on
            // screen so it can be saved again.
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
            if (requestType == 1) {
                //第一次请求
                saveLayout.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
                drugstoreListView.setVisibility(View.GONE);

            }
        }

        @Override
        public void onSysFail(int reslutCode, String resultMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(
                    getResources().getString(R.string.network_error_operate_later));
            if (requestType == 1) {
                //第一次请求
                saveLayout.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
                drugstoreListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 药品已审核提示框
     */
    private void showAuditedHint() {
        // Its confirm closes the activity; no result is set on this path.
        DialogTip dialogTip = new DialogTip(context) {
            @Override
            public void onClick() {
                finish();
            }

            @Override
            public String getConfirmText() {
                return "我知道了";
            }

            @Override
            public String getTitle() {
                return "该药品的售药药店信息已在平台备案，您本次新增/修改的信息需要平台审核后方可展示。";
            }
        };
        DialogUtils.showTipDialog(context, dialogTip);
    }

    private void submitPharmacies() {
        // The loading dialog is dismissed in the type 2 callback.
        showAlertDialog();
        DrugDetailApi drugDetailApi = new DrugDetailApi(context, new DrugstoreCallback(2));
        MaintainPharmacyReqBean maintainPharmacyReqBean = new MaintainPharmacyReqBean();
        MaintainPharmacyReqBean.JsonDataBean jsonDataBean = maintainPharmacyReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setAssistantName(UserSession.getUserName(context));
        jsonDataBean.setIsAudit(drugIsAudit);
        CMLog.d(TAG, "requestMaintainPharmacy drugIsAudit= " + drugIsAudit);
        jsonDataBean.setMedicineCid(drugId);
        // Must run before buildPharmacyList, which copies salePrice as is. It rewrites the entries
        // in pharmacyList, so the shown prices lose the prefix too.
        this.stripPricePrefix();

        List<MaintainPharmacyReqBean.JsonDataBean.PharmacyListBean> pharmacyListBeanList =
                buildPharmacyList(jsonDataBean);
        jsonDataBean.setPharmacyList(pharmacyListBeanList);
        maintainPharmacyReqBean.setJsonData(jsonDataBean);
        drugDetailApi.savePharmacy(TAG, maintainPharmacyReqBean);
    }

    /***
     * 根据pharmacyList,生成maintainPharmacyRes中的pharmacyList
     * @param jsonDataBean
     * @return
     */
    private List<MaintainPharmacyReqBean.JsonDataBean.PharmacyListBean> buildPharmacyList
    (MaintainPharmacyReqBean.JsonDataBean jsonDataBean) {
        // Returns an empty list when there are no pharmacies. Each entry's services are sent as
        // one JSON string built by GsonHelp; the request bean is a non-static inner class, so it
        // is created through jsonDataBean.
        List<MaintainPharmacyReqBean.JsonDataBean.PharmacyListBean> pharmacyListBeans
                = new ArrayList<MaintainPharmacyReqBean.JsonDataBean.PharmacyListBean>();
        if (pharmacyList == null || pharmacyList.size() <= 0) {
            return pharmacyListBeans;
        }
        for (int i = 0; i < pharmacyList.size(); ++i) {
            DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmaBean = pharmacyList.get(i);
            MaintainPharmacyReqBean.JsonDataBean.PharmacyListBean pharmaResBean = jsonDataBean.new PharmacyListBean();
            pharmaResBean.setPharmacyCid(pharmaBean.getPharmacyCid());
            pharmaResBean.setPrivilege(pharmaBean.getPrivilege());
            pharmaResBean.setRegisterState(pharmaBean.getRegisterState());
            pharmaResBean.setSalePrice(pharmaBean.getSalePrice());
            pharmaResBean.setService(GsonHelp.objectToJsonString(pharmaBean.getServices()));
            pharmaResBean.setOtherServices(pharmaBean.getOtherServices());
            pharmacyListBeans.add(pharmaResBean);
        }
        return pharmacyListBeans;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key consumes all key presses; back goes to the leave
        // confirmation instead of closing the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return true;

    }

    public void handleBack() {
        // Confirming closes the page without saving or setting a result.
        DialogUtils.showConfirmDialog(context, new DialogTip(context) {
            @Override
            public String getTitle() {
                return "返回后将不保存本次修改内容\n确定返回吗?";
            }

            @Override
            public void onClick() {
                finish();
            }
        });
    }

    public void loadServiceTags() {
        // Reads the tags from local storage synchronously while initView runs.
        PharmacyServiceDao dao = new PharmacyServiceDao(context);
        PharmacyServiceTagsJson pharmacyServiceTagsJson = dao.loadPharmacyServiceTags();
        if (pharmacyServiceTagsJson != null) {
            serviceTags = pharmacyServiceTagsJson.getPharmacyServiceTags();
        }
    }

    /***
     * 过滤售价前的¥ 符号
     */
    private void stripPricePrefix() {
        // When the price contains the ¥ sign, its first two characters are dropped, so "¥ 25"
        // becomes "25".
        for (int i = 0; i < pharmacyList.size(); ++i) {
            DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmacyListBeanBean = pharmacyList.get(i);
            String salePrice = pharmacyListBeanBean.getSalePrice();
            if (salePrice.contains("¥")) {
                pharmacyListBeanBean.setSalePrice(salePrice.substring(2, salePrice.length()));
            } else {
                pharmacyListBeanBean.setSalePrice(salePrice);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes the getIntent calls below read the new intent. Both branches read the
        // key add_drugstor_success, holding a list when SELECT_MUTI_STORE is true and a single
        // pharmacy otherwise.
        setIntent(intent);
        if (getIntent().getBooleanExtra("SELECT_MUTI_STORE", false)) {
            List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> mutiList =
                    (List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean>)
                            getIntent().getSerializableExtra("add_drugstor_success");
            // Each pharmacy is inserted at position 0, so a selection of A, B, C ends up at the
            // top as C, B, A.
            for (int i = 0; i < mutiList.size(); ++i) {
                addOrUpdatePharmacy(mutiList.get(i));
            }
        } else {
            DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean data =
                    (DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean)
                            getIntent().getSerializableExtra("add_drugstor_success");
            addOrUpdatePharmacy(data);
        }
    }

    public void addOrUpdatePharmacy(final DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean data) {
        // Matches by pharmacy id. A match leaves the existing entry unchanged and only scrolls to
        // it; a new pharmacy is marked isNewAdd and inserted first.
        boolean isNew = true;
        int position = -1;
        if (pharmacyList.size() != 0) {
            for (int i = 0; i < pharmacyList.size(); i++) {
                String pharmacyCid = pharmacyList.get(i).getPharmacyCid();

                // 通过药店id判断是否已在列表中，避免重复添加
                if (data.getPharmacyCid().equals(pharmacyCid)) {
                    isNew = false;
                    position = i;
                    break;
                }
            }
        }
        if (isNew) {
            data.isNewAdd = true;
            pharmacyList.add(0, data);
            // The adapter can still be null here when the first load found no current pharmacies.
            if (adapter == null) {
                adapter = new DrugstoreListAdapter(context, pharmacyList, drugstoreListView,
                        (ManagerDrugstoreActivity) context28, adapterListener);
                adapter.initPriceArrays(pharmacyList.size());
                drugstoreListView.setAdapter(adapter);
            } else {
                adapter.initPriceArrays(pharmacyList.size());
                adapter.notifyDataSetChanged();
                drugstoreListView.setSelection(0);
            }
        } else {
            if (position != -1) {
                drugstoreListView.setSelection(position);
            }
        }
    }
}
