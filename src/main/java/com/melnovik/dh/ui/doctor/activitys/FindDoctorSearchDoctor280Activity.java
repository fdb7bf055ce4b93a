/*
 * Lets a user search doctors by name, page through the results and pick several of them, then
 * either send a drug to the picked doctors or hand the picks back to the calling screen. The
 * chosen doctors are held in two parallel lists, selectedDoctorIds and selectedDoctorNames. They
 * arrive in the starting intent, are changed by the select-all control, the public add and remove
 * methods and the add-doctor broadcast, and go back with result code 10 on back. A search goes
 * through loadDoctors to DoctorDirectoryCallback, and the reply comes back in
 * DoctorListResultCallback. That callback rebuilds doctorList on page 1, appends to it on later
 * pages, and recomputes the selection marks and the select-all state. Sending goes through
 * requestSendDrugs to DrugDetailApi, with SendDrugsResultCallback handling the reply.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorFilterCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorDirectoryCallback;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.request.GetAllDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.doctor.beans.response.GetAllDoctorListResBean;
import com.melnovik.dh.ui.medicine.activitys.AddPrescriptionDoctorActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DrugDetailApi;
import com.melnovik.dh.ui.medicine.activitys.callback.DoctorMedicineCallBack;
import com.melnovik.dh.ui.medicine.adapter.DoctorListAdapter;
import com.melnovik.dh.ui.medicine.beans.request.SendDrugsToDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDrugsToDoctorResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity itself is the text watcher, click listener, editor-action listener and load-more
 * listener that initView registers on its views.
 */
@NBSInstrumented
public class FindDoctorSearchDoctor280Activity extends BaseActivity implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener, LoadMoreLayout.OnLoadListener {

    /**
     * Class name used as the tag on every doctor-list request.
     */
    private static final String logTag = FindDoctorSearchDoctor280Activity.class.getName();

    @ViewInject(R.id.searchKeyEtv)
    private EditText searchEditText;

    @ViewInject(R.id.searchCancelTv)
    private TextView searchCancelTv;

    @ViewInject(R.id.searchClearIv)
    private ImageView searchClearIv;

    @ViewInject(R.id.searchSv)
    private ScrollView searchScrollView;

    @ViewInject(R.id.searchLv)
    private ListView searchListView;

    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.search_fanhui)
    private ImageView backIv;

    /**
     * Keyword of the last search actually sent. onLoadMore reuses it, so typing new text without
     * searching again does not change what later pages query.
     */
    private String searchKeyword;

    private DoctorDirectoryCallback doctorPresenter;

    /**
     * Shown when a search returns no rows. Its visibility also decides whether clearing the text
     * hides the result area.
     */
    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataView;

    @ViewInject(R.id.addPatientTip)
    private TextView addPatientTipTv;

    /**
     * Retry view shown by onRefresh; clicking it reloads page 1.
     */
    @ViewInject(R.id.commonFailView)
    private LinearLayout failView;

    /**
     * Rows shown by doctorAdapter. They are replaced when page-1 results arrive, appended for
     * later pages, and grown at the front by AddPresBroadcast.
     */
    List<DoctorList> doctorList = new ArrayList<DoctorList>();

    DoctorListAdapter doctorAdapter = null;

    /**
     * Rows requested per page; loadMoreLayout is given the same value in initView.
     */
    int pageSize = 10;

    private BroadcastReceiver doctorRefreshReceiver = null;
    /**
     * Cids of the chosen doctors. Index i matches index i of selectedDoctorNames, so every add or
     * remove must touch both lists at the same index. initView replaces both lists with the ones
     * from the intent.
     */
    public ArrayList<String> selectedDoctorIds = new ArrayList<String>();
    public ArrayList<String> selectedDoctorNames = new ArrayList<String>();
    @ViewInject(R.id.tv_apply)
    public TextView applyTv;
    @ViewInject(R.id.rl_selectAll)
    public RelativeLayout selectAllLayout;
    @ViewInject(R.id.checkbox_selectAll)
    public CheckBox selectAllCheckBox;
    /**
     * Counter adjusted by add and remove and recounted after each load. getSelectedCount does not
     * read it and returns selectedDoctorIds.size() instead.
     */
    public int selectedCount;
    /**
     * Same object as this, assigned in initView.
     */
    private Context context8;
    AddPresBroadcast addPresReceiver;
    /**
     * Row with the add-doctor link. DoctorListResultCallback removes it on page 1 and re-adds it
     * when no further pages exist.
     */
    public RelativeLayout footerView;
    private String drugId;
    private String medicineName;
    private String generalName;
    /**
     * Read from "drug_number", defaulting to 0. A value of 0 or less makes the apply button ask
     * for confirmation before sending.
     */
    private int drugNumber;
    /**
     * "IsLogon" extra, -1 when absent; both branches below build the adapter the same way.
     */
    private int logonType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finddoctorfromhospital_searchhospital280_layout;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        context8 = this;
        logonType = getIntent().getIntExtra("IsLogon", -1);
        doctorPresenter = new DoctorDirectoryCallback(context, new DoctorListResultCallback());
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);
        searchCancelTv.setOnClickListener(this);
        searchClearIv.setOnClickListener(this);
        loadMoreLayout.setOnLoadListener(this);
        backIv.setOnClickListener(this);
        failView.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        applyTv.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        addPatientTipTv.setOnClickListener(this);
        loadMoreLayout.setPageSize(pageSize);
        // The caller must supply both lists, because selectedDoctorIds.size() is read further down
        // with no null check.
        selectedDoctorIds = getIntent().getStringArrayListExtra("doctorSelectList");
        selectedDoctorNames = getIntent().getStringArrayListExtra("doctorNameSelectList");
        drugId = getIntent().getStringExtra("drug_id");
        medicineName = getIntent().getStringExtra("medicine_name");
        generalName = getIntent().getStringExtra("general_name");
        drugNumber = getIntent().getIntExtra("drug_number", 0);
        if (logonType == 2) {
            doctorAdapter = new DoctorListAdapter(FindDoctorSearchDoctor280Activity.this, doctorList, FindDoctorSearchDoctor280Activity.this);
        } else {
            doctorAdapter = new DoctorListAdapter(FindDoctorSearchDoctor280Activity.this, doctorList, FindDoctorSearchDoctor280Activity.this);
        }
        searchListView.setAdapter(doctorAdapter);
        // Listens for ADD_PRESCRIPTION_DOCTOR on the activity itself; onDestroy unregisters it.
        addPresReceiver = new AddPresBroadcast();
        IntentFilter booleanfilter = new IntentFilter();
        booleanfilter.addAction(AppConstants.BroadcastActions.ADD_PRESCRIPTION_DOCTOR);
        registerReceiver(addPresReceiver, booleanfilter);

        showKeyboardDelayed();
        // Footer attached before the first search. Page-1 results remove it, and it comes back
        // only after the last page has loaded.
        footerView = (RelativeLayout) View.inflate(context8, R.layout.item_send_out_doctor_foot280, null);
        searchListView.addFooterView(footerView);
        TextView add_medicineTV = (TextView) footerView.findViewById(R.id.tv_addmedicine);
        add_medicineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                startActivity(new Intent(FindDoctorSearchDoctor280Activity.this.context, AddPrescriptionDoctorActivity.class));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Updates a shown doctor when a refresh broadcast carries edited profile data. The first
        // row whose cid matches gets its name, hospital, level, commission flag, office and
        // register state copied over. If no row matches, the list is left as it is but is still
        // redrawn.
        doctorRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null != intent) {
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action) && action.equals("com.melnovik.dh.refresh.mydocotorpage")) {
                        DoctorPersonalInfoBean.DoctorPersonalInfo doctorListForlow = (DoctorPersonalInfoBean.DoctorPersonalInfo) intent.getSerializableExtra("doctorItem");
                        if (null != doctorListForlow) {
                            String doctorCid = doctorListForlow.getCid();
                            for (int position = 0; position < doctorList.size(); position++) {
                                if (doctorList.get(position).getCid().equals(doctorCid)) {
                                    doctorList.get(position).setUserName(doctorListForlow.getUserName());
                                    doctorList.get(position).setHospital(doctorListForlow.getHospital());
                                    doctorList.get(position).setHospitalCid(doctorListForlow.getHospitalCid());
                                    doctorList.get(position).setLevel(doctorListForlow.getLevel());
                                    doctorList.get(position).setIsCommission(doctorListForlow.getIsCommission());
                                    doctorList.get(position).setOffice(doctorListForlow.getOffice());
                                    doctorList.get(position).setOfficeCid(doctorListForlow.getOfficeCid());
                                    doctorList.get(position).setRegisterState(doctorListForlow.getRegisterState());
                                    break;
                                }
                            }
                            doctorAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        // The apply button reflects the incoming selection. With 2 preselected ids it reads "添加
        // (2)" in the active colours; with none it shows the plain label in grey.
        if (selectedDoctorIds.size() > 0) {
            applyTv.setBackgroundResource(R.color.home_news_doctor);
            applyTv.setTextColor(context8.getResources().getColor(R.color.QR_code_title));
            applyTv.setText("添加 (" + selectedDoctorIds.size() + ")");
        } else {
            applyTv.setBackgroundResource(R.color.color_E6E9ED);
            applyTv.setTextColor(context8.getResources().getColor(R.color.color_AAB2BD));
            applyTv.setText("添加");
        }
        IntentFilter findFilter = new IntentFilter();
        findFilter.addAction("com.melnovik.dh.refresh.mydocotorpage");
        // Registered through ReceiverUtil.registerInAppReceiver rather than registerReceiver;
        // onDestroy removes it with context.unregisterReceiver.
        ReceiverUtil.registerInAppReceiver(FindDoctorSearchDoctor280Activity.this.context, doctorRefreshReceiver, findFilter);
    }

    /**
     * One handler for every view registered in initView, dispatched by view id and wrapped in the
     * NBS trace enter and exit calls.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            // Select-all affects only rows whose getIsExist() is not 1, and does nothing while the
            // list is empty. Tapping the checkbox toggles it before this code runs. Tapping the
            // surrounding layout does not, so the layout case flips the checkbox by hand.
            case R.id.checkbox_selectAll:
            case R.id.rl_selectAll:
                if (doctorList.size() > 0) {
                    if (view.getId() == R.id.rl_selectAll) {
                        selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                    }
                    if (selectAllCheckBox.isChecked()) {
                        selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
                        // Checked: each eligible row's cid is added (addSelectedDoctor skips
                        // duplicates), and once the cid is found in selectedDoctorIds the row is
                        // marked selected.
                        for (int i = 0; i < doctorList.size(); i++) {
                            if (doctorList.get(i).getIsExist() != 1) {
                                addSelectedDoctor(doctorList.get(i).getCid(), doctorList.get(i).getUserName());
                                for (int j = 0; j < selectedDoctorIds.size(); j++) {
                                    if (StringUtil.isEquals(selectedDoctorIds.get(j), doctorList.get(i).getCid())) {
                                        doctorList.get(i).setImgSelected(true);
                                    }
                                }
                            }
                        }
                    } else {
                        selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
                        // Unchecked: eligible rows leave the selection and lose their mark. Rows
                        // with getIsExist() == 1 keep whatever state they had.
                        for (int i = 0; i < doctorList.size(); i++) {
                            if (doctorList.get(i).getIsExist() != 1) {
                                removeSelectedDoctor(doctorList.get(i).getCid());
                                doctorList.get(i).setImgSelected(false);
                            }
                        }
                    }
                    // Same button styling as in initView, using the updated count.
                    if (selectedDoctorIds.size() > 0) {
                        applyTv.setBackgroundResource(R.color.home_news_doctor);
                        applyTv.setTextColor(context8.getResources().getColor(R.color.QR_code_title));
                        applyTv.setText("添加 (" + selectedDoctorIds.size() + ")");
                    } else {
                        applyTv.setBackgroundResource(R.color.color_E6E9ED);
                        applyTv.setTextColor(context8.getResources().getColor(R.color.color_AAB2BD));
                        applyTv.setText("添加");
                    }
                    doctorAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_apply:
                // Nothing happens when the selection is empty. With a positive drugNumber the
                // request goes out at once. Otherwise a two-button dialog shows a warning first
                // and sends only when confirmed.
                if (selectedDoctorIds.size() > 0) {
                    if (drugNumber > 0) {
                        sendDrugsToDoctors(selectedDoctorIds, selectedDoctorNames);
                    } else {
                        DialogUtils.showTwoButtonDialog(FindDoctorSearchDoctor280Activity.this.context, new DialogTip(FindDoctorSearchDoctor280Activity.this.context) {
                            @Override
                            public String getHint() {
                                return "此药品还没有维护在售药店，医生和患者将看不到药店信息，确定要发送吗？";
                            }

                            @Override
                            public void onClick() {
                                sendDrugsToDoctors(selectedDoctorIds, selectedDoctorNames);
                            }
                        });
                    }

                }
                break;
            case R.id.addPatientTip:
                startActivity(new Intent(FindDoctorSearchDoctor280Activity.this.context, AddPrescriptionDoctorActivity.class));
                break;
            case R.id.searchClearIv:
                // setText also runs afterTextChanged, which applies the same label reset. The
                // result area is hidden only while the no-data view is showing.
                searchEditText.setText("");
                searchCancelTv.setText(getResources().getString(R.string.cancel));
                searchClearIv.setVisibility(View.GONE);
                if (noDataView.getVisibility() == View.VISIBLE) {
                    setSearchResultVisible(false);
                    failView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                }
                break;

            case R.id.commonFailView:
                // Retry restarts from page 1 with the current text and shows the progress dialog.
                loadMoreLayout.setCurrentPage(1);
                doctorList.clear();
                searchKeyword = searchEditText.getText().toString();
                loadDoctors(1, true, searchKeyword);
                break;

            case R.id.searchCancelTv:
                // The same text view acts as both search and cancel, because afterTextChanged
                // labels it "search" whenever the field has text. With that label it searches page
                // 1 using the current text. Otherwise it hides the keyboard and leaves through
                // handleBack.
                String searchString = getResources().getString(R.string.search);
                if (searchString.equals(searchCancelTv.getText().toString())) {
                    loadMoreLayout.setCurrentPage(1);
                    searchKeyword = searchEditText.getText().toString();
                    loadDoctors(1, true, searchKeyword);
                } else {
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    handleBack();
                    break;
                }
                break;
            // Hides the keyboard, then returns the current selection with result code 10, as
            // handleBack does.
            case R.id.search_fanhui:
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                Intent intent = new Intent();
                intent.putExtra("doctorSelectList", selectedDoctorIds);
                intent.putExtra("doctorNameSelectList", selectedDoctorNames);
                setResult(10, intent);
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 按下返回的时候处理
     */
    private void handleBack() {
        // The caller receives both lists with result code 10, whether or not anything changed.
        Intent intent = new Intent();
        intent.putExtra("doctorSelectList", selectedDoctorIds);
        intent.putExtra("doctorNameSelectList", selectedDoctorNames);
        setResult(10, intent);
        finish();
    }

    /**
     * Shows the progress dialog that SendDrugsResultCallback dismisses on success or failure.
     */
    private void sendDrugsToDoctors(List<String> selectedDoctorIds, List<String> selectedDoctorNames) {
        showAlertDialog();
        requestSendDrugs(selectedDoctorIds, selectedDoctorNames);
    }

    /**
     * 发送药品给医生
     *
     * @param doctorIds   选择的所有医生Id
     * @param doctorNames 选择的所有医生姓名
     */
    private void requestSendDrugs(List<String> doctorIds, List<String> doctorNames) {
        // The request carries the assistant id and name from UserSession, the drug names and cid
        // from the intent, and the two parallel doctor lists. The reply goes to
        // SendDrugsResultCallback.
        DrugDetailApi drugDetailApi = new DrugDetailApi(context, new SendDrugsResultCallback());
        SendDrugsToDoctorReqBean bean = new SendDrugsToDoctorReqBean();
        // JsonDataBean is an inner class, so it is created through the bean instance.
        SendDrugsToDoctorReqBean.JsonDataBean mJson = bean.new JsonDataBean();
        mJson.setAssistantCid(UserSession.getUserId(context));
        mJson.setAssistantName(UserSession.getUserName(context));
        mJson.setMedicineName(medicineName);
        mJson.setGeneralName(generalName);
        mJson.setMedicineCid(drugId);
        mJson.setDoctorCids(doctorIds);
        mJson.setDoctorNames(doctorNames);
        bean.setJsonData(mJson);
        drugDetailApi.sendDrugsToDoctor(FindDoctorSearchDoctor280Activity.class.getSimpleName(), bean);
    }

    /**
     * Builds a paged doctor search for the current assistant, filtered by name keyword and by
     * drugId. The reply arrives in DoctorListResultCallback. The dialog is shown for first-page
     * searches but not for onLoadMore.
     */
    private void loadDoctors(int pageNo, boolean isShowDialog, String keyword) {
        if (isShowDialog) {
            showAlertDialog();
        }

        GetAllDoctorReqBean bean = new GetAllDoctorReqBean(context);
        GetAllDoctorReqBean.JsonData json = new GetAllDoctorReqBean.JsonData();
        json.setAssistantCid(UserSession.getUserId(context));
        json.setCurrentPage(pageNo);
        json.setPageSize(pageSize);
        json.setDoctorName(keyword);
        json.setMedicineCid(drugId);
        bean.setJsonData(json);
        doctorPresenter.requestAllDoctors(logTag, bean);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Consumes every editor action without searching. Searches start only from searchCancelTv
        // or the retry view.
        return true;
    }

    @Override
    public void onLoadMore(int nextPage) {
        // Later pages use the stored searchKeyword and show no progress dialog.
        loadDoctors(nextPage, false, searchKeyword);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Non-empty text shows the clear icon and turns the cancel button into a search button.
        // Empty text reverts both, and if the no-data view is showing it returns to the pre-search
        // view.
        if (!StringUtil.isEmpty(editable.toString())) {
            searchClearIv.setVisibility(View.VISIBLE);
            searchCancelTv.setText(getResources().getString(R.string.search));
        } else {
            searchClearIv.setVisibility(View.GONE);
            searchCancelTv.setText(getResources().getString(R.string.cancel));

            if (noDataView.getVisibility() == View.VISIBLE) {
                setSearchResultVisible(false);
                loadMoreLayout.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 搜索可见性
     */
    private void setSearchResultVisible(boolean isVisible) {
        // True replaces the scroll view with the load-more list; false shows the scroll view again
        // and hides the list.
        if (isVisible) {
            searchScrollView.setVisibility(View.GONE);
            loadMoreLayout.setVisibility(View.VISIBLE);
        } else {
            searchScrollView.setVisibility(View.VISIBLE);
            loadMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 延迟弹起键盘
     */
    private void showKeyboardDelayed() {
        // After 300 ms, on a Timer thread, asks the input method to show the keyboard for the
        // search field.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEditText.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEditText, 0);
            }
        }, 300L);
    }


    /**
     * 获取所有医生列表回调函数
     */
    public class DoctorListResultCallback extends DoctorFilterCallBack {

        @Override
        public void onAllDoctorsLoaded(GetAllDoctorListResBean bean) {
            // Each page reply closes the dialog and shows the list. Page 1 clears doctorList,
            // drops the add-doctor footer and sets the adapter again. Later pages are appended and
            // redrawn.
            dismissAlertDialog();
            super.onAllDoctorsLoaded(bean);
            setSearchResultVisible(true);
            if (loadMoreLayout.getCurrentPage() == 1) {
                doctorList.clear();
                searchListView.removeFooterView(footerView);
            }
            doctorList.addAll(bean.getResultJson().getData());

            if (loadMoreLayout.getCurrentPage() == 1) {
                searchListView.setAdapter(doctorAdapter);
            } else {
                doctorAdapter.notifyDataSetChanged();
            }

            // Reports this page's row count to loadMoreLayout; its getHasData is checked at the
            // end of this method.
            loadMoreLayout.loadMoreComplete(bean.getResultJson().getData().size());
            if (doctorList.isEmpty()) {
                failView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            } else {
                failView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                // Rows whose cid is in selectedDoctorIds are marked selected, so a selection
                // survives new searches and paging. Other rows keep the flag they arrived with.
                for (int i = 0; i < doctorList.size(); i++) {
                    for (int j = 0; j < getSelectedCount(); j++) {
                        if (StringUtil.isEquals(selectedDoctorIds.get(j), doctorList.get(i).getCid())) {
                            doctorList.get(i).setImgSelected(true);
                        }
                    }
                }
                doctorAdapter.notifyDataSetChanged();
            }
            // Select-all starts checked and is cleared by any eligible row (getIsExist() != 1)
            // that is not marked; selectedCount counts the marked eligible rows. Example: 10 rows,
            // 2 with getIsExist() == 1, all 8 others marked gives checked and a count of 8. If one
            // of the 8 is unmarked, the box is unchecked and the count is 7.
            selectAllCheckBox.setChecked(true);
            selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
            selectedCount = 0;
            if (doctorList.size() > 0) {
                for (int i = 0; i < doctorList.size(); i++) {
                    if (doctorList.get(i).getIsExist() != 1) {
                        if (doctorList.get(i).isImgSelected()) {
                            selectedCount++;
                        } else {
                            selectAllCheckBox.setChecked(false);
                            selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
                        }
                    }
                }
            } else {
                selectAllCheckBox.setChecked(false);
                selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
            }
            // When no further pages exist, the add-doctor footer is reattached as the last row,
            // the load-more finish footer is removed and hidden, and the footer link is bound
            // again.
            if (!loadMoreLayout.getHasData()) {
                searchListView.removeFooterView(footerView);
                searchListView.removeFooterView(loadMoreLayout.loadMoreFinishFooter);
                searchListView.addFooterView(footerView);
                TextView add_medicineTV = (TextView) footerView.findViewById(R.id.tv_addmedicine);
                add_medicineTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        startActivity(new Intent(FindDoctorSearchDoctor280Activity.this.context, AddPrescriptionDoctorActivity.class));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                loadMoreLayout.loadMoreFinishFooter.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRefresh() {
            // Swaps the list for the retry view; tapping it reloads page 1.
            super.onRefresh();
            loadMoreLayout.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }

        @Override
        public void onFail(String msg) {
            // doctorList and the view stay as they were; only the dialog closes and a network
            // warning is shown.
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(
                    getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errorCode, String msg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(
                    getResources().getString(R.string.network_error_operate_later));
        }
    }



    @Override
    protected void onDestroy() {
        // doctorRefreshReceiver is unregistered through context, and addPresReceiver through the
        // activity it was registered with.
        if (null != doctorRefreshReceiver) {
            context.unregisterReceiver(doctorRefreshReceiver);
        }
        unregisterReceiver(addPresReceiver);
        super.onDestroy();
    }

    /**
     * 发送药品给医生
     */
    public class SendDrugsResultCallback extends DoctorMedicineCallBack {
        @Override
        public void onSendDrugsToDoctor(SendDrugsToDoctorResBean bean) {
            // On success a toast appears, and when it finishes removeActivity is called twice on
            // AcaApplication's current top activity.
            dismissAlertDialog();
            Alert.getInstance(context).showSuccess("添加成功", new MToast.Callback() {
                @Override
                public void finished() {
                    AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
                    AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
                }
            });
        }

        @Override
        public void onFail(String msg) {
            // Failure closes the dialog and warns; the selection is kept, so the user can press
            // apply again.
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(
                    getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errorCode, String msg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(
                    getResources().getString(R.string.network_error_operate_later));
        }
    }

    /**
     * Number of selected doctors, taken from the id list rather than from the selectedCount field.
     */
    public int getSelectedCount() {

        return selectedDoctorIds.size();
    }

    /**
     * Removes a matching cid from both lists at the same index so the names stay aligned with the
     * ids, and lowers selectedCount for each removal.
     */
    public void removeSelectedDoctor(String cid) {
        for (int i = 0; i < selectedDoctorIds.size(); i++) {
            if (StringUtil.isEquals(cid, selectedDoctorIds.get(i))) {
                selectedDoctorIds.remove(i);
                selectedDoctorNames.remove(i);
                selectedCount--;
            }
        }
    }

    /**
     * Appends the cid and name only when the cid is not already selected, so repeated calls, as
     * from select-all, never add duplicates. Example: with selection [a, b], adding b changes
     * nothing; adding c gives [a, b, c] and raises selectedCount by one.
     */
    public void addSelectedDoctor(String cid, String doctorName) {
        boolean isCall = true;
        for (int j = 0; j < selectedDoctorIds.size(); j++) {
            if (StringUtil.isEquals(cid, selectedDoctorIds.get(j))) {
                isCall = false;
            }
        }
        if (isCall) {
            selectedDoctorIds.add(cid);
            selectedDoctorNames.add(doctorName);
            selectedCount++;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the selection like the back icon does, but without hiding the
        // keyboard. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the doctor carried by ADD_PRESCRIPTION_DOCTOR at the top of the list, scrolls to it and
     * selects it. It then restyles the apply button with the new count, using the receiver's
     * context for colours.
     */
    public class AddPresBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConstants.BroadcastActions.ADD_PRESCRIPTION_DOCTOR.equals(intent.getAction())) {
                DoctorList doctorListForlow = (DoctorList) intent.getSerializableExtra("doctorList");
                doctorList.add(0, doctorListForlow);
                doctorAdapter.notifyDataSetChanged();
                searchListView.setSelection(0);
                addSelectedDoctor(doctorListForlow.getCid(), doctorListForlow.getUserName());
                if (getSelectedCount() > 0) {
                    applyTv.setBackgroundResource(R.color.home_news_doctor);
                    applyTv.setTextColor(context.getResources().getColor(R.color.QR_code_title));
                    applyTv.setText("添加 (" + getSelectedCount() + ")");
                } else {
                    applyTv.setBackgroundResource(R.color.color_E6E9ED);
                    applyTv.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
                    applyTv.setText("添加");
                }
            }
        }
    }
}
