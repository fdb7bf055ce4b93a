/*
 * Holds three int positions behind getters and setters, each starting at 0 because no initial
 * value is given. Nothing here checks their range or ties them to a particular grid.
 */
package com.melnovik.dh.utils.filter;

/**
 * 选择索引
 */
public class SelectionIndexes {


    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;

    public int getThirdIndex() {
        return thirdIndex;
    }

    public void setThirdIndex(int thirdIndex) {
        this.thirdIndex = thirdIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }
}
