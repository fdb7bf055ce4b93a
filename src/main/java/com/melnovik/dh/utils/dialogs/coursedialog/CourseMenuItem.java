/*
 * Immutable pair of a display name and an icon resource id, both set once in the constructor.
 */
package com.melnovik.dh.utils.dialogs.coursedialog;

/**
 * 添加病程弹窗里的一项：名称和图标（图标资源 id 同时用来区分是哪一项）。
 */
public class CourseMenuItem {

    private final String name;
    private final int iconResId;

    public CourseMenuItem(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
