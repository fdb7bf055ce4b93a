/*
 * An abstract base fragment that shows a paged patient list. Subclasses supply each page's query
 * through buildQuery. onViewCreated connects the list, sidebar, pull-to-refresh and load-more
 * views, then shows any cached first page, then requests page 1. Every network outcome reaches
 * handleResult through PatientListResultCallback. handleResult replaces the rows on page 1,
 * appends them on later pages, and chooses between the no-data footer and the fail view. The
 * pageNo field is written by onHeaderRefresh and onLoadMore and read by handleResult to decide
 * between replacing and appending. Non-empty page-1 results are cached under the query keyword
 * when no filter field is set.
 */
package com.melnovik.dh.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.common.util.view.sort.Sidebar;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.adapter.PatientListAdapter;
import com.melnovik.dh.ui.doctor.activitys.c.ListEventListener;
import com.melnovik.dh.ui.doctor.activitys.c.PatientDoctorCallBack;
import com.melnovik.dh.ui.doctor.beans.response.PatientListBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.utils.PageCacheManager;
import com.melnovik.dh.utils.dialogs.FocusDoctorDialog;
import com.melnovik.dh.utils.dialogs.SicknessDialog;
import com.melnovik.dh.utils.sickdialog.SelectSickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 患者列表基础
 */
@NBSInstrumented
public abstract class BasePatientFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener,  PullToRefreshView.OnHeaderRefreshListener, Sidebar.OnTouchingLetterChangedListener, ListEventListener {
	
	/**
	 * Activity this fragment is attached to, taken in onCreate; the adapter, cache, presenter,
	 * dialogs and the no-data footer all use it.
	 */
	protected Context context;
	@ViewInject(R.id.loadMoreLayout)
	public LoadMoreLayout loadMoreLayout;
	@ViewInject(R.id.patientsLv)
	protected ListView patientListView;
	@ViewInject(R.id.sidebar)
	protected Sidebar sidebar;
	protected LinearLayout headLayout;
	protected View noDataView;
	protected LinearLayout noDataTextLayout;
	protected ImageView noDataTipImg;
	protected LinearLayout failView;
	protected PatientListAdapter adapter;
	/**
	 * Sends the list requests; their outcomes come back through PatientListResultCallback into
	 * handleResult.
	 */
	protected com.melnovik.dh.ui.doctor.activitys.network.PatientListCallback presenter;
	protected ProgressBar progressBar;
	/**
	 * Page being loaded: 1 makes handleResult replace the rows and possibly cache them, any larger
	 * value makes it append.
	 */
	public int pageNo=1;
	protected List<PatientInfo> patients;
	@ViewInject(R.id.pull_refresh_view)
	private PullToRefreshView refreshView;
	/**
	 * Set to this fragment in onViewCreated; item clicks, scrolls and sidebar letters are
	 * forwarded through it to the ListEventListener methods.
	 */
	ListEventListener listener = null;
	/**
	 * Records whether noDataView is currently a list footer, so setFooterVisible never adds it
	 * twice.
	 */
	private boolean footerAdded;
	protected TextView noDataTxt;
	/**
	 * Filter values set by subclasses; any non-empty one stops cacheData from saving anything.
	 */
	public String insertPatientName = "";
	protected String selectedDoctorCid = "";
	protected String selectedFirstSicknessCid = "";
	protected String selectedSecondSicknessCid = "";
	private int pageSize;
	/**
	 * Query built once in onCreate for page 1; its keyword is the cache tag, and its flags decide
	 * sidebar visibility and whether page 1 is cached.
	 */
	private ListState queryParams;

    private SicknessDialog sicknessDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// queryParams must exist before onViewCreated, which reads its flags, page size and
		// keyword; pageNo is still 1 at this point.
		queryParams = buildQuery(pageNo);
		patients = new ArrayList<PatientInfo>();
		adapter = new PatientListAdapter(context, patients,queryParams);
		cache = new PageCacheManager(context);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_patient_list_layout, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the @ViewInject fields; the findViewById calls below assign the same views again.
		ViewUtils.inject(this, view);
		presenter=new com.melnovik.dh.ui.doctor.activitys.network.PatientListCallback(context, new PatientListResultCallback());

		listener = this;
		ensureNoDataView();
		patientListView = (ListView) view.findViewById(R.id.patientsLv);
		sidebar = (Sidebar) view.findViewById(R.id.sidebar);
		// The sidebar only gets a letter listener when the query reports isRefreshing(); otherwise
		// it is hidden, and handleResult never shows it again.
		if (queryParams.isRefreshing()) {
			sidebar.setOnTouchingLetterChangedListener(this);
		} else {
			sidebar.setVisibility(View.GONE);
		}
		
		patientListView.setOnScrollListener(this);
		patientListView.setOnItemClickListener(this);
		patientListView.setAdapter(adapter);

		headLayout = (LinearLayout) view.findViewById(R.id.fragmentHeadLinear);
		hideHeadLayout();

		progressBar = (ProgressBar) view.findViewById(R.id.postProgressBar);
		failView = (LinearLayout) view.findViewById(R.id.commonFailView);
		failView.setOnClickListener(this);
		refreshView = (PullToRefreshView) view.findViewById(R.id.pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);

		loadMoreLayout = (LoadMoreLayout) view.findViewById(R.id.loadMoreLayout);
		loadMoreLayout.setOnLoadListener(this);
		loadMoreLayout.setCurrentPage(pageNo);
		pageSize = queryParams.getPageSize();
		// A non-positive page size falls back to 10 rows per page, e.g. getPageSize() returning 0
		// gives 10.
		if (pageSize > 0) {
			loadMoreLayout.setPageSize(pageSize);
		} else {
			loadMoreLayout.setPageSize(10);
		}
		// Cached rows appear first so the list is not blank while waiting; the network result then
		// replaces them because pageNo is still 1.
		loadCachedData();
		loadPatients(queryParams, true, false);
	}

	/**
	 * Reads JSON saved under the query keyword and passes it to handleResult as a successful
	 * result. An empty keyword or an empty entry shows nothing, and a parse failure is only
	 * logged.
	 */
	private void loadCachedData() {
		String cacheTag = queryParams.getKeyword();
		if (!StringUtil.isEmpty(cacheTag)) {

			String cachedJsonString = cache.getCachedData(cacheTag, true);
			if (!TextUtils.isEmpty(cachedJsonString)) {
				try {
					PatientListBean.ResultJson resultJson = (PatientListBean.ResultJson) GsonHelp.jsonStringToObject(cachedJsonString, PatientListBean.ResultJson.class, context);
					CMLog.d("BasePatientFragment", "cachedJsonString " + cacheTag);
					handleResult(resultJson, false, false);
				} catch (Exception e) {
					CMLog.e("BasePatientFragment",e.getLocalizedMessage());
				}

			}

		}
	}

	/**
	 * 获取患者列表
	 */
	public void loadPatients(ListState queryParams, boolean showProgress, boolean refreshing) {
		// Uses the same tag that requestPatientList receives below, so the cancel targets list
		// requests made earlier by this method.
		AcaApplication.getInstance().cancelRequests("BasePatientFragment");
		if (showProgress) {
			// 显示进度条
			progressBar.setVisibility(View.VISIBLE);
		}
		// refreshing=true (the fail-view retry) empties the list and resets paging before the
		// request. Pull-to-refresh and load-more pass false, so their rows stay until handleResult
		// decides.
		if(refreshing) {
			setFooterVisible(false);
			failView.setVisibility(View.GONE);
			loadMoreLayout.setCurrentPage(1);
			patients.clear();
			adapter.refreshPatients();
		}
		// This tests the parameter, which shadows the field; a null argument only updates views
		// and sends nothing.
		if (queryParams != null) {
			presenter.requestPatientList("BasePatientFragment",queryParams.getRequestBean(),queryParams.getTitle());
		}
	}

	/**
	 * 隐藏头布局
	 */
	protected void hideHeadLayout() {
		headLayout.setVisibility(View.GONE);
	}

	private PageCacheManager cache;

	/**
	 * Shared handler for cached and network results: failed comes from onFail/onSysFail and
	 * refresh from onRefresh. Progress bar, pull header and loading dialog are stopped and
	 * onLoadStart runs before the data is examined, whatever the outcome.
	 */
	private void handleResult(PatientListBean.ResultJson resultJson, boolean failed, boolean refresh) {

		List<PatientInfo> patientSearchList = new ArrayList<PatientInfo>();
		progressBar.setVisibility(View.GONE);
		refreshView.onHeaderRefComplete();
		dismissLoadingDialog();
		onLoadStart();

		if (resultJson != null) {
			patientSearchList = resultJson.getData();
		}
		// Non-empty data on page 1 replaces the rows (e.g. 20 cached rows give way to 15 fresh
		// ones), and later pages append. The page-1 JSON is cached only when the query shows a
		// footer.
		if (patientSearchList != null && patientSearchList.size() > 0) {
			setFooterVisible(false);
			failView.setVisibility(View.GONE);
			patientListView.setVisibility(View.VISIBLE);

			if (queryParams.isRefreshing()) {
				sidebar.setVisibility(View.VISIBLE);
			}
			if (pageNo == 1) {
				patients.clear();
				if (queryParams.isShowFooter()) {
					cacheData(GsonHelp.objectToJsonString(resultJson));
				}
			}
			// Passes the count of rows just returned so LoadMoreLayout can end its loading state.
			loadMoreLayout.loadMoreComplete(resultJson.getData().size());

			patients.addAll(patientSearchList);
			adapter.refreshPatients();
			if (pageNo == 1) {
				// onDataLoaded runs only after a non-empty first page, never after appended pages.
				onDataLoaded();
			}

		} else {
			// Empty or failed result. Page 1 is cleared and the cache blanked unless the request
			// failed while the query shows a footer; e.g. failed=true with isShowFooter() true
			// keeps cached rows on screen. Later pages only stop loading.
			loadMoreLayout.setLoading(false);
			if ((!failed || !queryParams.isShowFooter()) && pageNo == 1) {
				cacheData("");
				patients.clear();

				adapter.refreshPatients();
				loadMoreLayout.setCurrentPage(1);
				loadMoreLayout.loadMoreComplete(0);

				// refresh=true shows the fail view; any other empty page 1 goes through
				// showNoData, which subclasses may override.
				if (refresh) {
					setFooterVisible(false);
					failView.setVisibility(View.VISIBLE);
				} else {
					showNoData();
				}
			}

		}
	}
	// 处理数据完成后的情况
	protected void onDataLoaded() {
	}

    /**
     * 没有数据的时候
     */
    protected void showNoData() {
        setFooterVisible(true);
        failView.setVisibility(View.GONE);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		listener.onItemClick2(parent,view,position,id);
		NBSEventTraceEngine.onItemClickExit();
	}

	/**
	 * 
	 * 滚动状态变化
	 * 
	 *  @param view
	 *  @param scrollState
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		listener.onScrollStateChanged2(view,scrollState);
	}

	/**
	 * 
	 * 滚动
	 * 
	 *  @param view
	 *  @param firstVisibleItem
	 *  @param visibleItemCount
	 *  @param totalItemCount
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listener.onScroll2(view,firstVisibleItem,visibleItemCount,totalItemCount);
	}

	// 收到请求结果时调用
	protected void onLoadStart() {
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Jumps to the first row whose section matches the letter's first character; -1 means no
		// such row and the list stays put. The letter goes to onSearchText either way.
		int position = adapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			patientListView.setSelection(position);
		}
        listener.onSearchText(s);
	}

	/**
	 * Builds the request for the given page; onCreate uses it for the queryParams field and every
	 * reload uses it to build a fresh query.
	 */
	public abstract ListState buildQuery(int pageNo);

	/**
	 * 控件点击事件
	 * 
	 * @param v
	 *            事件对象
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.commonFailView:
			// The retry always asks for page 1 with the progress bar shown and the list cleared
			// first.
			loadPatients(buildQuery(1), true, true);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 下拉刷新
		pageNo = 1;
		// Pull-to-refresh restarts at page 1 without the progress bar; the old rows remain until
		// handleResult replaces them.
		loadMoreLayout.setCurrentPage(pageNo);
		loadPatients(buildQuery(pageNo), false,false);
	}
	
	@Override
	public void onLoadMore(int currentPage) {
		// Stores the page LoadMoreLayout asks for so handleResult appends instead of replacing,
		// e.g. currentPage 2 adds its rows after those of page 1.
		pageNo = currentPage;
		loadPatients(buildQuery(pageNo), false,false);
	}

    /**
     * 显示常关注医生
     */
    protected void showFocusDoctorDialog(FocusDoctorDialog.DoctorSelectListener2 listener) {
        // The dialog is created once with the first listener passed; later calls reuse it and
        // ignore their listener argument.
        if (null == focusDoctorDialog) {
            focusDoctorDialog = new FocusDoctorDialog(listener);
        }

        focusDoctorDialog.show(context);
    }


    private FocusDoctorDialog focusDoctorDialog;

	/**
	 * 显示疾病分类
	 */
	protected void showSicknessDialog(SicknessDialog.SickKindSelectListener listener){
		// Same create-once pattern as the doctor dialog: listeners from later calls are ignored.
		if (null == sicknessDialog) {
			sicknessDialog = new SicknessDialog(listener);
		}

		sicknessDialog.show(context);
	}

	private SelectSickDialog selectSickDialog;

    /**
     * 显示疾病分类
     */
    protected void showSelectSickDialog(SelectSickDialog.OnSickSelectedListener listener){
        // Created once with the first listener; later calls only show the existing dialog.
        if (null == selectSickDialog) {
            selectSickDialog = new SelectSickDialog(context, listener);
        }

        selectSickDialog.show();
    }


	/**
	 * Saves data only when no filter field is set and the query keyword is non-empty, logging each
	 * skip. handleResult passes an empty string to blank the entry when page 1 comes back empty.
	 */
	private void cacheData(String data) {
		if (!StringUtil.isEmpty(insertPatientName)) {
			CMLog.d("BasePatientFragment", "cacheData error: insertPatientName is not empty.");
			return;
		}
		if (!StringUtil.isEmpty(selectedDoctorCid)) {
			CMLog.d("BasePatientFragment", "cacheData error: selectedDoctorCid is not empty.");
			return;
		}
		if (!StringUtil.isEmpty(selectedFirstSicknessCid)) {
			CMLog.d("BasePatientFragment", "cacheData error: selectedFirstSicknessCid is not empty.");
			return;
		}
		if (!StringUtil.isEmpty(selectedSecondSicknessCid)) {
			CMLog.d("BasePatientFragment", "cacheData error: selectedSecondSicknessCid is not empty.");
			return;
		}

		String cacheTag = queryParams.getKeyword();
		if (StringUtil.isEmpty(cacheTag)) {
			CMLog.d("BasePatientFragment", "cacheData error: cacheTag is empty.");
			return;
		}
		CMLog.d("BasePatientFragment", "cachedJsonString updateCachePage " + cacheTag);
        cache.saveCachedData(cacheTag, data, true);
    }

	/**
	 * Maps request outcomes onto handleResult flags: a load passes its data, onRefresh passes
	 * refresh=true, and both failures pass failed=true with no data.
	 */
	class PatientListResultCallback extends PatientDoctorCallBack{
		@Override
		public void onPatientListLoaded(PatientListBean.ResultJson data) {
			super.onPatientListLoaded(data);
			handleResult(data, false, false);
		}

		@Override
		public void onRefresh() {
			super.onRefresh();
			handleResult(null,false, true);
		}

		@Override
		public void onFail(String failureMsg) {
			handleResult(null, true, false);
		}

		@Override
		public void onSysFail(int errorCode, String failureMsg) {
			handleResult(null, true, false);
		}
	}

	/**
	 * Removal runs even when the footer is absent; footerAdded guards only the add, so the view is
	 * never attached twice.
	 */
	private void setFooterVisible(boolean isVisiable) {
		ensureNoDataView();
		if (isVisiable) {
			if (!footerAdded) {
				patientListView.addFooterView(noDataView);
				footerAdded = true;
			}
		} else {
			patientListView.removeFooterView(noDataView);
			footerAdded = false;
		}
	}

	/**
	 * Inflates the no-data footer on first use and keeps its child views; every later call does
	 * nothing.
	 */
	private void ensureNoDataView() {
		if (noDataView == null) {
			noDataView = View.inflate(context, R.layout.patient_list_no_data_view, null);
			noDataTextLayout = (LinearLayout) noDataView.findViewById(R.id.commonNoDataViewWithTextLinear);
			noDataTipImg = (ImageView)noDataView.findViewById(R.id.noDataMatainPatientTipImg);
			noDataTxt = (TextView) noDataView.findViewById(R.id.commonNoDataTxt);
		}
	}

}
