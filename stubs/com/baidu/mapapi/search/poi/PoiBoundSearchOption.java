// Stand-in for the Baidu map SDK's PoiBoundSearchOption: a keyword search inside a box.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLngBounds;

public class PoiBoundSearchOption {

    LatLngBounds bound;
    String keyword;

    public PoiBoundSearchOption bound(LatLngBounds bound) {
        this.bound = bound;
        return this;
    }

    public PoiBoundSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
