package com.melnovik.common.util.view.time.adapter;

/**
 * 从 minValue 到 maxValue（含）的整数。
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }
}
