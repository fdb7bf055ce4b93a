package com.melnovik.dh.utils.filter;

/**
 * One grid cell: label is the text shown, and code is copied into SelectionState when the cell
 * is picked.
 */
public class FilterItem {

    String label;

    int code;

    /**
     * e.g. ("全部", 4) in the register grid.
     */
    public FilterItem(String label, int code){
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
