/*
 * Searches the map SDK for points of interest by keyword around the device's location or inside a
 * city, then shows them as map markers and as a paged list for the user to pick a drug store.
 * Typing in the keyword box requests suggestions, and tapping search runs a nearby search.
 * Pull-to-refresh and load-more repeat the same kind of search with a page index. Every search
 * result arrives asynchronously in onGetPoiResult or onGetPoiDetailResult, which redraw the
 * overlay and refill dataList. These handlers share the mutable fields searchType, currentPage,
 * load_state, currentCity, key, poiResult and clickItemPosi. Tapping a list row asks the backend
 * whether that store exists and opens one of two activities with the store's data.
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
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.baidumap.overlay.PoiOverlayManager;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.adapter.CityAdapter;
import com.melnovik.dh.ui.medicine.adapter.DrugStoreAdapter;
import com.melnovik.dh.ui.medicine.adapter.SuggestionAdapter;
import com.melnovik.dh.ui.medicine.activitys.CompleteDrugStoreActivity;
import com.melnovik.dh.ui.medicine.activitys.ManagerDrugstoreActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DrugStoreExistPresenter;
import com.melnovik.dh.ui.medicine.activitys.callback.DrugStoreExistCallBack;
import com.melnovik.dh.ui.medicine.beans.SearchPoiInfo;
import com.melnovik.dh.ui.medicine.beans.request.DrugStoreExistReqBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugStoreExistResBean;
import com.melnovik.dh.utils.FastClickUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the text watcher of keyEdit, the row listener of
 * resultListView, the result listener of both search modules, and the load-more and header-refresh
 * listener, so most of the flow runs through the overrides below.
 */
@NBSInstrumented
public class BaiduPoiSearchActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener,
        OnGetPoiSearchResultListener, OnGetSuggestionResultListener, LoadMoreLayout.OnLoadListener,
        PullToRefreshView.OnHeaderRefreshListener {

    /**
     * debug TAG
     */
    private static final String TAG = BaiduPoiSearchActivity.class.getSimpleName();

    /**
     * 搜索关键字输入窗口
     */

    @ViewInject(R.id.search_doctor_key_et)
    private EditText keyEdit;

    /**
     * 下拉刷新控件
     */
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;

    /**
     * Its page numbers start at 1, while the search calls take a zero-based page index, so callers
     * pass page minus 1.
     */
    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    /**
     * 结果列表listview
     */
    @ViewInject(R.id.search_drug_store_listview)
    private ListView resultListView;

    /**
     * Shown only while the keyword text is non-empty, as set in afterTextChanged.
     */
    @ViewInject(R.id.searchClearIv)
    private ImageView clearImage;

    @ViewInject(R.id.iv_back)
    private ImageView backImage;

    /**
     * title
     */
    @ViewInject(R.id.drug_store_list_item_layout)
    RelativeLayout layTitle;

    /**
     * Panel holding the keyword suggestion list. It is made visible when suggestions arrive and
     * hidden on empty text, on a search tap or on a suggestion tap.
     */
    @ViewInject(R.id.ll_recommend_search)
    private LinearLayout recommendLayout;

    @ViewInject(R.id.lv_recommend_search)
    private ListView recommendListView;

    /**
     * Panel holding the suggested-city list, shown when a search comes back not found or ambiguous
     * with city suggestions.
     */
    @ViewInject(R.id.ll_recommend_city)
    private LinearLayout recommendLayout1;

    @ViewInject(R.id.lv_recommend_city)
    private ListView recommendListView1;

    /**
     * The same button either runs a search or cancels, depending on search_state.
     */
    @ViewInject(R.id.drug_store_search_tv)
    TextView searchTv;

    /**
     * 当前的位置
     */
    private MyLocationData locData;

    /**
     * 定位精度半径
     */
    private float accuracy;

    /**
     * Set to NORMAL in onCreate and passed to the my-location layer configuration.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * PoiSearch引用
     */
    private PoiSearch poiSearch = null;

    /**
     * SuggestionSearch 引用
     */
    private SuggestionSearch suggestionSearch = null;

    /**
     * 当前的地图引用
     */
    private BaiduMap baiduMap = null;

    /**
     * 一些控件的引用
     */
    private EditText editCity = null;
    private AutoCompleteTextView searchKey = null;
    private ArrayAdapter<String> sugAdapter = null;
    private int mLoadIndex = 0;

    /**
     * Stays null until the first location fix; while it is null, searchNearbyProcess falls back to
     * a city search.
     */
    LatLng mCurrentLat = null;
    /**
     * Radius handed to every nearby search.
     */
    int mRadius = 10000;
    LatLng mBoundsPt1 = null;
    LatLng mBoundsPt2 = null;
    /**
     * Built once when the activity object is constructed. The listener's later assignments to the
     * two corner fields do not rebuild it.
     */
    LatLngBounds mBounds = new LatLngBounds.Builder().include(mBoundsPt1).include(mBoundsPt2).build();

    /**
     * Values used here: 1 for a city search, 3 for a bound search, 4 for a nearby search or a
     * single suggested POI. Paging and refresh only repeat types 1 and 4.
     */
    int searchType = 0;  // 搜索的类型，在显示时区分

    /**
     * 0 means the search button runs a search; 1 means it acts as cancel and empties the keyword
     * and the list.
     */
    int search_state = 0;
    /**
     * Registered with mLocClient in onCreate and receives every location fix.
     */
    public LocationListener mListener = new LocationListener();

    /**
     * 定位方向
     */
    private int mXDirection = 0;

    /**
     * Latitude and longitude of the latest fix, copied into mCurrentLat and the bound corners.
     */
    private double mCurrentLantitude = 0;

    private double mCurrentLongitude = 0;

    /**
     * Lets only the first usable fix animate and zoom the map onto the device.
     */
    boolean isFirstLoc = true;

    /**
     * Replaced by a new overlay on every successful result and on a suggestion detail result,
     * after baiduMap.clear().
     */
    PoiOverlayManager poiOverlay = null;
    /**
     * Rows for the result list. It is cleared and refilled in place, so the adapter built on it
     * can be refreshed with notifyDataSetChanged.
     */
    List<SearchPoiInfo> dataList = new ArrayList<SearchPoiInfo>();

    /**
     * Row index saved on tap and read again when the existence check answers. It indexes both
     * poiAdapter.getPois() and poiResult.getAllPoi().
     */
    int clickItemPosi = -1;//记录点击的位置

    /**
     * Last keyword sent to a search. City retries and city-suggestion clicks reuse it without
     * rereading the edit box.
     */
    String key = "";

    boolean is_CanSearchPoi = true;

    boolean isClearTextMode = false;
    /**
     * Zero-based index of the page last shown. Refresh re-requests it, and onGetPoiResult updates
     * it.
     */
    int currentPage = 0;

    /**
     * 当前的城市
     */
    String DEFAULT_CITY = "南京";
    /**
     * City used for city searches and suggestion requests. It is set by a location fix, by a tap
     * in the city list, or reset to DEFAULT_CITY on each non-empty keystroke.
     */
    String currentCity = "";

    /**
     * 刷新或者加载更多
     */
    int load_state = 0;

    /**
     * Counts city-search retries after a not-found or ambiguous result with no usable city list.
     * The first and second increments retry; the third makes it 3, which is greater than 2, so a
     * warning shows instead. A search tap, the clear button and a successful result reset it to 0.
     */
    int gettingPoiTimes = 0;

    /**
     * 显示请求返回的推荐数据
     */
    private SuggestionAdapter suggestionAdapter = null;
    /**
     * Suggestions that have a city or a district. selectedIndext indexes into this list.
     */
    List<SuggestionResult.SuggestionInfo> suggestionInfoList = new ArrayList<SuggestionResult.SuggestionInfo>();
    /**
     * Tells onGetPoiDetailResult whether the detail request came from a suggestion tap (true) or a
     * marker tap (false).
     */
    boolean isSuggestionClick = false;
    /**
     * Saved by the suggestion click and read by PoiDetailConverter to take the city of the chosen
     * suggestion.
     */
    int selectedIndext;


    /**
     * 控制器
     */
    DrugStoreExistPresenter drugStoreExistController;

    /**
     * 返回结果数据
     */
    PoiResult poiResult;
    /**
     * Created lazily by whichever result or click path needs it first.
     */
    DrugStoreAdapter poiAdapter;

    /**
     * True after a city from the suggested-city list is tapped. In that state a not-found result
     * shows a warning instead of a new city list. The search button resets it.
     */
    boolean isCityRecommandClick = false;
    CityAdapter cityRecommendAdapter;
    private List<CityInfo> cityInfoList = new ArrayList<CityInfo>();

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // keyEdit and the other annotated view fields are used right after this call and are not
        // assigned anywhere in this class.
        super.onCreate(savedInstanceState);

        // These ids are handled in this activity's own onClick.
        keyEdit.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        keyEdit.addTextChangedListener(this);
        searchTv.setOnClickListener(this);

        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        // Matches pageCapacity(10) in both search methods, so a page holds at most 10 results.
        loadMoreLayout.setPageSize(10);
        resultListView.setOnItemClickListener(this);

        // 初始化搜索模块，注册事件监听
        poiSearch = PoiSearch.newInstance();
        // Results come back asynchronously through the onGetPoi callbacks of this activity.
        poiSearch.setOnGetPoiSearchResultListener(this);

        // 初始化建议搜索模块，注册建议搜索事件监听
        suggestionSearch = SuggestionSearch.newInstance();
        // Suggestion results come back through onGetSuggestionResult.
        suggestionSearch.setOnGetSuggestionResultListener(this);

        // These two views are looked up from the layout by id, apart from the injected keyEdit.
        editCity = (EditText) findViewById(R.id.city);
        searchKey = (AutoCompleteTextView) findViewById(R.id.searchkey);

        sugAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);

        searchKey.setAdapter(sugAdapter);
        // Shows the dropdown after a single typed character.
        searchKey.setThreshold(1);

        // 地图初始化
        baiduMap = ((SupportMapFragment) (getSupportFragmentManager().findFragmentById(R.id.map))).getBaiduMap();
        // Kept so onPause and onResume can forward the lifecycle and the location listener can
        // check it.
        mapView = ((SupportMapFragment) (getSupportFragmentManager().findFragmentById(R.id.map))).getMapView();

        // 设置定位图层的显示方式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // false turns off direction display, and null keeps the default location marker.
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, false, null, 0, 0);
        baiduMap.setMyLocationConfiguration(config);

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // Coordinates in the bd09ll system, matching the coordinates the map and search SDK use.
        option.setCoorType("bd09ll");// 设置坐标类型
        // A span of 0 asks for a single fix instead of periodic updates.
        option.setScanSpan(0); //设置定位间隔
        option.setIsNeedAddress(true);//需要定位地址
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        mLocClient.setLocOption(option);
        // The fix is delivered to LocationListener.onReceiveLocation.
        mLocClient.start();

        searchKey.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        backImage.setOnClickListener(this);
        //地图移动，收起软键盘
        baiduMap.setOnMapTouchListener(new MapTouchListener());

        // Dragging the suggestion list hides the keyboard; tapping a row requests that POI's
        // detail.
        recommendListView.setOnScrollListener(new ListScrollListener());
        recommendListView.setOnItemClickListener(new SuggestionItemClickListener());

        // Tapping a suggested city reruns the city search with the last keyword.
        recommendListView1.setOnItemClickListener(new CityItemClickListener());

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_poisearch;
    }

    @Override
    protected void onPause() {
        // The map view has to follow the activity lifecycle, so pause and resume are forwarded to
        // it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases both search modules and stops the location client, so no callback reaches a
        // destroyed activity.
        poiSearch.destroy();
        // 释放建议搜索模块
        suggestionSearch.destroy();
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

    /**
     * 附近检索
     */
    public void searchNearbyProcess(String searchKey, int type, int loadIndex) {
        // The fallback below overwrites this with 1. For example, before the first fix, a search
        // tap ends up as a city search, and later paging also runs city searches.
        searchType = type;
        if (mCurrentLat == null) {
            searchButtonProcess(currentCity, searchKey, loadIndex);
            return;
        }
        // Results are sorted by the comprehensive order, taken 10 per page at the zero-based
        // loadIndex, within mRadius of the current fix.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword(searchKey)
                .sortType(PoiSortType.comprehensive).location(mCurrentLat).pageNum(loadIndex).pageCapacity(10).radius(mRadius);
        poiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * 区域检索
     */
    public void searchBoundProcess(View v) {
        // Type 3 makes a successful result go to searchInBounds.
        searchType = 3;
        poiSearch.searchInBound(new PoiBoundSearchOption().bound(mBounds).keyword(searchKey.getText().toString()));
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // The refresh header is completed first, whatever the outcome.
        pullRefreshView.onHeaderRefrComplete("");
        if (result == null) {
            // Page 2 or higher means this was a load-more request. The load-more ends with 0 new
            // items and the paging goes back to page 1, and the list already shown is kept.
            if (loadMoreLayout.getCurrentPage() >= 2) {
                currentPage = 0;
                loadMoreLayout.loadMoreComplete(0);
                loadMoreLayout.setCurrentPage(1);
            } else {
                // A failed first-page search empties the list, creating the adapter if none exists
                // yet, then warns and hides the list.
                dataList.clear();
                if (poiAdapter != null) {
                    poiAdapter.notifyDataSetChanged();
                } else {
                    poiAdapter = new DrugStoreAdapter(context, dataList);
                    resultListView.setAdapter(poiAdapter);
                }
                Alert.getInstance(context).showWarning("没有搜索到相关药店");
                pullRefreshView.setVisibility(View.GONE);
            }
            return;
        }

        // For a not-found result on a later page, only the paging is reset. On the first page,
        // suggested cities are offered, or the city search is retried.
        if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (loadMoreLayout.getCurrentPage() >= 2) {
                currentPage = 0;
                loadMoreLayout.loadMoreComplete(0);
                loadMoreLayout.setCurrentPage(1);
            } else {
                // A search started from a tapped city does not offer cities again, which avoids a
                // loop of city lists.
                if (isCityRecommandClick) {
                    Alert.getInstance(context).showWarning("没有搜索到相关药店");
                } else {
                    // Rebuilt from scratch, so a result with no suggestions leaves the city list
                    // empty.
                    cityInfoList.clear();
                    if (result != null && result.getSuggestCityList() != null) {
                        recommendLayout1.setVisibility(View.VISIBLE);
                        cityInfoList.addAll(result.getSuggestCityList());
                    } else {
                        // No city list came back. The city search is retried with the saved key at
                        // most twice before giving up; see gettingPoiTimes.
                        gettingPoiTimes++;
                        if (gettingPoiTimes > 2) {
                            Alert.getInstance(context).showWarning("没有搜索到相关药店");
                            pullRefreshView.setVisibility(View.GONE);
                        } else {
                            searchButtonProcess(currentCity, key, 0);
                        }
                    }
                    // The adapter is refreshed even when the list stays empty, so stale cities
                    // disappear.
                    if (cityRecommendAdapter == null) {
                        cityRecommendAdapter = new CityAdapter(context, cityInfoList);
                        recommendListView1.setAdapter(cityRecommendAdapter);
                    } else {
                        cityRecommendAdapter.notifyDataSetChanged();
                    }
                }
            }

        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // Unlike the not-found branch, this check ignores the page number and also shows the
            // city panel after a city tap. An empty list counts as no suggestions here.
            if (isCityRecommandClick) {
                Alert.getInstance(context).showWarning("没有搜索到相关药店");
                recommendLayout1.setVisibility(View.VISIBLE);
            } else {
                cityInfoList.clear();
                // 检索词有歧义时，得到建议的相关城市列表
                if (result.getSuggestCityList() != null && !result.getSuggestCityList().isEmpty()) {
                    recommendLayout1.setVisibility(View.VISIBLE);
                    cityInfoList.addAll(result.getSuggestCityList());
                } else {
                    gettingPoiTimes++;
                    if (gettingPoiTimes > 2) {
                        Alert.getInstance(context).showWarning("没有搜索到相关药店");
                        pullRefreshView.setVisibility(View.GONE);
                    } else {
                        searchButtonProcess(currentCity, key, 0);
                    }
                }
                if (cityRecommendAdapter == null) {
                    cityRecommendAdapter = new CityAdapter(context, cityInfoList);
                    recommendListView1.setAdapter(cityRecommendAdapter);
                } else {
                    cityRecommendAdapter.notifyDataSetChanged();
                }
            }

        } else {
            // Any other error code, NO_ERROR included, is kept as poiResult. The tapped-row
            // callback later reads coordinates and the city from it.
            poiResult = result;
            // A load-more result (load_state 0) takes the layout's page minus 1. A refresh result
            // (load_state 1) steps back one page, because refresh already set the layout to
            // currentPage. For example, refresh with currentPage 2 sets the layout to 2 and
            // requests index 1; on the result currentPage becomes 1.
            if (loadMoreLayout.getCurrentPage() > 1) {
                if (load_state == 1) {
                    currentPage--;
                } else {
                    currentPage = loadMoreLayout.getCurrentPage() - 1;
                }
            }
            // Reports how many POIs came back, with a null list counted as 0.
            loadMoreLayout.loadMoreComplete(result.getAllPoi() == null ? 0 : result.getAllPoi().size());

            // 获取POI检索结果
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Success hides the city panel and resets the retry counter.
                recommendLayout1.setVisibility(View.GONE);
                gettingPoiTimes = 0;
                // The old markers go, and a new overlay takes marker clicks, so taps reach
                // PoiMarkerOverlay.onPoiClick.
                baiduMap.clear();
                poiOverlay = new PoiMarkerOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(poiOverlay);
                poiOverlay.setPoiResult(poiResult);
                poiOverlay.redraw();
                poiOverlay.zoomToFit();

                // Each page replaces the list rather than adding to it, so the list always shows
                // only the page last loaded.
                List<SearchPoiInfo> pois = new ArrayList<>();
                List<PoiInfo> poiInfoList;
                switch (searchType) {
                    case 1:
                    case 4:
                        //展示的是所有查到的POI
                        poiInfoList = result.getAllPoi();
                        for (int i = 0; i < poiInfoList.size(); i++) {
                            SearchPoiInfo searchPoiInfo = new SearchPoiInfo();
                            searchPoiInfo.uid = poiInfoList.get(i).uid;
                            searchPoiInfo.name = poiInfoList.get(i).name;
                            searchPoiInfo.address = poiInfoList.get(i).address;
                            pois.add(searchPoiInfo);
                        }
                        dataList.clear();
                        dataList.addAll(pois);
                        if (poiAdapter == null) {
                            poiAdapter = new DrugStoreAdapter(context, dataList);
                            resultListView.setAdapter(poiAdapter);
                        } else {
                            // Setting the adapter again, instead of notifying, rebinds the list
                            // and shows the new rows from the top.
                            resultListView.setAdapter(poiAdapter);
                        }
                        layTitle.setVisibility(View.GONE);
                        pullRefreshView.setVisibility(View.VISIBLE);
                        break;
                    // A bound-search result goes on to searchInBounds. For any other searchType
                    // the list is left as it is.
                    case 3:
                        searchInBounds(mBounds);
                        break;
                }
            }

        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(BaiduPoiSearchActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            // Marker-tap path: it finds the row whose uid matches the detail, marks that row
            // clicked and all others not clicked, and refreshes the list.
            if (!isSuggestionClick) {
                String uid = result.uid;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).uid.equals(uid)) {
                        for (int j = 0; j < poiAdapter.getPois().size(); j++) {
                            if (i == j) {
                                poiAdapter.getPois().get(i).setClicked(true);
                            } else {
                                poiAdapter.getPois().get(j).setClicked(false);
                            }
                            poiAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // Suggestion-tap path: the single detail becomes a one-item PoiResult. The overlay
                // and the tapped-row callback then work on it the same way as on a normal search.
                PoiDetailConverter converter = new PoiDetailConverter();
                poiResult = converter.toPoiResult(result);
                baiduMap.clear();
                poiOverlay = new PoiMarkerOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(poiOverlay);
                poiOverlay.setPoiResult(poiResult);
                poiOverlay.redraw();
                poiOverlay.zoomToFit();

                // Type 4 is set, so a later load-more or refresh runs a nearby search with
                // whatever text is then in keyEdit.
                load_state = 0;
                currentPage = 0;
                loadMoreLayout.loadMoreComplete(0);
                searchType = 4;
                List<SearchPoiInfo> pois = new ArrayList<SearchPoiInfo>();
                SearchPoiInfo searchPoiInfo = new SearchPoiInfo();
                searchPoiInfo.uid = result.uid;
                searchPoiInfo.name = result.name;
                searchPoiInfo.address = result.address;
                pois.add(searchPoiInfo);
                dataList.clear();
                dataList.addAll(pois);
                if (poiAdapter == null) {
                    poiAdapter = new DrugStoreAdapter(context, dataList);
                    resultListView.setAdapter(poiAdapter);
                } else {
                    poiAdapter.notifyDataSetChanged();
                }
                layTitle.setVisibility(View.GONE);
                pullRefreshView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Poi Detail -> Poi Result
     */
    class PoiDetailConverter {

        /**
         * Builds a one-element result from the detail. The city comes from the suggestion at
         * selectedIndext, so a suggestion must have been tapped before this is called.
         */
        public PoiResult toPoiResult(PoiDetailResult poiDetailResult) {
            PoiResult poiResult = new PoiResult();
            List<PoiInfo> poiInfos = new ArrayList<>();

            PoiInfo poiInfo = new PoiInfo();
            poiInfo.name = poiDetailResult.name;
            poiInfo.uid = poiDetailResult.uid;
            poiInfo.address = poiDetailResult.address;
            poiInfo.city = suggestionInfoList.get(selectedIndext).city;
            poiInfo.phoneNum = poiDetailResult.telephone;
            poiInfo.location = poiDetailResult.location;

            poiInfos.add(poiInfo);

            poiResult.setPoiInfo(poiInfos);
            return poiResult;
        }
    }

    /**
     * 在给定的区域类检索
     * 
     * @param bounds
     */
    public void searchInBounds(LatLngBounds bounds) {

    }

    /**
     * 城市内检索
     */
    public void searchButtonProcess(String city, String searchKey, int loadIndex) {
        // City search, 10 per page, at the zero-based loadIndex. Type 1 is set so paging repeats a
        // city search.
        searchType = 1;
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(searchKey).pageNum(loadIndex).pageCapacity(10));
    }

    @Override
    public void onLoadMore(int currentPage) {
        // currentPage here is the layout's one-based page. For example, page 2 requests index 1.
        CMLog.e("BaiDu", "onLoadMore and currentPage is : " + (currentPage - 1));
        // The keyword is reread, so paging follows the current edit box text. Empty text does
        // nothing.
        key = keyEdit.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            // load_state 0 makes onGetPoiResult take currentPage from the layout's page.
            load_state = 0;
            if (searchType == 4) {
                searchNearbyProcess(key, 4, currentPage - 1);
            } else if (searchType == 1) {
                searchButtonProcess(currentCity, key, currentPage - 1);
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        key = keyEdit.getText().toString();
        // load_state 1 makes onGetPoiResult step currentPage back by one after the response.
        load_state = 1;

        // Refresh reloads the page currently shown, not the first one. With currentPage 0 the
        // layout goes to page 1 and index 0 is requested; with currentPage 3 the layout goes to 3
        // and index 2 is requested.
        if (currentPage == 0) {
            loadMoreLayout.setCurrentPage(1);
        } else {
            loadMoreLayout.setCurrentPage(currentPage);
        }
        if (!TextUtils.isEmpty(key)) {
            if (currentPage == 0) {
                if (searchType == 4) {
                    searchNearbyProcess(key, 4, 0);
                } else if (searchType == 1) {
                    searchButtonProcess(currentCity, key, 0);
                }
            } else if (searchType == 4) {
                searchNearbyProcess(key, 4, currentPage - 1);
            } else if (searchType == 1) {
                searchButtonProcess(currentCity, key, currentPage - 1);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Each exit path, the early return included, calls onItemClickExit to pair with this enter
        // call.
        NBSEventTraceEngine.onItemClickEnter(v, position, this);
        if (FastClickUtil.isFastDoubleClick(R.id.drug_store_list_item_layout)) {
            CMLog.d(TAG, "isFastDoubleClick drug_store_list_item");
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Pending requests tagged with TAG are cancelled, so only the check for the latest tap
        // answers.
        AcaApplication.getInstance().cancelRequests(TAG);
        // The callback reads this position later to find the tapped store.
        clickItemPosi = position;
        DrugStoreExistReqBean reqBean = new DrugStoreExistReqBean();
        DrugStoreExistReqBean.JsonDataBean dataBean = new DrugStoreExistReqBean.JsonDataBean();
        // The POI uid is sent as the pharmacy id to check.
        dataBean.setPharmacyCid(poiAdapter.getPois().get(position).uid);
        reqBean.setJsonData(dataBean);
        // The presenter is created once and reused for every later tap.
        if (drugStoreExistController == null) {
            drugStoreExistController = new DrugStoreExistPresenter(context, new DrugStoreExistCallback());
        }
        drugStoreExistController.requestDrugStoreExist(TAG, reqBean);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit hides the city panel.
        recommendLayout1.setVisibility(View.GONE);
        if (s.length() <= 0) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            if (suggestionOption == null) {
                suggestionOption = new SuggestionSearchOption();
            }
            // The option object is reused. Keyword and city are overwritten on every change, and
            // the suggestions arrive in onGetSuggestionResult.
            suggestionOption.keyword(s.toString().trim());
            // The watcher calls this before afterTextChanged, so the city used here is the value
            // from before this edit's reset to DEFAULT_CITY.
            suggestionOption.city(currentCity);
            suggestionSearch.requestSuggestion(suggestionOption);
        }
    }

    /**
     * Created lazily on the first non-empty text change.
     */
    private SuggestionSearchOption suggestionOption;

    @Override
    public void afterTextChanged(Editable s) {
        // With empty text, refresh and load-more are locked, so they cannot run a search without a
        // keyword.
        if (TextUtils.isEmpty(s.toString().trim())) {
            pullRefreshView.lock();
            loadMoreLayout.lock();
            clearImage.setVisibility(View.GONE);
            if (isClearTextMode) {
                searchTv.setVisibility(View.VISIBLE);
                searchTv.setText("取消");        //文字重置
                search_state = 1;
            }
            isClearTextMode = false;
        } else {
            // With non-empty text the paging views are unlocked and the button shows search again.
            pullRefreshView.unlock();
            loadMoreLayout.unlock();
            clearImage.setVisibility(View.VISIBLE);
            searchTv.setVisibility(View.VISIBLE);
            searchTv.setText("搜索");
            search_state = 0;

            // Every keystroke puts currentCity back to DEFAULT_CITY, which drops a city picked
            // from the city list. An empty DEFAULT_CITY falls back to the fixed name.
            if (TextUtils.isEmpty(DEFAULT_CITY)) {
                currentCity = "南京市";
            } else {
                currentCity = DEFAULT_CITY;
            }
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult arg0) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null result or a null suggestion list leaves the previous suggestions on screen.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        suggestionInfoList.clear();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Suggestions with neither a city nor a district are skipped. The list is rebuilt on
            // every result.
            if (StringUtil.isEmpty(info.city) && StringUtil.isEmpty(info.district)) {
                continue;
            }
            suggestionInfoList.add(info);
        }

        recommendLayout.setVisibility(View.VISIBLE);
        if (suggestionAdapter == null) {
            suggestionAdapter = new SuggestionAdapter(context, suggestionInfoList);
            recommendListView.setAdapter(suggestionAdapter);
        } else {
            suggestionAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // super.onClick runs first, so the base class sees every click before the ids below are
        // handled.
        super.onClick(v);
        switch (v.getId()) {
            // setText("") below also fires afterTextChanged with empty text, which locks the
            // paging views.
            case R.id.searchClearIv: {
                isClearTextMode = false;
                search_state = 0;
                clearImage.setVisibility(View.GONE);

                keyEdit.setText("");
                if (TextUtils.isEmpty(DEFAULT_CITY)) {
                    currentCity = "南京市";
                } else {
                    currentCity = DEFAULT_CITY;
                }
                gettingPoiTimes = 0;
                break;
            }
            // With search_state 0 the button searches; with 1 it cancels.
            case R.id.drug_store_search_tv: {
                isCityRecommandClick = false;
                recommendLayout.setVisibility(View.GONE);
                gettingPoiTimes = 0;
                // A new search starts at page 1 of the layout and index 0 of the nearby search,
                // with load_state 0.
                if (search_state == 0) {
                    String myKey = keyEdit.getText().toString();
                    if (!TextUtils.isEmpty(myKey)) {
                        hideSoftInput();
                        load_state = 0;
                        currentPage = 0;
                        key = myKey;
                        loadMoreLayout.setCurrentPage(1);
                        searchNearbyProcess(myKey, 4, 0);

                    }
                } else if (search_state == 1) {
                    // Cancel: the keyword and the list are emptied, and the button goes back to
                    // search mode. The map markers stay.
                    load_state = 0;
                    clearImage.setVisibility(View.GONE);
                    searchTv.setVisibility(View.GONE);
                    searchTv.setText("搜索");
                    keyEdit.setText("");
                    search_state = 0;
                    loadMoreLayout.setCurrentPage(1);
                    dataList.clear();
                    if (poiAdapter == null) {
                        poiAdapter = new DrugStoreAdapter(context, dataList);
                        resultListView.setAdapter(poiAdapter);
                    } else {
                        resultListView.setAdapter(poiAdapter);
                    }
                }
                break;
            }
            case R.id.iv_back: {
                finish();
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    ////////////////////////////////////////////////////////////////////////////////
    /**
     * MapView 是地图主控件
     */
    MapView mapView;

    /**
     * 定位相关
     */
    LocationClient mLocClient;

    /**
     * 地图触摸监听，移动时收起软键盘
     */
    class MapTouchListener implements BaiduMap.OnMapTouchListener {

        /**
         * Position of the last ACTION_DOWN, compared on each move.
         */
        private int downX, downY;

        @Override
        public void onTouch(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();
                    // A move of more than 20 pixels on either axis counts as a drag. For example,
                    // down at (100,100) and move to (115,125): dy is 25, greater than 20, so the
                    // keyboard hides.
                    if (Math.abs(moveX - downX) > 20 || Math.abs(moveY - downY) > 20) {
                        hideSoftInput();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @NBSInstrumented
    class CityItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // Flags a city-list search, resets paging and reruns the city search with the saved
            // key in the chosen city.
            isCityRecommandClick = true;
            load_state = 0;
            currentPage = 0;
            CityInfo cityInfo = cityInfoList.get(position);
            currentCity = cityInfo.city;
            searchButtonProcess(currentCity, key, 0);
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    private class PoiMarkerOverlay extends PoiOverlayManager {

        public PoiMarkerOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            // Marker tap: the detail request sets isSuggestionClick to false, so its answer
            // highlights the matching row. The markers are redrawn with this index selected, and
            // the list scrolls to the same index.
            super.onPoiClick(index);
            isSuggestionClick = false;
            PoiInfo info = getPoiResult().getAllPoi().get(index);
            poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(info.uid));
            baiduMap.clear();
            poiOverlay.setSelectedIndex(index);
            poiOverlay.redraw();
            poiOverlay.zoomToFit();
            resultListView.setSelection(index);
            return true;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null)
                return;
            // The fix replaces the current position, the search centre and both bound corners.
            mCurrentLantitude = location.getLatitude();
            mCurrentLongitude = location.getLongitude();

            mCurrentLat = new LatLng(mCurrentLantitude, mCurrentLongitude);
            mBoundsPt1 = new LatLng(mCurrentLantitude, mCurrentLongitude);
            mBoundsPt2 = new LatLng(mCurrentLantitude, mCurrentLongitude);

            CMLog.e("location", "mCurrentLat is : " + location.getLatitude() + " and mCurrentLon is " + location.getLongitude());
            CMLog.e("location", "city is : " + location.getCity() + " and " + location.getCountry());

            // The city name from the fix becomes the default. The failure branch below replaces
            // it.
            DEFAULT_CITY = location.getCity();
            currentCity = DEFAULT_CITY;
            // 定位失败的类型（62、63、67、162~167）使用默认城市
            if (62 != location.getLocType() && 63 != location.getLocType() && 67 != location.getLocType()
                    && (161 >= location.getLocType() || location.getLocType() >= 168)) {
                // Only accepted fix types reach here. For example, type 161 passes; 62 and 165 go
                // to the else branch. Paging is reset and the my-location marker is placed.
                currentPage = 0;
                loadMoreLayout.setCurrentPage(1);
                accuracy = location.getRadius();
                locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(mXDirection)
                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                // Only the first accepted fix animates the map to the device at zoom 18, so later
                // fixes do not move the view.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            } else {
                // For failed fix types the fixed default city name is used for both fields.
                DEFAULT_CITY = "南京";
                currentCity = DEFAULT_CITY;
            }
        }

    }

    /**
     * 列表的滑动监听事件
     * 
     */
    class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int first, int visible, int total) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The keyboard hides only when the user starts dragging the list, not on a fling or
            // when it settles.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                hideSoftInput();
            }
        }
    }

    /**
     * 注册建议搜索
     */

    @NBSInstrumented
    class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // selectedIndext is saved for PoiDetailConverter, and isSuggestionClick makes the
            // detail result replace the list with this one POI.
            hideSoftInput();
            selectedIndext = position;
            SuggestionResult.SuggestionInfo info = suggestionInfoList.get(position);
            isSuggestionClick = true;
            poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(info.uid));
            recommendLayout.setVisibility(View.GONE);
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    /**
     * Handles the backend's answer for the row at clickItemPosi. Both branches return early when
     * poiResult is null.
     */
    public class DrugStoreExistCallback extends DrugStoreExistCallBack {

        @Override
        public void onDrugStoreExist(DrugStoreExistResBean bean) {
            super.onDrugStoreExist(bean);
            // isExist 1 opens the store manager screen with the backend's phone numbers and hours.
            // Any other value opens the completion screen with the POI's own phone number.
            if (1 == bean.getResultJson().getData().getIsExist()) {
                if(poiResult == null){
                    return;
                }
                Intent intent = new Intent(context, ManagerDrugstoreActivity.class);
                DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmacyListBean = new DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean();
                pharmacyListBean.setLinkNumbers(bean.getResultJson().getData().getPharmacy().getLinkNumbers());
                // Name, address and uid come from the adapter row; city and coordinates come from
                // poiResult at the same index.
                pharmacyListBean.setLocationAddress(poiAdapter.getPois().get(clickItemPosi).address);
                pharmacyListBean.setLocationCityName(poiResult.getAllPoi().get(clickItemPosi).city);
                pharmacyListBean.setPharmacyName(poiAdapter.getPois().get(clickItemPosi).name);
                pharmacyListBean.setPharmacyCid(poiAdapter.getPois().get(clickItemPosi).uid);
                pharmacyListBean.setLatitude(String.valueOf(poiResult.getAllPoi().get(clickItemPosi).location.latitude));
                pharmacyListBean.setLongitude(String.valueOf(poiResult.getAllPoi().get(clickItemPosi).location.longitude));
                pharmacyListBean.setBusinessHours(bean.getResultJson().getData().getPharmacy().getBusinessHours());
                intent.putExtra("add_drugstor_success", pharmacyListBean);
                // SINGLE_TOP with CLEAR_TOP reuses an existing manager screen in the task and
                // closes the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                if(poiResult == null){
                    return;
                }
                Intent intent = new Intent(context, CompleteDrugStoreActivity.class);
                DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean pharmacyListBean = new DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean();
                // Semicolons between phone numbers become commas. For example "a;b" becomes "a,b".
                String telePhone = poiResult.getAllPoi().get(clickItemPosi).phoneNum;
                if (!TextUtils.isEmpty(telePhone)) {
                    pharmacyListBean.setLinkNumber(telePhone.replaceAll(";", ",").trim());
                }
                pharmacyListBean.setLocationAddress(poiAdapter.getPois().get(clickItemPosi).address);
                pharmacyListBean.setLocationCityName(poiResult.getAllPoi().get(clickItemPosi).city);
                pharmacyListBean.setPharmacyName(poiAdapter.getPois().get(clickItemPosi).name);
                pharmacyListBean.setPharmacyCid(poiAdapter.getPois().get(clickItemPosi).uid);
                pharmacyListBean.setLatitude(String.valueOf(poiResult.getAllPoi().get(clickItemPosi).location.latitude));
                pharmacyListBean.setLongitude(String.valueOf(poiResult.getAllPoi().get(clickItemPosi).location.longitude));
                // Both branches pass the store under the same extra key.
                intent.putExtra("add_drugstor_success", pharmacyListBean);
                context.startActivity(intent);

            }
        }

        @Override
        public void onFail(String msg) {
        }

        @Override
        public void onSysFail(int errorCode, String msg) {

        }

    }
}
