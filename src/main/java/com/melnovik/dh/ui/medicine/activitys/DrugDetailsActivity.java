/*
 * Shows one medicine's details and two tabs beneath them: the pharmacies that sell it and the
 * user's prescribing doctors. The header is first filled from the bean in the launching Intent,
 * then overwritten when the server detail reply arrives in DrugDetailCallback. Each tab header and
 * the city row exist twice, once inline and once as a sticky copy that onScrollChanged2 shows
 * after the user scrolls past the tab row, and the code writes both copies together. Pharmacies
 * are kept whole in allPharmacies and filtered by selectedCity into pharmacies, the list the
 * adapter shows. Doctors load only when their tab first opens, and failure flags set by the
 * callbacks tell showStorTab and showSentTab whether to show a list, an empty layout or the retry
 * layout.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DrugDetailApi;
import com.melnovik.dh.ui.medicine.activitys.callback.DoctorMedicineCallBack;
import com.melnovik.dh.ui.medicine.adapter.DoctorAdapter;
import com.melnovik.dh.ui.medicine.adapter.DrugCityAdapter;
import com.melnovik.dh.ui.medicine.adapter.PharmacyListAdapter;
import com.melnovik.dh.ui.medicine.beans.request.DeletePrescribeDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.request.DrugDetailReqBean;
import com.melnovik.dh.ui.medicine.beans.response.DeletePrescribeDoctorResBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugDetailResBean;
import com.melnovik.dh.ui.medicine.beans.response.MyMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDoctorResBean;
import com.melnovik.dh.utils.DialogAction;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.ViewUtils2;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.ObservableScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品详情界面
 */
@NBSInstrumented
public class DrugDetailsActivity extends BaseActivity implements AdapterView.OnItemLongClickListener,
        ObservableScrollView.OnScrollChangedListener {

    /**
     * Passed as the request tag to every DrugDetailApi call made here.
     */
    private static final String                                                                        TAG                            = DrugDetailsActivity.class
                                                                                                                                              .getName();

    /**
     * Intent extra key under which the caller puts the serialized MyMedicineResBean data bean;
     * initView reads it back and casts it.
     */
    public static String                                                                               DRUG_DETAIL_EXTRA              = "drug_detail_bean";
    /**
     * xUtils 注入
     */

    /**
     * 基本信息
     */
    @ViewInject(R.id.iv_drug_icon)
    ImageView                                                                                          drugIcon;
    @ViewInject(R.id.tv_drug_name)
    TextView                                                                                           drugNameText;
    @ViewInject(R.id.tv_drug_explain_book)
    TextView                                                                                           explainBookText;
    @ViewInject(R.id.tv_drug_correct)
    TextView                                                                                           correctText;
    @ViewInject(R.id.tv_drug_specifications)
    TextView                                                                                           specificationsText;
    @ViewInject(R.id.tv_drug_manufactor)
    TextView                                                                                           manufacturerText;
    @ViewInject(R.id.tv_drug_this_month_number)
    TextView                                                                                           thisMonthText;
    @ViewInject(R.id.tv_drug_last_month_number)
    TextView                                                                                           lastMonthText;

    /**
     * Tab
     */
    @ViewInject(R.id.rl_drug_title)
    RelativeLayout                                                                                     titleLayout;
    /**
     * Second title bar, made visible with stickyCitySelectLayout once the scroll passes selectTop.
     */
    @ViewInject(R.id.rl_drug_title_2)
    RelativeLayout                                                                                     titleLayout2;
    @ViewInject(R.id.tv_drug_title_2)
    TextView                                                                                           titleText2;
    @ViewInject(R.id.rl_drug_select)
    RelativeLayout                                                                                     selectLayout;
    /**
     * Sticky copy of the tab row; its visibility decides which city row the city popup is anchored
     * to.
     */
    @ViewInject(R.id.rl_drug_select_2)
    RelativeLayout                                                                                     stickyCitySelectLayout;
    @ViewInject(R.id.rl_drug_stor)
    RelativeLayout                                                                                     storLayout;
    @ViewInject(R.id.rl_drug_stor_2)
    RelativeLayout                                                                                     stickyStorLayout;
    @ViewInject(R.id.tv_drug_stor)
    TextView                                                                                           storText;
    @ViewInject(R.id.tv_drug_stor_2)
    TextView                                                                                           stickyStorText;
    @ViewInject(R.id.iv_drug_stor)
    ImageView                                                                                          storIcon;
    @ViewInject(R.id.iv_drug_stor_2)
    ImageView                                                                                          stickyStorIcon;
    @ViewInject(R.id.rl_has_been_sent)
    RelativeLayout                                                                                     sentLayout;
    @ViewInject(R.id.rl_has_been_sent_2)
    RelativeLayout                                                                                     stickySentLayout;
    @ViewInject(R.id.tv_has_been_sent)
    TextView                                                                                           sentText;
    @ViewInject(R.id.tv_has_been_sent_2)
    TextView                                                                                           stickySentText;
    @ViewInject(R.id.iv_has_been_sent)
    ImageView                                                                                          sentIcon;
    @ViewInject(R.id.iv_has_been_sent_2)
    ImageView                                                                                          stickySentIcon;
    @ViewInject(R.id.rl_drug_choice_city)
    RelativeLayout                                                                                     cityLayout;
    @ViewInject(R.id.rl_drug_choice_city_2)
    RelativeLayout                                                                                     stickyCityLayout;
    @ViewInject(R.id.tv_drug_city)
    TextView                                                                                           cityText;
    @ViewInject(R.id.tv_drug_city_2)
    TextView                                                                                           stickyCityText;
    @ViewInject(R.id.iv_drug_city)
    ImageView                                                                                          cityIcon;
    @ViewInject(R.id.iv_drug_city_2)
    ImageView                                                                                          stickyCityIcon;

    /**
     * Pharmacy list for the first tab; its adapter is bound to the pharmacies list, so changes to
     * that list show after notifyDataSetChanged.
     */
    @ViewInject(R.id.lv_drug_stor)
    ListView                                                                                           storListView;
    /**
     * Doctor list for the second tab; a long press on a row offers to delete that doctor.
     */
    @ViewInject(R.id.lv_has_been_sent)
    ListView                                                                                           sentListView;
    @ViewInject(R.id.ll_drug_details_manage_drugstore)
    LinearLayout                                                                                       manageDrugstoreLayout;

    /**
     * Created on the first non-empty detail reply and reused after that.
     */
    private PharmacyListAdapter                                                                        pharmacyAdapter;
    private DoctorAdapter                                                                              doctorAdapter;
    /**
     * Created on the first showCityPopup call and reused; later calls only recompute its height.
     */
    private PopupWindow                                                                                cityPopup;
    private ListView                                                                                   cityListView;
    private DrugCityAdapter                                                                            cityAdapter;

    /**
     * True once the doctor list has been requested, so later taps on that tab do not refetch;
     * onActivityResult sets it back to false to force a reload.
     */
    private boolean                                                                                    sentLoaded;
    /**
     * Set by the detail callback's failure handlers and cleared on success; showStorTab reads it
     * to choose the retry layout over the list.
     */
    private boolean                                                                                    drugDetailFailed;
    /**
     * Same role as drugDetailFailed for the doctor request; read by showSentTab.
     */
    private boolean                                                                                    doctorListFailed;
    private String                                                                                     medicineName;
    /**
     * pharmacyNum is sent to both child screens; deletePosition holds the doctor row awaiting
     * deletion so the reply removes that row.
     */
    private int                                                                                        pharmacyNum, deletePosition;
    private String                                                                                     tradeName;
    /**
     * 失败布局
     */
    @ViewInject(R.id.sv_drug_details)
    ObservableScrollView                                                                               scrollView;
    @ViewInject(R.id.ll_network_fail)
    LinearLayout                                                                                       networkFailLayout;
    @ViewInject(R.id.ll_sell_drug_fail)
    LinearLayout                                                                                       sellFailLayout;
    @ViewInject(R.id.ll_send_doctor_fail)
    LinearLayout                                                                                       sendDoctorFailLayout;
    @ViewInject(R.id.ll_postProgressBar)
    LinearLayout                                                                                       progressLayout;
    @ViewInject(R.id.attestationIcon)
    ImageView                                                                                          attestationIcon;
    /**
     * Height in pixels given to both lists and to the three placeholder layouts, from
     * calculateListHeight.
     */
    public int                                                                                         listHeight;
    private DisplayImageOptions                                                                                        imageOptions;
    private Context                                                                                    mContext;
    private ViewUtils2                                                                                 layoutHelper;
    private int                                                                                        screenHeight;
    /**
     * Filled by the detail reply and handed to the instructions screen; until then the screen
     * receives an empty string.
     */
    private String                                                                                     instructions   = "";                                                                                                                  // 说明书
    public String                                                                                      generalName;
    /**
     * Source of the context menu items; each item's id is its index in this array.
     */
    public String[]                                                                                    callPhones;
    /**
     * selectTop is the tab row's top, taken when the window gains focus; scrollX and scrollY are
     * the last scroll position, restored on tab switches and retries.
     */
    private int                                                                                        selectTop, scrollX, scrollY;

    private MyMedicineResBean.ResultJsonBean.DataBean                                                   drugBean;                                              // 药品对象
    private String                                                                                     medicineCid;                                                                                                                           // 药品
                                                                                                                                                                                                                                              // cid
    private List<DrugDetailResBean.ResultJsonBean.DataBean.PharmacyListBean>                            allPharmacies  = new ArrayList<DrugDetailResBean.ResultJsonBean.DataBean.PharmacyListBean>();                            // 所有售药药店
    private List<DrugDetailResBean.ResultJsonBean.DataBean.PharmacyListBean>                            pharmacies     = new ArrayList<DrugDetailResBean.ResultJsonBean.DataBean.PharmacyListBean>();                            // 售药药店
    private List<DrugDetailResBean.ResultJsonBean.DataBean.CityListBean>                                cities         = new ArrayList<DrugDetailResBean.ResultJsonBean.DataBean.CityListBean>();                                // 药店对应的城市
    private List<SendDoctorResBean.ResultJsonBean.DataBean>                                             doctors        = new ArrayList<SendDoctorResBean.ResultJsonBean.DataBean>();                                              // 医生

    /**
     * Set by tab and city taps so the next scroll event, which their own smoothScrollTo triggers,
     * does not toggle the sticky header; cleared after each scroll event.
     */
    private boolean                                                                                    skipScrollCheck = false;
    /**
     * Empty until the user picks a city; when filtering, an empty value is treated like the
     * nationwide entry and keeps every pharmacy.
     */
    private String                                                                                     selectedCity   = "";                                                                                                                  // 选择的城市
    /**
     * Set when the pharmacy data changed while the doctors tab was showing; the next tap on the
     * pharmacies tab reloads and clears it.
     */
    public boolean                                                                                     needsRefresh   = false;

    @ViewInject(R.id.ll_drug_details_send_doctor)
    LinearLayout                                                                                       sendDoctorLayout;
    /**
     * 返回按钮
     */
    @ViewInject(R.id.drug_details_back)
    LinearLayout                                                                                       backLayout;
    @ViewInject(R.id.drug_details_msg_btn_2)
    ImageView                                                                                          msgButton2;
    @ViewInject(R.id.drug_details_back_2)
    LinearLayout                                                                                       backLayout2;
    @ViewInject(R.id.drug_details_msg_btn)
    ImageView                                                                                          msgButton;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_drug_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Kept for anonymous classes and adapters that need the activity as a Context.
        mContext = this;
        // The base activity's header is hidden because this layout has its own two title bars.
        headLayout.setVisibility(View.GONE);
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.s260_yaopin_morentupian);
        layoutHelper = new ViewUtils2();
        screenHeight = layoutHelper.getScreenHeight(this);
        // listHeight is computed here and again after showDrugInfo has filled the header texts.
        calculateListHeight();
        // The bean arrives through Serializable extras and is used directly by later requests,
        // such as for isAudit and the medicine cid.
        drugBean = (MyMedicineResBean.ResultJsonBean.DataBean) getIntent().getSerializableExtra(DRUG_DETAIL_EXTRA);

        if (null != drugBean)
            showDrugInfo();
        // An audit value of 0 shows the attestation icon, which opens a small popup when tapped;
        // any other value hides it.
        if (drugBean.getIsAudit() == 0) {
            attestationIcon.setVisibility(View.VISIBLE);
        } else {
            attestationIcon.setVisibility(View.GONE);
        }
        calculateListHeight();
        setClickListeners();
        // Selects the pharmacies tab before any data exists, so with an empty list and no failure
        // the empty-pharmacy layout shows until the reply arrives.
        showStorTab();
        // Asynchronous; results come back through DrugDetailCallback.
        loadDrugDetail();
        // Gives the placeholder layouts the same height as the lists so switching between them
        // keeps the page height steady.
        adjustListHeights();
        scrollView.smoothScrollTo(0, 20);
        // Registered last so that the initial scroll and the layout work above happen before the
        // scroll listener is attached.
        scrollView.setScrollViewListener(this);
    }

    private void showDrugInfo() {
        // The cid read here is the key for every later request and is passed to the child screens.
        medicineCid = drugBean.getMedicineCid();

        // The last argument is an image size parameter passed through to ViewUtils2.displayImage
        // unchanged.
        ViewUtils2.displayImage(drugBean.getMedicineImage(), drugIcon, imageOptions, "@210w_210h_1e_1c");
        medicineName = drugBean.getMedicineName();
        tradeName = drugBean.getTradeName();
        generalName = drugBean.getGeneralName();
        // With no trade name the name line is just the general name; otherwise both are joined,
        // e.g. trade "A" and general "B" give "A | B".
        if (StringUtil.isEmpty(tradeName)) {
            drugNameText.setText(generalName);
        } else {
            drugNameText.setText(tradeName + " | " + generalName);
        }
        // The sticky title starts as the general name; the detail reply later replaces it with
        // medicineName.
        titleText2.setText(generalName);
        specificationsText.setText("规格:  " + drugBean.getSpecification());
        manufacturerText.setText("厂家:  " + drugBean.getManufacturer());
        thisMonthText.setText(drugBean.getThisMonthSales() + "");
        lastMonthText.setText(drugBean.getLastMonthSales() + "");
        // 增加药品名下有多少药店售药
        pharmacyNum = drugBean.getPharmacyNum();
        storText.setText("售药药店(" + pharmacyNum + ")");
        stickyStorText.setText("售药药店(" + pharmacyNum + ")");
        sentText.setText("我的处方医生(" + drugBean.getDoctorNum() + ")");
        stickySentText.setText("我的处方医生(" + drugBean.getDoctorNum() + ")");
    }

    private void setClickListeners() {
        // Both lists sit inside the scroll view and are kept from taking focus.
        storListView.setFocusable(false);
        sentListView.setFocusable(false);
        // Only the doctor list gets a long-press handler; it leads to the delete confirmation.
        sentListView.setOnItemLongClickListener(this);
        // messageImage is inherited from the base activity and shares this onClick.
        messageImage.setOnClickListener(this);
        manageDrugstoreLayout.setOnClickListener(this);
        sendDoctorLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        msgButton.setOnClickListener(this);
        backLayout2.setOnClickListener(this);
        msgButton2.setOnClickListener(this);
        explainBookText.setOnClickListener(this);
        correctText.setOnClickListener(this);
        storLayout.setOnClickListener(this);
        sentLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        stickyStorLayout.setOnClickListener(this);
        stickySentLayout.setOnClickListener(this);
        stickyCityLayout.setOnClickListener(this);
        networkFailLayout.setOnClickListener(this);
        attestationIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is wrapped in the trace engine's enter and exit calls; new cases must stay
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.drug_details_back_2:
            case R.id.drug_details_back:
                finish();
                break;
            case R.id.drug_details_msg_btn_2:
            // Both message buttons open the same record screen keyed by the medicine cid.
            case R.id.drug_details_msg_btn: {
                Intent intent = new Intent(mContext, MedicineDetailRecordActivity.class);
                intent.putExtra("INTENT_MEDICINE_CID", medicineCid);
                startActivity(intent);
                break;
            }
            case R.id.attestationIcon: {

                // The content is inflated with no parent, so WRAP_CONTENT in the PopupWindow
                // constructor sets its size.
                LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(
                        R.layout.popwindow_drug_detail_company_attestation_layout, null);
                PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // An empty drawable background together with setOutsideTouchable lets a tap
                // outside close the focusable popup.
                popWindow.setBackgroundDrawable(new BitmapDrawable());
                // Offsets shift the popup 90dp left and 30dp up from the icon, converted to pixels
                // by dip2px.
                popWindow.showAsDropDown(v, -DensityUtil.dip2px(this, 90.0F), -DensityUtil.dip2px(this, 30.0F));
                popWindow.setOutsideTouchable(true);
                popWindow.update();
                break;
            }
            case R.id.tv_drug_explain_book: {
                Intent intent = new Intent(mContext, DrugExplainBookActivity.class);
                // instructions comes from the detail reply; if that has not arrived yet the screen
                // gets an empty string.
                intent.putExtra(DrugExplainBookActivity.EXTRA_EXPLAIN_BOOK, instructions);
                startActivity(intent);
                break;
            }

            case R.id.tv_drug_correct:// 数据有纠错

            {
                // Opens a dialog that can phone the stored customer service number.
                callCustomerService();
                break;
            }

            case R.id.rl_drug_stor_2:
            case R.id.rl_drug_stor:

                // The tab's indicator icon being GONE means the tab is not selected; tapping the
                // selected tab does nothing.
                if (storIcon.getVisibility() == View.GONE) {
                    // The switch calls smoothScrollTo, and this keeps that scroll from changing
                    // the sticky header.
                    skipScrollCheck = true;
                    switchTab(0);
                    // A save made in the drugstore manager while the doctors tab was showing is
                    // picked up here on the first switch back.
                    if (needsRefresh) {
                        progressLayout.setVisibility(View.VISIBLE);
                        loadDrugDetail();
                        needsRefresh = false;
                    }
                }
                break;
            case R.id.rl_has_been_sent_2:
            case R.id.rl_has_been_sent:
                if (sentIcon.getVisibility() == View.GONE) {
                    skipScrollCheck = true;
                    switchTab(1);
                    // The doctor list is fetched only on first entry to the tab or after
                    // onActivityResult cleared sentLoaded.
                    if (!sentLoaded) {
                        progressLayout.setVisibility(View.VISIBLE);
                        loadSendDoctors();
                        sentLoaded = true;
                    }
                }
                break;
            case R.id.rl_drug_choice_city_2:
            case R.id.rl_drug_choice_city:

                skipScrollCheck = true;
                // After a reply, cities holds a single real city (no popup) or two or more cities
                // plus the nationwide entry; only the latter opens the popup.
                if (cities.size() > 1) {
                    showCityPopup();
                }
                break;
            // The retry layout serves both tabs, so the selected tab, read from the indicator
            // icons, decides which request is sent again.
            case R.id.ll_network_fail:
                progressLayout.setVisibility(View.VISIBLE);
                // Scrolls back to the last recorded position.
                scrollView.smoothScrollTo(scrollX, scrollY);
                if (storIcon.getVisibility() == View.VISIBLE) {
                    loadDrugDetail();
                } else if (sentIcon.getVisibility() == View.VISIBLE) {
                    loadSendDoctors();
                }
                break;
            // The activity's result is handled in onActivityResult; pharmacyNum and the audit flag
            // go with the request.
            case R.id.ll_drug_details_manage_drugstore:
                Intent intent = new Intent(context, ManagerDrugstoreActivity.class);
                intent.putExtra("drugs_id", medicineCid);
                intent.putExtra("drugs_name", medicineName);
                intent.putExtra("drugs_number", pharmacyNum);
                intent.putExtra("DRUGS_IS_AUDIT", drugBean.getIsAudit());
                startActivityForResult(intent, 102);
                break;
            // Sends the trade name as medicine_name, not the medicineName field.
            case R.id.ll_drug_details_send_doctor:
                Intent intent1 = new Intent(context, ChoiceAllDoctorActivity.class);
                intent1.putExtra("drug_id", medicineCid);
                intent1.putExtra("medicine_name", tradeName);
                intent1.putExtra("general_name", generalName);
                intent1.putExtra("drug_number", pharmacyNum);
                startActivityForResult(intent1, 101);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showCityPopup() {
        if (cityPopup == null) {
            // More than 6 cities caps the height at dp300; otherwise it is count times dp44 plus
            // dp12, e.g. 4 cities give 4 × 44 + 12 = 188dp in pixels.
            int cityPopupHeight = cities.size() > 6 ? (int) getResources().getDimension(R.dimen.dp300) : cities.size()
                    * (int) getResources().getDimension(R.dimen.dp44) + (int) getResources().getDimension(R.dimen.dp12);
            View contentView = View.inflate(mContext, R.layout.popup_drug_details_city, null);
            cityListView = (ListView) contentView.findViewById(R.id.lv_drug_details_city);
            cityPopup = new PopupWindow(contentView, (int) getResources().getDimension(R.dimen.dp110), cityPopupHeight);
            // A background drawable is set so that setOutsideTouchable can close the popup on
            // outside taps.
            cityPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.s260_tanchukuang));
            cityPopup.setFocusable(true);
            cityPopup.setOutsideTouchable(true);
            cityPopup.update();
        } else {
            int cityPopupHeight = cities.size() > 6 ? (int) getResources().getDimension(R.dimen.dp300) : cities.size()
                    * (int) getResources().getDimension(R.dimen.dp44) + (int) getResources().getDimension(R.dimen.dp12);
            // The city list can change between reloads, so the height is recomputed each time the
            // popup opens.
            cityPopup.setHeight(cityPopupHeight);
        }

        // The listener is set again on every open; it reads the shared cities and allPharmacies
        // lists at click time.
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                cityPopup.dismiss();
                // Both city labels and selectedCity take the tapped name, and only the tapped
                // entry keeps isClick true.
                cityText.setText(cities.get(position).getLocationCityName());
                stickyCityText.setText(cities.get(position).getLocationCityName());
                selectedCity = cities.get(position).getLocationCityName();
                for (int i = 0; i < cities.size(); i++) {
                    if (i == position) {
                        cities.get(i).isClick = true;
                    } else {
                        cities.get(i).isClick = false;
                    }
                }
                // pharmacies is cleared and refilled in place because the adapter holds this same
                // list instance.
                pharmacies.clear();
                // The nationwide entry copies every pharmacy; any other city keeps only pharmacies
                // whose city name equals it exactly.
                if (selectedCity.equals("全国")) {
                    pharmacies.addAll(allPharmacies);
                } else {
                    for (int i = 0; i < allPharmacies.size(); i++) {
                        DrugDetailResBean.ResultJsonBean.DataBean.PharmacyListBean bean = allPharmacies.get(i);
                        if (bean.getLocationCityName().equals(selectedCity)) {
                            pharmacies.add(bean);
                        }
                    }
                }
                // With no match the list is hidden and the empty-pharmacy layout shown; the
                // adapter is notified only when rows exist.
                if (pharmacies.size() > 0) {
                    storListView.setVisibility(View.VISIBLE);
                    sellFailLayout.setVisibility(View.GONE);
                    pharmacyAdapter.notifyDataSetChanged();
                } else {
                    storListView.setVisibility(View.GONE);
                    sellFailLayout.setVisibility(View.VISIBLE);
                }
                layoutHelper.setListViewHeight(storListView, listHeight);
                // After a city pick the tab headers show the filtered count, not the server's
                // total pharmacyNum.
                storText.setText("售药药店(" + pharmacies.size() + ")");
                stickyStorText.setText("售药药店(" + pharmacies.size() + ")");
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        // The adapter is bound to cities once; later opens only notify it, because the reply
        // refills that list in place.
        if (cityAdapter == null) {
            cityAdapter = new DrugCityAdapter(mContext, cities);
            cityListView.setAdapter(cityAdapter);
        } else {
            cityAdapter.notifyDataSetChanged();
        }
        // The popup is anchored to whichever city row is on screen: the sticky one when the header
        // is stuck, else the inline one.
        if (stickyCitySelectLayout.getVisibility() == View.VISIBLE) {
            cityPopup.showAsDropDown(stickyCityLayout, -40, -30);
        } else {
            cityPopup.showAsDropDown(cityLayout, -40, -30);
        }
    }

    private void loadDrugDetail() {
        // A new callback instance is made per request; replies land in the DrugDetailCallback
        // methods below.
        DrugDetailApi api = new DrugDetailApi(context, new DrugDetailCallback());
        DrugDetailReqBean param = new DrugDetailReqBean();
        DrugDetailReqBean.JsonDataBean jsonDataBean = param.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setMedicineCid(medicineCid);
        // The audit flag sent is the one from the Intent bean, not from any earlier reply.
        jsonDataBean.setIsAudit(drugBean.getIsAudit());
        param.setJsonData(jsonDataBean);
        api.getDrugDetail(TAG, param);
    }

    /**
     * Handles both the detail request and the delete-doctor request, so a failed delete also runs
     * the failure handlers below and switches the pharmacy area to the retry layout.
     */
    public class DrugDetailCallback extends DoctorMedicineCallBack {
        @Override
        public void onDrugDetail(DrugDetailResBean data) {
            // Clearing the flag lets showStorTab show the list again after an earlier failure.
            drugDetailFailed = false;
            progressLayout.setVisibility(View.GONE);
            DrugDetailResBean.ResultJsonBean.DataBean dataBean = data.getResultJson().getData();
            instructions = dataBean.getInstructions();
            generalName = dataBean.getGeneralName();
            medicineName = dataBean.getMedicineName();
            tradeName = dataBean.getTradeName();
            titleText2.setText(medicineName);
            // Three cases: no trade name shows the general name; no general name shows the trade
            // name; both give "trade | general".
            if (StringUtil.isEmpty(tradeName)) {
                drugNameText.setText(generalName);
            } else {
                if (StringUtil.isEmpty(generalName)) {
                    drugNameText.setText(tradeName);
                } else {
                    drugNameText.setText(tradeName + " | " + generalName);
                }
            }

            specificationsText.setText("规格:  " + dataBean.getPreparationSpecifications());
            manufacturerText.setText("厂家:  " + dataBean.getManufacturer());
            thisMonthText.setText(dataBean.getCurrentmonthSale() + "");
            lastMonthText.setText(dataBean.getLastmonthSale() + "");
            // Headers show the server's pharmacy total here, even when a city filter keeps fewer
            // rows.
            pharmacyNum = dataBean.getPharmacyNum();
            storText.setText("售药药店(" + pharmacyNum + ")");
            stickyStorText.setText("售药药店(" + pharmacyNum + ")");
            sentText.setText("我的处方医生(" + dataBean.getDoctorNum() + ")");
            stickySentText.setText("我的处方医生(" + dataBean.getDoctorNum() + ")");

            // allPharmacies is the unfiltered source for every later city filter and is replaced
            // whole on each reply.
            allPharmacies.clear();
            allPharmacies.addAll(dataBean.getPharmacyList());

            cities.clear();
            cities.addAll(dataBean.getCityList());
            // With two or more cities a nationwide entry is put at index 0 and the dropdown icons
            // shown; with none the city rows hide; with exactly one its name shows with no icon.
            if (cities.size() > 1) {
                addNationwideCity();
                cityIcon.setVisibility(View.VISIBLE);
                stickyCityIcon.setVisibility(View.VISIBLE);
                cityLayout.setVisibility(View.VISIBLE);
                stickyCityLayout.setVisibility(View.VISIBLE);
            } else if (cities.size() == 0) {
                cityLayout.setVisibility(View.GONE);
                stickyCityLayout.setVisibility(View.GONE);
            } else {
                cityText.setText(cities.get(0).getLocationCityName());
                stickyCityText.setText(cities.get(0).getLocationCityName());
                cityIcon.setVisibility(View.GONE);
                stickyCityIcon.setVisibility(View.GONE);
                cityLayout.setVisibility(View.VISIBLE);
                stickyCityLayout.setVisibility(View.VISIBLE);
            }
            pharmacies.clear();
            // A city chosen before a reload is kept: only pharmacies in that city stay, while an
            // empty choice or the nationwide entry keeps them all.
            if (!selectedCity.equals("") && !selectedCity.equals("全国")) {
                for (int i = 0; i < allPharmacies.size(); i++) {
                    DrugDetailResBean.ResultJsonBean.DataBean.PharmacyListBean bean = allPharmacies.get(i);
                    if (bean.getLocationCityName().equals(selectedCity)) {
                        pharmacies.add(bean);
                    }
                }
            } else {
                pharmacies.addAll(allPharmacies);
            }

            // An empty result shows the empty-pharmacy layout rather than the retry layout, since
            // the request itself succeeded.
            if (pharmacies.size() == 0) {
                storListView.setVisibility(View.GONE);
                networkFailLayout.setVisibility(View.GONE);
                sellFailLayout.setVisibility(View.VISIBLE);
            } else {
                storListView.setVisibility(View.VISIBLE);
                networkFailLayout.setVisibility(View.GONE);
                sellFailLayout.setVisibility(View.GONE);
                // The adapter is created once, bound to the pharmacies list and given the
                // activity; later replies only notify it.
                if (pharmacyAdapter == null) {
                    pharmacyAdapter = new PharmacyListAdapter(storListView, mContext, (DrugDetailsActivity) mContext,
                            pharmacies);
                    storListView.setAdapter(pharmacyAdapter);
                } else {
                    pharmacyAdapter.notifyDataSetChanged();
                }
                // The list gets listHeight each time its rows change.
                layoutHelper.setListViewHeight(storListView, listHeight);
            }
        }

        @Override
        public void onDeletePrescribeDoctor(DeletePrescribeDoctorResBean data) {
            // deletePosition was set in onItemLongClick before the request went out, so the row
            // removed is the one confirmed.
            doctors.remove(deletePosition);
            doctorAdapter.notifyDataSetChanged();
            // Closes the progress dialog opened by deletePrescribeDoctor.
            dismissAlertDialog();
        }

        @Override
        public void onRefresh() {
            // Shows the same failure state as onFail but leaves any open progress dialog alone.
            drugDetailFailed = true;
            progressLayout.setVisibility(View.GONE);
            storListView.setVisibility(View.GONE);
            sellFailLayout.setVisibility(View.GONE);
            networkFailLayout.setVisibility(View.VISIBLE);
            // City rows are hidden with the list because there is no pharmacy data to filter.
            cityLayout.setVisibility(View.GONE);
            stickyCityLayout.setVisibility(View.GONE);
        }

        @Override
        public void onFail(String errorMsg) {
            // Closes a delete progress dialog if one is open, then shows the retry layout.
            dismissAlertDialog();
            drugDetailFailed = true;
            progressLayout.setVisibility(View.GONE);
            storListView.setVisibility(View.GONE);
            sellFailLayout.setVisibility(View.GONE);
            networkFailLayout.setVisibility(View.VISIBLE);
            cityLayout.setVisibility(View.GONE);
            stickyCityLayout.setVisibility(View.GONE);
        }

        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            // Same handling as onFail; the error code is not inspected.
            dismissAlertDialog();
            drugDetailFailed = true;
            progressLayout.setVisibility(View.GONE);
            storListView.setVisibility(View.GONE);
            sellFailLayout.setVisibility(View.GONE);
            networkFailLayout.setVisibility(View.VISIBLE);
            cityLayout.setVisibility(View.GONE);
            stickyCityLayout.setVisibility(View.GONE);
        }
    }

    private void deletePrescribeDoctor(String assistantCid, String doctorCid, String medicineCid) {
        // The dialog stays up until the reply reaches onDeletePrescribeDoctor or a failure
        // handler.
        showAlertDialog();
        DeletePrescribeDoctorReqBean param = new DeletePrescribeDoctorReqBean();
        DeletePrescribeDoctorReqBean.JsonDataBean jsonDataBean = new DeletePrescribeDoctorReqBean.JsonDataBean();
        jsonDataBean.setAssistantCid(assistantCid);
        jsonDataBean.setDoctorCid(doctorCid);
        jsonDataBean.setMedicineCid(medicineCid);
        param.setJsonData(jsonDataBean);
        // The reply goes to a DrugDetailCallback, whose onDeletePrescribeDoctor removes the row.
        DrugDetailApi drugDetailApi = new DrugDetailApi(context, new DrugDetailCallback());
        drugDetailApi.deletePrescribeDoctor(TAG, param);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only the doctor list has this listener, so only its id is handled.
        switch (parent.getId()) {
            case R.id.lv_has_been_sent:
                DialogUtils.showTwoButtonDialog(mContext, new DialogTip(mContext) {
                    @Override
                    public String getTitle() {
                        // The confirmation warns that deleting the doctor also removes this
                        // medicine from that doctor's medicine box.
                        return "如果医生已入驻青禾平台，此操作将同时删除医生药箱中的此药品，您确认要删除该医生吗？";
                    }

                    @Override
                    public void onClick() {
                        // The position is saved before the request so the success callback knows
                        // which row to remove.
                        deletePosition = position;
                        deletePrescribeDoctor(UserSession.getUserId(mContext), doctors.get(position).getCid(),
                                drugBean.getMedicineCid());
                    }
                });
                break;
        }
        // Returns false, reporting the long press as not consumed.
        return false;
    }

    /**
     * 全国城市
     */
    public void addNationwideCity() {
        // Builds a pseudo-city whose name and code are both the nationwide label, inserted at
        // index 0 so it heads the popup list.
        DrugDetailResBean.ResultJsonBean.DataBean.CityListBean bean = new DrugDetailResBean.ResultJsonBean.DataBean.CityListBean();
        bean.setLocationCityName("全国");
        bean.setLocationCityCode("全国");
        // With no prior choice the nationwide entry is marked and shown; otherwise the real city
        // matching selectedCity is marked, and if none matches no entry is marked.
        if (StringUtil.isEmpty(selectedCity)) {
            bean.isClick = true;
            cityText.setText("全国");
            stickyCityText.setText("全国");
        } else {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getLocationCityName().equals(selectedCity)) {
                    cities.get(i).isClick = true;
                } else {
                    cities.get(i).isClick = false;
                }
            }
            cityText.setText(selectedCity);
            stickyCityText.setText(selectedCity);
        }
        // Inserted at index 0, so the real city indexes used by the popup all shift by one.
        cities.add(0, bean);
    }

    private void loadSendDoctors() {
        // Replies land in SendDoctorCallback; unlike the detail request, no audit flag is sent.
        DrugDetailApi api = new DrugDetailApi(context, new SendDoctorCallback());
        DrugDetailReqBean param = new DrugDetailReqBean();
        DrugDetailReqBean.JsonDataBean jsonDataBean = param.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setMedicineCid(medicineCid);
        param.setJsonData(jsonDataBean);
        api.getSendDoctorList(TAG, param);
    }

    public class SendDoctorCallback extends DoctorMedicineCallBack {
        @Override
        public void onSendDoctor(SendDoctorResBean data) {
            // Clearing the flag lets showSentTab show the list after an earlier failure.
            doctorListFailed = false;
            progressLayout.setVisibility(View.GONE);
            doctors.clear();
            doctors.addAll(data.getResultJson().getData());
            // The doctor count in both headers now comes from the list size, replacing the value
            // from the Intent bean or detail reply.
            sentText.setText("我的处方医生(" + doctors.size() + ")");
            stickySentText.setText("我的处方医生(" + doctors.size() + ")");
            // An empty list shows the no-doctor layout rather than the retry layout.
            if (doctors.size() == 0) {
                sentListView.setVisibility(View.GONE);
                networkFailLayout.setVisibility(View.GONE);
                sendDoctorFailLayout.setVisibility(View.VISIBLE);
            } else {
                sentListView.setVisibility(View.VISIBLE);
                sendDoctorFailLayout.setVisibility(View.GONE);
                networkFailLayout.setVisibility(View.GONE);
                // The adapter is created once on the doctors list and then only notified, so the
                // list must be changed in place.
                if (doctorAdapter == null) {
                    doctorAdapter = new DoctorAdapter(mContext, doctors);
                    sentListView.setAdapter(doctorAdapter);
                } else {
                    doctorAdapter.notifyDataSetChanged();
                }
                layoutHelper.setListViewHeight(sentListView, listHeight);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            // Shows the retry layout; its click handler resends this request while the doctors tab
            // is selected.
            doctorListFailed = true;
            progressLayout.setVisibility(View.GONE);
            sentListView.setVisibility(View.GONE);
            sendDoctorFailLayout.setVisibility(View.GONE);
            networkFailLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            doctorListFailed = true;
            progressLayout.setVisibility(View.GONE);
            sentListView.setVisibility(View.GONE);
            sendDoctorFailLayout.setVisibility(View.GONE);
            networkFailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code set by the child screen, and reads that screen's success
        // flag from the returned Intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            boolean isSendsccess = data.getBooleanExtra("is_Send_Sccess", false);
            // switchTab(1) has just made sentIcon visible, so a successful send reloads the doctor
            // list at once.
            switchTab(1);
            if (isSendsccess) {
                // 发送成功如果当前页面是处方医生页直接刷新列表，而不是等切换tab后刷新列表
                if (sentIcon.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.VISIBLE);
                    loadSendDoctors();
                } else {
                    sentLoaded = false;
                }
            }
        } else if (resultCode == 102) {
            boolean isSave = data.getBooleanExtra("is_Preservation_Sccess", false);
            // Result 102 selects the pharmacies tab and, if the manager reports a save, reloads
            // the detail and pharmacy list.
            switchTab(0);
            if (isSave) {
                if (storIcon.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.VISIBLE);
                    loadDrugDetail();
                } else {
                    needsRefresh = true;
                }
            }
        }
    }

    private void adjustListHeights() {
        // All three placeholder layouts get listHeight so they fill the same area as the lists
        // they replace.
        ViewGroup.LayoutParams sellParams = sellFailLayout.getLayoutParams();
        sellParams.height = listHeight;
        sellFailLayout.setLayoutParams(sellParams);

        ViewGroup.LayoutParams networkParams = networkFailLayout.getLayoutParams();
        networkParams.height = listHeight;
        networkFailLayout.setLayoutParams(networkParams);

        ViewGroup.LayoutParams sendParams = sendDoctorFailLayout.getLayoutParams();
        sendParams.height = listHeight;
        sendDoctorFailLayout.setLayoutParams(sendParams);
    }

    public void calculateListHeight() {
        // Screen height minus the title bar, twice the tab row, the manage bar and 20px; e.g. 1920
        // − 150 − 2×120 − 140 − 20 = 1370.
        listHeight = screenHeight - layoutHelper.measureViewSize(titleLayout, true)
                - layoutHelper.measureViewSize(selectLayout, true) * 2 - layoutHelper.measureViewSize(manageDrugstoreLayout, true) - 20;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The tab row's top is read once the window has focus, after layout; before that getTop
        // would give 0.
        if (hasFocus) {
            selectTop = selectLayout.getTop();
        }
    }

    @Override
    public void onScrollChanged2(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        // selectTop of 0 means it was not yet read, so nothing toggles; at equal y the header
        // keeps its state; e.g. with selectTop 600, y 650 shows the sticky bar and y 550 hides it.
        if (!skipScrollCheck) {
            if (y > selectTop && selectTop != 0) {
                titleLayout2.setVisibility(View.VISIBLE);
                stickyCitySelectLayout.setVisibility(View.VISIBLE);
            } else if (y < selectTop && selectTop != 0) {
                titleLayout2.setVisibility(View.GONE);
                stickyCitySelectLayout.setVisibility(View.GONE);
            }
        }
        // Cleared after every event, so a skip request covers only the next scroll event.
        skipScrollCheck = false;

        // Stored so tab switches and retries can scroll back here.
        scrollX = x;
        scrollY = y;
    }

    /**
     * 切换Tab页
     * 
     * @param type
     */
    public void switchTab(int type) {
        // Only 0 and 1 are handled; any other value does nothing.
        if (type == 0) {
            // 切换到售药药店Tab页
            showStorTab();
            // The tab content changes the page height, so the last recorded scroll position is
            // restored.
            scrollView.smoothScrollTo(scrollX, scrollY);
        } else if (type == 1) {
            // 切换到我的处方医生Tab页
            showSentTab();
            scrollView.smoothScrollTo(scrollX, scrollY);
        }
    }

    private void showSentTab() {
        // The inline and sticky headers are styled together so they always agree.
        storText.setTextColor(getResources().getColor(R.color.reward_text_not_color));
        storText.getPaint().setFakeBoldText(false);
        storIcon.setVisibility(View.GONE);
        stickyStorText.setTextColor(getResources().getColor(R.color.reward_text_not_color));
        stickyStorText.getPaint().setFakeBoldText(false);
        stickyStorIcon.setVisibility(View.GONE);

        sentText.setTextColor(getResources().getColor(R.color.reward_text_ok_color));
        sentText.getPaint().setFakeBoldText(true);
        sentIcon.setVisibility(View.VISIBLE);
        stickySentText.setTextColor(getResources().getColor(R.color.reward_text_ok_color));
        stickySentText.getPaint().setFakeBoldText(true);
        stickySentIcon.setVisibility(View.VISIBLE);

        // City rows belong only to the pharmacies tab and are hidden here.
        cityLayout.setVisibility(View.GONE);
        stickyCityLayout.setVisibility(View.GONE);
        storListView.setVisibility(View.GONE);
        sellFailLayout.setVisibility(View.GONE);
        // A failed doctor request shows the retry layout; otherwise the list or the no-doctor
        // layout shows by list size.
        if (doctorListFailed) {
            networkFailLayout.setVisibility(View.VISIBLE);
        } else {
            networkFailLayout.setVisibility(View.GONE);
            if (doctors.size() > 0) {
                sentListView.setVisibility(View.VISIBLE);
            } else {
                sendDoctorFailLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    private void showStorTab() {
        storText.setTextColor(getResources().getColor(R.color.reward_text_ok_color));
        storText.getPaint().setFakeBoldText(true);
        storIcon.setVisibility(View.VISIBLE);
        stickyStorText.setTextColor(getResources().getColor(R.color.reward_text_ok_color));
        stickyStorText.getPaint().setFakeBoldText(true);
        stickyStorIcon.setVisibility(View.VISIBLE);

        sentText.setTextColor(getResources().getColor(R.color.reward_text_not_color));
        sentText.getPaint().setFakeBoldText(false);
        sentIcon.setVisibility(View.GONE);
        stickySentText.setTextColor(getResources().getColor(R.color.reward_text_not_color));
        stickySentText.getPaint().setFakeBoldText(false);
        stickySentIcon.setVisibility(View.GONE);

        // The doctor list and its empty layout are hidden first, then the pharmacy side is chosen
        // below.
        sentListView.setVisibility(View.GONE);
        sendDoctorFailLayout.setVisibility(View.GONE);

        // City rows come back only when cities exist; with none they stay as the reply or
        // showSentTab left them.
        if (cities.size() != 0) {
            cityLayout.setVisibility(View.VISIBLE);
            stickyCityLayout.setVisibility(View.VISIBLE);
        }
        // A failed detail request shows the retry layout; otherwise the list or the empty-pharmacy
        // layout shows by list size.
        if (drugDetailFailed) {
            networkFailLayout.setVisibility(View.VISIBLE);
        } else {
            networkFailLayout.setVisibility(View.GONE);
            if (pharmacies.size() > 0) {
                storListView.setVisibility(View.VISIBLE);
            } else {
                sellFailLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 联系客户电话
     */
    public void callCustomerService() {
        // The service number is read once, and the dialog title and call both use it.
        final UserPreferences mPrefs = new UserPreferences(mContext);

        final String serviceNum = mPrefs.getServiceNum();
        DialogUtils.showCustomButtonDialogWithBackground(mContext, new DialogAction(mContext) {
            @Override
            public String getTitle() {
                return serviceNum;
            }

            @Override
            public String getMessage() {
                return "工作日服务时间：8:30-17:30 \n 其他时间请选择在线客服留言";
            }

            @Override
            public void execute() {
                Intent intent = new Intent();
                // ACTION_CALL dials at once and needs the CALL_PHONE permission granted to the
                // app.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + serviceNum));
                startActivity(intent);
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

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Each number becomes one item whose id is its array index; callPhones must be non-null
        // when the menu is built.
        for (int i = 0; i < callPhones.length; i++) {
            menu.add(0, i, 0, callPhones[i]);
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // The item id is used as the index into callPhones, matching how onCreateContextMenu
        // numbered the items.
        intent.setData(Uri.parse("tel:" + callPhones[item.getItemId()]));
        startActivity(intent);
        return super.onContextItemSelected(item);
    }
}
