/*
 * An activity that lets the user page through and search a server-side medicine list, tick
 * medicines into a selection, and send that selection in one add request. The activity sends list
 * and add requests through MyMedicineApi, and the results come back to the inner
 * SelectMedicineCallback. On page 1 that callback replaces the rows; on later pages it appends
 * them, then re-ticks rows that are already selected. The selection is held in two index-aligned
 * lists, one of request entries and one of image strings. A medicine made on the create screen
 * comes back through onActivityResult or onNewIntent and replaces the whole selection.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.horizontallistview.HorizontalListView;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.adapter.MedicineImageAdapter;
import com.melnovik.dh.ui.medicine.adapter.MedicineSelectAdapter;
import com.melnovik.dh.ui.medicine.activitys.api.MyMedicineApi;
import com.melnovik.dh.ui.medicine.activitys.callback.MyMedicineCallBack;
import com.melnovik.dh.ui.medicine.beans.request.SelectAddMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SelectMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.response.SelectAddMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.SelectMedicineResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择药物页面
 **/
@NBSInstrumented
public class SelectMedicineActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        LoadMoreLayout.OnLoadListener {
    //新建药物返回数据的键
    public static String createBeanKey = "create_bean";
    /**
     * Sends both request types; every result or failure arrives in SelectMedicineCallback.
     */
    private MyMedicineApi presenter;
    /**
     * Both fields point at this activity once initView has run.
     */
    private Context context, mContext;

    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    /**
     * Passed as the tag of every list and add request.
     */
    private String requestTag;

    @ViewInject(R.id.search_medicine)
    private EditText searchEdit;
    @ViewInject(R.id.tv_seacrh)
    private TextView searchButton;
    @ViewInject(R.id.searchClearIv)
    private ImageView clearIcon;

    @ViewInject(R.id.listview_select_medicine)
    private ListView medicineListView;

    @ViewInject(R.id.listview_imgicon)
    private HorizontalListView imageListView;

    @ViewInject(R.id.tv_add)
    private TextView addButton;

    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.titleBottom)
    private RelativeLayout bottomBar;

    @ViewInject(R.id.tv_addmedicine)
    private TextView addMedicineView;

    /**
     * Static, so the value set after a successful add stays readable after this activity finishes.
     */
    public static boolean medicineAdded = false;

    /**
     * Holds the most recently inflated "create medicine" footer, so that a new search can remove
     * it before reloading.
     */
    private View footerView;

    private MedicineSelectAdapter medicineAdapter;

    /**
     * The rows shown by medicineAdapter. The page-1 callback swaps in the response's own list
     * object; later pages append to it.
     */
    private List<SelectMedicineResBean.ResultJsonBean.DataBean> medicines = new ArrayList<>();

    private int pageSize = 10;

    /**
     * The page number sent with each list request. onLoadMore increments it and a search resets it
     * to 1.
     */
    private int currentPage = 1;

    /**
     * When true, loadMedicines skips the progress dialog. This class only ever sets it to true.
     */
    private boolean silentLoad;

    /**
     * Request entries for the ticked medicines. Index i here must match index i in selectedImages,
     * because removal deletes the same index from both lists.
     */
    private List<SelectAddMedicineReqBean.JsonDataBean.MedicineListBean> selectedMedicines = new ArrayList<>();

    public boolean selecting;

    public String lastImage;

    /**
     * The images shown in the horizontal strip through selectedAdapter. Its size becomes the count
     * on the add button.
     */
    public List<String> selectedImages = new ArrayList<>();

    /**
     * Gates the add button: a tap submits only while this is true.
     */
    private boolean hasSelected;

    public MedicineImageAdapter selectedAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mContext = context = this;
        setTitleText("选择药品");

        // The search bar starts idle, with the button hidden and no cursor, until the edit text is
        // tapped.
        searchButton.setVisibility(View.GONE);
        searchEdit.setCursorVisible(false);
        searchEdit.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        searchButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // The presenter must exist before loadMedicines runs on the next line, because that call
        // sends through it.
        presenter = new MyMedicineApi(mContext, new SelectMedicineCallback());

        // The first page loads with the progress dialog, because silentLoad is still false here.
        loadMedicines();
        loadMoreLayout.setOnLoadListener(this);
        // The callback reads this page counter and treats page 1 as a replace rather than an
        // append.
        loadMoreLayout.setCurrentPage(1);
        loadMoreLayout.setPageSize(pageSize);
        ViewUtils.inject(this);
        // Dragging or flinging the list hides the keyboard; the idle state does nothing.
        loadMoreLayout.setmOnScrollListener(new LoadMoreLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, int scrollState) {

                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        break;

                    // 手指抬起后惯性滑动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        hideSoftInput();
                        break;

                    // 手指拖动滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        hideSoftInput();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Called with a medicine's new tick state. Unticking removes the first entry with the same cid
     * from both lists at the same index. Ticking appends to both lists, unless that cid is already
     * selected. Example: with A and B selected, unticking A removes index 0 from both lists,
     * leaving B, and the button reads "添加 (1)".
     */
    public void onMedicineCheckChanged(String medicineCid, int isAudit, boolean ischeck, String medicineImg, int isSame) {
        if (!ischeck) {
            selecting = false;
            lastImage = "";
            lastImage = medicineImg;
            // Removing by the same index i from both lists keeps them aligned.
            for (int i = 0; i < selectedMedicines.size(); i++) {
                if (medicineCid.equals(selectedMedicines.get(i).getMedicineCid())) {
                    selectedMedicines.remove(i);
                    selectedImages.remove(i);
                    break;
                }
            }
        } else {
            // A repeated tick returns here, before the button or the strip is touched.
            if (selectedMedicines.size() > 0) {
                for (int i = 0; i < selectedMedicines.size(); i++) {
                    if (medicineCid.equals(selectedMedicines.get(i).getMedicineCid())) {
                        return;
                    }
                }
            }
            selecting = true;
            lastImage = "";
            addSelectedMedicine(isAudit, isSame, medicineCid);
            selectedImages.add(medicineImg);
            lastImage = medicineImg;
        }
        // A non-empty selection gets the active colours and enables submission; an empty one gets
        // the grey look and disables it.
        if (selectedImages.size() > 0) {
            addButton.setText("添加 (" + selectedImages.size() + ")");
            addButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            addButton.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
            hasSelected = true;
        } else {
            addButton.setText("添加");
            addButton.setTextColor(getResources().getColor(R.color.color_AAB2BD));
            addButton.setBackgroundColor(getResources().getColor(R.color.color_E6E9ED));
            hasSelected = false;
        }
        // The adapter is made on the first change and only notified afterwards, because it keeps
        // reading the same selectedImages list.
        if (selectedAdapter == null) {
            selectedAdapter = new MedicineImageAdapter(context, selectedImages, this);
            imageListView.setAdapter(selectedAdapter);
            Log.e("=========", "11111111111");
        } else {
            selectedAdapter.notifyDataSetChanged();
            Log.e("=========", "222222222");
        }
    }

    /**
     * Receives presenter results on behalf of the activity and always dismisses the progress
     * dialog first.
     */
    private class SelectMedicineCallback extends MyMedicineCallBack {

        @Override
        public void onSelectMedicine(SelectMedicineResBean bean) {
            super.onSelectMedicine(bean);
            dismissAlertDialog();

            // When the data is null the whole response is ignored, so loadMoreComplete is not
            // called either.
            if (bean.getResultJson().getData() != null) {

                // Page 1 (a first load or a new search) builds a fresh adapter around the response
                // list and shows the bottom bar.
                if (loadMoreLayout.getCurrentPage() == 1) {
                    medicines.clear();
                    medicines = bean.getResultJson().getData();
                    medicineAdapter = new MedicineSelectAdapter(context, medicines,
                            (SelectMedicineActivity) context);
                    medicineListView.setAdapter(medicineAdapter);
                    bottomBar.setVisibility(View.VISIBLE);
                    // A page shorter than pageSize is the last one. For example, 7 rows against 10
                    // adds the create footer.
                    if (bean.getResultJson().getData().size() < pageSize) {
                        showAddFooter();
                    }
                } else {
                    medicines.addAll(bean.getResultJson().getData());
                    medicineAdapter.notifyDataSetChanged();
                    if (bean.getResultJson().getData().size() < pageSize) {
                        showAddFooter();
                    }
                }
                // Rows rebuilt from the server arrive unticked, so each row whose cid is in
                // selectedMedicines is ticked again. This costs rows × selections comparisons.
                for (int i = 0; i < medicines.size(); i++) {
                    for (int j = 0; j < selectedMedicines.size(); j++) {
                        if (medicines.get(i).getMedicineCid().equals(selectedMedicines.get(j).getMedicineCid())) {
                            medicines.get(i).setCheck(true);
                        }
                    }
                }
                // Reports this page's row count to the load-more layout.
                loadMoreLayout.loadMoreComplete(bean.getResultJson().getData().size());
            }
        }

        /**
         * After a successful add, the activity shows a success alert, sets the static flag, resets
         * the button and image strip, and closes.
         */
        @Override
        public void onSelectAddMedicine(SelectAddMedicineResBean bean) {
            super.onSelectAddMedicine(bean);
            dismissAlertDialog();
            Alert.getInstance(context).showSuccess("添加成功");
            medicineAdded = true;
            addButton.setText("添加");
            addButton.setTextColor(getResources().getColor(R.color.color_AAB2BD));
            addButton.setBackgroundColor(getResources().getColor(R.color.color_E6E9ED));
            selectedImages.clear();
            selectedAdapter = new MedicineImageAdapter(context, selectedImages, new SelectMedicineActivity());
            imageListView.setAdapter(selectedAdapter);
            finish();
        }

        /**
         * A network failure clears the dialog and the loading state, so that a later scroll can
         * ask for more again.
         */
        @Override
        public void onFail(String error) {
            dismissAlertDialog();
            loadMoreLayout.setLoading(false);
            Alert.getInstance(mContext).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        /**
         * A server-side failure is handled the same way but shows a different message.
         */
        @Override
        public void onSysFail(int flag, String errorMessage) {
            dismissAlertDialog();
            loadMoreLayout.setLoading(false);
            Alert.getInstance(mContext).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_medicine;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // A search resets the page to 1 in both the field and the layout, and removes the old
            // footer so the results can add it again. With text, it loads filtered results with
            // the dialog. With empty text (the button reads "取消"), it reloads the unfiltered list
            // quietly, restores the idle search bar, and hides the keyboard if a view has focus.
            case R.id.tv_seacrh:
                currentPage = 1;
                loadMoreLayout.setCurrentPage(currentPage);
                medicineListView.removeFooterView(footerView);
                if (searchEdit.getText().length() > 0) {
                    loadMedicines();
                } else {
                    silentLoad = true;
                    loadMedicines();
                    searchEdit.setCursorVisible(false);
                    searchButton.setVisibility(View.GONE);
                    clearIcon.setVisibility(View.INVISIBLE);
                    if (SelectMedicineActivity.this.getCurrentFocus() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(SelectMedicineActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            // Tapping the field activates the search bar.
            case R.id.search_medicine:
                searchEdit.setCursorVisible(true);
                searchButton.setVisibility(View.VISIBLE);
                break;
            case R.id.searchClearIv:
                // Clearing the text also fires afterTextChanged, which switches the bar to its
                // empty-text state.
                searchEdit.setText("");
                break;
            case R.id.tv_add:
                if (hasSelected) {
                    submitSelectedMedicines();
                }

                break;
            // The footer entry opens the create screen. onActivityResult handles what comes back
            // by checking only the result code.
            case R.id.tv_addmedicine:
                Intent createIntent = new Intent(context, CreateMedicineActivity.class);

                startActivityForResult(createIntent, 100);
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a list request from the user id, currentPage, pageSize and the current search text.
     * An empty text queries with an empty parameter.
     */
    private void loadMedicines() {
        if (!silentLoad) {
            showAlertDialog();
        }
        SelectMedicineReqBean selectMedicineReqBean = new SelectMedicineReqBean();
        // This JsonDataBean is made through the outer request instance, unlike the add request
        // below, which uses a plain constructor.
        SelectMedicineReqBean.JsonDataBean jsonDataBean = selectMedicineReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(mContext));
        jsonDataBean.setCurrentPage(currentPage);
        jsonDataBean.setPageSize(pageSize);
        jsonDataBean.setQueryParam(searchEdit.getText().toString());
        selectMedicineReqBean.setJsonData(jsonDataBean);
        presenter.listMedicine(requestTag, selectMedicineReqBean);
    }

    private void submitSelectedMedicines() {

        showAlertDialog();

        SelectAddMedicineReqBean selectAddMedicineReqBean = new SelectAddMedicineReqBean();
        SelectAddMedicineReqBean.JsonDataBean jsonDataBean = new SelectAddMedicineReqBean.JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(mContext));
        jsonDataBean.setAssistantName(UserSession.getUserName(mContext));
        // The request carries the selectedMedicines list itself.
        jsonDataBean.setMedicineList(selectedMedicines);
        selectAddMedicineReqBean.setJsonData(jsonDataBean);
        presenter.addMedicine(requestTag, selectAddMedicineReqBean);
    }

    /**
     * The layout's nextPage argument is ignored; the activity's own counter advances instead, and
     * the load runs without the dialog.
     */
    @Override
    public void onLoadMore(int nextPage) {
        silentLoad = true;
        currentPage++;
        loadMedicines();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Handles message 0, posted after each text change. Non-empty text shows "搜索" and the clear
     * icon; empty text shows "取消" and hides the icon.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (searchEdit.getText().length() > 0) {
                        searchButton.setVisibility(View.VISIBLE);
                        searchButton.setText("搜索");
                        clearIcon.setVisibility(View.VISIBLE);
                    } else {
                        searchButton.setVisibility(View.VISIBLE);
                        searchButton.setText("取消");
                        clearIcon.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void afterTextChanged(Editable s) {
        // Posts to the handler instead of updating the views directly inside the watcher callback.
        searchHandler.sendEmptyMessage(0);
    }

    // 列表末尾加上新建药物的入口
    private void showAddFooter() {
        // A new footer view is inflated on each call, and only the latest one is kept in
        // footerView.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_select_medicine_add, null);
        addMedicineView = (TextView) footerView.findViewById(R.id.tv_addmedicine);
        addMedicineView.setOnClickListener(this);
        medicineListView.addFooterView(footerView, null, true);
        // Hides the layout's own "finished" footer, so only the create entry shows at the end of
        // the list.
        loadMoreLayout.loadMoreFinishFooter.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 20 means a medicine was created. It replaces the selection: both lists are
        // cleared, every row is unticked, and the new bean is appended to medicines and selected
        // alone. For example, a selection of A and B becomes just the new item, labelled "添加(1)".
        if (resultCode == 20) {
            hasSelected = true;
            selectedImages.clear();
            selectedMedicines.clear();
            for (int i = 0; i < medicines.size(); i++) {
                medicines.get(i).setCheck(false);
            }
            // The result intent must carry the bean under createBeanKey.
            SelectMedicineResBean.ResultJsonBean.DataBean dataBean = (SelectMedicineResBean.ResultJsonBean.DataBean) data.getSerializableExtra(createBeanKey);
            medicines.add(dataBean);
            SelectMedicineResBean.ResultJsonBean.DataBean dataBean1 = medicines.get(medicines.size() - 1);
            addSelectedMedicine(dataBean1.getIsAudit(), dataBean1.getFlag(), dataBean1.getMedicineCid());
            selectedImages.add(medicines.get(medicines.size() - 1).getMedicineImage());
            addButton.setText("添加(" + selectedImages.size() + ")");
            addButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            addButton.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
            selectedAdapter = new MedicineImageAdapter(context, selectedImages, this);
            imageListView.setAdapter(selectedAdapter);
            medicineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the same replacement as onActivityResult, using the incoming intent. setIntent makes
     * later getIntent calls return that intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        hasSelected = true;
        selectedImages.clear();
        selectedMedicines.clear();
        for (int i = 0; i < medicines.size(); i++) {
            medicines.get(i).setCheck(false);
        }
        SelectMedicineResBean.ResultJsonBean.DataBean dataBean = (SelectMedicineResBean.ResultJsonBean.DataBean) intent.getSerializableExtra(createBeanKey);
        medicines.add(dataBean);
        SelectMedicineResBean.ResultJsonBean.DataBean dataBean1 = medicines.get(medicines.size() - 1);
        addSelectedMedicine(dataBean1.getIsAudit(), dataBean1.getFlag(), dataBean1.getMedicineCid());
        selectedImages.add(medicines.get(medicines.size() - 1).getMedicineImage());
        addButton.setText("添加(" + selectedImages.size() + ")");
        addButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        addButton.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
        selectedAdapter = new MedicineImageAdapter(context, selectedImages, this);
        imageListView.setAdapter(selectedAdapter);
        medicineAdapter.notifyDataSetChanged();
    }

    /**
     * Appends only the request entry. Each caller adds the matching image straight after, which
     * keeps the two lists aligned.
     */
    private void addSelectedMedicine(int isAudit, int isSame, String medicineCid) {
        SelectAddMedicineReqBean.JsonDataBean.MedicineListBean medicineListBean = new SelectAddMedicineReqBean.JsonDataBean.MedicineListBean();
        medicineListBean.setIsAudit(isAudit);
        medicineListBean.setIsSame(isSame);
        medicineListBean.setMedicineCid(medicineCid);
        selectedMedicines.add(medicineListBean);
    }
}
