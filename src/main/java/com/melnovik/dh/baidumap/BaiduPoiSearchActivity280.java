/*
 * Runs a drug-store search screen that pairs a Baidu map with a result list. Text typed in
 * keyEditText sends suggestion requests, and the search button sends a paged search through
 * DrugStoreMapPresenter. Each search carries the search city and, unless a city was switched to,
 * the coordinates of the latest location fix. Responses reach DrugStoreCallback, which uses
 * isSuggestMode to either fill the suggestion dropdown or redraw the map markers and replace
 * poiInfoList. requestType and currentPage are shared state: each action sets them before sending,
 * and the callback reads them later to work out the page number. When the current city has no
 * match, the response's cities are offered or, if only one is named, searched automatically.
 */
package com.melnovik.dh.baidumap;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.baidumap.overlay.PoiOverlayManager;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.CompleteDrugStoreActivity;
import com.melnovik.dh.ui.medicine.activitys.ManagerDrugstoreActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DrugStoreMapPresenter;
import com.melnovik.dh.ui.medicine.activitys.callback.DrugStoreMapCallBack;
import com.melnovik.dh.ui.medicine.adapter.CityListAdapter;
import com.melnovik.dh.ui.medicine.adapter.DrugStoreAdapter;
import com.melnovik.dh.ui.medicine.adapter.SuggestionAdapter;
import com.melnovik.dh.ui.medicine.beans.SearchPoiInfo;
import com.melnovik.dh.ui.medicine.beans.request.OtherCityOfDrugStoreOnMapReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SearchDrugStoreOnMapReqBean;
import com.melnovik.dh.ui.medicine.beans.response.CityListBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;
import com.melnovik.dh.ui.medicine.beans.response.OtherCityOfDrugStoreOnMapResBean;
import com.melnovik.dh.ui.medicine.beans.response.SearchDrugStoreOnMapResBean;
import com.melnovik.dh.ui.medicine.beans.response.SearchDrugStoreOnMapResBean.ResultJsonBean.DataBean.ShopListBean;
import com.melnovik.dh.utils.FastClickUtil;
import com.melnovik.dh.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the edit box's TextWatcher, the result list's item click, the Baidu POI search
 * listener and the paging callbacks of LoadMoreLayout and PullToRefreshView itself, so a single
 * instance holds all search state.
 */
public class BaiduPoiSearchActivity280 extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener, OnGetPoiSearchResultListener,
		LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

	private static final String TAG = BaiduPoiSearchActivity280.class.getSimpleName();

	@Override
	protected int getHeadLayoutId() {
		// Returns 0 for the head layout id, so only the content layout below is supplied to
		// BaseActivity.
		return 0;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_poisearch;
	}

	@ViewInject(R.id.search_doctor_key_et)
	private EditText keyEditText;
	@ViewInject(R.id.pull_refresh_view)
	private PullToRefreshView pullRefreshView;
	@ViewInject(R.id.loadMoreLayout)
	private LoadMoreLayout loadMoreLayout;
	@ViewInject(R.id.search_drug_store_listview)
	private ListView drugStoreListView;
	@ViewInject(R.id.searchClearIv)
	private ImageView clearIv;
	@ViewInject(R.id.iv_back)
	private ImageView backIv;
	@ViewInject(R.id.ll_recommend_search)
	private LinearLayout recommendSearchLayout;
	@ViewInject(R.id.lv_recommend_search)
	private ListView recommendSearchListView;
	@ViewInject(R.id.drug_store_list_item_layout)
	RelativeLayout drugStoreListLayout;

	@ViewInject(R.id.ll_recommend_city)
	private LinearLayout recommendCityLayout;
	@ViewInject(R.id.lv_recommend_city)
	private ListView recommendCityListView;

	@ViewInject(R.id.otherCityHintLinear)
	private LinearLayout otherCityHintLayout;
	@ViewInject(R.id.curCityResultCountTv)
	private TextView curCityResultCountTv;
	@ViewInject(R.id.checkOtherCityTv)
	private TextView checkOtherCityTv;
	@ViewInject(R.id.checkOtherCityTipTv)
	private TextView checkOtherCityTipTv;

	private MyLocationData locationData;
	private float accuracy;

	private com.baidu.mapapi.map.MyLocationConfiguration.LocationMode locationMode;

	private SuggestionAdapter suggestAdapter;
	/**
	 * Shop list of the most recent search response; the suggestion branch of the callback reads it
	 * by index alongside the converted suggestions.
	 */
	private List<ShopListBean> shopList;

	/**
	 * Set only when showCityList has switched the search to the single city that has matches;
	 * while it is true the response hides the link to other cities.
	 */
	private boolean isCurrentCity;
	private String drugsId;
	private int isAudit;

	@ViewInject(R.id.drug_store_search_tv)
	TextView searchTv;

	/**
	 * 地图对象
	 */
	MapView mapView;

	DrugStoreMapPresenter presenter;

	/**
	 * Last result set drawn on the map, from either a full search or one tapped suggestion.
	 */
	PoiResult poiResult;

	// 药店列表适配器
	DrugStoreAdapter drugStoreAdapter;

	/**
	 * Chooses how DrugStoreCallback handles a response: true fills the suggestion dropdown, false
	 * redraws map and list. It is read when the response arrives, so whichever mode was set last
	 * applies.
	 */
	private boolean isSuggestMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras leave drugsId null and isAudit at 1; both are sent unchanged with every
		// store search.
		drugsId = getIntent().getStringExtra("drugs_id");
		isAudit = getIntent().getIntExtra("DRUGS_IS_AUDIT", 1);

		// 初始化网络请求数据类
		presenter = new DrugStoreMapPresenter(context, new DrugStoreCallback());

		// The @ViewInject fields are used right after super.onCreate, so BaseActivity must have
		// injected them by then.
		keyEditText.setOnClickListener(this);
		clearIv.setOnClickListener(this);
		keyEditText.addTextChangedListener(this);
		searchTv.setOnClickListener(this);

		pullRefreshView.setOnHeaderRefreshListener(this);
		loadMoreLayout.setOnLoadListener(this);
		// Page size 10 matches pageSize and the page capacity of each request; the refresh branch
		// of the callback treats a page with fewer results as the last one.
		loadMoreLayout.setPageSize(10);

		// 列表条目添加点击事件
		drugStoreListView.setOnItemClickListener(this);

		// 初始化搜索模块，注册事件监听
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		cityEdit = (EditText) findViewById(R.id.city);
		keywordEdit = (AutoCompleteTextView) findViewById(R.id.searchkey);
		keywordAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);
		keywordEdit.setAdapter(keywordAdapter);
		keywordEdit.setThreshold(1);

		SupportMapFragment sfm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// The map object must come from the fragment before the location setup below and before
		// the location client starts, because LocationReceiver writes to baiduMap.
		baiduMap = sfm.getBaiduMap();
		mapView = sfm.getMapView();

		/******************** 定位 ***************************************/
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		MyLocationConfiguration config = new MyLocationConfiguration(com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL, false,
				null, 0, 0);
		baiduMap.setMyLocationConfiguration(config);
		baiduMap.setMyLocationEnabled(true);

		// 定义一个只发起定位请求的客户端
		mLocClient = new LocationClient(this);
		// 注册定位监听器，接收位置信息
		mLocClient.registerLocationListener(locationReceiver);

		// 位置请求的配置类
		LocationClientOption option = new LocationClientOption();
		// 设置定位参数
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 选择百度坐标系
		option.setScanSpan(0);
		option.setIsNeedAddress(true); // 设置是否需要地址信息，默认为无地址
		option.setIsNeedLocationDescribe(true); // 设置是否需要地址描述
		option.setIsNeedLocationPoiList(true); // 设置是否需要返回位置提示
		mLocClient.setLocOption(option);
		// Fixes arrive asynchronously in locationReceiver; until the first one, latitude and
		// longitude stay 0.0 and searches send those values.
		mLocClient.start(); // 开始请求位置

		keywordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		backIv.setOnClickListener(this);
		
		// Dragging the map or the suggestion list hides the soft keyboard; suggestion taps and
		// city taps get their own listeners defined below.
		baiduMap.setOnMapTouchListener(new MapTouchListener());
		recommendSearchListView.setOnScrollListener(new ListScrollListener());
		recommendSearchListView.setOnItemClickListener(new ResultItemClickListener());
		
		recommendCityListView.setOnItemClickListener(new CityItemClickListener());
	}

	public LocationReceiver locationReceiver = new LocationReceiver();// 定位监听函数

	private int direction; // 方向
	private double latitude = 0.0;// 纬度
	private double longitude = 0.0;// 经度

	boolean isFirstLocate = true; // 第一次定位(控制地图放大比例)

	PoiOverlayManager poiOverlay = null; // 初始化 poi 样式管理者
	/**
	 * Backing list of drugStoreAdapter; it is cleared and refilled in place, never replaced, so
	 * the adapter keeps pointing at the same object.
	 */
	List<SearchPoiInfo> poiInfoList = new ArrayList<SearchPoiInfo>();
	/**
	 * Position of the last tapped store in poiInfoList; -1 until a tap.
	 */
	int clickedIndex = -1;

	String searchKeyword = ""; // 当前搜索关键字
	boolean isFirstLoad = true;
	/**
	 * Sent as the request page size and compared with the result count to decide whether more
	 * pages exist.
	 */
	int pageSize = 10;
	int currentPage = 1; // 当前显示的页码
	int requestedPage = 1; // 最近一次请求的页码
	String currentCity = "南京"; // 定位到的城市
	String cityName = ""; // 搜索使用的城市
	int requestType = 101; // 101 新搜索，102 下拉刷新，103 加载更多
	boolean isCitySelected = false;
	int selectedIndex;


	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	} // 重写该方法实现 mapView的生命周期

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the POI search and stops location updates before the base class tears down the
		// activity.
		poiSearch.destroy();
		mLocClient.stop();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private PoiSearch poiSearch = null;
	private BaiduMap baiduMap = null;

	private EditText cityEdit = null;
	private AutoCompleteTextView keywordEdit = null;
	private ArrayAdapter<String> keywordAdapter = null;
	
	private int pendingCount = 0;


	/**
	 * 开始进行周边poi搜索
	 */
	public void searchNearbyProcess(String mKeyWord, int radius_count, int load_index) {
		// Centres on ll, the latest fix, with the radius field, sorts by comprehensive ranking and
		// asks for pages of 10; ll is null until LocationReceiver has run, and the answer comes
		// back through this class's POI search listener.
		PoiNearbySearchOption option = new PoiNearbySearchOption().keyword(mKeyWord).sortType(PoiSortType.comprehensive)
				.location(ll).pageNum(load_index).pageCapacity(10).radius(radius);
		poiSearch.searchNearby(option);
	}

	/**
	 * 以下是按照 bound 进行查询
	 */

	LatLng ll = null; // 当前定位的地理位置
	int radius = 10000; // 周边搜索半径
	LatLng pt1 = null, pt2 = null;
	LatLngBounds bounds = new LatLngBounds.Builder().include(pt1).include(pt2).build();

	/** 在框定的矩形范围内搜索 **/
	public void searchBoundProcess(View view) {
		poiSearch.searchInBound(
				new PoiBoundSearchOption().bound(bounds).keyword(keywordEdit.getText().toString()));
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult arg0) {

	}

	/**
	 * 在指定城市内搜索
	 */
	public void searchButtonProcess(String city, String keyword, int pageNum) {
		// Searches the city by keyword, ten per page, starting at the given page number.
		poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(pageNum).pageCapacity(10));
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		// Any error code, not only a missing match, produces the same not-found toast.
		if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(BaiduPoiSearchActivity280.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	LocationClient mLocClient; // 定位SDK的核心类


	/**
	 * Overlay manager whose marker tap highlights one store both on the map and in the list; a new
	 * instance is created for every result set drawn.
	 */
	private class MarkerClickListener extends PoiOverlayManager {
		public MarkerClickListener(BaiduMap baiduMap) {
			super(baiduMap);
		}
		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			isSuggestMode=false;
			baiduMap.clear();
			// The map was cleared first, so the overlay is redrawn with the tapped index marked as
			// selected and the view refitted to the markers.
			poiOverlay.setSelectedIndex(index);
			poiOverlay.redraw();
			poiOverlay.zoomToFit();
			
			// Only the tapped position gets clicked=true and every other row false, so at most one
			// row is highlighted.
			for (int i = 0; i <drugStoreAdapter.getPois().size(); i++) {
				if (index==i) {
					drugStoreAdapter.getPois().get(i).setClicked(true);
				} else {
					drugStoreAdapter.getPois().get(i).setClicked(false);
				}
				drugStoreAdapter.notifyDataSetChanged();
			}
			
			// The scroll target is capped at 7: index 3 scrolls to row 3, index 9 scrolls to row
			// 7.
			if (index<7) {
				drugStoreListView.setSelection(index);
			} else {
				drugStoreListView.setSelection(7);
			}
			
			return true;
		}
	}

	/**
	 *  定位SDK监听函数
	 *  定位请求回调接口
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix or a missing map view drops the callback without touching any state.
			if (location == null || mapView == null)
				return;

			latitude = location.getLatitude();
			longitude = location.getLongitude();
			// Coordinates are stored before the error-code check below, so even a failed fix
			// updates latitude, longitude and the nearby-search centre ll.
			ll = new LatLng(latitude,longitude);
			pt1 = new LatLng(latitude,longitude);
			pt2 = new LatLng(latitude,longitude);

			CMLog.e("location", "mCurrentLat is : " + location.getLatitude() + " and mCurrentLon is "
					+ location.getLongitude());
			CMLog.e("location", "city is : " + location.getCity() + " and " + location.getCountry());

			// The search city follows the located city; afterTextChanged and the clear button
			// later copy currentCity into cityName again.
			currentCity=location.getCity();
			cityName=currentCity;
						
			// On these location types the city falls back to the default and this branch skips the
			// map update, so no location data or camera move reaches the map.
			if (62 == location.getLocType() || 63 == location.getLocType() || 67 == location.getLocType()
					|| (161 < location.getLocType() && location.getLocType() < 168)) { // 定位错误码处理
				currentCity="南京";
				cityName=currentCity;
			} else {
			
			// A good fix resets paging to page 1 both in this class and in the load-more view.
			currentPage = 1;
			loadMoreLayout.setCurrentPage(1);
			accuracy =location.getRadius();

			// 此处设置开发者获取到的方向信息，顺时针0-360
			locationData = new MyLocationData.Builder().accuracy(accuracy)
					.direction(direction).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locationData);
			if (isFirstLocate) { // 首次定位时移动并放大地图
				isFirstLocate = false;
				LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				// Zoom 18 is applied only on the first good fix; later fixes move the location
				// marker without moving the camera.
				builder.target(latLng).zoom(18.0f);
				// 以动画方式更新地图状态
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
			}
			}
		}
	}


	@Override
	public void onLoadMore(int currentPage) {
		CMLog.d(TAG, "onLoadMore currentPage= " + currentPage + ", currentSearchIndex = " + this.currentPage);
		String curInsertText = keyEditText.getText().toString();
		// Nothing is requested while the box is empty, so the load-more view is left as it is.
		if (!StringUtil.isEmpty(curInsertText)) {
			requestType=103;

			// The page argument from LoadMoreLayout is only logged; the next page comes from
			// this.currentPage, e.g. showing page 2 requests page 3, and the type-103 branch of
			// the callback then advances currentPage to 3.
			requestDrugStores(this.currentPage + 1, false, false);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		searchKeyword=keyEditText.getText().toString();
		requestType=102;

		// 每次在刷新的时候，将没有数据的状态置为false 等到有数据的时候接口返回结果的时候在加载更多布局
		loadMoreLayout.setHasData(true);
		// Pull-down goes back one page rather than reloading: on page 3 it requests page 2 and the
		// type-102 branch of the callback lowers currentPage to 2; on page 1 it reloads page 1.
		if (currentPage <= 1) {
			loadMoreLayout.setCurrentPage(1);
			
			requestDrugStores(1, false, false);

		} else {
			requestDrugStores(currentPage - 1, false, false);
		}
	}

	/**
	 * Receives presenter responses for both searches; a missing envelope, result or data block is
	 * routed to showNoResult.
	 */
	private class DrugStoreCallback extends DrugStoreMapCallBack {

		@Override
		public void onSearchDrugStoreOnMap(SearchDrugStoreOnMapResBean resbean) {
			// The loading dialog is dismissed before any check, so every exit path closes it.
			dismissAlertDialog();

			if (resbean == null) {
				CMLog.w(TAG, "getDrugStoreListSuccess resbean IS NULL.");
				showNoResult();
				return;
			}

			SearchDrugStoreOnMapResBean.ResultJsonBean resultJsonBean = resbean.getResultJson();
			if (resultJsonBean == null) {
				CMLog.w(TAG, "getDrugStoreListSuccess resultJsonBean IS NULL.");
				showNoResult();
				return;
			}

			SearchDrugStoreOnMapResBean.ResultJsonBean.DataBean dataBean = resultJsonBean.getData();
			if (dataBean == null) {
				CMLog.w(TAG, "getDrugStoreListSuccess dataBean IS NULL.");
				showNoResult();
				return;
			}

			shopList = dataBean.getShopList();
			if (null != shopList && shopList.size() > 0) {
				for (ShopListBean bean : shopList) {
					// Business hours are joined from up to three sections whose flag equals "1";
					// e.g. weekday flag "1" with hours 08:00 and 20:00 and no other flag gives
					// "工作日  08:00 - 20:00\n".
					String businessHourStr = "";
					if (StringUtil.isEquals(bean.getWeekday(), "1")) {
						businessHourStr += "工作日  " + bean.getWeekdayBeginHour() + " - " + bean.getWeekdayEndHour() + "\n";
					}

					if (StringUtil.isEquals(bean.getWeekend(), "1")) {
						businessHourStr += "休息日  " + bean.getWeekendBeginHour() + " - " + bean.getWeekendEndHour() + "\n";
					}

					if (StringUtil.isEquals(bean.getYear(), "1")) {
						businessHourStr += "全年无休  " + bean.getYearBeginHour() + " - " + bean.getYearEndHour() + "\n";
					}

					bean.setBusinessHours(businessHourStr);
				}
			}
			
			// City list from the same response, used only when the current city has no matches.
			List<CityListBean> cityList = dataBean.getCityList();
			
			// Suggestion mode only refreshes the dropdown and leaves the map, list and paging
			// untouched.
			if (isSuggestMode) {
				// suggestions and suggestShops are refilled together, so the same position in each
				// refers to the same shop.
				suggestions.clear();
				suggestShops.clear();
				List<SuggestionResult.SuggestionInfo> Ss = PoiConverter.toSuggestions(shopList);
				for (int i = 0; i < Ss.size(); i++) {
					SuggestionResult.SuggestionInfo ss = Ss.get(i);
					// Entries with neither city nor district are skipped in both lists; the shop
					// is taken at the same index i, so the pairing relies on toSuggestions keeping
					// shopList order.
					if (StringUtil.isEmpty(ss.city)&&StringUtil.isEmpty(ss.district)) {
						
					} else {
						suggestions.add(ss); 
						suggestShops.add(shopList.get(i));
					}
				}
				
				// The dropdown is shown when at least one entry survives; with none it keeps its
				// current visibility.
				if (suggestions.size()>0) {
					recommendSearchLayout.setVisibility(View.VISIBLE);
				}

				// The adapter wraps the suggestions list itself, so later rounds only need a
				// change notification.
				if (suggestAdapter == null) {
					suggestAdapter = new SuggestionAdapter(context, suggestions);
					recommendSearchListView.setAdapter(suggestAdapter);
				} else {
                    suggestAdapter.notifyDataSetChanged();
				}
			} else {
			
			int totalSize = dataBean.getTotalSize();
			// Header refresh ends here for every non-suggestion response, empty ones included.
			pullRefreshView.onHeaderRefrComplete("");

			PoiResult poiResult = PoiConverter.toPoiResult(shopList);
			
			// A null converted result or a total of zero counts as empty: past page 1 it only ends
			// the load-more, on page 1 it clears the list and offers the response's cities.
			if (poiResult == null || totalSize == 0) {
				
				// 翻页后没有更多数据
				if (loadMoreLayout.getCurrentPage() >= 2) {
					loadMoreLayout.loadMoreComplete(0);

				} else {
					clearResults();
					showCityList(true, cityList);
				}
			} else {
				BaiduPoiSearchActivity280.this.poiResult=poiResult;
				
				int currentResultSize=poiResult.getAllPoi().size();
				
				// 根据请求类型更新页码
				if (requestType==101) {
					currentPage = 1;
					loadMoreLayout.loadMoreComplete(currentResultSize);
					// 标识当前页数
					loadMoreLayout.setCurrentPage(currentPage);
				} else if (requestType==102) {
					if (currentPage > 1) {
						currentPage = currentPage - 1;
					} else {
						currentPage = 1;
					}
					// 标识当前页数
					loadMoreLayout.setCurrentPage(currentPage);

					// 标识是否可以加载更多
					if (currentResultSize < pageSize) {
						loadMoreLayout.setHasData(false);
					} else {
						loadMoreLayout.setHasData(true);
					}
				} else if(requestType==103){
					loadMoreLayout.loadMoreComplete(poiResult.getAllPoi().size());
					currentPage = currentPage + 1;
				}
			
				recommendCityLayout.setVisibility(View.GONE);
				
				// The map is cleared and a fresh overlay replaces the previous one as marker
				// listener, so old markers and their tap handling go away together.
				baiduMap.clear();	
	            
				poiOverlay =new MarkerClickListener(baiduMap);
				   
				baiduMap.setOnMarkerClickListener(poiOverlay); 
				
				// 在地图上标注药店
				poiOverlay.setPoiResult(poiResult);
				poiOverlay.redraw();
				poiOverlay.zoomToFit();
				
			// The list shows only this page: poiInfoList is replaced, not appended to.
			List<SearchPoiInfo> resultList = new ArrayList<SearchPoiInfo>();
				
			for (int i = 0; i < shopList.size(); i++) {
				SearchPoiInfo poiInfo=PoiConverter.toSearchPoiInfo(shopList.get(i));
				resultList.add(poiInfo);
			}
			
			poiInfoList.clear();
			poiInfoList.addAll(resultList);
			
				if (drugStoreAdapter == null) {
					drugStoreAdapter = new DrugStoreAdapter(context, poiInfoList);
				}

				// setAdapter runs on each response, rebinding the list to poiInfoList with its new
				// contents.
				drugStoreListView.setAdapter(drugStoreAdapter);
				drugStoreListLayout.setVisibility(View.GONE);
				
				pullRefreshView.setVisibility(View.VISIBLE);
				
				otherCityHintLayout.setVisibility(View.VISIBLE);
				curCityResultCountTv.setVisibility(View.VISIBLE);
				// isCurrentCity is true only after an automatic switch to a single city; then the
				// text set by showCityList stays and the link to other cities is hidden.
				if (!isCurrentCity) {
				    curCityResultCountTv.setText(String.format("当前城市为您查询到 %d 家药店", totalSize));
				    checkOtherCityTv.setVisibility(View.VISIBLE);
				} else {
					checkOtherCityTv.setVisibility(View.GONE);
				}	
			}
			}
		}

		@Override
		public void onFail(String message) {
			// Both failure kinds end in the same cleanup; the visible list stays as it was.
			handleRequestFailure();
		}

		@Override
		public void onSysFail(int code, String message) {
			handleRequestFailure();
		}

		@Override
		public void onOtherCityOfDrugStoreOnMap(OtherCityOfDrugStoreOnMapResBean resbean) {
			dismissAlertDialog();

			// cityCount stays 0 if any level of the response is null or the list is empty, and
			// that case shows the no-result warning through showCityList.
			int cityCount = 0;
			
			if (null != resbean) {
				OtherCityOfDrugStoreOnMapResBean.ResultJsonBean resultJsonBean = resbean.getResultJson();
				if (null != resultJsonBean) {
					List<CityListBean> cityList = resultJsonBean.getData();
					if (null != cityList) {
						cityCount = cityList.size();
						if (cityCount > 0) {
							showCityList(false, cityList);
						}
					}
				}
			}
			if (cityCount == 0) {
				showCityList(false, null);
			}
		}

	}
	
	private void handleRequestFailure() {
		pullRefreshView.onHeaderRefrComplete("");
		dismissAlertDialog();

		// Only a failed load-more needs the load-more view's loading flag cleared.
		if (requestType==103) {
			loadMoreLayout.setLoading(false);
		}
	}
	
	private void showNoResult() {
		// Suggestion responses show nothing here; past page 1 only a load-more is completed with
		// zero items, while a first page clears the list and warns.
		if (!isSuggestMode) {
			// 翻页时没有数据则结束加载更多，否则提示没有结果
			if (loadMoreLayout.getCurrentPage() > 1) {
				if (requestType==103) {
					loadMoreLayout.loadMoreComplete(0);
				}

			} else {
				clearResults();
				Alert.getInstance(context).showWarning("没有搜索到相关药店");
			}
		}
	}
	
	private void clearResults() {
		// Empties the shared poiInfoList and hides the list and the other-city hint; the adapter
		// is created on first use, so later calls only notify it.
		poiInfoList.clear();
		if (drugStoreAdapter != null) {
			drugStoreAdapter.notifyDataSetChanged();
		} else {
			drugStoreAdapter = new DrugStoreAdapter(context, poiInfoList);
			
			drugStoreListView.setAdapter(drugStoreAdapter);
		}
		pullRefreshView.setVisibility(View.GONE);
		otherCityHintLayout.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {

		// 根据输入框是否有内容 改变clearIv的可见性 有内容的时候显示clearIv， 没有内容的时候不显示clearIv
			if (TextUtils.isEmpty(s.toString().trim())) {  // 判断 编辑输入框的内容是否为空
				// 在输入框内容为空的时候加锁，PullToRefreshView禁止下拉刷新的操作
				pullRefreshView.lock();

				loadMoreLayout.lock(); // 在输入框内容为空的时候加锁，禁止上拉加载更多的操作
				clearIv.setVisibility(View.GONE);
			} else {
				// 在输入框内容不为空的时候 对PullToRefreshView解锁
				pullRefreshView.unlock();

				loadMoreLayout.unlock();  // 在输入框内容不为空的时候 对上拉加载更多解锁
				clearIv.setVisibility(View.VISIBLE);
				searchTv.setVisibility(View.VISIBLE);
				searchTv.setText("搜索");
				
				// Every edit resets the search city to the located one, or to the default when
				// none is known, which replaces a city picked from the recommendations.
				if (TextUtils.isEmpty(currentCity)) {
					cityName="南京市";
				} else {
					cityName=currentCity;
				}
			}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		recommendCityLayout.setVisibility(View.GONE);
		// Each non-empty change sends a page-1 suggestion request; TextWatcher calls this before
		// afterTextChanged, so the request reads cityName as it stood before this edit.
		if (s.length() <= 0) {
			recommendSearchLayout.setVisibility(View.GONE);
		} else {
			// 输入时请求联想结果
			isSuggestMode = true;
			requestType=101;
			requestDrugStores(1, false, false);
		}
	}

	@Override
	@OnClick(R.id.checkOtherCityTv)
	public void onClick(View v) {
		// The link to other cities is bound through the @OnClick annotation; the other views were
		// registered with setOnClickListener in onCreate.
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.searchClearIv:
			clearIv.setVisibility(View.GONE);
			// Clearing the text fires the watchers, which hide the suggestions and lock refresh
			// and load-more.
			keyEditText.setText("");
			if (TextUtils.isEmpty(currentCity)) {
				cityName="南京市";
			} else {
				cityName=currentCity;
			}
			break;
		case R.id.drug_store_search_tv:
			// A button search starts over: flags are reset, the page goes back to 1, and the
			// request shows a loading dialog and carries the coordinates.
			isCurrentCity = false;
			isCitySelected=false;
			recommendSearchLayout.setVisibility(View.GONE);
			String curInsertText = keyEditText.getText().toString();
			if (!TextUtils.isEmpty(curInsertText)) {
				hideSoftInput();
				requestType=101;
				currentPage=1;
				searchKeyword=curInsertText;
				loadMoreLayout.setCurrentPage(1);
				isSuggestMode = false;
				requestDrugStores(1, true, false);
			}

			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.checkOtherCityTv:
			requestOtherCities();
			break;

		default:
			break;
		}
		
	}

	/**
	 * 请求相应的 数据列表
	 */
	private void requestDrugStores(int page, boolean isShowDiolog, boolean isOtherCities) {
		// Builds and sends one store search; an empty box sends nothing. isOtherCities leaves the
		// coordinates out, so the search goes by city name only.
		String insertText = keyEditText.getText().toString();

		if (StringUtil.isEmpty(insertText)) {
			CMLog.w(TAG, "reqDrugStoreListOnMap insertText is null.");
			return;
		} else {

			requestedPage = page;
			// 请求数据的时候加载框
			if (isShowDiolog) {
				showAlertDialog();
			}

			// Earlier requests are cancelled under the same TAG that this request is sent with
			// below.
			AcaApplication.getInstance().cancelRequests(TAG);
			SearchDrugStoreOnMapReqBean reqbean = new SearchDrugStoreOnMapReqBean();
			SearchDrugStoreOnMapReqBean.JsonDataBean jsonDataBean = new SearchDrugStoreOnMapReqBean.JsonDataBean();

			jsonDataBean.setUserCid(UserSession.getUserId(context));
			jsonDataBean.setPageNo(page);
			CMLog.d(TAG, "jsonDataBean.setCurrentPage= " + page + ", currentSearchIndex = " + currentPage);
			jsonDataBean.setPageSize(pageSize);

			SearchDrugStoreOnMapReqBean.JsonDataBean.ShopDTOBean shopDTO = new SearchDrugStoreOnMapReqBean.JsonDataBean.ShopDTOBean();
			// cityName is whichever city was set last: the located city, the default, a
			// recommended city or the single city switched to.
			shopDTO.setCityName(cityName);
			shopDTO.setShopName(insertText);
			if (!isOtherCities) {
				shopDTO.setLatitude(String.valueOf(latitude));
				shopDTO.setLongitude(String.valueOf(longitude));
			}
			jsonDataBean.setShopDTO(shopDTO);
			jsonDataBean.setMedicineCid(drugsId);
			jsonDataBean.setIsAudit(isAudit);
			reqbean.setJsonData(jsonDataBean);

			presenter.requestSearchDrugStoreOnMap(TAG, reqbean);
		}
	}
	
	private void requestOtherCities() {
		// Asks which other cities have stores for the typed name; the request carries only the
		// shop name, and the list and hint are hidden while it runs.
		String curInsertText = keyEditText.getText().toString(); 
		if (StringUtil.isEmpty(curInsertText)) {
			CMLog.w(TAG, "reqOtherCityListOnMap insertText is null.");
		} else {
			pullRefreshView.setVisibility(View.GONE);
			otherCityHintLayout.setVisibility(View.GONE);
			showAlertDialog();

			AcaApplication.getInstance().cancelRequests(TAG);
			
			OtherCityOfDrugStoreOnMapReqBean reqbean = new OtherCityOfDrugStoreOnMapReqBean();
			OtherCityOfDrugStoreOnMapReqBean.JsonDataBean jsonDataBean = new OtherCityOfDrugStoreOnMapReqBean.JsonDataBean();
			jsonDataBean.setShopName(curInsertText);
			reqbean.setJsonData(jsonDataBean);
			
			presenter.requestOtherCityOfDrugStoreOnMap(TAG, reqbean);
		}
	}

	/**
	 * Entries shown by the suggestion dropdown; suggestShops below is kept parallel to it.
	 */
	List<SuggestionInfo> suggestions = new ArrayList<SuggestionInfo>();
	// Shops behind the entries of suggestions, in the same order.
	List<ShopListBean> suggestShops = new ArrayList<ShopListBean>();
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Repeated taps within FastClickUtil's window are ignored.
		if(FastClickUtil.isFastDoubleClick(R.id.drug_store_list_item_layout)){
			CMLog.d(TAG, "isFastDoubleClick drug_store_list_item");
			return;
		}
		
		AcaApplication.getInstance().cancelRequests(TAG);
		clickedIndex = position;
		
		
		// position is used directly as an index into poiInfoList, the adapter's backing list.
		SearchPoiInfo poiInfo = poiInfoList.get(clickedIndex);
		// A store with an image opens the manage screen and clears activities above an existing
		// instance of it; one without opens the completion screen. Both get the same converted
		// bean under the same key.
		if (!StringUtil.isEmpty(poiInfo.getShopImg())) {
			Intent intent = new Intent(context, ManagerDrugstoreActivity.class);
			intent.putExtra("add_drugstor_success", toPharmacyBean(poiInfo));
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空栈顶上所有的activity

			context.startActivity(intent);
		} else {	
			Intent intent = new Intent(context, CompleteDrugStoreActivity.class);
			intent.putExtra("add_drugstor_success", toPharmacyBean(poiInfo));

			context.startActivity(intent);
		}
	}
	
	private void showCityList(boolean isCurrent, List<CityListBean> cityList) {
		// isCurrent is true after an empty search in the current city and false after an
		// other-cities request; the field cityList is cleared here, while the parameter holds the
		// new cities.
		this.cityList.clear();
		if (isCurrent) {
			
		} else {
			checkOtherCityTipTv.setVisibility(View.GONE);
		}
		if (null == cityList || cityList.size() == 0) {
			Alert.getInstance(context).showWarning("没有搜索到相关药店");	
			pullRefreshView.setVisibility(View.GONE);
			recommendCityLayout.setVisibility(View.GONE);
		} else {
			// One city found while searching the current city triggers an automatic search there
			// without coordinates; in every other case the cities are listed for the user to pick.
			if (cityList.size() == 1) {
				if (isCurrent) {
					isCurrentCity = true;
					otherCityHintLayout.setVisibility(View.VISIBLE);
		            curCityResultCountTv.setVisibility(View.VISIBLE);
					checkOtherCityTv.setVisibility(View.GONE);
					cityName = cityList.get(0).getCityName();
					curCityResultCountTv.setText(String.format("当前城市没有查询到相应药店，已为您切换到%s", cityName));
					requestDrugStores(1, true, true);
				} else {
					// 当前城市没有，推荐其他城市有的情况
					recommendCityLayout.setVisibility(View.VISIBLE);
					this.cityList.addAll(cityList);
				}
			} else {
				if (isCurrent) {
					checkOtherCityTipTv.setVisibility(View.VISIBLE);
				}
				// 推荐城市有多个
				recommendCityLayout.setVisibility(View.VISIBLE);
				this.cityList.addAll(cityList);
			}
		}
		
		// The adapter wraps the field list, so refilling it above only needs a notification.
		if (cityAdapter == null) {
			cityAdapter = new CityListAdapter(context, this.cityList);
			recommendCityListView.setAdapter(cityAdapter);
		} else {
            cityAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 将搜索结果转换为药店详情页使用的数据
	 */
	private DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean toPharmacyBean(SearchPoiInfo poiInfo) {
		String phoneNum = poiInfo.phoneNum;
		// Comma-separated numbers become an array, e.g. "111,222" gives two entries; an empty
		// value leaves the array null.
		String[] linkNumbers = !StringUtil.isEmpty(phoneNum) ? phoneNum.split(",") : null;
		DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmacyBean = new DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean();
		pharmacyBean.setLinkNumbers(linkNumbers);
		pharmacyBean.setLocationAddress(poiInfo.address);
		pharmacyBean.setLocationCityName(poiInfo.city);
		pharmacyBean.setPharmacyName(poiInfo.name);
		pharmacyBean.setPharmacyCid(poiInfo.pharmacyCid);
		// location is dereferenced, so every converted poi must carry a location.
		pharmacyBean.setLatitude(String.valueOf(poiInfo.location.latitude));
		pharmacyBean.setLongitude(String.valueOf(poiInfo.location.longitude));
		pharmacyBean.setBusinessHours(poiInfo.getBusinessHours());
		pharmacyBean.setSalePrice(poiInfo.getSalePrice());
		pharmacyBean.setServices(poiInfo.getServices());
		pharmacyBean.setOtherServices(poiInfo.getOtherServices());
		pharmacyBean.setPrivilege(StringUtil.getNotNullString(poiInfo.getPrivilege()));
		return pharmacyBean;
	}
	
	/**
	 * Turns a tapped suggestion into a one-store result: the map, list and paging are reset as for
	 * a new search with a single hit.
	 */
	class ResultItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			hideSoftInput();
			selectedIndex = position;

			isSuggestMode = false;
			recommendSearchLayout.setVisibility(View.GONE);
			// position indexes suggestShops, which is kept parallel to the suggestions the
			// dropdown shows.
			ShopListBean bean = suggestShops.get(position);
			List<ShopListBean> shopList = new ArrayList<SearchDrugStoreOnMapResBean.ResultJsonBean.DataBean.ShopListBean>();
			shopList.add(bean);
			PoiResult poiResult = PoiConverter.toPoiResult(shopList);
			BaiduPoiSearchActivity280.this.poiResult=poiResult;
			
			baiduMap.clear();
			
			poiOverlay = new MarkerClickListener(baiduMap);

			baiduMap.setOnMarkerClickListener(poiOverlay);
			
			poiOverlay.setPoiResult(BaiduPoiSearchActivity280.this.poiResult);
			poiOverlay.redraw();
			poiOverlay.zoomToFit();
		
			// Page 1 and type 101 mean a following pull-down requests page 1 of the full search.
			requestType=101;
			currentPage = 1;
			
			// Load-more is completed with zero items, as the callback does when no further page
			// exists.
			loadMoreLayout.loadMoreComplete(0);
			
			List<SearchPoiInfo> resultList = new ArrayList<SearchPoiInfo>();
			SearchPoiInfo poiInfo=PoiConverter.toSearchPoiInfo(bean);
			resultList.add(poiInfo);
			
			poiInfoList.clear();
			poiInfoList.addAll(resultList);
			
			if (drugStoreAdapter == null) {
				drugStoreAdapter = new DrugStoreAdapter(context, poiInfoList);
				
				drugStoreListView.setAdapter(drugStoreAdapter);
			} else {
				drugStoreAdapter.notifyDataSetChanged();
			}
			
			drugStoreListLayout.setVisibility(View.GONE);
			pullRefreshView.setVisibility(View.VISIBLE);
		}
	}
	
	class CityItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			isCitySelected=true;
			requestType=101;
			currentPage=1;
			// position indexes the field cityList, the adapter's backing list; the chosen city
			// becomes cityName and is searched from page 1 without coordinates.
			CityListBean bean = cityList.get(position);
			cityName = bean.getCityName();
			clearResults();
			requestDrugStores(1, true, true);
		}
	}
	
	class ListScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Only the start of a finger drag hides the keyboard; flings and idle states do not.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				hideSoftInput();
			} 		
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			
		}
	}
	
	class MapTouchListener implements BaiduMap.OnMapTouchListener {
		/**
		 * Position of the last ACTION_DOWN; moves are measured from it, not from the previous
		 * move.
		 */
		private int lastX;
		private int lastY;

		@Override
		public void onTouch(MotionEvent event) {
			int eventaX = (int) event.getX();

			int eventaY = (int) event.getY();
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				lastX = (int) event.getX();
				lastY = (int) event.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				// 拖动地图超过一定距离时隐藏软键盘
				if (Math.abs(eventaX - lastX) > 20 || Math.abs(eventaY - lastY) > 20) {
					// e.g. down at (100,100) and a move to (110,125) differs by 25 on y, more than
					// 20, so the keyboard hides; a move to (115,110) does not.
					hideSoftInput();
				}
				break;
			}
		}
	}
	
	private CityListAdapter cityAdapter;

	/**
	 * Cities offered in the recommendation list; showCityList refills it in place and
	 * CityItemClickListener reads from it.
	 */
	private List<CityListBean> cityList = new ArrayList<CityListBean>();

}
