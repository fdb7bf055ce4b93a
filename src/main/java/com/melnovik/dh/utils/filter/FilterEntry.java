package com.melnovik.dh.utils.filter;

/**
 * Same shape as FilterItem. The dialogs and the adapter shown here use FilterItem, not this class.
 */
public class FilterEntry {

    String label;

    int count;

    public FilterEntry(String label,int count){
        this.label=label;
        this.count=count;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
