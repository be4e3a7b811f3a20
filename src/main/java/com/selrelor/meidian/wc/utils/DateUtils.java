/*
 * Provides calendar-day comparisons and date parsing and formatting. Day checks build Calendars in
 * the default time zone and compare year, month and day of month; isWithinDays finds the local
 * midnight of a timestamp by formatting it to "yyyy-MM-dd" and parsing it back. Every method
 * creates its own SimpleDateFormat, so no formatter instance is shared between calls or threads.
 */
package com.selrelor.meidian.wc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.clear();
        calendar2.setTimeInMillis(time2);
        // Compares local calendar days, so 00:10 and 23:50 of one day match, while 23:59 and 00:01
        // of the next day do not.
        return isSameCalendarDay(calendar1, calendar2);
    }

    public static boolean isSameDayAsString(long time, String dayStr) {
        boolean res = false;
        try {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.clear();
            calendar1.setTimeInMillis(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Parsing starts at the beginning of the string and ignores any text after the date; a
            // null dayStr is not caught here because only ParseException is handled.
            Date date2 = sdf.parse(dayStr);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.clear();
            calendar2.setTime(date2);
            res = isSameCalendarDay(calendar1, calendar2);
        } catch (ParseException e) {
            return false;
        }
        return res;
    }

    /**
     * 当前时间是否在以给定时间当天零时为起点的指定天数内
     * @param time      指定时间
     * @param days      天数范围
     * @return
     */
    public static boolean isWithinDays(long time, int days) {
        boolean res = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String day = sdf.format(new Date(time));
            // Formatting and parsing back drops the time of day, leaving the local midnight of the
            // day that holds time.
            long startTime = sdf.parse(day).getTime();
            long nowTime = System.currentTimeMillis();
            if (nowTime >= startTime) {
                // 24L makes the product long, so large day counts cannot overflow int. Both ends
                // are inclusive: days = 3 accepts now from that midnight up to 259200000 ms later.
                // A time in the future, or negative days, gives false.
                if (nowTime <= startTime + days * 24L * 60 * 60 * 1000) {
                    res = true;
                }
            }
        } catch (ParseException e) {
            return false;
        }
        return res;
    }

    private static boolean isSameCalendarDay(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static Date parseDate(String pattern, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date d;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable string prints the stack trace and yields the current time instead of
            // failing.
            d = new Date();
        }
        return d;
    }

    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(calendar.getTime());
    }

}
