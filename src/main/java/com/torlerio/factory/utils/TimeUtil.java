package com.torlerio.factory.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers. Time values from the server come either as date strings or as epoch
 * milliseconds written as text; both are accepted wherever a time string is read.
 */
public class TimeUtil {

    private static final String[] KNOWN_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtil() {
    }

    /** Parses a time string with the given pattern first, then the common patterns, then as epoch millis. */
    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        String t = time.trim();
        if (t.isEmpty()) {
            return null;
        }
        if (t.matches("\\d{10}")) {
            return new Date(Long.parseLong(t) * 1000L);
        }
        if (t.matches("\\d{11,13}")) {
            return new Date(Long.parseLong(t));
        }
        if (pattern != null) {
            Date d = parseStrict(t, pattern);
            if (d != null) {
                return d;
            }
        }
        for (String p : KNOWN_PATTERNS) {
            Date d = parseStrict(t, p);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private static Date parseStrict(String time, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            return format.parse(time);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The date moved by the given number of months (negative goes back). */
    public static Date getDatePreviousMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static String getDateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return format(date, pattern);
    }

    /** Formats a time string (date text or epoch millis); unreadable input comes back as is, null as "". */
    public static String getDateToString(String time, String pattern) {
        Date date = parse(time, null);
        if (date == null) {
            return time == null ? "" : time;
        }
        return format(date, pattern);
    }

    /** Parses the time with the pattern; null when it cannot be read. */
    public static Date getStringToDate(String time, String pattern) {
        return parse(time, pattern);
    }

    /**
     * Parses a time given as epoch millis (or as date text) and cuts it to the precision of the
     * pattern, e.g. to the day for "yyyy-MM-dd". Null when it cannot be read.
     */
    public static Date getMillStrToDate(String time, String pattern) {
        Date date = parse(time, null);
        if (date == null) {
            return null;
        }
        return parseStrict(format(date, pattern), pattern);
    }

    /** Re-formats a time string from one pattern to another; unreadable input comes back as is. */
    public static String getFormatDateStr(String time, String fromPattern, String toPattern) {
        Date date = parse(time, fromPattern);
        if (date == null) {
            return time;
        }
        return format(date, toPattern);
    }

    /** Same as getFormatDateStr. */
    public static String getSimpliedFormatStringToString(String time, String fromPattern, String toPattern) {
        return getFormatDateStr(time, fromPattern, toPattern);
    }

    /** The current time in the pattern. */
    public static String getTimeString(String pattern) {
        return format(new Date(), pattern);
    }

    /** The date the given number of days from today (negative for the past), in the pattern. */
    public static String getOldDate(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), pattern);
    }

    /**
     * The span between two times as "X天X小时X分钟" (leading zero units left out, "0分钟" when
     * under a minute). The order of the two times does not matter. "" when either cannot be read.
     */
    public static String getTimeDifference(String startTime, String endTime, String pattern) {
        Date start = parse(startTime, pattern);
        Date end = parse(endTime, pattern);
        if (start == null || end == null) {
            return "";
        }
        long diff = Math.abs(end.getTime() - start.getTime());
        long days = diff / DAY;
        long hours = (diff % DAY) / HOUR;
        long minutes = (diff % HOUR) / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分钟");
        return sb.toString();
    }

    /**
     * A chat-style relative time: "刚刚" under a minute, "N分钟前", "N小时前" the same day,
     * "昨天 HH:mm", then "MM-dd HH:mm" this year and "yyyy-MM-dd" before.
     */
    public static String getTimeStringForWX(long timeMillis) {
        long now = System.currentTimeMillis();
        long diff = now - timeMillis;
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Date date = new Date(timeMillis);
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        }
        int dayGap = dayGap(then, today);
        if (diff >= 0 && dayGap == 0) {
            return (diff / HOUR) + "小时前";
        }
        if (dayGap == 1) {
            return "昨天 " + format(date, "HH:mm");
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd");
    }

    public static String getDayDiferenceStr(String time, String pattern) {
        return getDayDiferenceStr(time, pattern, "");
    }

    /**
     * How long ago a time was, in days: "今天", "昨天", "N天前" up to 30 days, otherwise the date
     * in the pattern. emptyText when the time is missing or cannot be read.
     */
    public static String getDayDiferenceStr(String time, String pattern, String emptyText) {
        Date date = parse(time, null);
        if (date == null) {
            return emptyText;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        int gap = dayGap(then, Calendar.getInstance());
        if (gap <= 0) {
            return gap == 0 ? "今天" : format(date, pattern);
        }
        if (gap == 1) {
            return "昨天";
        }
        if (gap <= 30) {
            return gap + "天前";
        }
        return format(date, pattern);
    }

    /**
     * True while the membership expire date lies in the future. A date without a time of day
     * counts until the end of that day. An unreadable date is not VIP.
     */
    public static boolean isVip(String expireDate) {
        if (expireDate == null) {
            return false;
        }
        String t = expireDate.trim();
        Date date = parse(t, null);
        if (date == null) {
            return false;
        }
        if (t.matches("\\d{4}[-/]\\d{1,2}[-/]\\d{1,2}") || t.matches("\\d{4}年\\d{1,2}月\\d{1,2}日")) {
            date = new Date(date.getTime() + DAY - 1);
        }
        return date.getTime() > System.currentTimeMillis();
    }

    /** Whole calendar days from "from" to "to" (positive when "from" is earlier). */
    private static int dayGap(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (double) DAY);
    }
}
