// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: map changes to a status or to a box's centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.target, status.zoom);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(bounds.getCenter(), null);
    }
}
