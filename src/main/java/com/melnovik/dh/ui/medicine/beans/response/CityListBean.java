/*
 * Serializable holder for a single cityName string, which is null until setCityName is called.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import java.io.Serializable;

/** 有药店的城市 */
public class CityListBean implements Serializable {
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
