// Stand-in for the Baidu map SDK's PoiAddrInfo: the name, address and position of a found place.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiAddrInfo {

    public String name;
    public String address;
    public LatLng location;
}
