/*
 * Converts the nearby drug-store list from a map search response into Baidu map SDK search types:
 * a list of suggestion entries, a PoiResult holding parallel PoiInfo and PoiAddrInfo lists, or one
 * SearchPoiInfo carrying a store's details and medicine fields. All three methods are static and
 * keep no state; each copies a bean's name, address, city and latitude/longitude into the target
 * object. A null input gives an empty list from toSuggestions but null from the other two.
 */
package com.melnovik.dh.baidumap;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiAddrInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.medicine.beans.SearchPoiInfo;
import com.melnovik.dh.ui.medicine.beans.response.SearchDrugStoreOnMapResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Poi类型转换器
 */

public class PoiConverter {

    /**
     * 将附近门店列表转化成搜索建议
     */
    public static List<SuggestionResult.SuggestionInfo> toSuggestions(List<SearchDrugStoreOnMapResBean.ResultJsonBean.DataBean.ShopListBean> shopList) {
        // The list is created before the null check, so a null shopList yields an empty list
        // rather than null.
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
        if (shopList != null) {
            for (int i = 0; i < shopList.size(); i++) {
                SearchDrugStoreOnMapResBean.ResultJsonBean.DataBean.ShopListBean shopListBean = shopList.get(i);
                SuggestionResult.SuggestionInfo suggest = new SuggestionResult.SuggestionInfo();
                suggest.key = shopListBean.getShopName();
                suggest.city = shopListBean.getCityName();
                // The suggestion's district slot is filled with the store's location address.
                suggest.district = shopListBean.getLocationAddress();
                // LatLng takes latitude first, then longitude; swapping the two arguments would
                // put every store at a wrong position.
                suggest.pt = new LatLng(Double.valueOf(shopListBean.getLatitude()), Double.valueOf(shopListBean.getLongitude()));
                suggestions.add(suggest);
            }
        }
        return suggestions;
    }

    /**
     * 将附近门店列表转化成搜索结果
     */
    public static PoiResult toPoiResult(List<SearchDrugStoreOnMapResBean.ResultJsonBean.DataBean.ShopListBean> shopList) {
        // Stays null for a null shopList; an empty list instead yields a PoiResult whose two lists
        // are both empty.
        PoiResult poi = null;
        if (shopList != null) {
            poi = new PoiResult();
            List<PoiInfo> poiList = new ArrayList<PoiInfo>();
            List<PoiAddrInfo> poiAddrList = new ArrayList<PoiAddrInfo>();
            for (int i = 0; i < shopList.size(); i++) {
                SearchDrugStoreOnMapResBean.ResultJsonBean.DataBean.ShopListBean shopListBean = shopList.get(i);
                PoiInfo info = new PoiInfo();
                info.name = shopListBean.getShopName();
                info.address = shopListBean.getLocationAddress();
                info.city = shopListBean.getCityName();
                info.phoneNum = shopListBean.getPhoneNumbers();
                info.location = new LatLng(Double.valueOf(shopListBean.getLatitude()), Double.valueOf(shopListBean.getLongitude()));
                poiList.add(info);

                // Each store also gets a PoiAddrInfo at the same index, sharing the same LatLng
                // instance as its PoiInfo, so position i in both lists describes one store.
                PoiAddrInfo addrInfo = new PoiAddrInfo();
                addrInfo.address = shopListBean.getLocationAddress();
                addrInfo.location = info.location;
                addrInfo.name = shopListBean.getShopName();
                poiAddrList.add(addrInfo);
            }
            // Both lists are attached only after the loop has filled them.
            poi.setPoiInfo(poiList);
            poi.setAddrInfo(poiAddrList);
        }
        return poi;
    }

    /**
     * 将门店转化成门店详细信息
     */
    public static SearchPoiInfo toSearchPoiInfo(SearchDrugStoreOnMapResBean.ResultJsonBean.DataBean.ShopListBean shop) {
        SearchPoiInfo info = null;
        if (shop != null) {
            info = new SearchPoiInfo();
            info.name = shop.getShopName();
            info.address = shop.getLocationAddress();
            info.city = shop.getCityName();
            info.phoneNum = shop.getPhoneNumbers();
            info.location = new LatLng(Double.valueOf(shop.getLatitude()), Double.valueOf(shop.getLongitude()));
            info.shopImg = shop.getShopImg();
            info.pharmacyCid = shop.getShopCid();
            info.businessHours = shop.getBusinessHours();
            SearchDrugStoreOnMapResBean.ResultJsonBean.DataBean.ShopListBean.MedicineOfShopInfoDO medicineOfShopInfoDO = shop.getMedicineOfShopInfoDO();
            // Medicine data is optional; when it is absent, the services, price, extra services
            // and privilege fields keep SearchPoiInfo's defaults.
            if (medicineOfShopInfoDO != null) {
                info.services = medicineOfShopInfoDO.getServices();
                info.salePrice = medicineOfShopInfoDO.getSalePrice();
                info.otherServices = medicineOfShopInfoDO.getOtherServices();//附加服务
                // Only privilege goes through StringUtil.getNotNullString; the other medicine
                // fields are copied as returned.
                info.privilege = StringUtil.getNotNullString(medicineOfShopInfoDO.getPrivilege());
            }
        }
        return info;
    }
}
