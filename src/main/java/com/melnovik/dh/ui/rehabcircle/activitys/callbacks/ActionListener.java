package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

/**
 * @描述 确认与取消操作的回调
 */
public interface ActionListener {
    /**
     * Neither choice has a default, so every implementer handles both confirm and cancel.
     */
    public void onConfirm();
    public void onCancel();
}
