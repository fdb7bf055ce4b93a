/*
 * Null-safe check that a collection holds at least one element.
 */
package com.melnovik.common.util;

import java.util.Collection;

/**
 * 集合工具类
 */
public class ListUtils {

    /**
     * 集合不为null且有元素
     */
    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
