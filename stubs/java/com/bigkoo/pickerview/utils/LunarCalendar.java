// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, packages com.bigkoo.pickerview and
// com.contrarywind.view), which no registry serves here.
// Lunar (Chinese) calendar conversion for 1900-2100 from a table of month lengths and leap months.
package com.bigkoo.pickerview.utils;

import java.util.Calendar;
import java.util.TimeZone;

public class LunarCalendar {

    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2100;

    /**
     * One entry per lunar year from 1900: bits 15..4 tell months 1..12 long (30 days) or short (29), bits 3..0
     * the leap month (0 none), bit 16 a long leap month. Lunar 1900-01-01 is 1900-01-31.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8,0x04ae0,0x0a570,0x054d5,0x0d260,0x0d950,0x16554,0x056a0,0x09ad0,0x055d2, // 1900-1909
            0x04ae0,0x0a5b6,0x0a4d0,0x0d250,0x1d255,0x0b540,0x0d6a0,0x18da3,0x095b0,0x14977, // 1910-1919
            0x04970,0x0a4b0,0x1b0b6,0x06a50,0x06d40,0x1ab54,0x02b60,0x09570,0x052f2,0x04970, // 1920-1929
            0x06566,0x0d4a0,0x0ea50,0x16a95,0x05ad0,0x02b60,0x186e3,0x092e0,0x1c8d7,0x0c950, // 1930-1939
            0x0d4a0,0x1d8a6,0x0b550,0x056a0,0x1a5b4,0x025d0,0x092d0,0x0d2b2,0x0a950,0x0b557, // 1940-1949
            0x06ca0,0x0b550,0x15355,0x04db0,0x025b0,0x18573,0x052b0,0x0a9a8,0x0e950,0x06aa0, // 1950-1959
            0x0aea6,0x0ab50,0x04b60,0x0aae4,0x0a570,0x05260,0x0f263,0x0d950,0x05b57,0x056a0, // 1960-1969
            0x096d0,0x04dd5,0x04ad0,0x0a4d0,0x0d4d4,0x0d250,0x0d558,0x0b540,0x0b6a0,0x195a6, // 1970-1979
            0x095b0,0x049b0,0x0a974,0x0a4b0,0x0b27a,0x06a50,0x06d40,0x1ad47,0x0ab60,0x09570, // 1980-1989
            0x04af5,0x04970,0x064b0,0x074a3,0x0ea50,0x06b58,0x05ac0,0x0ab60,0x096e5,0x092e0, // 1990-1999
            0x0c960,0x0d954,0x0d4a0,0x0da50,0x07552,0x056a0,0x0abb7,0x025d0,0x092d0,0x0cab5, // 2000-2009
            0x0a950,0x0b4a0,0x0bca4,0x0ad50,0x055d9,0x04ba0,0x0a5b0,0x15176,0x05270,0x0a930, // 2010-2019
            0x07954,0x06aa0,0x0ad50,0x05b52,0x04b60,0x0a6e6,0x0a4f0,0x05260,0x0ea65,0x0d520, // 2020-2029
            0x0daa0,0x076a3,0x096d0,0x04afb,0x04ad0,0x0a4d0,0x1d0b6,0x0d250,0x0d520,0x0dd45, // 2030-2039
            0x0b5a0,0x056d0,0x055b2,0x049b0,0x0a577,0x0a4b0,0x0aa50,0x1b255,0x06d20,0x0ada0, // 2040-2049
            0x14b63,0x09370,0x049f8,0x04970,0x064b0,0x168a6,0x0ea50,0x06b20,0x1a6c4,0x0aae0, // 2050-2059
            0x092e0,0x0d2e3,0x0c960,0x0d557,0x0d4a0,0x0da50,0x05d55,0x056a0,0x0a6d0,0x055d4, // 2060-2069
            0x092d0,0x0a9b8,0x0a950,0x0b4a0,0x0b6a6,0x0ad50,0x055a0,0x0aba4,0x0a5b0,0x052b0, // 2070-2079
            0x0b273,0x06930,0x07337,0x06aa0,0x0ad50,0x14b55,0x04b60,0x0a570,0x054e4,0x0d160, // 2080-2089
            0x0e968,0x0d520,0x0daa0,0x16aa6,0x056d0,0x04ae0,0x0a9d4,0x0a2d0,0x0d150,0x0f252, // 2090-2099
            0x0d520
    };

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static long dayNumber(int year, int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / DAY;
    }

    private static int info(int year) {
        return LUNAR_INFO[Math.max(MIN_YEAR, Math.min(MAX_YEAR, year)) - MIN_YEAR];
    }

    /** The leap month of a lunar year, 0 if none. */
    public static int leapMonth(int year) {
        return info(year) & 0xf;
    }

    public static int leapDays(int year) {
        if (leapMonth(year) == 0) return 0;
        return (info(year) & 0x10000) != 0 ? 30 : 29;
    }

    public static int monthDays(int year, int month) {
        return (info(year) & (0x8000 >> (month - 1))) != 0 ? 30 : 29;
    }

    public static int yearDays(int year) {
        int sum = 0;
        for (int m = 1; m <= 12; m++) sum += monthDays(year, m);
        return sum + leapDays(year);
    }

    /** @return {lunar year, lunar month, lunar day, 1 if the month is a leap month else 0} */
    public static int[] solarToLunar(int year, int month, int day) {
        int offset = (int) (dayNumber(year, month, day) - dayNumber(1900, 1, 31));
        int y = MIN_YEAR;
        while (y < MAX_YEAR && offset >= yearDays(y)) {
            offset -= yearDays(y);
            y++;
        }
        int leap = leapMonth(y);
        boolean isLeap = false;
        int m = 1;
        while (m <= 12) {
            int days = monthDays(y, m);
            if (offset < days) break;
            offset -= days;
            if (m == leap) {
                if (offset < leapDays(y)) {
                    isLeap = true;
                    break;
                }
                offset -= leapDays(y);
            }
            m++;
        }
        return new int[]{y, Math.min(m, 12), offset + 1, isLeap ? 1 : 0};
    }

    /** @return {solar year, solar month (1-12), solar day} */
    public static int[] lunarToSolar(int year, int month, int day, boolean isLeapMonth) {
        long offset = 0;
        for (int y = MIN_YEAR; y < year; y++) offset += yearDays(y);
        int leap = leapMonth(year);
        for (int m = 1; m < month; m++) {
            offset += monthDays(year, m);
            if (m == leap) offset += leapDays(year);
        }
        if (isLeapMonth && month == leap) offset += monthDays(year, month);
        offset += day - 1;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis((dayNumber(1900, 1, 31) + offset) * DAY);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }
}
