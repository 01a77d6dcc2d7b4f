// Stand-in for the codbking calendar view (github codbking/CalendarExaple, package com.codbking.calendar), which no
// registry serves here.
package com.codbking.calendar;

public class ChinaDate {

    /** Lunar month names by month number 1-12 (index 0 unused). */
    public static final String[] nStr1 = {"", "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月",
            "冬月", "腊月"};
    private static final String[] TEN = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** The name of a lunar day (1-30), e.g. 1 gives "初一", 20 "二十", 21 "廿一". */
    public static String getChinaDate(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return TEN[day / 10] + DIGITS[day % 10];
    }

    /** A lunar month or day name as two digits, e.g. "正月" gives "01", "闰四月" "04", "廿三" "23". */
    public static String getNumberDate(String name) {
        if (name == null) return "";
        String n = name.startsWith("闰") ? name.substring(1) : name;
        for (int m = 1; m < nStr1.length; m++) {
            if (nStr1[m].equals(n)) return String.format("%02d", m);
        }
        for (int d = 1; d <= 30; d++) {
            if (getChinaDate(d).equals(n)) return String.format("%02d", d);
        }
        return name;
    }
}
