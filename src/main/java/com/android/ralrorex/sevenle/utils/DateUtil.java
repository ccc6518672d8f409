package com.android.ralrorex.sevenle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates and durations and parses date text.
 */
public class DateUtil {

    public static String getStringByFormat(Date date, String pattern) {
        // A new formatter each call, since SimpleDateFormat cannot be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The moment (ms since 1970) in the pattern, in this device's time zone. */
    public static String getStringByFormat(long millis, String pattern) {
        return getStringByFormat(new Date(millis), pattern);
    }

    /** The same as {@link #getStringByFormat(long, String)}. */
    public static String longToDate(long millis, String pattern) throws ParseException {
        return getStringByFormat(millis, pattern);
    }

    /**
     * A duration in ms in the pattern, counted from zero whatever the time zone: 3,723,000 ms with
     * "HH时mm分ss秒" gives 01时02分03秒.
     */
    public static String getStringByFormatHour(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // GMT keeps 0 ms at 00:00:00; in a UTC+8 zone it would print 08:00:00. "HH" wraps past a
        // day: 25 h gives 01.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    /**
     * A count-down's remaining ms in the pattern, a part second counted as a whole one, so that
     * 59,001 ms with "mm:ss" shows 01:00 and the count ends on 00:01, not 00:00.
     */
    public static String getStringByFormatHour2(long millis, String pattern) {
        // (59,001 + 999) / 1000 * 1000 = 60,000; whole seconds stay as they are, 3,000 stays
        // 3,000.
        return getStringByFormatHour((millis + 999) / 1000 * 1000, pattern);
    }

    /** The moment the text names in the pattern, in ms since 1970; 0 when it cannot be read. */
    public static long stringToLong(String text, String pattern) {
        try {
            // A null text throws NullPointerException, caught like a ParseException.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The day of the week of the date in the text, Sunday 1 to Saturday 7 (its column in a
     * calendar that starts on Sunday); 1 when the text cannot be read.
     */
    public static int getWeekNumber(String text, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(text));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 1;
        }
        // DAY_OF_WEEK is Sunday 1 whatever day the locale starts its week on.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
