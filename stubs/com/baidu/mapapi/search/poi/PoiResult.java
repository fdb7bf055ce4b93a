// Stand-in for the Baidu map SDK's PoiResult: one page of found places (or the cities that have some).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private List<PoiInfo> poiInfos;
    private List<PoiAddrInfo> addrInfos;
    private List<CityInfo> suggestCityList;

    public List<PoiInfo> getAllPoi() {
        return poiInfos;
    }

    public void setPoiInfo(List<PoiInfo> poiInfos) {
        this.poiInfos = poiInfos;
    }

    public void setAddrInfo(List<PoiAddrInfo> addrInfos) {
        this.addrInfos = addrInfos;
    }

    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }

    void setSuggestCityList(List<CityInfo> suggestCityList) {
        this.suggestCityList = suggestCityList;
    }
}
