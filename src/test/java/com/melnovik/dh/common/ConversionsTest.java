/*
 * Checks the shared date helpers and the MD5 helper against fixed inputs: whole-day counts,
 * weekday names, format conversion and hex digests.
 */
package com.melnovik.dh.common;

import static org.junit.Assert.assertEquals;

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.MD5Util;

import org.junit.Test;

/** The date and hash rules the screens rest on. */
public class ConversionsTest {

    @Test
    public void daysBetweenCountsWholeDaysEitherWay() throws Exception {
        String f = DateFormatUtils.YYYY_MM_DD_HH_MM;
        // Noon on the next day is 1.5 days apart and counts as 1, so part-days are dropped.
        assertEquals(1, DateFormatUtils.daysBetween("2026-12-01 00:00", "2026-12-02 12:00", f));
        // A later start gives a negative count: 08:00 back to 08:00 thirty days earlier gives -30.
        assertEquals(-30, DateFormatUtils.daysBetween("2026-12-31 08:00", "2026-12-01 08:00", f));
        assertEquals("星期二", DateFormatUtils.getWeekOfDate(DateFormatUtils.stringtToDate("2026-12-15", DateFormatUtils.YYYY_MM_DD)));
        // Parsing with seconds and formatting without them drops the 59 seconds rather than
        // rounding up to 08:31.
        assertEquals("2026-12-15 08:30", DateFormatUtils.dateToString(DateFormatUtils.stringtToDate("2026-12-15 08:30:59", DateFormatUtils.YYYY_MM_DD_HH_MM_SS), f));
    }

    @Test
    public void passwordsAndSignaturesAreUpperCaseMd5() {
        // Digests come back as 32 uppercase hex digits.
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", new MD5Util().getMD5ofStr("123456"));
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", new MD5Util().getMD5ofStr(""));
    }
}
