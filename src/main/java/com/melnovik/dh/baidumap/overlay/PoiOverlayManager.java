/*
 * Draws markers for the POIs in a PoiResult and turns marker clicks back into POI indexes. The
 * caller sets the result and optionally a selected index, then calls the inherited redraw, which
 * builds at most ten markers and uses a separate icon asset for the selected POI. Each marker
 * stores its POI's list position under the Bundle key index. onMarkerClick reads that key and
 * passes it to onPoiClick, a hook that returns false unless overridden.
 */
package com.melnovik.dh.baidumap.overlay;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * poi覆盖物管理者
 */

public class PoiOverlayManager extends OverlayManager {
    private PoiResult poiResult = null;

    public PoiOverlayManager(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 获取PoiResult 数据
     *
     * @param poiResult 搜索结果
     */
    public void setPoiResult(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    /**
     * 构造覆盖物数据，最多10个
     * @return 覆盖物数据
     */
    @Override
    public final List<OverlayOptions> buildOverlayOptions() {
        // 获取结果数据
        if (poiResult == null || poiResult.getAllPoi() == null) {
            // Returning null makes redraw add nothing, so after its clear the map shows no POI
            // markers.
            return null;
        }
        List<OverlayOptions> markerList = new ArrayList<>();

        // 计数值
        int count = 0;
        // The cap of ten counts drawn markers, not scanned positions: POIs without a location are
        // skipped and not counted. With 12 POIs where index 3 lacks a location, indexes 0–2 and
        // 4–10 are drawn and 11 is dropped.
        for (int i = 0; i < poiResult.getAllPoi().size() && count < 10; i++) {
            if (poiResult.getAllPoi().get(i).location == null) {
                continue;
            }
            count++;
            // 创建marker
            Bundle bundle = new Bundle();
            // The stored index is the position in getAllPoi, not the marker count, so skipped POIs
            // do not shift later indexes.
            bundle.putInt("index", i);
            // 选中的marker显示选中标志
            if (i == selectedIndex) {
                markerList.add(new MarkerOptions().icon(BitmapDescriptorFactory
                        .fromAssetWithDpi("s260_tianjiayaodian_yaodian_s.png")).extraInfo(bundle)
                        .position(poiResult.getAllPoi().get(i).location));
            } else {
                markerList.add(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("s260_tianjiayaodian_yaodian.png"))
                        .extraInfo(bundle).position(poiResult.getAllPoi().get(i).location));
            }
        }
        return markerList;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    /**
     * 覆盖物被点击时的回调
     *
     * @param index poi 索引
     * @return 布尔型
     */
    public boolean onPoiClick(int index) {
        // The default ignores the click; override it to react to a POI being tapped.
        return false;
    }

    /**
     * 覆盖物点击事件捕捉函数
     *
     * @param marker 被点击的marker
     * @return 触发了点击事件为true，没触发为false
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers not added by this manager, or lacking extra info, fall through to false.
        if (overlays.contains(marker)) {
            if (marker.getExtraInfo() != null) {
                return onPoiClick(marker.getExtraInfo().getInt("index"));
            }
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    //记录当前选中的poi位置，会显示选中图标
    public int selectedIndex = -1;

    //设置当前选中的poi位置，会显示选中图标
    public void setSelectedIndex(int selectedIndex) {
        // The icon is chosen in buildOverlayOptions, so a new value shows only after the next
        // redraw.
        this.selectedIndex = selectedIndex;
    }
}
