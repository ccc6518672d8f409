package com.module.tools.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the tools module.
 */
public class DateUtil {

    /**
     * The moment cut down to the pattern's precision: with "yyyy-MM-dd" the start of its day, so
     * two moments of one day give equal dates.
     */
    public static Date longToDate(long time, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Formatting and then parsing drops every field the pattern lacks. Both steps use the
        // default time zone and locale.
        return format.parse(format.format(new Date(time)));
    }
}
