// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, packages com.bigkoo.pickerview and
// com.contrarywind.view), which no registry serves here.
package com.bigkoo.pickerview.utils;

public class ChinaDate {

    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] MONTHS = {"", "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月",
            "冬月", "腊月"};
    private static final String[] TEN = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** First day of the sign that begins in each month (January to December). */
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The zodiac animal of a lunar year, e.g. 2020 gives "鼠". */
    public static String AnimalsYear(int year) {
        return ANIMALS[((year - 4) % 12 + 12) % 12];
    }

    /** The decade group of a birth year, e.g. 1995 gives "90后" and 2003 "00后". */
    public static String getYearRank(int year) {
        return String.format("%02d后", (year % 100) / 10 * 10);
    }

    /** The star sign of a solar month (1-12) and day, e.g. 3, 21 gives "白羊座". */
    public static String getConstellation(int month, int day) {
        if (month < 1 || month > 12) return "";
        return day < SIGN_START[month - 1] ? SIGNS[month - 1] : SIGNS[month];
    }

    /** The name of a lunar month (1-12), e.g. 1 gives "正月"; a leap month gets "闰" in front. */
    public static String getMonthName(int month, boolean leap) {
        return (leap ? "闰" : "") + MONTHS[month];
    }

    /** The name of a lunar day (1-30), e.g. 1 gives "初一", 20 "二十", 21 "廿一". */
    public static String getChinaDate(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return TEN[day / 10] + DIGITS[day % 10];
    }
}
