/*
 * Pairs a display label with an integer code, both set by the constructor and read through
 * getters.
 */
package com.melnovik.dh.utils.filter;

public class FilterEntry {

    String label;

    int code;

    public FilterEntry(String label,int code){
        this.label=label;
        this.code=code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
