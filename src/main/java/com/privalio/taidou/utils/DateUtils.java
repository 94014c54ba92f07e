/*
 * Date helpers built on SimpleDateFormat with Locale.CHINA and Calendar in the default time zone:
 * formatting now, parsing text, same-day and reached-time checks, weekday names and second
 * timestamps.
 */
package com.privalio.taidou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    /**
     * Indexed by Calendar.DAY_OF_WEEK − 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 当前时间按格式输出
     */
    public static String getStringDate(String pattern) {
        // A new formatter per call, so no formatter is shared between calls or threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * @return the date, or null when the text does not match the pattern
     */
    public static Date getDateFromString(String date, String pattern) {
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        try {
            // parse needs only a matching leading part; text after the match is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isTheSameDay(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        // Both year and day-of-year must match; the same day-of-year in different years gives
        // false.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @return true when now has reached the given time (a missing time counts as reached)
     */
    public static boolean compareTwoDay(Date now, Date time) {
        return time == null || !now.before(time);
    }

    public static String getWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 秒级时间戳
     */
    public static long getSecondTimestamp(Date date) {
        // Integer division truncates, e.g. 1500 ms gives 1; null gives 0.
        return date == null ? 0 : date.getTime() / 1000;
    }
}
