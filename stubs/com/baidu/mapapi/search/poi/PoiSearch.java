// Stand-in for the Baidu map SDK's PoiSearch: answers from the small place list in Places (filtered by
// keyword and city, distance or box), one page at a time, on the main thread after the call returns.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Places matching the keyword within the radius of the location, nearest first. */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        List<Places.Place> found = new ArrayList<Places.Place>();
        if (option.location != null) {
            // Matching runs offline on the fixed list in Places; the real SDK sends the query to
            // Baidu's online service.
            for (Places.Place p : Places.find(option.keyword, null)) {
                if (Places.distance(option.location, p.location) <= option.radius) {
                    found.add(p);
                }
            }
            // Sorting by distance happens whatever option.sortType holds, so the comprehensive
            // order of the real SDK is never produced here.
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(Places.distance(option.location, a.location),
                            Places.distance(option.location, b.location));
                }
            });
        }
        deliver(page(found, option.pageNum, option.pageCapacity));
        return true;
    }

    /** Places matching the keyword in the city; when there are none, the cities that have some. */
    public boolean searchInCity(PoiCitySearchOption option) {
        PoiResult result = page(Places.find(option.keyword, option.city), option.pageNum, option.pageCapacity);
        if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND && option.pageNum == 0) {
            Map<String, CityInfo> cities = new LinkedHashMap<String, CityInfo>();
            for (Places.Place p : Places.find(option.keyword, null)) {
                CityInfo city = cities.get(p.city);
                if (city == null) {
                    city = new CityInfo();
                    city.city = p.city;
                    cities.put(p.city, city);
                }
                city.num++;
            }
            if (!cities.isEmpty()) {
                result.setSuggestCityList(new ArrayList<CityInfo>(cities.values()));
            }
        }
        deliver(result);
        return true;
    }

    /** Places matching the keyword inside the box. */
    public boolean searchInBound(PoiBoundSearchOption option) {
        List<Places.Place> found = new ArrayList<Places.Place>();
        for (Places.Place p : Places.find(option.keyword, null)) {
            if (option.bound != null && option.bound.contains(p.location)) {
                found.add(p);
            }
        }
        // Always the first ten matches, since in these stubs PoiBoundSearchOption carries no
        // paging.
        deliver(page(found, 0, 10));
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        Places.Place p = Places.byUid(option.poiUid);
        if (p == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.uid = p.uid;
            result.name = p.name;
            result.address = p.address;
            result.telephone = p.phone;
            result.location = p.location;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    private static PoiResult page(List<Places.Place> found, int pageNum, int pageCapacity) {
        PoiResult result = new PoiResult();
        List<PoiInfo> infos = new ArrayList<PoiInfo>();
        List<PoiAddrInfo> addrs = new ArrayList<PoiAddrInfo>();
        for (int i = pageNum * pageCapacity; i < found.size() && i < (pageNum + 1) * pageCapacity; i++) {
            PoiInfo info = found.get(i).toPoiInfo();
            infos.add(info);
            PoiAddrInfo addr = new PoiAddrInfo();
            addr.name = info.name;
            addr.address = info.address;
            addr.location = info.location;
            addrs.add(addr);
        }
        if (infos.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.setPoiInfo(infos);
            result.setAddrInfo(addrs);
        }
        return result;
    }

    private void deliver(final PoiResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
