package com.melnovik.dh.utils.filter;

/**
 * One grid cell: label is the text shown, and count is the code copied into SelectionState when
 * the cell is picked.
 */
public class FilterItem {

    String label;

    int count;

    /**
     * The count is a filter code, not a tally, e.g. ("全部", 4) in the register grid.
     */
    public FilterItem(String label, int count){
        this.label = label;
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
