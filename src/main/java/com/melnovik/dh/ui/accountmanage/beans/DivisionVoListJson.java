/*
 * Wraps one list of DivisionVoList entries in a single field; getDivisionVoList returns null until
 * the list is set.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.util.List;

public class DivisionVoListJson {

    private List<DivisionVoList> divisionVoList;

    /**
     * 获取省市县数组
     */
    public List<DivisionVoList> getDivisionVoList() {
        return divisionVoList;
    }

    /**
     * 设置省市县数组
     */
    public void setDivisionVoList(List<DivisionVoList> divisionVoList) {
        this.divisionVoList = divisionVoList;
    }

}
