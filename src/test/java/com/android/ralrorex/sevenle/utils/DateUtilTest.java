package com.android.ralrorex.sevenle.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Count-downs show the time left, whatever the phone's time zone. */
public class DateUtilTest {

    @Test
    public void countDownShowsHoursMinutesSeconds() {
        assertEquals("01时02分03秒", DateUtil.getStringByFormatHour(3_723_000L, "HH时mm分ss秒"));
    }

    @Test
    public void countDownCountsAPartSecondAsWhole() {
        assertEquals("01:00", DateUtil.getStringByFormatHour2(59_001L, "mm:ss"));
        assertEquals("00:01", DateUtil.getStringByFormatHour2(1L, "mm:ss"));
    }

    @Test
    public void weekNumberIsTheColumnOfASundayFirstCalendar() {
        // 2024-09-01 was a Sunday, 2024-09-04 a Wednesday.
        assertEquals(1, DateUtil.getWeekNumber("2024-09-01", "yyyy-MM-dd"));
        assertEquals(4, DateUtil.getWeekNumber("2024-09-04", "yyyy-MM-dd"));
    }
}
