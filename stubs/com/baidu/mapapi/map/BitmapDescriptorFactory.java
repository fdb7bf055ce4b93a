// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes marker image descriptors from asset names.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor(assetName);
    }
}
