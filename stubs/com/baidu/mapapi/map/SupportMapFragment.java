// Stand-in for the Baidu map SDK's SupportMapFragment: a support fragment whose view is a MapView.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(getActivity());
        return mapView;
    }

    public MapView getMapView() {
        return mapView;
    }

    public BaiduMap getBaiduMap() {
        return mapView == null ? null : mapView.getMap();
    }
}
