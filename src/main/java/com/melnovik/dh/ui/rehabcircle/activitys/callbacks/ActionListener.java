package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

/**
 * @描述 比心操作结果的回调
 */
public interface ActionListener {
    /**
     * Neither hook has a default, so every implementer handles both failure and success.
     */
    public void onEncourageFail();
    public void onEncourageSuccess();
}
