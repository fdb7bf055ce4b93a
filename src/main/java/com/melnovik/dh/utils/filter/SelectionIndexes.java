package com.melnovik.dh.utils.filter;

/**
 * 选择索引
 */
public class SelectionIndexes {


    private int secondIndex;
    private int firstIndex;
    private int thirdIndex;

    public int getThirdIndex() {
        return thirdIndex;
    }

    public void setThirdIndex(int thirdIndex) {
        this.thirdIndex = thirdIndex;
    }

    /**
     * Each getter and setter pair uses one shared field, so a value set through setFirstIndex
     * reads back from getFirstIndex.
     */
    public int getFirstIndex() {
        return secondIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.secondIndex = firstIndex;
    }

    public int getSecondIndex() {
        return firstIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.firstIndex = secondIndex;
    }
}
