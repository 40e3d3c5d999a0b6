package com.loopeer.android.apps.bangtuike4android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are "yyyy-MM-dd HH:mm:ss"; shorter forms ("yyyy-MM-dd HH:mm", "yyyy-MM-dd") are
 * read too.
 */
public class TimeUtils {

    private static final String PATTERN_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_DAY = "yyyy-MM-dd";
    private static final String[] PARSE_PATTERNS = {PATTERN_DEFAULT, PATTERN_MINUTE, PATTERN_DAY};

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static TimeUtils sInstance;

    public static synchronized TimeUtils getInstance() {
        if (sInstance == null) {
            sInstance = new TimeUtils();
        }
        return sInstance;
    }

    /**
     * How long ago the time was: "刚刚", "5分钟前", "3小时前", "2天前"; a week or more gives the date.
     */
    public String fromToday(String time) {
        Date date = parse(time);
        if (date == null) return time;
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        if (diff < DAY) return diff / HOUR + "小时前";
        if (diff < 7 * DAY) return diff / DAY + "天前";
        return format(PATTERN_DAY, date);
    }

    public static String formatDefault(Calendar calendar) {
        return format(PATTERN_DEFAULT, calendar.getTime());
    }

    public static String formatDefault02(Calendar calendar) {
        return format(PATTERN_MINUTE, calendar.getTime());
    }

    /**
     * A server time shown as "yyyy-MM-dd HH:mm"; an unreadable value is returned as it is.
     */
    public static String formatDefault02(String time) {
        Date date = parse(time);
        return date == null ? time : format(PATTERN_MINUTE, date);
    }

    public static String formatDefault03(Calendar calendar) {
        return format(PATTERN_DEFAULT, calendar.getTime());
    }

    public static String formatDefault04(Calendar calendar) {
        return format(PATTERN_DAY, calendar.getTime());
    }

    public static Calendar parseDefault(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(time));
        return calendar;
    }

    /**
     * Whole years from the birth year to this year; "" without a birthday.
     */
    public static String getAgeByYear(String birthday) {
        Date date = parse(birthday);
        if (date == null) return "";
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - birth.get(Calendar.YEAR));
    }

    /**
     * month is zero-based, as DatePicker gives it; the result is "yyyy-MM-dd" with a one-based
     * month, e.g. (1990, 4, 20) gives "1990-05-20".
     */
    public static String formatDateByYearMonthDay(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds of a server time; 0 when it can't be read.
     */
    public static long getLongByDateFormat(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    public static String getStringFormDate(Date date) {
        return format(PATTERN_MINUTE, date);
    }

    /**
     * True when now lies between start and end, both included; false when either can't be read.
     */
    public static boolean judgeCurrentTimeInOrOut(String start, String end, long now) {
        Date startDate = parse(start);
        Date endDate = parse(end);
        return startDate != null && endDate != null && startDate.getTime() <= now && now <= endDate.getTime();
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String time) {
        if (time == null) return null;
        for (String pattern : PARSE_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(time);
            } catch (ParseException e) {
                // tries the next, shorter pattern
            }
        }
        return null;
    }
}
