/*
 * Turns a timestamp into display parts for a course list: a day label, a Chinese month label and a
 * relative "ago" text, all measured against local midnight today. formatCourseDate picks one of
 * three cases (today, yesterday or earlier) and fills the inner CourseDate. On a parse failure the
 * fields stay empty strings, and month stays empty in the today and yesterday cases.
 */
package com.melnovik.dh.utils;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CourseDateUtils {

    private long dayMillis = 24 * 3600 * 1000;

    public CourseDate formatCourseDate(long insertTime) {
        CourseDate courseDate = new CourseDate();
        try {

            long nowTime = System.currentTimeMillis();
            SimpleDateFormat yyyyMMDD = new SimpleDateFormat("yyyyMMdd");
            // Formatting now as yyyyMMdd and parsing it back gives the millisecond value of local
            // midnight today.
            long todayMillis = yyyyMMDD.parse(yyyyMMDD.format(nowTime)).getTime();
            SimpleDateFormat yyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
            String todayMinuteString = yyyyMMddHHmm.format(nowTime);
            // Values below 10^10 are taken as seconds and scaled to milliseconds.
            if (insertTime < 10000000000L) {
                insertTime *= 1000;
            }
            String insertTimeString = yyyyMMddHHmm.format(insertTime);
            CMLog.d("CourseDateUtils", "todayMinuteString: " + todayMinuteString + ", insertTimeString: " + insertTimeString);


            long yesterdayMillis = todayMillis - dayMillis; //昨天0点时刻


            if (insertTime - todayMillis >= 0) {
                courseDate.day = "今天";
                // Minutes elapsed. An insert 90 minutes ago gives s = 90, which is 60 or more, so
                // diff becomes 90 / 60 = 1 hour.
                long s = (nowTime - insertTime) / 60 / 1000;
                if (s < 60) {
                    courseDate.diff = s + "分钟前";
                } else {
                    courseDate.diff = s / 60 + "小时前";
                }
            } else if (insertTime - yesterdayMillis >= 0) {
                courseDate.day = "昨天";
                courseDate.diff = "1天前";
            } else {
                // Day of month with its leading zero removed, so "05" becomes "5". The month
                // number goes through StringUtil.getChineseNum.
                courseDate.day = Integer.valueOf(insertTimeString.substring(6, 8)) + "";
                courseDate.month = StringUtil.getChineseNum(Integer.valueOf(insertTimeString.substring(4,
                        6))) + "月";
                // Whole days before today's midnight, plus one. An insert 36 hours before midnight
                // gives 1 + 1, which is "2天前".
                courseDate.diff = (todayMillis - insertTime) / dayMillis + 1 + "天前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return courseDate;
    }


    public class CourseDate {
        String day = "";
        String month = "";
        String diff = "";

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        @Override
        public String toString() {
            return "CourseDate{" +
                    "day='" + day + '\'' +
                    ", month='" + month + '\'' +
                    ", diff='" + diff + '\'' +
                    '}';
        }
    }

}
