/*
 * Abstract base that keeps a set of map overlays in step with options a subclass supplies. redraw
 * removes everything it added before, asks buildOverlayOptions for fresh options, adds each one to
 * the BaiduMap and keeps the returned Overlay objects. clearOverlays removes them, and zoomToFit
 * frames the markers among them. The overlays list is package-visible so subclasses can test
 * whether a clicked marker is one of theirs.
 */
package com.melnovik.dh.baidumap.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 该类用于在地图上统一管理覆盖物，定义了空方法供子类具体实现
 */

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    /**
     * With a null map, redraw, clearOverlays and zoomToFit return at once without touching the
     * lists.
     */
    BaiduMap map = null;
    private List<OverlayOptions> overlayOptions = null;
    List<Overlay> overlays = null;


    /** 构造函数
     * @param baiduMap 地图实例
     */
    public OverlayManager(BaiduMap baiduMap) {
        map = baiduMap;
        if (overlayOptions == null) {
            overlayOptions = new ArrayList<>();
        }
        if (overlays == null) {
            overlays = new ArrayList<>();
        }
    }

    /**
     * 实现这个方法来构造覆盖物的覆盖物项
     *
     */
    public abstract List<OverlayOptions> buildOverlayOptions();

    /**
     * 添加覆盖物到地图中
     *
     */
    public final void redraw() {
        if (map == null) {
            return;
        }
        // 清除覆盖物
        clearOverlays();
        // 创建覆盖物数据
        if (buildOverlayOptions() != null)
            overlayOptions.addAll(buildOverlayOptions());
        // 添加覆盖物到地图中
        for (OverlayOptions op : overlayOptions) {
            // The Overlay handle returned by the map is kept, because removal and click matching
            // work on these handles, not on the options.
            overlays.add(map.addOverlay(op));
        }
    }

    /**
     * 要清除覆盖物调用这个方法
     */
    public final void clearOverlays() {
        if (map == null) {
            return;
        }
        // Each overlay is removed from the map before the lists are cleared; clearing the lists
        // alone would leave the old markers drawn with nothing left to remove them.
        for (Overlay marker : overlays) {
            marker.remove();
        }
        overlayOptions.clear();
        overlays.clear();
    }

    /**
     * 将地图需要显示的数据都放到一个屏幕中
     */
    public void zoomToFit() {

        if (map == null) {
            return;
        }

        // Only Marker positions widen the bounds; other overlay kinds are ignored. With markers at
        // two points, the view is set to the smallest box holding both.
        if (overlays.size() > 0) {
            // 创建盒子
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay marker : overlays) {
                if (marker instanceof Marker) {
                    builder.include(((Marker) marker).getPosition());
                }
            }
            // 设置将地图需要显示的数据都放到一个屏幕中
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }

    }

}
