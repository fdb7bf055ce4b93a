// Stand-in for the Baidu map SDK's BitmapDescriptor: names the image a marker would be drawn with (nothing is drawn).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final String assetName;

    BitmapDescriptor(String assetName) {
        this.assetName = assetName;
    }
}
