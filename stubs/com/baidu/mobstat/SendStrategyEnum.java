// Stand-in for Baidu mobile statistics' SendStrategyEnum: the report strategies the app names.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    SET_TIME_INTERVAL
}
